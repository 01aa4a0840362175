/*
 * Dialog with two spinners, class-section and exam type, whose choices become a
 * SendStudentListForExamAttendanceModel passed to an OnExamAttendanceChoiceCompleteListener on OK.
 * onCreateDialog builds empty spinner adapters; onActivityCreated then creates
 * InformationSelectionViewModel, observes its class-section and exam-type LiveData to fill those
 * adapters, and starts both fetches. On OK, prepareParams maps each spinner position back to the
 * view model's list at the same index. The update methods return early while an adapter is still
 * null.
 */
package np.net.dynamic.dynamiccems.ui.teacher.classwiseattendance;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.teacher.data.ExamTypeModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.SendStudentListForExamAttendanceModel;
import np.net.dynamic.dynamiccems.ui.teacher.homework.HomeWorkFragmentViewModel;
import np.net.dynamic.dynamiccems.ui.teacher.homeworklist.ClassListModel;
import np.net.dynamic.dynamiccems.ui.teacher.informationselection.InformationSelectionViewModel;
import np.net.dynamic.dynamiccems.utils.Pref;

public class ClassWiseExamAttendanceChooser extends DialogFragment {

    private int userId ;
    private int subjectId ;

    private InformationSelectionViewModel mainViewModel;
    private HomeWorkFragmentViewModel homeworkViewModel;

    private ArrayAdapter<String> classSectionAdapter;
    private ArrayAdapter<String> examTypeAdapter;

    private OnExamAttendanceChoiceCompleteListener onSelectionCompleteListener;
    /**
     * Created fresh in each onCreateDialog and filled only in prepareParams.
     */
    private SendStudentListForExamAttendanceModel teacherResultSummaryParam;

    private Spinner classList;
    private Spinner examType;

    public ClassWiseExamAttendanceChooser() { }

    @NonNull
    public static ClassWiseExamAttendanceChooser newInstance() {
        return new ClassWiseExamAttendanceChooser();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        if (context == null) return super.onCreateDialog(savedInstanceState);

        View view = LayoutInflater.from(context).inflate(R.layout.class_wise_attendance_choose_dialog, null, false);

        this.teacherResultSummaryParam = new SendStudentListForExamAttendanceModel();

        initSpinners(view);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select Suitable Options")
                .setView(view)

                .setPositiveButton(R.string.action_ok, (di, i) -> notifyListeners())
                .setNegativeButton(R.string.action_cancel, (di, i) -> dismiss());

        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        return alertDialog;
    }

    private void initSpinners(View view) {
        classList = view.findViewById(R.id.eacdClass);
        // Adapters start empty; updateClassList and updateExamType append to them as the view
        // model's data arrives.
        classSectionAdapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1);
        classSectionAdapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        classSectionAdapter.notifyDataSetChanged();
        classList.setAdapter(classSectionAdapter);

        classList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Pref prefs = Pref.getInstance();
                List<Integer> classId = new ArrayList<>();
                List<Integer> sectionId = new ArrayList<>();
                int employeeId = prefs.getInt("employee_id");

                // Reads mainViewModel, which is only assigned in onActivityCreated.
                classId.add(mainViewModel.getClassAt(position));
                sectionId.add(mainViewModel.getClassSectionAt(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        examType = view.findViewById(R.id.eacdExamType);
        examTypeAdapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1);
        examTypeAdapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        examTypeAdapter.notifyDataSetChanged();
        examType.setAdapter(examTypeAdapter);

    }

    private void notifyListeners() {

        // Without a listener nothing is prepared; with one, it is called after prepareParams
        // whether or not prepareParams filled the params.
        if (onSelectionCompleteListener != null) {
            prepareParams();
            onSelectionCompleteListener.onSelectionComplete(teacherResultSummaryParam);
        }
    }

    private void prepareParams() {

        // Missing or empty exam types, or a missing class list, show a toast and leave the params
        // unfilled.
        if (mainViewModel.getExamTypes() == null || mainViewModel.getClassSection() == null
                || mainViewModel.getExamTypes().size() <= 0) {

            Toast.makeText(getContext(), "Something wrong", Toast.LENGTH_SHORT).show();
            return;
        }

        // -1 means a spinner has no selection, for example before its list has loaded.
        if (examType.getSelectedItemPosition() < 0 || classList.getSelectedItemPosition() < 0) return;

        int posExamTypeId = examType.getSelectedItemPosition();
        // Spinner positions index the view model lists directly because the adapters were filled
        // from them in the same order; for example, class position 2 takes classId and sectionId
        // from the third ClassListModel.
        int iExamTypeId = mainViewModel.getExamTypes().get(posExamTypeId).getId();

        teacherResultSummaryParam.setExamTypeId(iExamTypeId);

        int position = classList.getSelectedItemPosition();
        int iclassId = mainViewModel.getClassSection().get(position).getClassId();
        int iSectionId = mainViewModel.getClassSection().get(position).getSectionId();

        teacherResultSummaryParam.setClassId(iclassId);
        teacherResultSummaryParam.setSectionId(iSectionId);
        teacherResultSummaryParam.setPassKey("YOUR_PASS_KEY");
        teacherResultSummaryParam.setSubjectId(this.subjectId);

        teacherResultSummaryParam.setUserId(this.userId);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Context context = getContext();
        if (context == null) return;

        Pref pref = Pref.getInstance();

        int employeeId = pref.getInt("employee_id");

        // Scoped to this fragment, so the view model and its fetched lists live as long as the
        // dialog fragment.
        mainViewModel = ViewModelProviders.of(this).get(InformationSelectionViewModel.class);

        mainViewModel.observeError().observe(this, s -> {
            // Only an error equal to this fixed connection-failure text shows the offline toast
            // and closes the dialog; other errors are ignored here.
            String errorMessage = "Failed to connect to /203.0.113.18:8080";
            if (errorMessage.equals(s)) {
                Toast.makeText(getContext(), "Cannot connect to the internet.", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });

        // Each emission appends to the matching spinner through the update methods.
        mainViewModel.observeClassSection().observe(this, classListModels -> updateClassList());
        mainViewModel.observeExamTypes().observe(this, examTypeModels -> updateExamType());

        mainViewModel.fetchExamTypes();

        mainViewModel.fetchClasses(employeeId, 1);

        homeworkViewModel= ViewModelProviders.of(this).get(HomeWorkFragmentViewModel.class);
    }

    private void updateExamType() {
        if (examTypeAdapter == null) return;

        // Appends every name in list order without clearing, which keeps spinner positions aligned
        // with getExamTypes indices for a single load.
        for (ExamTypeModel examTypeModel: mainViewModel.getExamTypes()) {
            examTypeAdapter.add(examTypeModel.getName());
        }
    }

    private void updateClassList() {
        if (classSectionAdapter == null) return;

        for (ClassListModel model: mainViewModel.getClassSection()) {
            // Same order as getClassSection, so prepareParams can map a position back to class and
            // section ids.
            String classSection = model.getClassName() + " - " + model.getSection();
            classSectionAdapter.add(classSection);
        }
    }

    public void setOnSelectionCompleteListener(OnExamAttendanceChoiceCompleteListener onSelectionCompleteListener) {
        this.onSelectionCompleteListener = onSelectionCompleteListener;
    }

    public interface OnExamAttendanceChoiceCompleteListener {
        void onSelectionComplete(SendStudentListForExamAttendanceModel params);
    }

}
