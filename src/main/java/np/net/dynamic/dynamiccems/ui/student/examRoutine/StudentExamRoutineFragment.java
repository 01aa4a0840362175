/*
 * Shows the logged-in student's exam routine as a list. The adapter is created in onViewCreated
 * and filled in onActivityCreated from StudentExamRoutineViewModel.getDataForLoggedInUser. That
 * relies on the fragment lifecycle calling onViewCreated before onActivityCreated; otherwise the
 * adapter would still be null. Unlike the e-library screen, a new adapter is built with each view,
 * so rows are not carried over from an earlier view. onResume resets the title.
 */
package np.net.dynamic.dynamiccems.ui.student.examRoutine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import np.com.naveenniraula.genericrecyclerview.callbacks.RecyclerItemClickListener;
import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.ui.StudentExamRoutineRvModel;
import np.net.dynamic.dynamiccems.ui.student.StudentBasicFragment;

import timber.log.Timber;

public class StudentExamRoutineFragment extends StudentBasicFragment {

    /**
     * Obtained through ViewModelProviders scoped to this fragment, so the same instance is
     * returned across configuration changes.
     */
    private StudentExamRoutineViewModel eViewModel;
    /**
     * Package-private and null until onViewCreated runs.
     */
    StudentExamRoutineRvAdapter adapter;

    public static StudentExamRoutineFragment newInstance() {
        StudentExamRoutineFragment fragment = new StudentExamRoutineFragment();
        fragment.fragmentTitle = R.string.title_exam_routine;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView()");
        return inflater.inflate(R.layout.student_exam_routine_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        changeTitle(getString(R.string.title_exam_routine));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Timber.d("onActivityCreated()");
        eViewModel = ViewModelProviders.of(this).get(StudentExamRoutineViewModel.class);

        ArrayList<StudentExamRoutineRvModel> programSchedules = eViewModel.getDataForLoggedInUser();
        // Rows go into the adapter made for the current view, so each view gets one set of rows,
        // not an accumulation.
        adapter.addNewMultiple(programSchedules);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated()");

        adapter = new StudentExamRoutineRvAdapter();
        adapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClicked(int position) {

            }
        });

        // The RecyclerView is set up after the adapter exists, so it starts bound to the adapter
        // that onActivityCreated will fill.
        RecyclerView recyclerView = view.findViewById(R.id.serf_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }
}
