/*
 * Runs a teacher's exam attendance screen. A chooser dialog collects exam parameters, the view
 * model fetches the matching students into a RecyclerView, and a confirmed submit sends each
 * student's status back. The chosen parameters stay in params and are saved across re-creation,
 * because prepareStudentList copies exam type, paper type and subject from them into every entry.
 * mViewModel is only assigned in onActivityCreated, after initUi has wired the click listeners, so
 * those listeners rely on being tapped later. The radio group and submit button stay hidden until
 * a non-empty student list arrives, and hide again when the list comes back null or empty.
 */
package np.net.dynamic.dynamiccems.ui.teacher.examattendance;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.teacher.TeacherBasicFragment;
import np.net.dynamic.dynamiccems.ui.teacher.data.ReturnStudentListForExamAttendanceModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.SendStudentListForExamAttendanceModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.remote.SendSaveStudentExamAttendance;
import np.net.dynamic.dynamiccems.utils.Pref;
import np.net.dynamic.dynamiccems.utils.SnackbarHelper;

public class ExamAttendanceFragment extends TeacherBasicFragment {

    private ExamAttendanceViewModel mViewModel;
    private ExamAttendanceAdapter examAttendanceAdapter;
    private RecyclerView recyclerView;
    private ProgressBar progressbar;
    private FloatingActionButton submitAttendance;
    private RadioGroup radioGroup;
    /**
     * Parameters from the last completed chooser. It is null until one completes, and while it is
     * null prepareStudentList returns an empty list.
     */
    private SendStudentListForExamAttendanceModel params;

    public ExamAttendanceFragment() {
        // Built once per fragment instance, so the student list observer reattaches the same
        // adapter object on every delivery.
        examAttendanceAdapter = new ExamAttendanceAdapter();
    }

    public static ExamAttendanceFragment newInstance() {
        return new ExamAttendanceFragment();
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
        return inflater.inflate(R.layout.exam_attendance_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        changeTitle(getString(R.string.exam_attendance));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model hands a re-created screen its list again, so the chosen params come back too.
        if (savedInstanceState != null) params = (SendStudentListForExamAttendanceModel) savedInstanceState.getSerializable("params");
        initUi();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("params", params);
    }

    private void initUi() {
        final View view = getView();
        // With no view there is nothing to wire, so no listener is set.
        if (view == null) return;


        recyclerView = view.findViewById(R.id.recycler_view);
        progressbar = view.findViewById(R.id.progressbar);
        radioGroup = view.findViewById(R.id.radioGroup);
        FloatingActionButton showChooserView = view.findViewById(R.id.eafShowChooser);
        showChooserView.setOnClickListener(chooserView -> {
            ExamAttendanceChooser examAttendanceChooser = ExamAttendanceChooser.newInstance();
            examAttendanceChooser.setCancelable(false);
            examAttendanceChooser.show(getChildFragmentManager(), examAttendanceChooser.getTag());
            // The listener is set after show(), which only schedules the dialog's transaction. A
            // null selection leaves params and the list untouched. A non-null one replaces params
            // and starts a fetch whose result reaches the student list observer.
            examAttendanceChooser.setOnSelectionCompleteListener(params -> {
                if (params == null) return;
                this.params = params;
                mViewModel.sendStudentListForExamAttendance(params);
            });
        });

        submitAttendance = view.findViewById(R.id.eafSubmitAttendance);
        submitAttendance.setOnClickListener(submitView -> {
            AlertDialog alertDialog = new AlertDialog.Builder(submitView.getContext())
                    .setTitle("CONFIRM")
                    .setMessage("Do you really want to submit the attendance ?")
                    .setPositiveButton("Ok", (dialog, which) -> {
                        Pref pref = Pref.getInstance();
                        // The user id comes from Pref under user_id, and the adapter's current
                        // list supplies the statuses and remarks as edited in the rows.
                        // observeNextResult makes sure only this submit's response is shown.
                        observeNextResult(mViewModel.putSaveStudentExamAttendance(pref.getInt("user_id"), prepareStudentList(examAttendanceAdapter.getStudentList())), resp -> {
                            // Only a successful response with an empty body gets here. Failed or
                            // non-2xx requests post a result with the error message.
                            if (resp == null){
                                SnackbarHelper.regularSnack(this, "Attendance has been saved.");
                                return;
                            }
                            SnackbarHelper.regularSnack(this, resp.getResponseMSG());

                        });
                    })
                    .setNegativeButton("Cancel", (dialog, which) -> {

                    }).create();
            alertDialog.show();
        });

        // Applies the selected attendance status to every student in the list
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {

            // An empty list has nothing to update.
            if (examAttendanceAdapter.getItemCount() == 0) return;

            // Each button maps to one code for bulkStudentStatusChange: Both 3, TH 1, PR 2,
            // Grading 4. Any other id, such as -1 when the check is cleared, changes nothing.
            switch (checkedId) {
                case R.id.radioBtnBoth:
                    examAttendanceAdapter.bulkStudentStatusChange(3);
                    break;
                case R.id.radioBtnTH:
                    examAttendanceAdapter.bulkStudentStatusChange(1);
                    break;
                case R.id.radioBtnPR:
                    examAttendanceAdapter.bulkStudentStatusChange(2);
                    break;
                case R.id.radioBtnGrading:
                    examAttendanceAdapter.bulkStudentStatusChange(4);
            }
        });


        // Starts with the controls hidden and the list visible. The student list observer shows
        // the controls once students arrive.
        hideButtons();
        hideProgress();
    }

    private void hideButtons() {
        radioGroup.setVisibility(View.INVISIBLE);
        submitAttendance.hide();
    }

    private void showButtons() {
        radioGroup.setVisibility(View.VISIBLE);
        submitAttendance.show();
    }

    private void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Replaces earlier submit observers and passes on only results that arrive after this call,
     * skipping the value the LiveData already holds.
     */
    private <T> void observeNextResult(LiveData<T> result, Observer<T> observer) {
        // Observers here are tied to this fragment's lifecycle, so removing them drops the
        // previous submit's observer and each confirm leaves just one. When the fragment is
        // started, observe() delivers the held value at once while attached is still false, so
        // that stale value is skipped. Values posted by the request arrive later, after attached
        // is set.
        result.removeObservers(this);
        final boolean[] attached = {false};
        result.observe(this, value -> {
            if (attached[0]) observer.onChanged(value);
        });
        attached[0] = true;
    }

    private List<SendSaveStudentExamAttendance> prepareStudentList(List<ReturnStudentListForExamAttendanceModel> studentList) {

        List<SendSaveStudentExamAttendance> attendances = new ArrayList<>();

        if (params == null) return attendances;

        for (ReturnStudentListForExamAttendanceModel studentModel : studentList) {
            SendSaveStudentExamAttendance model = new SendSaveStudentExamAttendance();
            model.setAttendanceType(studentModel.getAttendanceType());
            model.setStudentId(studentModel.getStudentId());
            model.setRemarks(studentModel.getRemarks());
            // These three values are the same in every entry. For example, three students give
            // three entries that differ only in attendance type, student id and remarks.
            model.setExamTypeId(params.getExamTypeId());
            model.setPaperType(params.getPaperTpe());
            model.setSubjectId(params.getSubjectId());

            attendances.add(model);
        }

        return attendances;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View rootView = getView();
        if (rootView != null) {
            // The empty placeholder shows until the observer below receives a non-empty list.
            rootView.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
        }

        // ViewModelProviders scopes the view model to this fragment, so it and its last student
        // list survive configuration changes.
        mViewModel = ViewModelProviders.of(this).get(ExamAttendanceViewModel.class);

        // Observed with the view lifecycle, so a re-created view gets a fresh observer and the
        // held list is delivered to it again.
        mViewModel.getStudentListForExamAttendance().observe(getViewLifecycleOwner(), studentList -> {


            if (studentList != null && studentList.size() > 0) {

                hideProgress();
                showButtons();
                if (rootView != null) {
                    rootView.findViewById(R.id.empty_layout).setVisibility(View.GONE);
                }
                // The adapter receives each new list, and the layout manager and adapter are set
                // again on every delivery.
                examAttendanceAdapter.addStudents(studentList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(examAttendanceAdapter);
            } else {
                // A null list after a failed fetch and an empty list are handled alike: rows are
                // cleared, the placeholder returns and the controls hide.
                examAttendanceAdapter.clearAll();
                if (rootView != null) {
                    rootView.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
                    hideButtons();
                }
            }
        });
    }

    private void hideProgress() {
        recyclerView.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.GONE);
    }

    private void showProgress() {
        recyclerView.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
    }
}
