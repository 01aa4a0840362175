/*
 * Shows the logged-in student's monthly fee breakdown as a vertical list and is opened from the
 * fee summary screen. onViewCreated creates the adapter and attaches it to the RecyclerView. After
 * that, onActivityCreated gets a view model scoped to this fragment and passes its data to that
 * adapter. Unlike the summary screen, it sets no title on resume, and tapping a row has no effect.
 */
package np.net.dynamic.dynamiccems.ui.student.feeDetails.monthlyFeeDetails;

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

public class StudentMonthlyFeeDetailsFragment extends StudentBasicFragment {

    private StudentMonthlyFeeDetailsViewModel mViewModel;
    /**
     * Shared between onViewCreated, which creates it, and onActivityCreated, which fills it; the
     * lifecycle runs them in that order.
     */
    StudentMonthlyFeeDetailsRvAdapter adapter;
    public static StudentMonthlyFeeDetailsFragment newInstance() {
        StudentMonthlyFeeDetailsFragment fragment = new StudentMonthlyFeeDetailsFragment();
        fragment.fragmentTitle = R.string.title_monthly_fee_details;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.student_monthly_fee_details_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(StudentMonthlyFeeDetailsViewModel.class);
        adapter.addNewMultiple(mViewModel.getDataForLoggedInUser());
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new StudentMonthlyFeeDetailsRvAdapter();
        adapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
            // The adapter needs a listener, but this body is empty, so rows ignore taps.
            @Override
            public void onItemClicked(int i) {

            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.smfdf_recycler_view);
        // setHasFixedSize(true) tells RecyclerView that changes to its items don't change its own
        // size, so it can skip full layout passes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager((new LinearLayoutManager(getContext())));
        recyclerView.setAdapter(adapter);
    }
}
