/*
 * Runs a teacher's homework-assignment screen. It collects target classes, subject, homework type,
 * chapter and page or title and description, a date range and optional attachments, then submits
 * them. onCreateView inflates the layout and calls initView, which binds views, fills both date
 * fields with today and calls spinnerData; choosing classes fills classIdList and sectionIdList
 * and loads subjects and homework types into spinners through the observers built in the
 * constructor. Attachments gathered in onActivityResult or from FilePathModel events collect in
 * the file list. The send button validates and asks for confirmation; a flagged MessageEvent then
 * builds a PutHomeWorkModel and uploads it, and homeworkSubmitResponse resets the state.
 */
package np.net.dynamic.dynamiccems.ui.teacher.homework;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.event.FilePathModel;
import np.net.dynamic.dynamiccems.event.MessageEvent;
import np.net.dynamic.dynamiccems.library.nepcal.NepaliDatePicker;
import np.net.dynamic.dynamiccems.ui.customview.ProgressBarAlertDialog;
import np.net.dynamic.dynamiccems.ui.informatics.utils.DynamicCalendar;
import np.net.dynamic.dynamiccems.ui.teacher.DocumentSelfiChooser;
import np.net.dynamic.dynamiccems.ui.teacher.TeacherBasicFragment;
import np.net.dynamic.dynamiccems.ui.teacher.VoiceRecordFragment;
import np.net.dynamic.dynamiccems.ui.teacher.core.camera.CaptureImage;
import np.net.dynamic.dynamiccems.ui.teacher.core.document.DocumentPicker;
import np.net.dynamic.dynamiccems.ui.teacher.data.HomeWorkTypeModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.PutHomeWorkModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.StudentAttendanceViewModel;
import np.net.dynamic.dynamiccems.ui.teacher.data.SubjectListModel;
import np.net.dynamic.dynamiccems.ui.teacher.homeworklist.ClassListModel;
import np.net.dynamic.dynamiccems.utils.CommonAlertDialog;
import np.net.dynamic.dynamiccems.utils.LoadingAlertDialog;
import np.net.dynamic.dynamiccems.utils.LocaleHelper;
import np.net.dynamic.dynamiccems.utils.MultiSelectionSpinner;
import np.net.dynamic.dynamiccems.utils.Pref;
import np.net.dynamic.dynamiccems.utils.RealPathUtil;
import np.net.dynamic.dynamiccems.utils.TextUtils;
import np.net.dynamic.dynamiccems.utils.permission.PermissionHandler;
import np.net.dynamic.dynamiccems.utils.permission.Permissions;
import np.net.dynamic.dynamiccems.utils.picker.Saf;
import np.net.dynamic.dynamiccems.utils.picker.SafContract;
import np.net.dynamic.dynamiccems.utils.picker.SafModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class HomeWorkFragment extends TeacherBasicFragment implements View.OnClickListener {
    /**
     * Used both as the request code for the storage permission prompt and as the result code of
     * the document branch in onActivityResult, so the picker result is only parsed as documents
     * when it carries this value.
     */
    public static final int FILE_REQUEST_CODE = 1002;
    private static final int REQUEST_VIDEO_CAPTURE = 10;
    /**
     * A typed null passed to the compound-drawable setters so only the start slot gets an icon and
     * the top, end and bottom slots stay empty.
     */
    private static final Drawable DRAWABLE_NULL = null;
    private static final String TAG = "HomeWorkViewModel";
    /**
     * Static, so once set true by the bulk permission grant in onCreateView it stays true for
     * every later instance in the same process; the voice and video options do nothing while it is
     * false.
     */
    private static boolean isPermission = false;
    private static boolean toDate = false;
    /**
     * The chooser callback in initView switches on these values; any other value reported by the
     * dialog falls through the switch and does nothing.
     */
    private final int OPTION_DOCUMENT = 0;
    private final int OPTION_IMAGE = 1;
    private final int OPTION_VOICE = 2;
    private final int OPTION_VIDEO = 3;
    HomeWorkFragmentViewModel homeWorkFragmentViewModel;
    ProgressBarAlertDialog progressBarAlertDialog;
    Spinner fragmentHomeWorkSpinnerHomeWorkType;
    Spinner fragmentHomeWorkSpinnerSubjectName;
    /**
     * Built once in the constructor, so each class-selection change re-attaches the same observer
     * objects to the LiveData returned for the new selection.
     */
    Observer<List<HomeWorkTypeModel>> homeworkTypesObserver;
    Observer<List<SubjectListModel>> subjectListObserver;
    /**
     * Attachments waiting for upload. Cleared at the start of every onActivityResult, on each
     * FilePathModel event and after every submit response; duplicates are removed only at submit
     * time.
     */
    private ArrayList<File> file;
    private String locale;
    private Context context;
    private MultiSelectionSpinner fragmentHomeWorkSpinnerClass;
    private EditText fragmentHomeWorkEditTextFromDate;
    private EditText fragmentHomeWorkEditTextTODate;
    private EditText fragmentHomeWorkEditTextChapterName;
    private EditText fragmentHomeWorkEditTextPageNumber;
    private EditText fragmentHomeWorkEditTextTitle;
    private EditText fragmentHomeWorkEditTextNotes;
    private EditText fragmentHomeWorkEditContent;
    private Button btnSend;
    private TextView fragmentHomeWorkTxtPath;
    private LoadingAlertDialog loadingAlertDialog;
    /**
     * Read from preferences only when a homework type other than the prompt is chosen.
     */
    private int employeeIdv;
    private StudentAttendanceViewModel studentAttendanceViewModel;
    /**
     * Set from the subject spinner's adapter position minus one; stays at its last value when the
     * prompt row is picked again.
     */
    private int subjectIdv;
    private int homeWorkTypeIdv;
    /**
     * Assigned the same list objects as classIdList and sectionIdList, not copies, so later clears
     * or refills of those lists show up here too.
     */
    private List<Integer> classIdv;
    private List<Integer> sectionIdv;
    /**
     * Snapshot of the form fields captured by validation() and read later by onMessageEvent when
     * the submission is confirmed.
     */
    private String chapter;
    private String pageNumber;
    private String title;
    private String fromDate;
    private String toDateValue;
    private String urlPath;
    private String description;
    /**
     * Captured once when the fragment instance is created; the English date picker always opens at
     * this date, not at the date already typed in the field.
     */
    private final Calendar TODAY = Calendar.getInstance();

    /**
     * Checked together in onCreateView; isPermission becomes true only when the handler reports
     * all of them granted.
     */
    private final String[] permissions = {"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Parallel to sectionIdList: entry k of each list describes the same chosen class-section
     * pair, and onMessageEvent pairs them by index.
     */
    List<Integer> classIdList = new ArrayList<>();
    List<Integer> sectionIdList = new ArrayList<>();
    private View mainView;

    /**
     * The observers built here touch spinners and the progress dialog that initView assigns later,
     * so they are only useful once onCreateView has run.
     */
    public HomeWorkFragment() {
        file = new ArrayList<>();

        // get the list of homework types
        homeworkTypesObserver = homeWorkTypeModels -> {
            // Data can arrive after the fragment has detached; without a context the resources and
            // adapter below cannot be created.
            if (getContext() == null) return;
            List<String> listData = new ArrayList<>();
            // The prompt occupies position 0, so adapter position p maps to model p - 1; for
            // example, picking the second real type at position 2 reads homeWorkTypeModels.get(1).
            listData.add(getResources().getString(R.string.selectHomeWorkType));
            // Dismisses the dialog shown when the class selection triggered the loads, even when
            // the list is null or empty; the subject observer dismisses it the same way.
            progressBarAlertDialog.dismissDialogView();
            // With a null or empty list the spinner keeps whatever adapter and listener it had
            // before.
            if (homeWorkTypeModels != null && homeWorkTypeModels.size() > 0) {
                for (HomeWorkTypeModel homeWorkTypeModel : homeWorkTypeModels) {
                    listData.add(homeWorkTypeModel.getName());
                }
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(),
                        android.R.layout.simple_spinner_item, listData);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                fragmentHomeWorkSpinnerHomeWorkType.setAdapter(dataAdapter);
                Pref pref1 = Pref.getInstance();
                fragmentHomeWorkSpinnerHomeWorkType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the prompt and is ignored, leaving the earlier ids in
                        // place; validation() rejects the prompt separately.
                        if (position >= 1) {
                            // Choosing a type is also where the employee id and the class and
                            // section lists are bound for submission, so a type must be picked
                            // after the classes.
                            employeeIdv = pref1.getInt("employee_id");
                            HomeWorkFragment.this.classIdv = HomeWorkFragment.this.classIdList;
                            HomeWorkFragment.this.sectionIdv = HomeWorkFragment.this.sectionIdList;
                            homeWorkTypeIdv = homeWorkTypeModels.get(position - 1).getId();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        };
        // Get the list of subjects
        subjectListObserver = subjectListModels -> {
            if (getContext() == null) return;
            List<String> listData = new ArrayList<>();
            listData.add(getResources().getString(R.string.selectSubject));
            progressBarAlertDialog.dismissDialogView();
            // Same shape as the homework-type observer: a prompt at position 0, then one row per
            // subject in response order.
            if (subjectListModels != null && subjectListModels.size() > 0) {
                for (SubjectListModel subjectListModel : subjectListModels) {
                    listData.add(subjectListModel.getName());
                }
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(),
                        android.R.layout.simple_spinner_item, listData);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                fragmentHomeWorkSpinnerSubjectName.setAdapter(dataAdapter);
                fragmentHomeWorkSpinnerSubjectName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (position >= 1) {
                            // Adapter position minus one for the prompt; for example, position 1
                            // gives the first subject's id.
                            subjectIdv = subjectListModels.get(position - 1).getId();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        };


    }


    /**
     * Pass-through overrides that keep the base fragment's back-button behaviour unchanged.
     */
    @Override
    public BackButtonState getBackButtonState() {
        return super.getBackButtonState();
    }

    @Override
    public void setBackButtonState(@NonNull BackButtonState backButtonState) {
        super.setBackButtonState(backButtonState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // "en" selects Gregorian dates and the platform date dialog; any other value selects
        // Nepali conversion and NepaliDatePicker throughout the fragment.
        locale = String.valueOf(LocaleHelper.getLanguage(getContext()));

        // Stored before initView runs because initView looks up every widget inside this view.
        mainView = inflater.inflate(R.layout.fragment_home_work, container, false);
        initView();
        // Only onGranted is handled, so a denial leaves isPermission false and the voice and video
        // options silently stay inactive.
        Permissions.check(getContext(), permissions, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                isPermission = true;
            }
        });
        final long TEN_MINUTES = TimeUnit.MINUTES.toMillis(10);
        // Set here and again in onResume so the title is restored when the user returns to this
        // screen.
        changeTitle(getString(R.string.assign_homework));
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        changeTitle(getString(R.string.assign_homework));
    }

    /**
     * Returns before binding anything when the fragment has no context, leaving the view fields
     * null.
     */
    private void initView() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        fragmentHomeWorkSpinnerClass = mainView.findViewById(R.id.fragment_home_work_spinnerClass);
        fragmentHomeWorkSpinnerHomeWorkType = mainView.findViewById(R.id.fragment_home_work_spinnerHomeWorkType);
        fragmentHomeWorkEditTextFromDate = mainView.findViewById(R.id.fragment_home_work_editTextFromDate);
        // One calendar icon instance is shared by both date fields.
        Drawable drawableCalendar = AppCompatResources.getDrawable(context, R.drawable.ic_calendar);
        fragmentHomeWorkEditTextFromDate.setCompoundDrawablesWithIntrinsicBounds(drawableCalendar, DRAWABLE_NULL, DRAWABLE_NULL, DRAWABLE_NULL);
        fragmentHomeWorkEditTextTODate = mainView.findViewById(R.id.fragment_home_work_editTextTODate);
        fragmentHomeWorkEditTextTODate.setCompoundDrawablesWithIntrinsicBounds(drawableCalendar, DRAWABLE_NULL, DRAWABLE_NULL, DRAWABLE_NULL);
        fragmentHomeWorkSpinnerSubjectName = mainView.findViewById(R.id.fragment_home_work_spinnerSubjectName);
        fragmentHomeWorkEditTextChapterName = mainView.findViewById(R.id.fragment_home_work_editTextChapterName);
        Drawable drawableBooks = AppCompatResources.getDrawable(context, R.drawable.ic_books);
        fragmentHomeWorkEditTextChapterName.setCompoundDrawablesWithIntrinsicBounds(drawableBooks, DRAWABLE_NULL, DRAWABLE_NULL, DRAWABLE_NULL);
        fragmentHomeWorkEditTextPageNumber = mainView.findViewById(R.id.fragment_home_work_editTextPageNumber);
        fragmentHomeWorkEditTextPageNumber.setCompoundDrawablesWithIntrinsicBounds(drawableBooks, DRAWABLE_NULL, DRAWABLE_NULL, DRAWABLE_NULL);
        fragmentHomeWorkEditTextTitle = mainView.findViewById(R.id.fragment_home_work_editTextTitle);
        fragmentHomeWorkEditTextTitle.setCompoundDrawablesWithIntrinsicBounds(drawableBooks, DRAWABLE_NULL, DRAWABLE_NULL, DRAWABLE_NULL);
        fragmentHomeWorkEditTextNotes = mainView.findViewById(R.id.fragment_home_work_editTextNotes);
        fragmentHomeWorkEditTextNotes.setCompoundDrawables(drawableBooks, DRAWABLE_NULL, DRAWABLE_NULL, DRAWABLE_NULL);
        fragmentHomeWorkEditContent = mainView.findViewById(R.id.fragment_home_work_editContent);
        btnSend = mainView.findViewById(R.id.fragment_home_work_btnSend);
        fragmentHomeWorkTxtPath = mainView.findViewById(R.id.fragment_home_work_txtPath);
        // Both ViewModels are scoped to this fragment, so they outlive view re-creation while the
        // fragment itself lives.
        homeWorkFragmentViewModel = ViewModelProviders.of(HomeWorkFragment.this).get(HomeWorkFragmentViewModel.class);
        studentAttendanceViewModel = ViewModelProviders.of(HomeWorkFragment.this).get(StudentAttendanceViewModel.class);
        btnSend.setOnClickListener(this);
        // Must exist before any class selection, because both observers call dismissDialogView on
        // it.
        progressBarAlertDialog = new ProgressBarAlertDialog();

        // set Dates
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added; for example, the fifth of March gives
        // MONTH 2, so 3, and the text reads year-3-5 with no zero padding.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String date ;
        if (locale.equals("en")) {
            date = year + "-" + month + "-" + day;
        } else {
            // For non-English locales today's Gregorian date is converted with engToNep and
            // written in the same year-month-day shape.
            DynamicCalendar dyCal = new DynamicCalendar(DynamicCalendar.DateStyles.NEPALI);
            DynamicCalendar.DynamicDate dynamicDate = dyCal.engToNep(year, month, day);
            date= dynamicDate.NYear + "-" + dynamicDate.NMonth + "-" + dynamicDate.NDay;
        }
        // Both fields default to today, so validation's empty-date checks only fail if the user
        // clears a field.
        fragmentHomeWorkEditTextFromDate.setText(date);
        fragmentHomeWorkEditTextTODate.setText(date);
        fragmentHomeWorkEditTextFromDate.setOnClickListener(v -> {
            // Stays null for English, where showDatePicker writes the chosen date itself; for
            // other locales this callback writes the Nepali selection into the from-date field.
            NepaliDatePicker.OnDateSelected oDS = null;
            if (!locale.equals("en")) {
                oDS = model -> {
                    String dateText = model.getYear() + "-" + model.getMonth() + "-" + model.getDay();
                    fragmentHomeWorkEditTextFromDate.setText(dateText);
                };
            }
            showDatePicker(fragmentHomeWorkEditTextFromDate, oDS);
        });
        fragmentHomeWorkEditTextTODate.setOnClickListener(v -> {
            // Same arrangement as the from-date field, targeting the to-date field.
            NepaliDatePicker.OnDateSelected oDS = null;
            if (!locale.equals("en")) {
                oDS = model -> {
                    String dateText = model.getYear() + "-" + model.getMonth() + "-" + model.getDay();
                    fragmentHomeWorkEditTextTODate.setText(dateText);
                };
            }
            showDatePicker(fragmentHomeWorkEditTextTODate, oDS);
        });

        // handle file upload
        Button view = mainView.findViewById(R.id.fhwOptionChooser);
        view.setOnClickListener(v -> {
            DocumentSelfiChooser dialog = new DocumentSelfiChooser();
            // The chooser cannot be dismissed by tapping outside it, so the user must pick an
            // option or use the dialog's own controls.
            dialog.setCancelable(false);
            dialog.show(getChildFragmentManager(), dialog.getTag());
            dialog.setItemSelectedListener(OPTION -> {
                switch (OPTION) {
                    case OPTION_DOCUMENT:
                        // From Android 6 on, storage permission is requested first and the picker
                        // opens from onRequestPermissionsResult once it is granted; older versions
                        // grant at install time, so the picker opens directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    FILE_REQUEST_CODE);
                        } else {
                            openFilePicker();
                        }
                        break;
                    case OPTION_IMAGE:
                        // The image path runs its own camera permission check instead of relying
                        // on isPermission.
                        captureNewImage();
                        break;
                    case OPTION_VOICE:
                        // Voice and video rely on the bulk grant from onCreateView; without it the
                        // choice is ignored with no message.
                        if (isPermission) {
                            voiceRecord();
                        }
                        break;
                    case OPTION_VIDEO:
                        if (isPermission) {
                            videoRecord();
                        }
                        break;
                }
            });
        });
        spinnerData();
    }

    /**
     * resolveActivity guards against devices with no app able to record video; the result comes
     * back to onActivityResult under REQUEST_VIDEO_CAPTURE.
     */
    private void videoRecord() {
        Intent takeOrChooseVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (takeOrChooseVideoIntent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(takeOrChooseVideoIntent, REQUEST_VIDEO_CAPTURE);
        }
    }

    private void voiceRecord() {
        // Shown as a child dialog of this fragment; no path comes back from this call.
        VoiceRecordFragment fragment = VoiceRecordFragment.newInstance();
        fragment.show(getChildFragmentManager(), "voice recording");
    }

    private void openFilePicker() {
        new DocumentPicker(this).pickDocument();
    }

    /**
     * The photo result is handled in onActivityResult's branch for request code 6325, which reads
     * the path from CaptureImage's static field.
     */
    private void captureNewImage() {
        CaptureImage captureImage = new CaptureImage(this);
        String[] permissions = new String[]{Manifest.permission.CAMERA};

        Permissions.check(getContext(), permissions, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                captureImage.openCameraToTakePicture();
            }
        });
    }

    /**
     * In the English branch oDS is ignored and the dialog writes the date itself; in the other
     * branch writing the date depends entirely on oDS.
     */
    private void showDatePicker(EditText editText, @Nullable NepaliDatePicker.OnDateSelected oDS) {
        if (locale.equals("en")) {

            DatePickerDialog datePickerDialog = new DatePickerDialog(editText.getContext(), (datePicker, year, month, day) -> {
                // The platform dialog reports zero-based months, hence + 1, matching the format
                // used in initView.
                String dateText1 = year + "-" + (month + 1) + "-" + day;
                editText.setText(dateText1);
            }, TODAY.get(Calendar.YEAR), TODAY.get(Calendar.MONTH), TODAY.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();

        } else {
            // Without a host activity there is no fragment manager to show the Nepali picker, so
            // nothing opens.
            if (getActivity() == null) return;
            FragmentManager fm = getActivity().getSupportFragmentManager();
            NepaliDatePicker nepaliDatePicker = NepaliDatePicker.newInstance();
            nepaliDatePicker.setCancelable(false);
            nepaliDatePicker.show(fm, nepaliDatePicker.getTag());
            nepaliDatePicker.setOnDateSelectionComplete(oDS);
        }
    }

    private void spinnerData() {

        // Observed against the view lifecycle, so updates stop when the view is destroyed; an
        // empty response leaves the class spinner without items.
        studentAttendanceViewModel.getDataList(1).observe(getViewLifecycleOwner(), classListModels -> {
            Timber.d("There are %s items in the response.", classListModels.size());
            List<String> listData = new ArrayList<>();
            if (classListModels.isEmpty()) return;
            for (ClassListModel classListModel : classListModels) {
                // Each label is the class name and section joined by a space, in response order,
                // so spinner indices line up with classListModels after the offset below.
                listData.add(classListModel.getClassName() + " " + classListModel.getSection());
            }

            fragmentHomeWorkSpinnerClass.setItems(listData);
            final Pref pref1 = Pref.getInstance();
            // Read once when the class list arrives and reused for every later selection.
            final int employeeId = pref1.getInt("employee_id");
            fragmentHomeWorkSpinnerClass.setListener(new MultiSelectionSpinner.OnMultipleItemsSelectedListener() {
                @Override
                public void selectedIndices(List<Integer> indices) {
                    Timber.d("We have these : %s", indices.size());
                    // Cleared before the context check, so even a callback arriving after detach
                    // wipes the previous selection.
                    classIdList.clear();
                    sectionIdList.clear();

                    Context ctx = getContext();
                    if (ctx == null) return;

                    // Both strings start with "0" and each id is followed by a comma; for example,
                    // class ids 4 and 7 give "04,7,".
                    StringBuilder sClass = new StringBuilder("0");
                    StringBuilder sSection = new StringBuilder("0");
                    for (int index : indices) {
                        if (index == 0) {
                            continue;
                        }
                        // index 0 is not a class, so the model list is shifted by one
                        int position = index - 1;
                        int clsId = classListModels.get(position).getClassId();
                        int secId = classListModels.get(position).getSectionId();
                        Timber.i("test id  : %s", clsId);
                        Timber.i("test id  : %s", secId);
                        Timber.i("position : %s", indices);
                        sClass.append(clsId).append(",");
                        sSection.append(secId).append(",");
                        classIdList.add(clsId);
                        sectionIdList.add(secId);
                        Timber.i("classListModels.get( %s ) = cls %s sec %s", index, clsId, secId);

                    }

                    // Loads only when something was chosen and index 0 is not among the picks; for
                    // example, indices [0, 2] still fill the lists with the model at position 1
                    // but only show the toast.
                    if (!indices.contains(0) && !indices.isEmpty()) {
                        progressBarAlertDialog.show(getChildFragmentManager(), "Dialog");
                        progressBarAlertDialog.setCancelable(false);
                        // Both requests receive the same freshly filled lists; the observers then
                        // fill the subject and type spinners.
                        homeWorkFragmentViewModel.getDataSubjectListForHomework(employeeId,
                                classIdList, sectionIdList, sClass.toString(), sSection.toString())
                                .observe(getViewLifecycleOwner(), subjectListObserver);

                        homeWorkFragmentViewModel.getHomeWorkTypeDataList(employeeId,
                                classIdList, sectionIdList).observe(getViewLifecycleOwner(), homeworkTypesObserver);
                        // The subject and type spinners become visible only after a valid class
                        // selection.
                        fragmentHomeWorkSpinnerSubjectName.setVisibility(View.VISIBLE);
                        fragmentHomeWorkSpinnerHomeWorkType.setVisibility(View.VISIBLE);

                    } else {
                        Toast.makeText(ctx, "Please select valid classes", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void selectedStrings(List<String> strings) {
                }
            });
        });
    }

    /**
     * Pairs consecutive indices onto one position: 0 or less gives -1, 1 and 2 give 0, 3 and 4
     * give 1, and so on.
     */
    private int getActualPositionOfClassAndSection(int i) {
        if (i <= 0) return -1;
        if (i % 2 == 0) return ((i / 2) - 1);
        return i / 2;
    }

    @Override
    public void onClick(View v) {
        Context ctx = getContext();
        if (ctx == null) return;
        // Only the send button is routed here; other views with this listener are ignored.
        if (v.getId() == R.id.fragment_home_work_btnSend) {
            if (validation()) {
                showConfirmationDialog();
            }
        }
    }

    /**
     * Only shows the dialog; submission happens in onMessageEvent when a MessageEvent with its
     * flag set arrives.
     */
    private void showConfirmationDialog() {
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(requireContext(),
                getString(R.string.homework), getString(R.string.alert_message));
        commonAlertDialog.setDialog();
    }

    /**
     * All field values are captured first, even when a check fails, and the checks run in order,
     * stopping at the first failure; for example, chapter "3" with empty page number and empty
     * title fails on the page number.
     */
    private boolean validation() {
        chapter = fragmentHomeWorkEditTextChapterName.getText().toString();
        pageNumber = fragmentHomeWorkEditTextPageNumber.getText().toString();
        title = fragmentHomeWorkEditTextTitle.getText().toString();
        urlPath = fragmentHomeWorkTxtPath.getText().toString();
        description = fragmentHomeWorkEditContent.getText().toString();
        fromDate = fragmentHomeWorkEditTextFromDate.getText().toString();
        toDateValue = fragmentHomeWorkEditTextTODate.getText().toString();
        if (fragmentHomeWorkSpinnerClass.getSelectedIndices().isEmpty()) {
            setSpinnerError(fragmentHomeWorkSpinnerClass);
        } else if (fragmentHomeWorkSpinnerSubjectName.getSelectedItemPosition() == 0) {
            setSpinnerError(fragmentHomeWorkSpinnerSubjectName);
        } else if (fragmentHomeWorkSpinnerHomeWorkType.getSelectedItemPosition() == 0) {
            setSpinnerError(fragmentHomeWorkSpinnerHomeWorkType);
        } else if (chapter.isEmpty() && title.isEmpty()) {
            // user should provide either a chapter or a title. both cannot be empty
            Timber.d("chapter and title empty");
            Toast.makeText(getContext(), "Please provide the chapter or title", Toast.LENGTH_SHORT).show();
        } else if (!title.isEmpty() && description.isEmpty()) {
            // title if not empty then user should provide a description for homework
            Timber.d("title empty");
            Toast.makeText(getContext(), "Please provide the description", Toast.LENGTH_SHORT).show();
        } else if (!chapter.isEmpty() && pageNumber.isEmpty()) {
            // chapter is not empty but page number is empty
            Toast.makeText(getContext(), "Please provide the page number", Toast.LENGTH_SHORT).show();
        } else if (fromDate.isEmpty()) {
            fragmentHomeWorkEditTextFromDate.setError(getString(R.string.error_message));
        } else if (toDateValue.isEmpty()) {
            fragmentHomeWorkEditTextTODate.setError(getString(R.string.error_message));
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every result, including cancelled ones, so any new result, even a failed one,
        // drops the previously queued attachments.
        file.clear();
        boolean isClear = new File(Saf.Companion.getCacheDir(requireContext())).delete();
        Timber.d("we have these many files in queue : %s and cache has been cleared : %s", file.size(), isClear);
        if (resultCode == Activity.RESULT_OK && FILE_REQUEST_CODE == requestCode) {
            // pick documents from other app
            Saf saf = new Saf(requireContext(), new SafContract.Callback() {
                @Override
                public void onSuccess(ArrayList<SafModel> filePaths) {
                  requireActivity().runOnUiThread(() -> {
                      // Label by count: none shows no_file_selected, one shows the
                      // single-attachment text, and more show the plural text with the number, for
                      // example "3".
                      if (filePaths.isEmpty()) {
                          fragmentHomeWorkTxtPath.setText(R.string.no_file_selected);
                      } else if (filePaths.size() == 1) {
                          fragmentHomeWorkTxtPath.setText(R.string.hw_selected_attachment);
                      } else {
                          TextUtils.INSTANCE.setText(fragmentHomeWorkTxtPath, getString(R.string.hw_select_attachments, String.valueOf(filePaths.size())));
                      }

                  });
                    for (SafModel model : filePaths) {
                        file.add(new File(model.getPath()));
                    }
                }

                @Override
                public void onFailure(final String message) {
                    // Posted to the main looper because Toasts must be shown from the UI thread.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
                        Timber.e("Selection aborted because of %s", message);
                    });
                }
            });

            // a single document was picked
            boolean chosenSingle = data.getData() != null;
            if (chosenSingle) {
                ArrayList<Uri> uri = new ArrayList<>();
                uri.add(data.getData());
                saf.getFiles(uri);
                return;
            }
            // user might have chosen multiple documents
            ClipData pickedData = data.getClipData();
            if (pickedData == null) {
                Timber.d("pickedData is null.");
                return;
            }
            int itemCount = pickedData.getItemCount();
            ArrayList<Uri> listData = new ArrayList<Uri>();
            // Every clip item's URI is collected and handed to Saf in one call, so the label
            // reflects the full count.
            for (int i = 0; i < itemCount; i++) {
                ClipData.Item item = pickedData.getItemAt(i);
                Uri uri = item.getUri();
                listData.add(uri);
                Timber.d("%s uri added", i);
            }
            saf.getFiles(listData);
            Timber.d("Total uri are %s", listData.size());
        } else if (resultCode == Activity.RESULT_OK && requestCode == 6325) {
            // handle captured photo
            String path = CaptureImage.mCurrentPhotoPath;
            File f = new File(path);
            CaptureImage.reduceImageSize(requireContext(), f);
            TextUtils.INSTANCE.setText(fragmentHomeWorkTxtPath, f.getName());
            file.add(f);
        } else if (resultCode == Activity.RESULT_OK && REQUEST_VIDEO_CAPTURE == requestCode) {
            Uri videoUri = data.getData();
            // The content URI returned by the camera app is converted to a file path so it can be
            // queued as a File.
            String videoPath = RealPathUtil.getRealPath(getContext(), videoUri);
            File c = new File(videoPath);
            TextUtils.INSTANCE.setText(fragmentHomeWorkTxtPath, c.getName());
            file.add(c);
        }
        Timber.e("we have files after adding uri(s) : %s", file.size());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, and only for the document request; a denial
        // leaves the picker closed with no message.
        if (requestCode == FILE_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openFilePicker();
        }
    }

    private void setSpinnerError(Spinner spinner) {
        // Only a TextView row can show the error; with any other selected view nothing happens.
        View selectedView = spinner.getSelectedView();
        if (selectedView instanceof TextView) {
            spinner.requestFocus();
            TextView selectedTextView = (TextView) selectedView;
            selectedTextView.setError("error"); // any name of the error will do
            selectedTextView.setTextColor(Color.RED); //text color in which you want your error message to be displayed
            selectedTextView.setText(getString(R.string.error_message)); // actual error message
            // Opens the dropdown so the user can choose right away; the replaced text changes only
            // the shown row, not the adapter data.
            spinner.performClick();
        }
    }

    // submits the homework when a confirming event arrives
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Timber.d("===> onMessageEvent()");
        // Events without the flag are ignored, so the homework is sent only on an affirmative
        // event.
        if (event.isFlag()) {
            Timber.d("===> onMessageEvent() { if(event.isFlag()) { execute; } }");

            // Created lazily once and reused for later submissions.
            if (loadingAlertDialog == null) {
                loadingAlertDialog = new LoadingAlertDialog();
            }
            List<PutHomeWorkModel.ClassCollBean> listClassCollBean = new ArrayList<>();
            // One ClassCollBean per selected pair, matched by index across classIdv and
            // sectionIdv, which relies on the two lists staying parallel.
            for (int i = 0; i < classIdv.size(); i++) {
                PutHomeWorkModel.ClassCollBean classCollBean = new PutHomeWorkModel.ClassCollBean();
                classCollBean.setClassId(classIdv.get(i));
                classCollBean.setSectionId(sectionIdv.get(i));
                listClassCollBean.add(classCollBean);
                Timber.d("we will be sending homework to : %s ", classCollBean.toString());
            }

            PutHomeWorkModel putHomeWorkModel = new PutHomeWorkModel();
            putHomeWorkModel.setHomeWorkTypeId(homeWorkTypeIdv);
            putHomeWorkModel.setEmployeeId(employeeIdv);
            putHomeWorkModel.setClassColl(listClassCollBean);
            putHomeWorkModel.setSubjectId(subjectIdv);
            putHomeWorkModel.setChapter(chapter);
            putHomeWorkModel.setPageNumber(pageNumber);
            putHomeWorkModel.setTitle(title);
            // Unlike the other fields, notes are read from the widget at submit time rather than
            // from the snapshot taken in validation().
            putHomeWorkModel.setNotes(fragmentHomeWorkEditTextNotes.getText().toString());
            putHomeWorkModel.setFromDate(fromDate);
            putHomeWorkModel.setToDate(toDateValue);
            putHomeWorkModel.setContent(description);
            loadingAlertDialog.setCancelable(false);
            loadingAlertDialog.show(getChildFragmentManager(), "loading");
            Timber.d("we have these files : %s", file.size());
            // File equality compares pathnames, so the same path queued twice is uploaded once;
            // the set does not keep queue order.
            HashSet<File> uniqueFiles = new HashSet<>(file);
            Timber.d("Oh SET #lol : %s", uniqueFiles.size());
            // Observed with the fragment itself as lifecycle owner, not the view lifecycle.
            homeWorkFragmentViewModel.getPutSaveHomeWorkResponse(new ArrayList<>(uniqueFiles), putHomeWorkModel,
                    (CoordinatorLayout) mainView.findViewById(R.id.fragment_home_work_coordinatorLayout))

                    .observe(this, homeworkSubmitResponse);
        }
    }

    /**
     * Runs on every response: the queue, cache and attachment label are reset whether or not the
     * upload succeeded, and a null result counts as failure.
     */
    private Observer<Boolean> homeworkSubmitResponse = success -> {
        file.clear();
        boolean isClear = new File(Saf.Companion.getCacheDir(requireContext())).delete();
        Timber.d("cache cleared after uploading file : %s", isClear);
        TextUtils.INSTANCE.setText(fragmentHomeWorkTxtPath, "No file selected.");
        if (success != null && success) {
            fragmentHomeWorkSpinnerHomeWorkType.setSelection(0);
            fragmentHomeWorkSpinnerClass.setSelection(0);
            // Since classIdv and sectionIdv point to these same lists, clearing them empties the
            // submission lists too.
            classIdList.clear();
            sectionIdList.clear();
            fragmentHomeWorkSpinnerSubjectName.setSelection(0);
            fragmentHomeWorkEditTextChapterName.getText().clear();
            fragmentHomeWorkEditTextNotes.getText().clear();
            fragmentHomeWorkEditTextPageNumber.getText().clear();
            fragmentHomeWorkEditTextTitle.getText().clear();
            fragmentHomeWorkEditContent.getText().clear();
            fragmentHomeWorkTxtPath.setText(getString(R.string.no_file_selected));
        }

        // Dismissed on both outcomes before the result Toast is shown.
        loadingAlertDialog.dismissDialogView();
        Toast.makeText(getContext(), success != null && success ? "Homework Assigned Successfully"
                : "Homework could not be assigned", Toast.LENGTH_SHORT).show();
    };

    // listen for a file chosen or recorded elsewhere
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilePathModel messageEvent) {
        // Replaces the whole queue with this one file, unlike the picker flows, which can queue
        // several.
        File f = new File(messageEvent.getFilePath());
        TextUtils.INSTANCE.setText(fragmentHomeWorkTxtPath, f.getName());
        file.clear();
        file.add(f);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so both subscribers receive events
        // only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
