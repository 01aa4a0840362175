/*
 * Shows a list of notices. Once the view exists it gets a NoticeViewModel scoped to this fragment
 * and observes its data list. Each time the list arrives, it either fills the RecyclerView through
 * a NoticeAdapter or reveals the empty layout. The fragment is the adapter's click listener, so a
 * tapped notice comes back through onNoticeItemClick and opens a NoticeDetailsFragment through the
 * inherited replaceFragment. The view model must be assigned in onViewCreated before updateView
 * runs, since updateView reads it.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.notice;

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

import java.util.ArrayList;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.adapter.NoticeAdapter;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.InformaticsBaseFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel.NoticeViewModel;

import timber.log.Timber;

public class NoticeFragment extends InformaticsBaseFragment implements NoticeAdapter.OnNoticeItemClickListener {

    private static final String TAG = NoticeFragment.class.getSimpleName();
    private ProgressBar progressbar;
    private RecyclerView recyclerView;
    private NoticeViewModel noticeViewModel;


    public NoticeFragment() {
        setTitle(R.string.notice);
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

        noticeViewModel = ViewModelProviders.of(this).get(NoticeViewModel.class);
        updateView(view);


    }

    private void updateView(final View view) {

        // The owner is the fragment's view, so this observer lives until the view
        // is destroyed.
        noticeViewModel.getDataList().observe(getViewLifecycleOwner(), noticeModels -> {

            // Hidden on every emission whatever it holds, so a null or empty list still ends the
            // loading state.
            progressbar.setVisibility(View.GONE);

            if (noticeModels != null && noticeModels.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                // get(0) is reached only after the size check, so the list has at least one item
                // here. The first notice's attachment collection is logged at debug level through
                // Timber.
                Timber.d("noticeModel %s", noticeModels.get(0).getAttachmentColl());
                NoticeAdapter noticeAdapter = new NoticeAdapter(noticeModels, NoticeFragment.this);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(noticeAdapter);

            } else {

                // empty_layout is looked up on the root view passed in rather than kept in a
                // field.
                view.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
            }

        });

    }


    /**
     * Unlike the news screen, this uses the inherited replaceFragment and does not cast the
     * activity. Arguments go through in title, date, priority, description, attachments order,
     * which differs from the news detail order.
     */
    @Override
    public void onNoticeItemClick(String title, String date, String priority, String description, ArrayList<String> attachmentLists) {

        replaceFragment(new NoticeDetailsFragment(title, date, priority, description, attachmentLists), getString(R.string.notice));
    }


}
