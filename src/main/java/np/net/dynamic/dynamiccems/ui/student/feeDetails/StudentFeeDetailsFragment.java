/*
 * Shows the logged-in student's fee summary as a vertical list, and opens the monthly fee screen
 * when any row is tapped. newInstance sets the inherited title resource. onViewCreated then builds
 * the adapter and attaches it to the RecyclerView, and onActivityCreated fills that adapter from a
 * view model scoped to this fragment. Both callbacks share the adapter field, so the data load
 * relies on the fragment lifecycle running onViewCreated before onActivityCreated.
 */
package np.net.dynamic.dynamiccems.ui.student.feeDetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import np.com.naveenniraula.genericrecyclerview.callbacks.RecyclerItemClickListener;
import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.student.StudentBasicFragment;
import np.net.dynamic.dynamiccems.ui.student.feeDetails.monthlyFeeDetails.StudentMonthlyFeeDetailsFragment;

import timber.log.Timber;

public class StudentFeeDetailsFragment extends StudentBasicFragment {

    private StudentFeeDetailsViewModel fViewModel;
    /**
     * Created in onViewCreated and read in onActivityCreated; it stays null until the view exists.
     */
    StudentFeeDetailsRvAdapter adapter;
    public static StudentFeeDetailsFragment newInstance() {
        StudentFeeDetailsFragment fragment = new StudentFeeDetailsFragment();
        fragment.fragmentTitle = R.string.title_fee_details;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView()");
        return inflater.inflate(R.layout.student_fee_details_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the title again each time the fragment resumes, not only when it is created.
        changeTitle(getString(R.string.title_fee_details));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Timber.d("onActivityCreated()");
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // comes back across configuration changes.
        fViewModel = ViewModelProviders.of(this).get(StudentFeeDetailsViewModel.class);

        adapter.addNewMultiple(fViewModel.getDataForLoggedInUser());

    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated()");
        adapter = new StudentFeeDetailsRvAdapter();
        adapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClicked(int i) {
                // The tapped position i is not used, so every row opens the same monthly fee
                // screen.
                changeFragment(StudentMonthlyFeeDetailsFragment.newInstance());

            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.sfdf_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

    }
}
