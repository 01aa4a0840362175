/*
 * Lets the teacher pick a class-section and a subject, and hands the choice to a listener as
 * PendingHomeworkParams. It reuses the exam attendance chooser layout and hides its exam type and
 * paper type controls. onCreateDialog builds the spinners, their adapters and a fresh params
 * object. onActivityCreated then creates the view models, observes errors and the class-section
 * list, and starts the class fetch. Filling the class spinner leads to a class selection, which
 * loads that class's subjects into the subject spinner. Pressing OK reads both selections into the
 * params and calls the listener.
 */
package np.net.dynamic.dynamiccems.ui.teacher.pendinghomework;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.teacher.data.SendPaperTypeModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.SubjectListModel;
import np.net.dynamic.dynamiccems.ui.teacher.examattendance.ExamAttendanceViewModel;
import np.net.dynamic.dynamiccems.ui.teacher.homework.HomeWorkFragmentViewModel;
import np.net.dynamic.dynamiccems.ui.teacher.homeworklist.ClassListModel;
import np.net.dynamic.dynamiccems.ui.teacher.informationselection.InformationSelectionViewModel;
import np.net.dynamic.dynamiccems.utils.Pref;

public class PendingHomeworkOptions extends DialogFragment {
    /**
     * Supplies the class-section list and the class and section ids for a spinner position.
     */
    private InformationSelectionViewModel mainViewModel;
    private HomeWorkFragmentViewModel homeworkViewModel;
    /**
     * Created anew in each onCreateDialog and filled only when OK is pressed.
     */
    private PendingHomeworkParams pendingHomeowrkParams;

    private Spinner classList, subjectList;
    private ArrayAdapter<String> classSectionAdapter, subjectListAdapter;

    /**
     * Both keep the values from the latest subject selection. If no subject is ever selected, they
     * stay 0.
     */
    private int subjectId;
    private int userId;
    /**
     * The subject subscription for the current class, kept so that its observer can be removed on
     * the next class change.
     */
    private LiveData<List<SubjectListModel>> subjectListLiveData;
    private OnPendingHomeworkOptionsChosen onPendingHomeworkOptionsChosen;

    public PendingHomeworkOptions() {
        // Required empty public constructor
    }

    public static PendingHomeworkOptions newInstance() {
        return new PendingHomeworkOptions();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        if (context == null) return super.onCreateDialog(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.exam_attendance_chooser_dialog,
                null, false);

        // A new object per dialog build means each OK hands the host its own params.
        pendingHomeowrkParams = new PendingHomeworkParams();
        initSpinners(root);

        hideUnwantedViews(root);


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select Suitable Options");
        builder.setView(root);
        // The AlertDialog closes itself after this runs, whether or not a listener is set.
        builder.setPositiveButton(R.string.action_ok, (dialog, i) -> {
            notifyListeners();
        });

        builder.setNegativeButton(R.string.action_cancel, (dialog, i) -> {
            this.dismiss();
        });

        AlertDialog dialog = builder.create();
        // Back presses do not close the dialog, so only OK or Cancel end it.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Only the class and subject spinners and their labels stay visible.
     */
    private void hideUnwantedViews(View v) {
        Spinner examType = v.findViewById(R.id.eacdExamType);
        Spinner paperType = v.findViewById(R.id.eacdPaperType);
        examType.setVisibility(View.GONE);
        paperType.setVisibility(View.GONE);

        TextView examTypeLabel = v.findViewById(R.id.textView70);
        TextView paperTypeLabel = v.findViewById(R.id.textView69);
        examTypeLabel.setVisibility(View.GONE);
        paperTypeLabel.setVisibility(View.GONE);
    }

    private void initSpinners(View v) {
        classList = v.findViewById(R.id.eacdClass);
        // Created without a list, so clear and add work on the adapter's own list and refresh the
        // spinner.
        classSectionAdapter = new ArrayAdapter<>(v.getContext(), android.R.layout.simple_list_item_1);
        classSectionAdapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        classSectionAdapter.notifyDataSetChanged();
        classList.setAdapter(classSectionAdapter);
        classList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The spinner selects its first entry once items arrive, so the first class's subjects
            // load without a tap.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Pref p = Pref.getInstance();
                // getDataList takes lists, so the single chosen class and section are each wrapped
                // in a one-element list.
                List<Integer> classId = new ArrayList<>();
                List<Integer> classSection = new ArrayList<>();
                int employeeId = p.getInt("employee_id");

                classId.add(mainViewModel.getClassAt(position));
                classSection.add(mainViewModel.getClassSectionAt(position));

                // The homework view model must already exist here. It is created in
                // onActivityCreated, before the class spinner gets any items.
                // The previous class's subjects are no longer observed, so their late reply does
                // not replace this class's.
                if (subjectListLiveData != null) subjectListLiveData.removeObserver(subjectListObserver);
                subjectListLiveData = homeworkViewModel.getDataList(employeeId, classId, classSection);
                // Observed with the dialog fragment as owner, so updates stop when the fragment is
                // destroyed.
                subjectListLiveData.observe(PendingHomeworkOptions.this, subjectListObserver);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        subjectList = v.findViewById(R.id.eacdSubjectType);
        subjectListAdapter = new ArrayAdapter<>(v.getContext(), android.R.layout.simple_list_item_1);
        subjectListAdapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        subjectListAdapter.notifyDataSetChanged();
        subjectList.setAdapter(subjectListAdapter);
        subjectList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Pref p = Pref.getInstance();
                // The only place userId is assigned. It is read from preferences on each subject
                // selection.
                userId = p.getInt("user_id");

                // The class id comes from the current class selection, so the spinner position
                // must line up with the class list in mainViewModel.
                int classId = mainViewModel.getClassAt(classList.getSelectedItemPosition());
                subjectId = homeworkViewModel.getSubjectIdAt(position);

                SendPaperTypeModel sendPaper = new SendPaperTypeModel();
                sendPaper.setPassKey("YOUR_PASS_KEY");
                sendPaper.setClassId(classId);
                sendPaper.setSubjectId(subjectId);
                sendPaper.setUserId(userId);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * With no listener set, nothing is prepared or sent.
     */
    private void notifyListeners() {
        if (onPendingHomeworkOptionsChosen != null) {
            prepareParams();
            onPendingHomeworkOptionsChosen.onOptionChosen(pendingHomeowrkParams);
        }
    }

    private void prepareParams() {
        if(classSectionAdapter == null && classList == null) return;

        int classPosition = classList.getSelectedItemPosition();
        // With no class selected the position is negative and the params keep their defaults, yet
        // the listener still receives them.
        if (classPosition < 0) return;

        // Position 2 in the spinner reads the class and section ids of entry 2 in getClassSection.
        int classId = mainViewModel.getClassSection().get(classPosition).getClassId();
        int sectionId = mainViewModel.getClassSection().get(classPosition).getSectionId();

        int subjectPosition = subjectList.getSelectedItemPosition();
        // With no subject selected, subjectId keeps its last value.
        if (subjectPosition >= 0) subjectId = homeworkViewModel.getSubjectIdAt(subjectPosition);

        pendingHomeowrkParams.setClassId(classId);
        pendingHomeowrkParams.setSectionId(sectionId);
        pendingHomeowrkParams.setSubjectId(subjectId);
        pendingHomeowrkParams.setUserId(userId);
    }

    /**
     * Held in a field so that the same instance can be passed to removeObserver.
     */
    private Observer<List<SubjectListModel>> subjectListObserver = (list) -> updateSubjectType(list);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a context, no view model is created and nothing is fetched.
        if (getContext() == null) return;
        Pref p = Pref.getInstance();
        int employeeId = p.getInt("employee_id");

        // Scoped to this dialog fragment, so its data is dropped when the fragment is destroyed.
        mainViewModel = ViewModelProviders.of(this).get(InformationSelectionViewModel.class);
        // Any error shows a toast and closes the dialog. This exact error text gets a connection
        // message.
        mainViewModel.observeError().observe(this, error -> {
            String message = "Failed to connect to /203.0.113.10:8080".equals(error)
                    ? "Cannot connect to the internet." : "Failed to load information.";
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            dismiss();
        });
        // The observed value is ignored, because updateClassList reads the list back from the view
        // model.
        mainViewModel.observeClassSection().observe(this, data -> updateClassList());
        // Fetches the classes for the saved employee id. The reply triggers updateClassList.
        mainViewModel.fetchClasses(employeeId, 1);

        homeworkViewModel = ViewModelProviders.of(this).get(HomeWorkFragmentViewModel.class);
        ExamAttendanceViewModel examAttendanceViewModel = ViewModelProviders.of(this).get(ExamAttendanceViewModel.class);
    }


    private void updateSubjectType(List<SubjectListModel> classList) {
        if (subjectListAdapter == null) return;
        // Clears the adapter and then adds names in list order, so the spinner shows only the
        // latest subject list.
        subjectListAdapter.clear();
        for (SubjectListModel data : classList) {
            subjectListAdapter.add(data.getName());
        }
    }

    private void updateClassList() {
        if (classSectionAdapter == null) return;
        // Clears the adapter, then adds entries in list order. This keeps spinner
        // position i aligned with getClassSection().get(i).
        classSectionAdapter.clear();
        for (ClassListModel data : mainViewModel.getClassSection()) {
            classSectionAdapter.add(data.getClassName() + " - " + data.getSection());
        }
    }

    /**
     * The host sets this after show, and it is read only when OK is pressed.
     */
    public void setOnSelectionCompleteListener(OnPendingHomeworkOptionsChosen listener) {
        this.onPendingHomeworkOptionsChosen = listener;
    }

    public interface OnPendingHomeworkOptionsChosen {
        void onOptionChosen(PendingHomeworkParams params);
    }
}
