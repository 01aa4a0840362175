/*
 * Lists a teacher's pending homework for a class, section and subject chosen in a dialog. The
 * floating button opens PendingHomeworkOptions. Its listener keeps the chosen params, adds the
 * saved user and employee ids, and asks the view model to fetch. The view model's list replaces
 * the adapter contents and toggles the empty-state layout. Tapping a row stores its tran id in the
 * same params and opens PendingHomeworkDetailFragment. Until a choice is made, params is null, so
 * onResume fetches nothing and the empty state stays visible.
 */
package np.net.dynamic.dynamiccems.ui.teacher.pendinghomework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.teacher.TeacherBasicFragment;
import np.net.dynamic.dynamiccems.ui.teacher.pendinghomeworkdetails.PendingHomeworkDetailFragment;
import np.net.dynamic.dynamiccems.utils.Pref;

public class PendingHomeworkFragment extends TeacherBasicFragment {

    /**
     * The instance built in the constructor is replaced in onActivityCreated by the one from
     * ViewModelProviders, which is also the one observed.
     */
    private PendingHomeworkViewModel viewModel;
    /**
     * One dialog instance is reused for every press of the floating button.
     */
    private PendingHomeworkOptions pendingHomeworkOptions;
    private PendingHomeworkAdapter adapter;
    private PendingHomeworkParams params;

    public PendingHomeworkFragment() {
        viewModel = new PendingHomeworkViewModel();
        pendingHomeworkOptions = new PendingHomeworkOptions();
        adapter = new PendingHomeworkAdapter();
    }

    public static PendingHomeworkFragment newInstance() {
        Bundle arguments = new Bundle();
        PendingHomeworkFragment fragment = new PendingHomeworkFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public BackButtonState getBackButtonState() {
        return super.getBackButtonState();
    }

    @Override
    public void setBackButtonState(BackButtonState backButtonState) {
        super.setBackButtonState(backButtonState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pending_homework, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView(view);
        // The listener is set before any data arrives, so every row is bound with it already
        // present.
        adapterItemClickListener();
        FloatingActionButton fab = view.findViewById(R.id.fphShowOptions);
        fabShowOptionsListener(fab);
    }

    private void initRecyclerView(View v) {
        RecyclerView list = v.findViewById(R.id.fphHomeowrkList);
        RecyclerView.LayoutManager lst = new LinearLayoutManager(v.getContext());
        list.setLayoutManager(lst);
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
    }

    private void adapterItemClickListener() {
        adapter.setOnItemClickListener(position -> {
            if (position == RecyclerView.NO_POSITION) return;
            // The tran id is written into the shared params object, so later fetches from onResume
            // also carry it.
            params.setTranId(adapter.getItem(position).getTranId());
            changeFragment(PendingHomeworkDetailFragment.newInstance(this.params));
        });
    }

    private void fabShowOptionsListener(FloatingActionButton fab) {
        fab.setOnClickListener(v -> showOptionChooser());
    }

    @Override
    public void onResume() {
        super.onResume();
        changeTitle(getString(R.string.pending_homework));
        // Returning from the detail screen refetches with the last chosen params, which keeps the
        // list current.
        if (params != null) {
            viewModel.fetchPendingHomeworks(params);
        }
    }

    private void prepareEmployeeParams() {
        if (getContext() == null) return;
        Pref p = Pref.getInstance();
        // The ids come from preferences at the moment a choice is made, and they overwrite any
        // user id the dialog set.
        params.setUserId(p.getInt("user_id"));
        params.setEmployeeId(p.getInt("employee_id"));
    }

    private void showOptionChooser() {
        pendingHomeworkOptions.setCancelable(false);
        pendingHomeworkOptions.show(getChildFragmentManager(), pendingHomeworkOptions.getTag());
        // Attaching the listener after show is enough, because it is only used when OK is pressed.
        pendingHomeworkOptions.setOnSelectionCompleteListener(listener);
    }

    private PendingHomeworkOptions.OnPendingHomeworkOptionsChosen listener = params -> {
        // The lambda parameter shadows the field, so the field is named explicitly.
        this.params = params;
        prepareEmployeeParams();
        viewModel.fetchPendingHomeworks(this.params);
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewModel();
        observePendingHomeworks();
        // The empty layout is shown until the first non-empty list arrives.
        showEmptyState();
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(PendingHomeworkViewModel.class);
    }

    private void observePendingHomeworks() {
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed
        // and not doubled when the view is recreated.
        viewModel.getPendingHomeworks().observe(getViewLifecycleOwner(), list -> {
            // A null or empty list shows the empty layout, and a list of three items hides it.
            if (list != null && list.size() > 0) {
                hideEmptyState();
            } else {
                showEmptyState();
            }
            adapter.addNewBulk(list);
        });
    }

    private void showEmptyState() {
        View v = getView();
        // Before the view exists or after it is gone, there is nothing to change.
        if (v == null) return;

        ConstraintLayout root = v.findViewById(R.id.empty_layout);
        root.setVisibility(View.VISIBLE);
    }

    private void hideEmptyState() {
        View v = getView();
        if (v == null) return;

        ConstraintLayout root = v.findViewById(R.id.empty_layout);
        root.setVisibility(View.GONE);
    }
}
