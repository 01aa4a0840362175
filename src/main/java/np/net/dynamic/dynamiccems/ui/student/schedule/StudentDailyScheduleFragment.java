/*
 * Lists the logged-in student's daily schedule. onCreateView inflates the layout, onViewCreated
 * creates the adapter and attaches it to the RecyclerView, and onActivityCreated then obtains
 * StudentDailyScheduleViewModel and pushes its rows into that adapter. The adapter field is the
 * state shared between the last two callbacks.
 */
package np.net.dynamic.dynamiccems.ui.student.schedule;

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

import timber.log.Timber;

public class StudentDailyScheduleFragment extends StudentBasicFragment {
    private StudentDailyScheduleViewModel sViewModel;
    StudentDailyScheduleRvAdapter adapter;

    public static StudentDailyScheduleFragment newInstance() {
        StudentDailyScheduleFragment fragment = new StudentDailyScheduleFragment();
        // fragmentTitle is an inherited field that receives a string resource id here. newInstance
        // is the only code shown that sets it, so a fragment built with the plain constructor
        // never gets this title from this code.
        fragment.fragmentTitle = R.string.title_daily_attendance;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView()");
        return inflater.inflate(R.layout.student_daily_schedule_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Timber.d("onActivityCreated()");
        // This relies on the framework calling onViewCreated before onActivityCreated. adapter is
        // assigned only in onViewCreated, so reaching this line without it would throw a
        // NullPointerException.
        sViewModel = ViewModelProviders.of(this).get(StudentDailyScheduleViewModel.class);
        adapter.addNewMultiple(sViewModel.getDataForLoggedInUser());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated()");
        adapter = new StudentDailyScheduleRvAdapter();
        adapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClicked(int position) {

            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.sdsf_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }
}
