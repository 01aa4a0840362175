/*
 * Shows a non-cancelable dialog with four spinners (class and section, exam type, subject and
 * paper type) and hands the chosen ids to a registered listener when OK is pressed. Class and
 * exam-type lists come from a view model set up in onActivityCreated. Choosing a class requests
 * that class's subjects, and choosing a subject requests its paper types, each reply refilling the
 * next spinner. The subject and user ids are captured when a subject is chosen and later read by
 * prepareParams. prepareParams also maps the class and exam-type spinner positions back into the
 * view model's lists.
 */
package np.net.dynamic.dynamiccems.ui.teacher.examattendance;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.teacher.data.ExamTypeModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.ReturnPaperTypeModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.SendPaperTypeModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.SendStudentListForExamAttendanceModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.SubjectListModel;
import np.net.dynamic.dynamiccems.ui.teacher.homework.HomeWorkFragmentViewModel;
import np.net.dynamic.dynamiccems.ui.teacher.homeworklist.ClassListModel;
import np.net.dynamic.dynamiccems.ui.teacher.informationselection.InformationSelectionViewModel;
import np.net.dynamic.dynamiccems.utils.Pref;

public class ExamAttendanceChooser extends DialogFragment {

    /**
     * Receives the filled model on OK; if no listener is set, OK reports nothing and prepareParams
     * is not run.
     */
    private OnExamAttendanceChoiceCompleteListener onSelectionCompleteListener;

    /**
     * Creates the dialog with no arguments; the listener is attached afterwards through its
     * setter.
     */
    public static ExamAttendanceChooser newInstance() {
        return new ExamAttendanceChooser();
    }

    private Spinner classList;
    private Spinner examType;
    private Spinner subjectList;
    private Spinner paperList;

    private ArrayAdapter<String> classSectionAdapter;
    private ArrayAdapter<String> examTypeAdapter;
    private ArrayAdapter<String> subjectListAdapter;
    private ArrayAdapter<String> paperListAdapter;

    /**
     * Filled in place by prepareParams and passed to the listener; a fresh instance is created
     * each time onCreateDialog builds the view.
     */
    private SendStudentListForExamAttendanceModel teacherResultSummaryParam;
    private InformationSelectionViewModel mainViewModel;
    private HomeWorkFragmentViewModel homeworkViewModel;
    private ExamAttendanceViewModel examAttendanceViewModel;

    /**
     * Both are set only by the subject spinner's selection callback and stay 0 if no subject was
     * ever selected.
     */
    private int subjectId;
    private int userId;

    private String paperType;

    /**
     * The LiveData currently observed for subjects and for paper types, kept so its observer can
     * be removed before a new request is observed; otherwise replies to earlier selections would
     * keep refilling the spinners.
     */
    private LiveData<List<SubjectListModel>> subjectListLiveData;
    private LiveData<ReturnPaperTypeModel> paperTypeLiveData;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Without a context no layout can be inflated, so the superclass's plain Dialog is
        // returned and every spinner and adapter field stays null.
        Context context = getContext();
        if (context == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        View root = LayoutInflater.from(getContext())
                .inflate(R.layout.exam_attendance_chooser_dialog, null, false);

        // Spinners and adapters are built here, before onActivityCreated registers the view model
        // observers that fill them.
        teacherResultSummaryParam = new SendStudentListForExamAttendanceModel();
        initSpinners(root);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select Suitable Options");
        builder.setView(root);

        // OK first fills the model and reports it; the AlertDialog's own button handling then
        // closes the dialog.
        builder.setPositiveButton(R.string.action_ok, (dialogInterface, i) -> notifyListeners());
        builder.setNegativeButton(R.string.action_cancel, (dialogInterface, i) -> dismiss());

        AlertDialog dialog = builder.create();
        // Back presses and outside touches do not close it, so one of the two buttons must be
        // used.
        dialog.setCancelable(false);

        return dialog;

    }

    /**
     * The reply carries the paper-type id as text in ResponseMSG; for "3" the paper spinner is
     * refilled with TH and PR. A null or unsuccessful reply, or non-numeric text, leaves the
     * spinner unchanged because clear runs only after parsing succeeds. A numeric id outside 1 to
     * 4 empties it.
     */
    private Observer<ReturnPaperTypeModel> paperListObserver = paperType -> {


        if (paperType != null && paperType.isIsSuccess()) {

            try {

                int itemToConvert = Integer.parseInt(paperType.getResponseMSG());
                paperListAdapter.clear();

                paperListAdapter.addAll(paperTypeIdToList(itemToConvert));
                this.paperType = paperType.getResponseMSG();

            } catch (NumberFormatException e) {
                Log.i("BQ7CH72", "Could not convert string to number in " +
                        "private Observer<ReturnPaperTypeModel> paperListObserver = " +
                        "paperType -> {}");
            }


        }

    };
    /**
     * Each emitted subject list replaces the names in the subject spinner.
     */
    private Observer<List<SubjectListModel>> subjectListObserver = list -> {

        updateSubjectType(list);

    };

    /**
     * Maps a paper-type id to spinner labels: 1 gives TH, 2 gives PR, 3 gives both, 4 gives GRADE,
     * and any other id gives an empty list.
     */
    private List<String> paperTypeIdToList(int paperTypeId) {

        List<String> paperTypes = new ArrayList<>();

        if (paperTypeId == 1) {

            paperTypes.add("TH");

        } else if (paperTypeId == 2) {

            paperTypes.add("PR");

        } else if (paperTypeId == 3) {

            paperTypes.add("TH");
            paperTypes.add("PR");

        } else if (paperTypeId == 4) {

            paperTypes.add("GRADE");

        }

        return paperTypes;

    }

    /**
     * Maps one chosen label back to an id, ignoring case: TH is 1, PR is 2, and GRADE or any other
     * text, including null, is 4. Id 3 is never returned, because each spinner entry holds a
     * single label.
     */
    private int paperTypeToPaperId(String paperType) {

        if ("TH".equalsIgnoreCase(paperType)) {
            return 1;
        } else if ("PR".equalsIgnoreCase(paperType)) {
            return 2;
        } else if ("GRADE".equalsIgnoreCase(paperType)) {
            return 4;
        }

        return 4;

    }

    /**
     * Initialize Spinners
     *
     * @param root View
     */
    private void initSpinners(View root) {

        // The class spinner's position is later used as an index into the view model's
        // class-section list. This works because updateClassList adds exactly one entry per list
        // item, in order.
        classList = root.findViewById(R.id.eacdClass);
        classSectionAdapter = new ArrayAdapter<>(root.getContext(),
                android.R.layout.simple_list_item_1);
        classSectionAdapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        classSectionAdapter.notifyDataSetChanged();
        classList.setAdapter(classSectionAdapter);

        classList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // The teacher id is reread from the employee_id preference on every class
                // selection.
                Pref pref = Pref.getInstance();
                int teacherId = pref.getInt("employee_id");

                // The subject request takes lists; here each list holds only the selected class id
                // and section id.
                List<Integer> classIdList = new ArrayList<>();
                List<Integer> sectionIdList = new ArrayList<>();

                classIdList.add(mainViewModel.getClassAt(position));
                sectionIdList.add(mainViewModel.getClassSectionAt(position));

                // Fetch the subject list for the selected class and section
                LiveData<List<SubjectListModel>> subjectListModels = homeworkViewModel.getDataList(teacherId,
                        classIdList,
                        sectionIdList);

                // A new LiveData is observed on every selection and the previous one is no longer
                // observed. Its result replaces the subject spinner contents each time.
                if (subjectListLiveData != null) {
                    subjectListLiveData.removeObserver(subjectListObserver);
                }
                subjectListLiveData = subjectListModels;
                subjectListModels.observe(ExamAttendanceChooser.this, subjectListObserver);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });

        subjectList = root.findViewById(R.id.eacdSubjectType);
        subjectListAdapter = new ArrayAdapter<>(root.getContext(),
                android.R.layout.simple_list_item_1);
        subjectListAdapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        subjectListAdapter.notifyDataSetChanged();
        subjectList.setAdapter(subjectListAdapter);

        subjectList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The user id is reread from preferences on each subject choice and kept for
                // prepareParams.
                Pref pref = Pref.getInstance();
                ExamAttendanceChooser.this.userId = pref.getInt("user_id");

                // Reads the class spinner's current position, so the paper-type request pairs this
                // subject with the class shown at that moment.
                int classId = mainViewModel.getClassAt(classList.getSelectedItemPosition());
                ExamAttendanceChooser.this.subjectId = homeworkViewModel.getSubjectIdAt(position);

                SendPaperTypeModel sendPaperTypeModel = new SendPaperTypeModel();
                sendPaperTypeModel.setPassKey("YOUR_PASS_KEY");
                sendPaperTypeModel.setClassId(classId);
                sendPaperTypeModel.setSubjectId(ExamAttendanceChooser.this.subjectId);
                sendPaperTypeModel.setUserId(userId);

                // As with subjects, only the latest paper-type request stays observed.
                LiveData<ReturnPaperTypeModel> paperType = examAttendanceViewModel.getPaperType(sendPaperTypeModel);
                if (paperTypeLiveData != null) {
                    paperTypeLiveData.removeObserver(paperListObserver);
                }
                paperTypeLiveData = paperType;
                paperType.observe(ExamAttendanceChooser.this, paperListObserver);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The paper spinner has no selection listener; its value is read only in prepareParams.
        paperList = root.findViewById(R.id.eacdPaperType);
        paperListAdapter = new ArrayAdapter<>(root.getContext(),
                android.R.layout.simple_list_item_1);
        paperListAdapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        paperListAdapter.notifyDataSetChanged();
        paperList.setAdapter(paperListAdapter);

        // Exam types trigger no follow-up request; only the selected position is read, in
        // prepareParams.
        examType = root.findViewById(R.id.eacdExamType);

        examTypeAdapter = new ArrayAdapter<>(root.getContext(),
                android.R.layout.simple_list_item_1);
        examTypeAdapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        examTypeAdapter.notifyDataSetChanged();
        examType.setAdapter(examTypeAdapter);

    }

    private void notifyListeners() {

        // Without a listener the model is not even prepared.
        if (onSelectionCompleteListener != null) {

            prepareParams();
            onSelectionCompleteListener.onSelectionComplete(teacherResultSummaryParam);

        }

    }

    private void prepareParams() {

        // Returns before touching the model if either list has not arrived or a spinner has no
        // selection (position -1). In that case the model's fields stay as they were.
        if (mainViewModel.getExamTypes() == null || mainViewModel.getClassSection() == null) {
            return;
        }

        if (examType.getSelectedItemPosition() < 0 || classList.getSelectedItemPosition() < 0) {
            return;
        }

        // Example: with exam types loaded as [A, B] and the second shown as selected, index 1
        // picks B's id.
        int index = examType.getSelectedItemPosition();
        int examTypeId = mainViewModel.getExamTypes().get(index).getId();

        teacherResultSummaryParam.setExamTypeId(examTypeId);

        index = classList.getSelectedItemPosition();

        // Class and section ids both come from the same list entry that produced the spinner label
        // "ClassName - Section".
        int classId = mainViewModel.getClassSection().get(index).getClassId();
        int sectionId = mainViewModel.getClassSection().get(index).getSectionId();

        teacherResultSummaryParam.setClassId(classId);
        teacherResultSummaryParam.setSectionId(sectionId);


        // getSelectedItem returns null when the paper spinner is empty, so the instanceof check
        // also skips that case and the paper type keeps its previous value.
        if (paperList.getSelectedItem() instanceof String) {

            teacherResultSummaryParam.setPaperTpe(
                    paperTypeToPaperId((String) paperList.getSelectedItem())
            );

            Log.i("BQ7CH72", "Selected item is :: " + paperList.getSelectedItem());

        }

        // Subject and user ids come from the last subject selection event, not from reading the
        // subject spinner now.
        teacherResultSummaryParam.setPassKey("YOUR_PASS_KEY");
        teacherResultSummaryParam.setSubjectId(subjectId);
        teacherResultSummaryParam.setUserId(userId);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Returns early in the same case as onCreateDialog, so no view model is created and
        // nothing is fetched.
        Context context = getContext();
        if (context == null) {
            return;
        }

        Pref pref = Pref.getInstance();
        int teacherId = pref.getInt("employee_id");

        // Scoped to this fragment through ViewModelProviders.of(this), so these view models belong
        // to this dialog and are not shared with the hosting activity.
        mainViewModel = ViewModelProviders.of(this)
                .get(InformationSelectionViewModel.class);


        // Only an error equal to this exact text shows the toast and closes the dialog; any other
        // error is ignored here.
        mainViewModel.observeError().observe(this, error -> {

            if ("Failed to connect to /203.0.113.18:8080".equals(error)) {

                Toast.makeText(getContext(), "Cannot connect to the internet.", Toast.LENGTH_SHORT)
                        .show();
                dismiss();

            }

        });

        mainViewModel.observeClassSection()
                .observe(this, classListModels -> updateClassList());


        mainViewModel.observeExamTypes()
                .observe(this, examTypeModels -> updateExamType());
        mainViewModel.fetchExamTypes();

        // Fetch class and section list
        int routingId = 2;
        mainViewModel.fetchClasses(teacherId, routingId);

        // These two view models are first used by the spinner selection listeners, which can only
        // report an item after the lists fetched above have filled a spinner.
        homeworkViewModel = ViewModelProviders.of(this)
                .get(HomeWorkFragmentViewModel.class);


        examAttendanceViewModel = ViewModelProviders.of(this)
                .get(ExamAttendanceViewModel.class);

    }


    /**
     * Add the exam types to the spinner
     */
    private void updateExamType() {

        // Cleared first, so every emission replaces the names.
        if (examTypeAdapter == null) {
            return;
        }

        examTypeAdapter.clear();

        // Names are added in list order, so a spinner position equals the index prepareParams uses
        // in getExamTypes.
        for (ExamTypeModel model : mainViewModel.getExamTypes()) {
            examTypeAdapter.add(model.getName());
        }

    }

    /**
     * Add the subject list to the spinner
     */
    private void updateSubjectType(List<SubjectListModel> list) {

        // Returns when no dialog view was built, as when onCreateDialog had no context.
        if (subjectListAdapter == null) {
            return;
        }

        subjectListAdapter.clear();

        // One name per model, in order, so the subject spinner's position matches the index passed
        // to getSubjectIdAt.
        for (SubjectListModel model : list) {
            subjectListAdapter.add(model.getName());
        }

    }

    /**
     * Add the class and section list to the spinner
     */
    private void updateClassList() {

        // Same guard as the other update methods: without an adapter there is no spinner to fill.
        if (classSectionAdapter == null) {
            return;
        }

        // Add the class and section list to the spinner
        classSectionAdapter.clear();
        for (ClassListModel model : mainViewModel.getClassSection()) {
            // Each entry reads "ClassName - Section".
            classSectionAdapter.add(model.getClassName() + " - "
                    + model.getSection());
        }

    }

    /**
     * Must be called before OK is pressed; replacing it later affects only the next OK.
     */
    public void setOnSelectionCompleteListener(OnExamAttendanceChoiceCompleteListener listener) {
        this.onSelectionCompleteListener = listener;
    }

    /**
     * Implemented by the caller to receive the filled model, called once for each OK press while a
     * listener is set.
     */
    public interface OnExamAttendanceChoiceCompleteListener {

        void onSelectionComplete(SendStudentListForExamAttendanceModel param);

    }

}
