/*
 * Shows the executives as tabbed pages, one page per executive model. onViewCreated finds the
 * views and gets the view model, and onActivityCreated then observes the view model's list, so the
 * view model is always set before it is observed. Each model goes to its own
 * ExecutivesListFragment page, and the tab is titled with that model's designation. A null or
 * empty list hides the tab area and shows the empty layout instead.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.Executives;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.ViewPagerAdapter;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.ExecutivesModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.InformaticsBaseFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel.ExecutivesViewModel;

public class ExecutivesFragment extends InformaticsBaseFragment {

    private ViewPager dashboard_viewpager;
    private TabLayout dashboard_tabs;
    private LinearLayout linearLayout2;
    private ConstraintLayout emptyLayout;
    private ExecutivesViewModel viewModel;

    /**
     * The title comes from a string resource through the inherited setTitle, so it is set before
     * any view exists.
     */
    public ExecutivesFragment() {
        this.setTitle(R.string.executives);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_executives, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        dashboard_viewpager = view.findViewById(R.id.dashboard_viewpager);
        dashboard_tabs = view.findViewById(R.id.dashboard_tabs);
        linearLayout2 = view.findViewById(R.id.linearLayout2);
        emptyLayout = view.findViewById(R.id.empty_layout);
        // Scoped to this fragment, so the same view model instance comes back across configuration
        // changes while the fragment lives.
        viewModel = ViewModelProviders.of(this).get(ExecutivesViewModel.class);


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Observed with the view lifecycle owner, so updates stop once the view is destroyed;
        // every emission builds a new adapter.
        viewModel.getDataList().observe(getViewLifecycleOwner(),executivesModels ->{

            // Hidden first so that only the else branch can show it again.
            emptyLayout.setVisibility(View.GONE);
            if(executivesModels != null && executivesModels.size() > 0){
                linearLayout2.setVisibility(View.VISIBLE);
                // Uses the child fragment manager because the pages are nested inside this
                // fragment.
                ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());

                for (ExecutivesModel frag : executivesModels) {
                    Bundle bundleObj = new Bundle();
                    // The key "executives" matches the one ExecutivesListFragment reads back in
                    // onViewCreated.
                    bundleObj.putSerializable("executives", frag);
                    ExecutivesListFragment fragment = new ExecutivesListFragment();
                    fragment.setArguments(bundleObj);
                    // Pages and tabs follow list order; for example, three models give three tabs
                    // titled by their designations.
                    adapter.addFragment(fragment, frag.getDesignation());
                }
                dashboard_viewpager.setAdapter(adapter);
                // Runs after setAdapter so the tabs take their titles from the adapter.
                dashboard_tabs.setupWithViewPager(dashboard_viewpager);
            }else{
                linearLayout2.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }

        });
    }
}
