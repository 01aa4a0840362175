/*
 * Shows one of four lists of services, chosen by a string argument stored under KEY_EXTRA.
 * updateView reads that argument once and observes the matching LiveData from a ServiceViewModel
 * scoped to this fragment. On each emission it either fills the RecyclerView with a ServiceAdapter
 * or reveals the empty layout. Every case uses this fragment as the click listener, so a tapped
 * item reaches callBack, which opens an AcademicServiceFragment in the host DashboardActivity. The
 * argument must be set before the view is created.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.service;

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
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.adapter.ServiceAdapter;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities.DashboardActivity;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.InformaticsBaseFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel.ServiceViewModel;

public class ServiceFragment extends InformaticsBaseFragment implements ServiceAdapter.ClickListener {

    private RecyclerView recyclerView;
    private ProgressBar progressbar;
    /**
     * Argument key whose string value selects the list. The value must match a case label in
     * updateView exactly, including case, spaces and the ampersand, e.g. "Services & Facilities".
     */
    public final static String KEY_EXTRA = "SF.bundle_extra";
    private ServiceViewModel serviceViewModel;


    public ServiceFragment() {
        setTitle(R.string.service);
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

        // Assigned before updateView, which reads this field in every case.
        serviceViewModel = ViewModelProviders.of(this).get(ServiceViewModel.class);

        updateView(view);

    }

    private void updateView(final View view) {

        // Starts as an empty string, so a fragment with no arguments falls through to the default
        // case. Then nothing is observed and this code never hides the progress bar.
        String menuCallBack = "";
        final Bundle bundle = getArguments();
        if (bundle != null)
            menuCallBack = bundle.getString(KEY_EXTRA);

        // Bundle.getString returns null when the key is absent, and a switch on a null String
        // throws NullPointerException, so this return is needed. As with no arguments, no list is
        // observed.
        if (menuCallBack == null) return;
        switch (menuCallBack) {
            case "Services":
                // Each case hides the progress bar on every emission. A non-empty list gets a new
                // ServiceAdapter and linear layout manager; a null or empty list shows
                // empty_layout instead.
                serviceViewModel.getDataList().observe(getViewLifecycleOwner(), observeServices -> {

                    progressbar.setVisibility(View.GONE);

                    if (observeServices != null && observeServices.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        ServiceAdapter noticeAdapter = new ServiceAdapter(observeServices, ServiceFragment.this);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(noticeAdapter);
                    } else {

                        view.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
                    }

                });
                break;
            case "Facilities":
                // Same flow as the Services case, fed by getOnlyFacilities().
                serviceViewModel.getOnlyFacilities().observe(getViewLifecycleOwner(), observeFacilities -> {
                    progressbar.setVisibility(View.GONE);

                    if (observeFacilities != null && observeFacilities.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        ServiceAdapter noticeAdapter = new ServiceAdapter(observeFacilities, ServiceFragment.this);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(noticeAdapter);
                    } else {

                        view.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
                    }

                });
                break;
            case "Services & Facilities":
                serviceViewModel.getServicesAndFacilitiesOnly().observe(getViewLifecycleOwner(), observeServicesAndFacilities -> {

                    progressbar.setVisibility(View.GONE);

                    if (observeServicesAndFacilities != null && observeServicesAndFacilities.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        ServiceAdapter noticeAdapter = new ServiceAdapter(observeServicesAndFacilities, ServiceFragment.this);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(noticeAdapter);
                    } else {

                        view.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
                    }

                });
                break;
            case "Academic Programs":

                // The observer is registered first, and getAcademicPrograms() is called after it.
                // This is the only case that makes a second call on the view model once observing
                // has begun.
                serviceViewModel.observeAcademicPrograms().observe(getViewLifecycleOwner(), academicPrograms -> {

                    progressbar.setVisibility(View.GONE);

                    if (academicPrograms != null && academicPrograms.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        ServiceAdapter noticeAdapter = new ServiceAdapter(academicPrograms, ServiceFragment.this);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(noticeAdapter);
                    } else {

                        view.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
                    }
                });
                serviceViewModel.getAcademicPrograms();
                break;
            // Any other value, for example "services" in lower case, observes nothing.
            default:
                break;

        }
    }

    /**
     * Only forwards to the superclass; nothing is set up here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    /**
     * The instanceof check makes a tap do nothing when the host is not a DashboardActivity. Null
     * arguments become empty strings first, so a null si_id reaches AcademicServiceFragment as "".
     */
    @Override
    public void callBack(String si_id, String siType, String si_name) {
        if (getActivity() instanceof DashboardActivity) {
            ((DashboardActivity) getActivity()).replaceFragment(new AcademicServiceFragment(toNotNullString(si_id), toNotNullString(siType), toNotNullString(si_name)),
                    getString(R.string.academic));
        }
    }

    /**
     * Maps null to "" and returns any other string unchanged, including an empty one.
     */
    private String toNotNullString(final String text) {
        return text == null ? "" : text;
    }

}
