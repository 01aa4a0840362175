/*
 * Shows a three-column grid of extra menu entries and, when an entry is tapped, swaps in the
 * fragment the view model maps it to. The adapter comes from newInstance or, after the system
 * re-creates the fragment, from onViewCreated. The view model is obtained in onActivityCreated,
 * which fills the grid from getMoreData and loads a logo from getImagePath. A tap only navigates
 * when the host is DashboardActivity; an entry with no mapped fragment shows a coming-soon
 * message.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.adapter.MoreFragmentAdapter;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.MoreModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities.DashboardActivity;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel.MoreFragmentViewModel;
import np.net.dynamic.dynamiccems.utils.SnackbarHelper;

public class MoreFragment extends InformaticsBaseFragment {
    private MoreFragmentAdapter moreFragmentAdapter;
    private MoreFragmentViewModel viewModel;

    private RecyclerView recyclerViewGrid;
    private ImageView ivLogo;

    public MoreFragment() {
        setTitle(R.string.more);
    }

    /**
     * Creates this fragment with its adapter; onViewCreated creates the adapter if the system
     * re-created the fragment without this method.
     */
    public static MoreFragment newInstance() {

        MoreFragment fragment = new MoreFragment();
        fragment.moreFragmentAdapter = new MoreFragmentAdapter();
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivLogo = view.findViewById(R.id.imageView24);
        if (moreFragmentAdapter == null) {
            moreFragmentAdapter = new MoreFragmentAdapter();
        }

        //click listener
        moreFragmentAdapter.setMoreItemClickListener(position -> {
            MoreModel moreAt = moreFragmentAdapter.getItemAt(position);
            // Taps are ignored when the host is any activity other than DashboardActivity, since
            // only that class offers replaceFragment.
            if (getActivity() instanceof DashboardActivity) {
                DashboardActivity activity = (DashboardActivity) getActivity();
                // viewModel is assigned in onActivityCreated, which runs after onViewCreated but
                // before the user can tap an item.
                Fragment fragment = viewModel.getFragmnet(moreAt);
                //check is there any fragment or not
                if (fragment != null) {
                    activity.replaceFragment(fragment, moreAt.getTitle());
                } else {
                    SnackbarHelper.showErrorSnack(this, "Feature Will Be Available Soon!");
                }
            }
        });

        recyclerViewGrid = view.findViewById(R.id.recycler_view);
        recyclerViewGrid.setHasFixedSize(true);
        recyclerViewGrid.setAdapter(moreFragmentAdapter);
        // Three columns; the recycler stays hidden until the first data list arrives.
        recyclerViewGrid.setLayoutManager(new GridLayoutManager(getContext(), 3));

        FragmentActivity activity = getActivity();
        if (activity != null) {
            TextView schoolName = view.findViewById(R.id.fm_school_title);
            schoolName.setText(getString(R.string.app_name));
            ImageView schoolLogo = view.findViewById(R.id.fm_school_logo);
            schoolName.setText(getString(R.string.app_name));
            // The bundled logo goes into fm_school_logo, while a remote logo from getImagePath
            // goes into imageView24.
            Glide.with((Activity) activity).load(R.drawable.logo).into(schoolLogo);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(MoreFragmentViewModel.class);
        // Each new list replaces the adapter's data and makes the grid visible.
        viewModel.getMoreData().observe(getViewLifecycleOwner(), strings -> {
            moreFragmentAdapter.setDataList(strings);
            recyclerViewGrid.setVisibility(View.VISIBLE);
        });
        // The observer is registered first, then prepareData fills the data list.
        viewModel.prepareData();
        getImageUrl();
    }

    private void getImageUrl() {
        viewModel.getImagePath().observe(getViewLifecycleOwner(), imgUrl -> {
            // A null path leaves imageView24 unchanged.
            if (imgUrl != null) {
                Glide.with(requireContext()).load(imgUrl).into(ivLogo);
            }
        });
    }
}
