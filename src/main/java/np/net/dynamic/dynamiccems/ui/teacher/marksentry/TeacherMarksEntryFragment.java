/*
 * Walks the teacher through choosing a class, then a subject, then an exam type, loads the
 * students for that choice into an editable list, and submits their marks. Each choice fetches the
 * data for the next spinner and reveals it: class leads to subjects, subject to exam types, and
 * exam type to the load button. The chosen ids are kept in fields that the load click reads. The
 * submit button sends listForMarkEntryModels, the same list object the adapter was built with.
 * Every spinner puts a prompt at position 0, so model index is position minus one, and validation
 * treats position 0 as nothing chosen.
 */
package np.net.dynamic.dynamiccems.ui.teacher.marksentry;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.teacher.TeacherBasicFragment;
import np.net.dynamic.dynamiccems.ui.teacher.data.ExamTypeModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.StudentAttendanceViewModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.SubjectListModel;
import np.net.dynamic.dynamiccems.ui.teacher.homework.HomeWorkFragmentViewModel;
import np.net.dynamic.dynamiccems.ui.teacher.homeworklist.ClassListModel;
import np.net.dynamic.dynamiccems.utils.Pref;
import np.net.dynamic.dynamiccems.utils.SnackbarHelper;

import timber.log.Timber;

public class TeacherMarksEntryFragment extends TeacherBasicFragment implements View.OnClickListener {

    /**
     * Rebuilt with exactly one element on every class choice; onClick reads only index 0 and
     * passes it on as a plain int.
     */
    List<Integer> classId;
    List<Integer> sectionId;
    /**
     * Both ids stay 0 until the matching spinner gets a non-prompt choice; validation keeps them
     * from being sent before then.
     */
    int subjectId;
    int examTypeId;
    Spinner fragmentTeacherMarksEntrySpinnerSubject,fragmentTeacherMarksEntrySpinnerClass, fragmentTeacherMarksEntrySpinnerExamType;
    Button fragmentTeacherMarksEntryBtnStudentLList;
    Pref pref;
    private HomeWorkFragmentViewModel homeWorkFragmentViewModel;
    /**
     * Kept so the next class choice can detach the previous subject query's observers before it
     * starts a new one.
     */
    private LiveData<List<SubjectListModel>> subjectData;
    private RecyclerView recyclerView;
    /**
     * Filled on each successful load and handed to the adapter; submitMarks sends this same
     * object, so it reflects whatever the rows hold at submit time.
     */
    private List<StudentListForMarkEntryModel> listForMarkEntryModels;
    private StudentAttendanceViewModel studentAttendanceViewModel;
    private TeacherMarksEntryViewModel teacherMarksEntryViewModel;
    private ProgressBar progressBar;
    private ConstraintLayout emptyLayout;
    private CoordinatorLayout fragmentTeacherMarksEntryCoordinatorLayout;
    private FloatingActionButton fabSubmit;
    /**
     * Title and value of the full-marks figure, shown only once a student list has loaded.
     */
    private TextView thTitle, thValue;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes attachToRoot false because the fragment manager attaches the returned view
        // itself.
        return inflater.inflate(R.layout.marks_entry, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the title comes back when the user returns from another screen.
        changeTitle(getString(R.string.marks_entry));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Used later by the class listener to read the "employee_id" entry.
        pref = new Pref(view.getContext());
        thTitle = view.findViewById(R.id.ftmeFullMarksTitle);
        thValue = view.findViewById(R.id.ftmeFullMarks);

        fragmentTeacherMarksEntrySpinnerClass = view.findViewById(R.id.fragment_teacher_marks_entry_spinnerClass);
        fragmentTeacherMarksEntrySpinnerSubject = view.findViewById(R.id.fragment_teacher_marks_entry_spinnerSubject);
        fragmentTeacherMarksEntrySpinnerExamType = view.findViewById(R.id.fragment_teacher_marks_entry_spinnerExamType);
        fragmentTeacherMarksEntryBtnStudentLList = view.findViewById(R.id.fragment_teacher_marks_entry_btnStudentLList);
        recyclerView = view.findViewById(R.id.recycler_view);
        fabSubmit = view.findViewById(R.id.fab_submit);
        progressBar = view.findViewById(R.id.progressbar);
        emptyLayout = view.findViewById(R.id.empty_layout);
        fragmentTeacherMarksEntryCoordinatorLayout = view.findViewById(R.id.fragment_teacher_marks_entry_coordinatorLayout);
        // The fragment handles both buttons itself; onClick tells them apart by view id.
        fragmentTeacherMarksEntryBtnStudentLList.setOnClickListener(this);
        fabSubmit.setOnClickListener(this);
        // Stays hidden until a student list request is in flight.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same instances survive configuration changes.
        // TeacherMarksEntryViewModel also remembers the ids of the last load, which the submit
        // step relies on.
        studentAttendanceViewModel = ViewModelProviders.of(this).get(StudentAttendanceViewModel.class);
        homeWorkFragmentViewModel = ViewModelProviders.of(this).get(HomeWorkFragmentViewModel.class);
        teacherMarksEntryViewModel = ViewModelProviders.of(this).get(TeacherMarksEntryViewModel.class);

        // Runs here because it needs the view models just created and the view lifecycle owner,
        // which already exists since onViewCreated has run.
        setSpinnerData();


    }

    private void setSpinnerData() {
        // Observed with the view lifecycle owner, so the observer goes away with the view. Each
        // emission rebuilds the whole class adapter and listener.
        studentAttendanceViewModel.getDataList(1).observe(getViewLifecycleOwner(), list -> {
            List<String> spinnerList = new ArrayList<>();
            spinnerList.add(getResources().getString(R.string.selectClass));
            // On a null or empty list the spinner gets no adapter or listener, so no class can be
            // chosen and the later steps never appear.
            if (list != null && list.size() > 0) {
                for (ClassListModel classListModel : list) {
                    // Label is class name, a space, then section; a class "10" with section "A"
                    // shows as "10 A".
                    spinnerList.add(classListModel.getClassName() + " " + classListModel.getSection());
                }
                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                        getContext(), android.R.layout.simple_spinner_item, spinnerList);
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                fragmentTeacherMarksEntrySpinnerClass.setAdapter(spinnerArrayAdapter);

                fragmentTeacherMarksEntrySpinnerClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // position 0 is the prompt entry, so the model list is offset by one
                        if (position >= 1){
                            // Fresh lists on each choice replace the old ids rather than adding to
                            // them. For example, picking position 3 stores the ids of list.get(2).
                            classId = new ArrayList<>();
                            sectionId = new ArrayList<>();
                            classId.add(list.get(position - 1).getClassId());
                            sectionId.add(list.get(position - 1).getSectionId());
                            // Subjects depend on the logged-in employee as well as the class and
                            // section.
                            subjectType(pref.getInt("employee_id"), classId, sectionId);
                            fragmentTeacherMarksEntrySpinnerSubject.setVisibility(View.VISIBLE);


                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        });
    }

    /**
     * Fetches the subjects for the employee, class and section, and fills the subject spinner
     * whenever the reply arrives.
     */
    final void subjectType(int empId, List<Integer> classId, List<Integer> sectionId){
        // The previous class's subjects are no longer observed, so their late reply does not
        // replace this class's.
        if (subjectData != null) subjectData.removeObservers(this);
        subjectData = homeWorkFragmentViewModel.getDataList(empId, classId, sectionId);
        // Observes with the fragment, not its view, as owner, so the observer would outlive the
        // view. The explicit removal above is what stops observers from piling up across class
        // choices.
        subjectData.observe(this,list-> {
            List<String> spinnerList = new ArrayList<>();
            spinnerList.add(getResources().getString(R.string.selectSubject));
            // As with classes, an empty or null reply leaves the subject spinner without a usable
            // adapter, so no exam type can be reached.
            if (list != null && list.size() > 0) {
                for (SubjectListModel subjectListModel : list) {
                    spinnerList.add(subjectListModel.getName());
                }
                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                        getContext(), android.R.layout.simple_spinner_item, spinnerList);
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                fragmentTeacherMarksEntrySpinnerSubject.setAdapter(spinnerArrayAdapter);

                fragmentTeacherMarksEntrySpinnerSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (position >= 1){
                            // Same offset as the class spinner: position 1 maps to list.get(0).
                            subjectId = list.get(position-1).getId();
                            // Exam types do not depend on the chosen subject, but they are fetched
                            // again on each subject choice.
                            examType();
                            fragmentTeacherMarksEntrySpinnerExamType.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        });
    }

    final void examType(){
        // The view model returns the same LiveData on every call, so observers from earlier
        // subject choices are stripped first. Without that, each call would add another observer
        // that rebuilds the spinner.
        withoutViewObservers(teacherMarksEntryViewModel.getExamType()).observe(getViewLifecycleOwner(), list->{
            List<String> spinnerList = new ArrayList<>();
            spinnerList.add(getResources().getString(R.string.selectExamType));
            if (list != null && list.size() > 0) {
                for (ExamTypeModel examTypeModel : list) {
                    spinnerList.add(examTypeModel.getName());
                }
                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                        getContext(), android.R.layout.simple_spinner_item, spinnerList);
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                fragmentTeacherMarksEntrySpinnerExamType.setAdapter(spinnerArrayAdapter);

                fragmentTeacherMarksEntrySpinnerExamType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (position >= 1){
                            // The load button appears only after the last of the three spinners
                            // has a real choice.
                            examTypeId = list.get(position-1).getId();
                            fragmentTeacherMarksEntryBtnStudentLList.setVisibility(View.VISIBLE);

                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_teacher_marks_entry_btnStudentLList:
                // Nothing loads unless all three spinners are past their prompt.
                if (validation()) {
                    progressBar.setVisibility(View.VISIBLE);
                    Timber.i("input parameter"+classId.get(0)+"/"+sectionId.get(0)+"/"+subjectId+"/"+examTypeId);
                    // Same stripping as for exam types: the student-list LiveData is shared across
                    // loads, so only the newest observer stays attached.
                    withoutViewObservers(teacherMarksEntryViewModel.getStudentListForMarkEntry(classId.get(0), sectionId.get(0), subjectId, examTypeId)).observe(getViewLifecycleOwner(), studentListForMarks -> {
                        progressBar.setVisibility(View.GONE);
                        // A null or empty reply falls to the else branch and shows the empty
                        // layout instead of a list.
                        if (studentListForMarks != null && studentListForMarks.size() > 0) {
                            listForMarkEntryModels = new ArrayList<>();

                            // Full marks come from the first student only. Paper type 1 shows
                            // getFTH, type 2 shows getFPR, and type 3 shows their sum, so 75 and
                            // 25 give 100. Any other type leaves the previous text in place.
                            if(studentListForMarks.get(0).getPaperType() == 1)
                                thValue.setText(String.valueOf(studentListForMarks.get(0).getFTH()));
                            else if(studentListForMarks.get(0).getPaperType() == 2)
                                thValue.setText(String.valueOf(studentListForMarks.get(0).getFPR()));
                            else if(studentListForMarks.get(0).getPaperType() == 3)
                                thValue.setText(String.valueOf(studentListForMarks.get(0).getFPR() + studentListForMarks.get(0).getFTH()));
                            thTitle.setVisibility(View.VISIBLE);
                            thValue.setVisibility(View.VISIBLE);

                            ViewCompat.setNestedScrollingEnabled(recyclerView, false);
                            // A new list per load, so the adapter and submitMarks never see rows
                            // from an earlier class or subject.
                            listForMarkEntryModels.addAll(studentListForMarks);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                            layoutManager.setAutoMeasureEnabled(false);
                            recyclerView.setLayoutManager(layoutManager);
                            // A new adapter is built on each load instead of updating the old one.
                            TeacherMarksEntryAdapter teacherMarksEntryAdapter = new TeacherMarksEntryAdapter(getContext(), listForMarkEntryModels);
                            recyclerView.setAdapter(teacherMarksEntryAdapter);
                            emptyLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // The submit button is shown only while there are rows to submit.
                            fabSubmit.show();
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            fabSubmit.hide();
                        }
                    });
                }

                break;
            case R.id.fab_submit:
                submitMarks();
                break;
        }
    }

    /**
     * Removes every observer this LiveData has under the view lifecycle owner, then returns the
     * same object so observe can be chained. Observers registered under other owners stay
     * attached.
     */
    private <T> LiveData<T> withoutViewObservers(LiveData<T> data) {
        data.removeObservers(getViewLifecycleOwner());
        return data;
    }

    /**
     * Asks for confirmation. On YES it checks every row and saves the list only if all rows pass;
     * NO just closes the dialog.
     */
    private void submitMarks() {
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext()).create();
        alertDialog.setTitle("Submit Mark");
        alertDialog.setMessage("Are you sure ?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES", (DialogInterface.OnClickListener) (dialog, which) -> {

            // The field is read when YES is pressed, so a load finished after the dialog opened is
            // what gets sent.
            final List<StudentListForMarkEntryModel> _listForMarkEntryModels = listForMarkEntryModels;
            if (_listForMarkEntryModels != null && _listForMarkEntryModels.size() > 0) {
                boolean isError = false;
                // Every row is checked without stopping early; a single invalid theory, practical
                // or grading value in any row blocks the whole submission.
                for (int i = 0; i < _listForMarkEntryModels.size(); i++) {
                    final StudentListForMarkEntryModel model = _listForMarkEntryModels.get(i);
                    if (!model.isTheoryMarksValid() || !model.isPracticalMarksValid() || !model.isGradingMarksValid())
                        isError = true;
                }

                if (isError){
                    Toast.makeText(getContext(), "One or more fields are invalid", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Observed with the fragment as owner. The view model posts the response body even
                // for an unsuccessful HTTP reply, where Retrofit gives null, so null here covers
                // both "no body" and a server error status.
                teacherMarksEntryViewModel.putSaveMarkEntryResponse(_listForMarkEntryModels).observe(this, putTeacherMarksEntryReturn -> {
                    if (putTeacherMarksEntryReturn == null) {
                        SnackbarHelper.showMessage(fragmentTeacherMarksEntryCoordinatorLayout, "No response received from server.");
                        Timber.e("DBUGFROMHERE -------> null from submit.");
                    } else {
                        Timber.e("DBUGFROMHERE -------> %s", new Gson().toJson(putTeacherMarksEntryReturn));
                        // On success the server's own message is shown; on failure a fixed message
                        // is shown and the server's message is not displayed.
                        if (putTeacherMarksEntryReturn.isIsSuccess()) {
                            SnackbarHelper.showMessage(fragmentTeacherMarksEntryCoordinatorLayout, String.valueOf(putTeacherMarksEntryReturn.getResponseMSG()));
                        } else {
                            putTeacherMarksEntryReturn.getResponseMSG();
                            SnackbarHelper.showMessage(fragmentTeacherMarksEntryCoordinatorLayout, "Could not submit marks.");

                        }
                    }
                });
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO", (DialogInterface.OnClickListener) (dialog, which) -> {
            dialog.dismiss();
        });

        alertDialog.show();
    }

    /**
     * Checks class, subject and exam type in that order, flags only the first spinner still on its
     * prompt, and returns true only when none is.
     */
    private boolean validation() {
        boolean flag = false;

        if (fragmentTeacherMarksEntrySpinnerClass.getSelectedItemPosition() == 0) {
            setSpinnerError(fragmentTeacherMarksEntrySpinnerClass);
        } else if (fragmentTeacherMarksEntrySpinnerSubject.getSelectedItemPosition() == 0) {
            setSpinnerError(fragmentTeacherMarksEntrySpinnerSubject);
        } else if (fragmentTeacherMarksEntrySpinnerExamType.getSelectedItemPosition() == 0) {
            setSpinnerError(fragmentTeacherMarksEntrySpinnerExamType);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Marks the spinner's displayed item red with error text and opens its dropdown so a choice
     * can be made. This changes only the shown view, not the adapter data, so the selection stays
     * at position 0. A non-TextView item is left untouched, and any exception is printed and
     * ignored.
     */
    private void setSpinnerError(Spinner spinner) {
        View selectedView = spinner.getSelectedView();
        if (selectedView instanceof TextView) {
            try {
                spinner.requestFocus();
                TextView selectedTextView = (TextView) selectedView;
                selectedTextView.setError("error");
                selectedTextView.setTextColor(Color.RED);
                selectedTextView.setText(getString(R.string.error_message));
                spinner.performClick();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
