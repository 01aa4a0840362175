/*
 * Shows a non-cancelable dialog with two spinners, one for exam types and one for class-section
 * pairs, filled from the view model once its network results arrive. onCreateDialog builds the
 * views and empty adapters, and onActivityCreated then subscribes to the view model and starts
 * both fetches. Each arriving list appends its names to its adapter and sets whether OK is
 * enabled. Pressing OK fills a TeacherResultSummaryParam with the chosen ids and passes it to the
 * registered listener, while any load error shows a toast and dismisses the dialog.
 */
package np.net.dynamic.dynamiccems.ui.teacher.informationselection;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.teacher.data.ExamTypeModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.remote.TeacherResultSummaryParam;
import np.net.dynamic.dynamiccems.ui.teacher.homeworklist.ClassListModel;
import np.net.dynamic.dynamiccems.utils.Pref;

public class InformationSelectionFragment extends DialogFragment {

    private InformationSelectionViewModel viewModel;
    private Spinner classList;
    private Spinner examType;
    private ArrayAdapter<String> examTypeAdapter;
    private ArrayAdapter<String> classSectionAdapter;
    /**
     * Recreated in onCreateDialog; its ids are set only when both lists have loaded and both
     * spinners have a selection.
     */
    private TeacherResultSummaryParam teacherResultSummaryParam;
    private OnSelectionCompleteListener onSelectionCompleteListener;

    /**
     * Creates a new instance of this dialog fragment.
     */
    public static InformationSelectionFragment newInstance(){
        return new InformationSelectionFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Context context = getContext();
        // Without a context the default dialog is returned and none of the spinners or adapters
        // are built.
        if(context == null){
            return super.onCreateDialog(savedInstanceState);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.information_selection_fragment,null,false);

        teacherResultSummaryParam = new TeacherResultSummaryParam();

        classList = view.findViewById(R.id.isfSelectClass);
        // Adapters hold display strings only, so a spinner position is used as an index into the
        // view model's list, which was added in the same order.
        classSectionAdapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1);
        classSectionAdapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        classSectionAdapter.notifyDataSetChanged();
        classList.setAdapter(classSectionAdapter);

        examType = view.findViewById(R.id.isfExaminationType);
        examTypeAdapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1);
        examTypeAdapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        examTypeAdapter.notifyDataSetChanged();
        examType.setAdapter(examTypeAdapter);


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select Information");
        builder.setView(view);
        builder.setPositiveButton(R.string.action_ok, (di, i) -> {
         // The dialog closes after this runs; with no listener set, OK only closes it.
         notifyListeners();
        });
        builder.setNegativeButton(R.string.action_cancel, (di, i) -> dismiss());

        AlertDialog dialog = builder.create();
        // Back presses and outside taps do not close the dialog, leaving the two buttons and a
        // load error as the only exits.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * The listener receives the param even when prepareParams returns early, in which case it
     * carries whatever fields were set before.
     */
    private void notifyListeners() {
        if(onSelectionCompleteListener != null){
            prepareParams();
            onSelectionCompleteListener.onSelectionComplete(this.teacherResultSummaryParam);
        }
    }

    /**
     * Leaves the param unchanged until both lists have arrived, because the ids are read from the
     * view model's lists.
     */
    private void prepareParams() {

        if(viewModel.getExamTypes() == null){
            return;
        }

        if(viewModel.getClassSection() == null){
            return;
        }

        teacherResultSummaryParam.setPassKey("YOUR_PASS_KEY");

        // A spinner reports -1 when nothing is selected, which would be an invalid list index.
        if(examType.getSelectedItemPosition() >= 0 && classList.getSelectedItemPosition() >= 0){
            int examTypeIndex = examType.getSelectedItemPosition();
            int examTypeId = viewModel.getExamTypes().get(examTypeIndex).getId();
            teacherResultSummaryParam.setExamTypeId(String.valueOf(examTypeId));

            int classIndex = classList.getSelectedItemPosition();
            int classId = viewModel.getClassSection().get(classIndex).getClassId();
            int sectionId = viewModel.getClassSection().get(classIndex).getSectionId();

            teacherResultSummaryParam.setSectionId(String.valueOf(sectionId));
            teacherResultSummaryParam.setClassId(String.valueOf(classId));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(getContext() == null){
            return;
        }

        // The stored employee id selects which classes the server returns.
        int employeeId = Pref.getInstance().getInt("employee_id");

        viewModel = ViewModelProviders.of(this).get(InformationSelectionViewModel.class);
        // Any error closes the dialog; the connection error text gets its own message.
        viewModel.observeError().observe(this, error -> {
            if("Failed to connect to /203.0.113.10:8080".equals(error)){
                Toast.makeText(getContext(), "Cannot connect to the internet.", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(getContext(), "Failed to load information.", Toast.LENGTH_SHORT).show();
            }
            dismiss();
        });

        // Observers are bound to this fragment's lifecycle, so they stop once it is destroyed.
        viewModel.observeClassSection().observe(this, classListModels -> updateClassList());
        viewModel.observeExamTypes().observe(this,examTypeModels -> {
            updateExamType();
        });

        // Both requests run at the same time and either result can arrive first.
        viewModel.fetchExamTypes();
        // The second argument is passed through as the account type.
        viewModel.fetchClasses(employeeId,1);
    }

    /**
     * Appends this list's names and sets OK from this list alone; the class list sets the same
     * button on its own arrival.
     */
    private void updateExamType() {
        List<ExamTypeModel> examTypes = viewModel.getExamTypes();
        for (ExamTypeModel examTypeModel: examTypes) {
            examTypeAdapter.add(examTypeModel.getName());
        }

        if(examTypes.isEmpty()){
            setPositiveButtonEnabledStatus(false);
        }else{
            setPositiveButtonEnabledStatus(true);
        }
    }

    private void updateClassList() {
        List<ClassListModel> classSection = viewModel.getClassSection();
        for (ClassListModel model : classSection) {
            classSectionAdapter.add(model.getClassName() + " - " + model.getSection());
        }

        if(classSection.isEmpty()){
            setPositiveButtonEnabledStatus(false);
        }else{
            setPositiveButtonEnabledStatus(true);
        }
    }

    /**
     * Does nothing if the dialog or its positive button does not exist yet.
     */
    private void setPositiveButtonEnabledStatus(boolean b) {
        if(((AlertDialog)getDialog()) == null){
            return;
        }
        Button button = ((AlertDialog)getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        if(button == null){
            return;
        }
        button.setEnabled(b);
    }

    /**
     * Must be set before OK is pressed for the selection to be delivered.
     */
    public void setOnSelectionCompleteListener(OnSelectionCompleteListener onSelectionCompleteListener) {
        this.onSelectionCompleteListener = onSelectionCompleteListener;
    }

    public interface OnSelectionCompleteListener{
        void onSelectionComplete(TeacherResultSummaryParam teacherResultSummaryParam);
    }
}
