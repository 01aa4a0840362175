/*
 * Shows a list of news items. Once the view exists it gets a NewsViewModel and observes its data
 * list for as long as the view lives. Each time the list arrives, it either fills the RecyclerView
 * through a NewsAdapter or reveals the empty layout. The fragment is the adapter's ClickListener,
 * so a tapped item comes back through callBack, which opens a NewsDetailsFragment in the host
 * activity.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.adapter.NewsAdapter;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities.DashboardActivity;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.InformaticsBaseFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel.NewsViewModel;

public class NewsFragment extends InformaticsBaseFragment implements NewsAdapter.ClickListener {
    private static final String TAG = NewsFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private ProgressBar progressbar;
    private NewsViewModel newsViewModel;


    /**
     * The title is set in the constructor, so it is in place before any view is created.
     */
    public NewsFragment() {
        setTitle(R.string.news);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.recycler_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {


        recyclerView = view.findViewById(R.id.recycler_view);
        progressbar = view.findViewById(R.id.progressbar);

        // ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives
        // configuration changes. It must be assigned before updateView, which reads this field.
        newsViewModel = ViewModelProviders.of(this).get(NewsViewModel.class);

        updateView(view);


    }

    private void updateView(final View view) {

        // Every emission hides the progress bar first. A non-empty list then gets a fresh adapter
        // and linear layout manager; a null or empty list makes empty_layout visible instead.
        newsViewModel.getDataList().observe(getViewLifecycleOwner(), newModels -> {

            progressbar.setVisibility(View.GONE);
            if (newModels != null && newModels.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                NewsAdapter noticeAdapter = new NewsAdapter(newModels, NewsFragment.this);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(noticeAdapter);


            } else view.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
        });

    }

    /**
     * The host must be a DashboardActivity, or the cast throws ClassCastException. The strings
     * reach NewsDetailsFragment in date, title, description, priority order.
     */
    @Override
    public void callBack(String date, String title, String description, String priority) {

        ((DashboardActivity) getActivity()).replaceFragment(new NewsDetailsFragment(date, title, description, priority),
                getString(R.string.news));
    }


}
