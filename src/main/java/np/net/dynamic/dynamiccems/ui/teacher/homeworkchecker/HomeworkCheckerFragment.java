/*
 * Lets a teacher pick a class, then a subject, load that group's students for today, mark each
 * student's homework as complete, incomplete or not done, and submit the marks for a chosen date.
 * The view models are created in onActivityCreated, which calls spinnerData to fill the class
 * spinner. Picking a class calls getSubjectList, and picking a subject calls getStudent, which
 * builds the adapter that holds the rows. The radio group, the submit button and the summary
 * button all act on that shared adapter. The date fields set by datePicker are read later by
 * sendStudentList when it builds the save request.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homeworkchecker;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.library.nepcal.NepaliDatePicker;
import np.net.dynamic.dynamiccems.ui.customview.ProgressBarAlertDialog;
import np.net.dynamic.dynamiccems.ui.customview.customDialogView.DynamicDialogBuilder;
import np.net.dynamic.dynamiccems.ui.customview.customDialogView.Effectstype;
import np.net.dynamic.dynamiccems.ui.informatics.utils.DynamicCalendar;
import np.net.dynamic.dynamiccems.ui.student.profile.StudentProfileActivity;
import np.net.dynamic.dynamiccems.ui.teacher.TeacherBasicFragment;
import np.net.dynamic.dynamiccems.ui.teacher.data.StudentAttendanceViewModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.StudentListForAttendanceModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.SubjectListModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.remote.StudentListSendParams;
import np.net.dynamic.dynamiccems.ui.teacher.homework.HomeWorkFragmentViewModel;
import np.net.dynamic.dynamiccems.ui.teacher.homeworklist.ClassListModel;
import np.net.dynamic.dynamiccems.utils.LocaleHelper;
import np.net.dynamic.dynamiccems.utils.Pref;
import np.net.dynamic.dynamiccems.utils.SnackbarHelper;

import timber.log.Timber;

/**
 * The fragment is its own listener for the radio group, the buttons and the row callback, so
 * onCheckedChanged, onClick and callBack all run on this instance.
 */
public class HomeworkCheckerFragment extends TeacherBasicFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, HomeworkCheckerAdapter.ClickListener {

    /**
     * All three view models come from ViewModelProvider(this), so they are scoped to this fragment
     * and not shared with the host activity.
     */
    private StudentAttendanceViewModel studentAttendanceViewModel;
    private HomeWorkFragmentViewModel homeWorkFragmentViewModel;
    private HomeworkCheckerViewmodel homeworkCheckerViewmodel;

    RecyclerView recyclerView;
    private FloatingActionButton fabSubmit, fabPickDate;
    private Button faphShowHomeworkDetail;
    RadioGroup faphHomeworkType;
    ProgressBar progressbar;
    ConstraintLayout emptyLayout;
    /**
     * String form of the selected subject's id, sent as the last id argument of the save call.
     */
    String subjectid;
    /**
     * Holds the rows of the loaded student list. While it is null, onCheckedChanged and
     * sendStudentList return without doing anything.
     */
    private HomeworkCheckerAdapter adapter;
    /**
     * Default date sent with the student list request. It uses the "yyyy-MMM-dd" pattern with an
     * English month abbreviation.
     */
    private String today;
    /**
     * Each of these lists is rebuilt with exactly one entry on every class pick, and callers read
     * only index 0.
     */
    List<Integer> classID;
    List<Integer> sectionID;
    /**
     * Language code from LocaleHelper. It is compared with "en" to choose the date picker and with
     * "ne" to choose the date source at submit.
     */
    private String locale;

    /**
     * All three stay 0 until an English date is picked. Three zeros make sendStudentList use the
     * current date instead.
     */
    private int eyear = 0, emonth = 0, eday = 0;
    /**
     * A picked Nepali date, kept as strings and parsed with Integer.parseInt at submit. nday stays
     * null until a Nepali date is picked.
     */
    private String nyear, nmonth, nday;
    private ProgressBarAlertDialog progressBarAlertDialog;
    /**
     * selectedClassIdPosition is the spinner position minus one, because spinner entry 0 is the
     * hint text.
     */
    int selectedSectionId, selectedClassIdPosition, selectedClassId;
    /**
     * Assigned the selected subject's id when a subject is picked.
     */
    int studentId;
    private static final String SAVE_COUNT = "save_count";
    private Spinner spSelectClass;
    Spinner spSelectSubject;

    public static HomeworkCheckerFragment newInstance() {
        Bundle args = new Bundle();
        HomeworkCheckerFragment fragment = new HomeworkCheckerFragment();
        fragment.setArguments(args);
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
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_homework_checker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSpinners(view);
        initFABs(view);

        // The recycler view is looked up inside its recycler_view_linear container, not directly
        // from the root view.
        recyclerView = ((LinearLayout) view.findViewById(R.id.recycler_view_linear)).findViewById(R.id.recycler_view);
        progressbar = view.findViewById(R.id.progressbar);
        emptyLayout = view.findViewById(R.id.empty_layout);
        faphShowHomeworkDetail = view.findViewById(R.id.faph_show_homework_detail);
        faphHomeworkType = view.findViewById(R.id.faph_homework_type);
        fabPickDate.setOnClickListener(this);
        fabSubmit.setOnClickListener(this);
        faphHomeworkType.setOnCheckedChangeListener(this);
        faphShowHomeworkDetail.setOnClickListener(this);

        // A non-cancelable progress dialog blocks the screen until the class list arrives.
        // spinnerData dismisses it only when that list is non-empty.
        progressBarAlertDialog = new ProgressBarAlertDialog();
        progressBarAlertDialog.show(getChildFragmentManager(), "Dialog");
        progressBarAlertDialog.setCancelable(false);

        // The empty layout shows until a subject's students load.
        emptyLayout.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.GONE);

        locale = String.valueOf(LocaleHelper.getLanguage(getContext()));

        // Locale.ENGLISH keeps the month abbreviation in "today" the same whatever the device
        // language is.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH);
        today = df.format(c);
    }

    private void initFABs(View view) {
        fabSubmit = view.findViewById(R.id.fab_submit);
        fabPickDate = view.findViewById(R.id.fab_pick_date);
    }

    private void initSpinners(View view) {
        spSelectClass = view.findViewById(R.id.sp_select_class);
        spSelectSubject = view.findViewById(R.id.sp_select_subject);
    }

    @Override
    public void onResume() {
        super.onResume();
        changeTitle(getString(R.string.homework_checker));
    }

    /**
     * The view models and the class observer are set up here, after onViewCreated has found the
     * spinners and the dialog that spinnerData uses.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        studentAttendanceViewModel = new ViewModelProvider(this).get(StudentAttendanceViewModel.class);
        homeWorkFragmentViewModel = new ViewModelProvider(this).get(HomeWorkFragmentViewModel.class);
        homeworkCheckerViewmodel = new ViewModelProvider(this).get(HomeworkCheckerViewmodel.class);
        spinnerData();
    }

    private void spinnerData() {
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        // Spinner entry i+1 maps to classListModels.get(i). For example, position 3 uses
        // classListModels.get(2).
        studentAttendanceViewModel.getDataList(1).observe(getViewLifecycleOwner(), classListModels -> {
            List<String> classSpinner = new ArrayList<>();
            classSpinner.add(getResources().getString(R.string.selectClass));
            if (classListModels != null && classListModels.size() > 0) {
                progressBarAlertDialog.dismissDialogView();
                for (ClassListModel model : classListModels) {
                    // Each label is the class name and the section joined by a space.
                    classSpinner.add(model.getClassName() + " " + model.getSection());
                }
                ArrayAdapter<String> arrayAdapterForClass = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, classSpinner);
                arrayAdapterForClass.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spSelectClass.setAdapter(arrayAdapterForClass);
                spSelectClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Any pick, including the hint at position 0, hides the student list until
                        // a new subject is loaded.
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        // position 0 is the "select class" hint
                        if (position >= 1) {
                            selectedClassIdPosition = position - 1;
                            selectedClassId = classListModels.get(selectedClassIdPosition).getClassId();
                            selectedSectionId = classListModels.get(selectedClassIdPosition).getSectionId();
                            spSelectSubject.setVisibility(View.VISIBLE);
                            getSubjectList(classListModels.get(selectedClassIdPosition).getClassId(), classListModels.get(selectedClassIdPosition).getSectionId());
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
     * Called on every class pick. Clearing the adapter stops the radio group and submit from
     * acting on the previous class's students.
     */
    final void getSubjectList(int classId, int sectionId) {
        Pref pref = Pref.getInstance();
        classID = new ArrayList<>();
        sectionID = new ArrayList<>();
        // The students loaded for the previous class are not sent under the new ids.
        adapter = null;

        // The progress dialog is shown again while subjects load. It is dismissed when the subject
        // result arrives, whether or not it has entries.
        progressBarAlertDialog.show(getChildFragmentManager(), "Dialog");
        progressBarAlertDialog.setCancelable(false);
        classID.add(classId);
        sectionID.add(sectionId);
        // Subjects are requested with the "employee_id" value from Pref, for the one class and
        // section in the lists.
        homeWorkFragmentViewModel.getDataList(pref.getInt("employee_id"), classID, sectionID).observe(this, subjectListModels -> {
            List<String> subjectSpinner = new ArrayList<>();
            subjectSpinner.add(getResources().getString(R.string.selectSubject));
            // The dialog is dismissed before the emptiness check, so an empty subject list also
            // releases the screen. In that case the spinner keeps its previous adapter.
            progressBarAlertDialog.dismissDialogView();
            if (subjectListModels != null && subjectListModels.size() > 0) {
                for (SubjectListModel model : subjectListModels) {
                    subjectSpinner.add(model.getName());
                }
                ArrayAdapter arrayAdapterForSubject = new ArrayAdapter(spSelectSubject.getContext(), android.R.layout.simple_spinner_item, subjectSpinner);
                arrayAdapterForSubject.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spSelectSubject.setAdapter(arrayAdapterForSubject);
                spSelectSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        Timber.i("position if%s",position);
                        // Position 0 is the hint. Position p maps to subjectListModels.get(p - 1).
                        // A real pick shows the progress bar and the radio group while the
                        // students load.
                        if (position > 0) {
                            progressbar.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            faphHomeworkType.setVisibility(View.VISIBLE);
                            Timber.i("position:::%s",position);
                            Timber.i("Size:::%s",subjectListModels.size());
                            subjectid = String.valueOf(subjectListModels.get(position - 1).getId());
                            studentId = subjectListModels.get(position-1).getId();
                            getStudent(classID, sectionID, subjectListModels.get(position - 1).getId());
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
     * Uses the first entry of each id list and the "today" string. A non-empty result gets a new
     * adapter and layout manager. A null or empty result clears the adapter and shows the empty
     * layout. The view model posts an empty list on failure, so the progress bar is hidden in
     * every case.
     */
    final void getStudent(List<Integer> classId, List<Integer> sectionId, int subjectId) {
        Timber.i("test");
        homeworkCheckerViewmodel.getStudentList(classId.get(0), sectionId.get(0), subjectId, today).observe(this, studentAttendanceListModels -> {
            progressbar.setVisibility(View.GONE);
            if (studentAttendanceListModels != null && studentAttendanceListModels.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                adapter = new HomeworkCheckerAdapter(this, studentAttendanceListModels);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(adapter);
            } else {
                adapter = null;
                progressbar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Maps the checked radio id to a string resource and applies that label to every row through
     * bulkStudentStatusChange. If the radio group is changed before any students load, the change
     * is ignored.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (adapter == null) {
            return;
        }
        switch (i) {
            case R.id.faph_complete:
                adapter.bulkStudentStatusChange(getString(R.string.complete));
                break;
            case R.id.faph_incomplete:
                adapter.bulkStudentStatusChange(getString(R.string.incomplete));
                break;
            case R.id.faph_no:
                adapter.bulkStudentStatusChange(getString(R.string.no));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id across the three buttons registered in onViewCreated.
        switch (view.getId()) {
            case R.id.fab_pick_date:
                datePicker();
                break;
            case R.id.fab_submit:
                sendStudentList();
                break;

            case R.id.faph_show_homework_detail:
                showHomeDetails();
                break;
        }

    }

    /**
     * With "en", the platform DatePickerDialog is used. It reports months from 0, so 1 is added:
     * picking the third month stores emonth = 3. Any other locale opens NepaliDatePicker, which
     * stores its parts as strings. Both branches show the date as day/month/year in the subtitle.
     */
    private void datePicker() {
        if (locale.equals("en")) {
            final Calendar c = Calendar.getInstance();
            final DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(),
                    (datePicker, year, monthOfYear, dayOfMonth) -> {
                        eyear = year;
                        emonth = monthOfYear + 1;
                        eday = dayOfMonth;

                        changeSubTitle("DATE: " + eday + "/" + emonth + "/" + eyear);
                    }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        } else {
            NepaliDatePicker nepaliDatePicker = NepaliDatePicker.newInstance();
            nepaliDatePicker.show(getChildFragmentManager(), "date Picker");
            nepaliDatePicker.setOnDateSelectionComplete(nepaliDate -> {
                nyear = nepaliDate.getYear();
                nmonth = nepaliDate.getMonth();
                nday = nepaliDate.getDay();
                changeSubTitle("DATE: " + nday + "/" + nmonth + "/" + nyear);

            });
        }
    }

    /**
     * Needs a loaded, non-empty adapter. Submission goes through a confirmation dialog, and the
     * request is built only after YES is pressed.
     */
    private void sendStudentList() {
        Pref pref = Pref.getInstance();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // A non-zero value from areActionsMarked stops the submit and is shown in the toast as the
        // number of students not yet marked.
        int notMarked = adapter.areActionsMarked();
        if (notMarked != 0) {
            Toast.makeText(getContext(), "Please mark attendance of all the students." + notMarked + " have not yet " +
                    " got attended.", Toast.LENGTH_LONG).show();
        } else {

            // The row list is read before the dialog opens, and the YES handler uses this same
            // reference.
            List<StudentListForAttendanceModel> serviceModelList = adapter.getServiceModelList();
            DynamicDialogBuilder dialog = DynamicDialogBuilder.getInstance(getContext());
            dialog.withTitle("Submit Homework Status")
                    .withMessage("Are you sure ?")
                    .withButtonPositive("YES")
                    .withButtonNegative("NO")
                    .withEffect(Effectstype.Shake)
                    .setPositiveClick(view -> {
                        // The save work is posted to a Handler with a 100 ms delay.
                        new Handler().postDelayed(() -> {
                            final Calendar c = Calendar.getInstance();
                            int year = c.get(Calendar.YEAR);
                            int month = c.get(Calendar.MONTH) + 1;
                            int day = c.get(Calendar.DAY_OF_MONTH);
                            DynamicCalendar calendar = new DynamicCalendar(DynamicCalendar.DateStyles.NEPALI);
                            DynamicCalendar.DynamicDate convertedDynamicDate = null;
                            // With no English date picked, today's date is converted to Nepali.
                            // With "en" and a picked date, the picked date is converted. Example:
                            // locale "en", nothing picked, so today's English date goes through
                            // engToNep.
                            if (eyear == 0 && emonth == 0 && eday == 0) {
                                convertedDynamicDate = calendar.engToNep(year, month, day);
                            } else if (locale.equals("en")) {
                                convertedDynamicDate = calendar.engToNep(eyear, emonth, eday);
                            }

                            List<StudentListSendParams> paramsList = new ArrayList<>();

                            for (StudentListForAttendanceModel studentListForAttendanceModel : serviceModelList) {
                                StudentListSendParams studentListSendParams = new StudentListSendParams();
                                studentListSendParams.setStudentId(studentListForAttendanceModel.getStudentId());
                                studentListSendParams.setAttendanceType(studentListForAttendanceModel.getAttendanceType());
                                // With "ne" and a picked Nepali date, the picked strings are used
                                // as they are. Otherwise the converted date fills the three
                                // fields.
                                if (locale.equals("ne") && nday != null) {
                                    studentListSendParams.setATND(Integer.parseInt(nday));
                                    studentListSendParams.setATNM(Integer.parseInt(nmonth));
                                    studentListSendParams.setATNY(Integer.parseInt(nyear));
                                } else {
                                    studentListSendParams.setATND(convertedDynamicDate.NDay);
                                    studentListSendParams.setATNM(convertedDynamicDate.NMonth);
                                    studentListSendParams.setATNY(convertedDynamicDate.NYear);
                                }
                                // The entries sent carry the date built here.
                                studentListForAttendanceModel.setATND(studentListSendParams.getATND());
                                studentListForAttendanceModel.setATNM(studentListSendParams.getATNM());
                                studentListForAttendanceModel.setATNY(studentListSendParams.getATNY());
                                paramsList.add(studentListSendParams);
                            }
                            dialog.dismiss();
                            Timber.i("testing only::%s",adapter.getServiceModelList().get(0).getAttendanceType());
                            // The save uses "user_id" from Pref, while the subject list was
                            // requested with "employee_id".
                            // forDate is the English form of that same date.
                            StudentListSendParams sent = paramsList.get(0);
                            // Every entry in paramsList is given the same date in the loop above,
                            // so the first entry's date stands for the whole list.
                            String forDate = new SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH).format(calendar.nepToEngDate(sent.getATNY(), sent.getATNM(), sent.getATND()));
                            // The class and section come from index 0 of the id lists built in
                            // getSubjectList. A response with its success flag set shows the
                            // server's message. A null response shows a generic message.
                            homeworkCheckerViewmodel.putStudentHomeworkList(String.valueOf(classID.get(0)), String.valueOf(sectionID.get(0)), forDate,
                                    String.valueOf(pref.getInt("user_id")),
                                    subjectid, adapter.getServiceModelList()).observe(this, studentCheckerList -> {
                                if (studentCheckerList != null && studentCheckerList.isIsSuccess()) {
                                    SnackbarHelper.regularSnack(this, studentCheckerList.getResponseMSG());
                                }else {
                                    SnackbarHelper.regularSnack(this, "Something wrong");
                                }
                            });
                        }, 100);
                    }).setNegetiveClick(view -> {
                dialog.dismiss();
            }).show();
        }
    }

    /**
     * Counts rows by attendance type: 1 is complete, 2 is incomplete, 3 is not done, and any other
     * value is not counted. Example: types 1,1,2,3,0 give Complete 2, Incomplete 1, No 1, while
     * Total comes from getItemCount.
     */
    private void showHomeDetails() {
        ArrayList<StudentListForAttendanceModel> studentListForAttendanceModelList = new ArrayList<>();
        // With no students loaded, an empty adapter is created and kept in the field, so the
        // dialog shows zeros.
        if (adapter == null) {
            adapter = new HomeworkCheckerAdapter(this, studentListForAttendanceModelList);
        }
        int completeTotal = 0, incompleteTotal = 0, noTotal = 0;
        for (StudentListForAttendanceModel listModel : adapter.getServiceModelList()) {
            switch (listModel.getAttendanceType()) {
                case 1:
                    completeTotal++;
                    break;
                case 2:
                    incompleteTotal++;
                    break;
                case 3:
                    noTotal++;
                    break;
            }
        }

        DynamicDialogBuilder dialog = DynamicDialogBuilder.getInstance(getContext());
        dialog.withMessage("Total      " + adapter.getItemCount() + "\n" +
                "Complete   " + completeTotal + "\n" +
                "Incomplete " + incompleteTotal + "\n" +
                "No         " + noTotal)
                .withEffect(Effectstype.Shake)
                .withButtonPositive("OK")
                .setPositiveClick(view -> {

                    dialog.dismiss();

                }).show();
    }

    /**
     * Opens StudentProfileActivity for the tapped row, passing its id and its row model as extras.
     */
    @Override
    public void callBack(int studentId, StudentListForAttendanceModel studentListForAttendanceModel) {
        Intent intent = new Intent(getContext(), StudentProfileActivity.class);
        intent.putExtra("studentId", studentId);
        intent.putExtra("studentAttendanceModel", studentListForAttendanceModel);
        startActivity(intent);
    }
}
