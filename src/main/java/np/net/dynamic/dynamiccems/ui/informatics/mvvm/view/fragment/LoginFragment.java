/*
 * Lets a user pick one of four account types, enter a username and password, and sign in, then
 * stores the result and opens the matching home screen. Tapping a type row shows only that row's
 * check icon. The login button turns the visible icon into position (student 1, parent 2, teacher
 * 3, admin 4) and calls the matching LoginViewModel method. Student, parent and teacher results
 * are observed inside callApi, while admin results arrive through the listener registered in
 * onActivityCreated. A successful login saves ids in Pref, sends push tags and starts the root
 * activity on a cleared task; parent and staff logins also start a session and write database
 * rows.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.onesignal.OneSignal;

import dynamic.school.informatics.mvvm.model.ILoginResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import np.net.dynamic.dynamiccems.AppDatabase;
import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.remote.response.GetCompanyResponse;
import np.net.dynamic.dynamiccems.ui.admin.AdminRootActivity;
import np.net.dynamic.dynamiccems.ui.customview.ProgressBarAlertDialog;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.LoginModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.ParentLoginModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.StudentLogin;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel.AboutSchoolViewModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel.LoginViewModel;
import np.net.dynamic.dynamiccems.ui.informatics.utils.UserSession;
import np.net.dynamic.dynamiccems.ui.student.StudentRootActivity;
import np.net.dynamic.dynamiccems.ui.teacher.TeacherRootActivity;
import np.net.dynamic.dynamiccems.utils.OneSignalUtil;
import np.net.dynamic.dynamiccems.utils.Pref;
import np.net.dynamic.dynamiccems.utils.SnackbarHelper;

public class LoginFragment extends InformaticsBaseFragment implements View.OnClickListener {
    private static final String TAG = "LoginFragment";
    /**
     * Keys of the three push tags sent on every successful login; the id a role lacks is sent as
     * -1.
     */
    private static final String OS_STUDENT_ID = "student_id";
    private static final String OS_EMPLOYEE_ID = "employee_id";
    private static final String OS_USER_ID = "user_id";
    private Pref pref;

    private String password;
    private String username;
    /**
     * Account type chosen on the last login press: 0 until a type icon has been seen as visible,
     * then 1 student, 2 parent, 3 teacher or 4 admin.
     */
    private int position = 0;
    private EditText fragmentLoginEditUsername;
    private EditText fragmentLoginEditPassword;
    private LinearLayout parentlinear;
    private ImageView lfImageViewAdmin;
    private ImageView lfImageViewStudent;
    private ImageView lfImageViewTeacher;
    private ImageView lfImageViewParent;
    private LoginViewModel loginViewModel;
    /**
     * Captured in onCreateView and reused for Pref, toasts and the database tasks.
     */
    private Context context;
    private ImageView flBackgroundImageView;
    /**
     * One dialog per view, shown by callApi and dismissed by whichever result handler runs.
     */
    private ProgressBarAlertDialog progressBarAlertDialog;


    public LoginFragment() {
        setTitle(R.string.login);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView runs before onViewCreated, so context is already set when onViewCreated
        // builds Pref from it.
        context = getContext();
        View mainView = inflater.inflate(R.layout.fragment_login, container, false);

        return mainView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        pref = new Pref(context);

        flBackgroundImageView = view.findViewById(R.id.fl_background);
        fragmentLoginEditUsername = view.findViewById(R.id.fragment_login_edit_username);
        fragmentLoginEditPassword = view.findViewById(R.id.fragment_login_edit_password);
        LinearLayout adminlinear = view.findViewById(R.id.admin_linear);
        LinearLayout teacherlinear = view.findViewById(R.id.teacher_linear);
        LinearLayout studentlinear = view.findViewById(R.id.student_linear);
        parentlinear = view.findViewById(R.id.parent_linear);
        lfImageViewAdmin = view.findViewById(R.id.lf_imageView_admin);
        lfImageViewStudent = view.findViewById(R.id.lf_imageView_student);
        lfImageViewTeacher = view.findViewById(R.id.lf_imageView_teacher);
        lfImageViewParent = view.findViewById(R.id.lf_imageView_parent);

        // Created here but only shown in callApi, after validation passes.
        progressBarAlertDialog = new ProgressBarAlertDialog();

        Button button = view.findViewById(R.id.button_login);
        // Scoped to this fragment, so the instance obtained again in onActivityCreated's admin
        // listener is the same one that callApi calls authenticateAdmin on.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

        button.setOnClickListener(this);
        adminlinear.setOnClickListener(this);
        teacherlinear.setOnClickListener(this);
        studentlinear.setOnClickListener(this);
        parentlinear.setOnClickListener(this);

        // Puts the icon at the start of each field; the other sides stay empty.
        Drawable contacts = AppCompatResources.getDrawable(fragmentLoginEditUsername.getContext(), R.drawable.ic_contacts);
        fragmentLoginEditUsername.setCompoundDrawablesWithIntrinsicBounds(contacts, null, null, null);

        Drawable messages = AppCompatResources.getDrawable(fragmentLoginEditPassword.getContext(), R.drawable.ic_login);
        fragmentLoginEditPassword.setCompoundDrawablesWithIntrinsicBounds(messages, null, null, null);

        ImageView flLogo = view.findViewById(R.id.fl_logo);
        flLogo.setImageResource(R.drawable.logo);

    }

    @Override
    public void onClick(View view) {
        // The four type rows behave as one choice: each shows its own icon and hides the other
        // three, so after any row tap exactly one icon is visible for validation() to read.
        switch (view.getId()) {
            case R.id.admin_linear:
                lfImageViewAdmin.setVisibility(View.VISIBLE);
                lfImageViewTeacher.setVisibility(View.GONE);
                lfImageViewStudent.setVisibility(View.GONE);
                lfImageViewParent.setVisibility(View.GONE);
                break;
            case R.id.teacher_linear:
                lfImageViewTeacher.setVisibility(View.VISIBLE);
                lfImageViewAdmin.setVisibility(View.GONE);
                lfImageViewStudent.setVisibility(View.GONE);
                lfImageViewParent.setVisibility(View.GONE);
                break;
            case R.id.student_linear:
                lfImageViewStudent.setVisibility(View.VISIBLE);
                lfImageViewAdmin.setVisibility(View.GONE);
                lfImageViewTeacher.setVisibility(View.GONE);
                lfImageViewParent.setVisibility(View.GONE);
                break;
            case R.id.parent_linear:
                lfImageViewParent.setVisibility(View.VISIBLE);
                lfImageViewStudent.setVisibility(View.GONE);
                lfImageViewAdmin.setVisibility(View.GONE);
                lfImageViewTeacher.setVisibility(View.GONE);
                break;
            case R.id.button_login:
                callApi();
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AboutSchoolViewModel aboutSchoolViewModel = ViewModelProviders.of(this).get(AboutSchoolViewModel.class);

        // The bundled background is loaded first and is replaced below only if the company data
        // carries an image path.
        Glide.with(this).load(R.drawable.login_background).into(flBackgroundImageView);

        // When detached, returns before any observer is registered, so no login or company result
        // is handled.
        if (getContext() == null) {
            return;
        }

        // Admin login results arrive here rather than in callApi, because authenticateAdmin
        // returns nothing to observe.
        // 4 matches the admin position used in validation().
        loginViewModel.listenAdminAuth().observe(getViewLifecycleOwner(), loginModel -> staffLoggedIn(loginModel, 4, AdminRootActivity.class));

        // Only the first company entry is used; a null or empty list, or a null or empty image
        // path, keeps the bundled background.
        aboutSchoolViewModel.getDataList().observe(getViewLifecycleOwner(), getCompanyResponses -> {
            if (getCompanyResponses != null && getCompanyResponses.size() > 0) {
                GetCompanyResponse getCompanyResponse = getCompanyResponses.get(0);
                if (getCompanyResponse.getImagePath() != null && !getCompanyResponse.getImagePath().isEmpty()) {
                    Glide.with(this).load(getCompanyResponse.getImagePath()).into(flBackgroundImageView);
                }
            }
        });

    }

    /**
     * Handles an admin or teacher login result. An employee id of 0 means the credentials were
     * rejected. A null or empty list only dismisses the progress dialog.
     */
    private void staffLoggedIn(List<LoginModel> loginModel, int userType, Class<?> area) {
        // Dismissed before any check so the dialog closes on every outcome, including a null or
        // empty list.
        progressBarAlertDialog.dismissDialogView();
        if (loginModel != null && loginModel.size() > 0) {
            // The first entry decides: for example, employee id 0 shows the mismatch toast, while
            // employee id 57 saves 57 and continues.
            if (loginModel.get(0).getEmployeeId() == 0) {
                showToast("Username and password do not match");
            } else {
                Pref pref = Pref.getInstance();
                int employeeId = loginModel.get(0).getEmployeeId();
                int userId = loginModel.get(0).getUserId();

                // userType is 3 for teacher or 4 for admin, the same numbers validation() uses for
                // position.
                pref.saveInt("user_type", userType);
                pref.saveInt("employee_id", employeeId);
                pref.saveInt("user_id", userId);

                HashMap<String, String> tags = new HashMap<>();
                // Staff have no student id, so -1 fills that tag and all three keys are always
                // sent together.
                tags.put(OS_STUDENT_ID, String.valueOf(-1));
                tags.put(OS_EMPLOYEE_ID, String.valueOf(employeeId));
                tags.put(OS_USER_ID, String.valueOf(userId));
                OneSignalUtil.INSTANCE.sendTag(tags);

                // Order: session first, then the background insert, then the new task that
                // replaces this screen.
                session(pref, loginModel);
                // Runs the insert off the main thread; the task keeps only a weak reference to the
                // context.
                new insertLoginResponse(context, loginModel).execute();
                openActivity(area);
            }
        }
    }

    private void showToast(String msg) {
        // A null or empty message shows nothing.
        if (msg != null && !msg.isEmpty()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void openActivity(Class<?> clazz) {
        Intent intent = new Intent(getContext(), clazz);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the home screen
        // does not return to this login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private boolean validation() {
        // Checked in a fixed order, student, teacher, admin, parent, so the first visible icon
        // wins. position is only reassigned when an icon is visible; otherwise it keeps its
        // earlier value, 0 at first.
        if (lfImageViewStudent.getVisibility() == View.VISIBLE) {
            position = 1;
        } else if (lfImageViewTeacher.getVisibility() == View.VISIBLE) {
            position = 3;
        } else if (lfImageViewAdmin.getVisibility() == View.VISIBLE) {
            position = 4;
        } else if (lfImageViewParent.getVisibility() == View.VISIBLE) {
            position = 2;
        }

        username = fragmentLoginEditUsername.getText().toString();
        password = fragmentLoginEditPassword.getText().toString();

        // Checks stop at the first failure: for example, a chosen type with an empty username
        // marks only the username field and the password is not checked.
        if (position == 0) {
            SnackbarHelper.regularSnack(this, "Choose Account Type");
            return false;
        } else if (username.isEmpty()) {
            fragmentLoginEditUsername.setError(getString(R.string.error_message));
            return false;
        } else if (password.isEmpty()) {
            fragmentLoginEditPassword.setError(getString(R.string.error_message));
            return false;
        }
        return true;
    }

    private void callApi() {
        if (validation()) {
            // Made non-cancelable so it stays up until a result handler dismisses it; for admin
            // that handler is the listener registered in onActivityCreated.
            progressBarAlertDialog.show(getChildFragmentManager(), "Dialog");
            progressBarAlertDialog.setCancelable(false);
            switch (position) {
                case 1: // Student
                    // A student id of 0 means the credentials were rejected; a null or empty list
                    // only dismisses the dialog.
                    loginViewModel.getStudentProfile(username, password).observe(LoginFragment.this, studentLogins -> {
                        progressBarAlertDialog.dismissDialogView();
                        if (studentLogins != null && studentLogins.size() > 0) {
                            if (studentLogins.get(0).getStudentId() == 0) {
                                showToast("Username and password do not match");
                            } else {
                                int studentId = studentLogins.get(0).getStudentId();
                                int userId = studentLogins.get(0).getUserId();

                                HashMap<String, String> tags = new HashMap<>();
                                tags.put(OS_STUDENT_ID, String.valueOf(studentId));
                                // A student has no employee id, so -1 fills that tag, as staff
                                // logins do for the student id.
                                tags.put(OS_EMPLOYEE_ID, String.valueOf(-1));
                                tags.put(OS_USER_ID, String.valueOf(userId));
                                OneSignalUtil.INSTANCE.sendTag(tags);


                                pref.saveInt("user_type", 1);
                                pref.saveInt("student_id", studentId);
                                pref.saveInt("user_id", userId);
                                pref.saveString("users_name", studentLogins.get(0).getName());
                                pref.saveString("LF.photo_path", studentLogins.get(0).getPhotoPath());
                                openActivity(StudentRootActivity.class);
                            }
                        }
                    });
                    break;
                case 2: //Parent
                    // Here any non-empty list counts as success and an empty or null list shows
                    // the mismatch toast, unlike the student and staff branches, which test for an
                    // id of 0.
                    loginViewModel.getParentProfile(username, password).observe(LoginFragment.this, studentLogins -> {
                        progressBarAlertDialog.dismissDialogView();
                        if (studentLogins != null && !studentLogins.isEmpty()) {
                            // Stores the first record as a student profile, then the full parent
                            // list is inserted on a background thread.
                            setProfile(studentLogins);
                            AsyncTask.execute(() -> {
                                // AsyncTask.execute runs the lambda on AsyncTask's shared serial
                                // executor; destroyInstance is called after the insert.
                                AppDatabase.getAppDatabase(context).parentLoginDao().insert(studentLogins);
                                AppDatabase.destroyInstance();
                            });
                            // Sends one parent_id tag per linked student, each under the same key.
                            for (int i = 0; i < studentLogins.size(); i++) {
                                OneSignal.sendTag("parent_id", String.valueOf(studentLogins.get(i).getStudentId()));
                            }

                            // Ids for the common tags and prefs come from the first record: for
                            // example, records for students 12 and 15 save student_id 12.
                            int studentId = studentLogins.get(0).getStudentId();
                            int userId = studentLogins.get(0).getUserId();

                            HashMap<String, String> tags = new HashMap<>();
                            tags.put(OS_STUDENT_ID, String.valueOf(studentId));
                            tags.put(OS_EMPLOYEE_ID, String.valueOf(-1));
                            tags.put(OS_USER_ID, String.valueOf(userId));
                            OneSignalUtil.INSTANCE.sendTag(tags);


                            pref.saveInt("user_type", 2);
                            pref.saveInt("student_id", studentId);
                            pref.saveInt("user_id", userId);
                            pref.saveString("users_name", studentLogins.get(0).getName());
                            pref.saveString("LF.photo_path", studentLogins.get(0).getPhotoPath());
                            session(pref, studentLogins);

                            openActivity(StudentRootActivity.class);

                        } else {
                            showToast("Username and password do not match");
                        }

                    });
                    break;
                case 3: // Teacher
                    // 3 matches the teacher position used in validation().
                    loginViewModel.getDataList(username, password).observe(LoginFragment.this, loginModel -> staffLoggedIn(loginModel, 3, TeacherRootActivity.class));
                    break;
                case 4: // Admin
                    // Nothing is observed here; the result reaches staffLoggedIn through
                    // listenAdminAuth.
                    loginViewModel.authenticateAdmin(username, password);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Takes any list of ILoginResponse, so both the staff LoginModel list and the parent
     * ParentLoginModel list go through the same session login.
     */
    private void session(Pref pref, List<? extends ILoginResponse> list) {
        UserSession.INSTANCE.login(pref, list);
    }

    /**
     * Reads get(0), so the list must not be empty; the parent branch calls this only after
     * checking that.
     */
    private void setProfile(List<ParentLoginModel> loginModel) {
        ParentLoginModel student = loginModel.get(0);
        List<StudentLogin> list = new ArrayList<>();
        list.clear();
        // Copies every profile field of the first parent record one by one into a StudentLogin, so
        // a single-entry list can be stored through studentLoginDao.
        StudentLogin loginModel1 = new StudentLogin();
        loginModel1.setStudentId(student.getStudentId());
        loginModel1.setUserId(student.getUserId());
        loginModel1.setAutoNumber(student.getAutoNumber());
        loginModel1.setName(student.getName());
        loginModel1.setAddress(student.getAddress());
        loginModel1.setClassName(student.getClassName());
        loginModel1.setSection(student.getSection());
        loginModel1.setRollNo(student.getRollNo());
        loginModel1.setRegdNo(student.getRegdNo());
        loginModel1.setEmailId(student.getEmailId());
        loginModel1.setContactNo(student.getContactNo());
        loginModel1.setUserName(student.getUserName());
        loginModel1.setFatherName(student.getFatherName());
        loginModel1.setFatherContact(student.getFatherContact());
        loginModel1.setMotherName(student.getMotherName());
        loginModel1.setMotherContact(student.getMotherContact());
        loginModel1.setPhotoPath(student.getPhotoPath());
        loginModel1.setDateOfBirthAD(student.getDateOfBirthAD());
        loginModel1.setDOBNY(student.getDOBNY());
        loginModel1.setDOBNM(student.getDOBNM());
        loginModel1.setDOBND(student.getDOBND());

        list.add(loginModel1);


        new insertStudentLoginResponse(getContext(), list).execute();

    }


    /**
     * Writes parent login rows through parentLoginDao on a background thread, holding the context
     * only weakly.
     */
    static class insertParentLoginResponse extends AsyncTask<Void, Void, Void> {

        private WeakReference<Context> contextWeakReference;
        private List<ParentLoginModel> studentLogins;

        public insertParentLoginResponse(Context context, List<ParentLoginModel> studentLogins) {
            this.contextWeakReference = new WeakReference<>(context);
            this.studentLogins = studentLogins;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Each task fetches the database, inserts its list, then calls destroyInstance.
            AppDatabase.getAppDatabase(contextWeakReference.get()).parentLoginDao().insert(studentLogins);
            AppDatabase.destroyInstance();

            return null;
        }
    }

    /**
     * Background insert of staff login rows through loginDao; staffLoggedIn starts it after a
     * successful admin or teacher login.
     */
    public static class insertLoginResponse extends AsyncTask<Void, Void, Void> {

        private WeakReference<Context> contextWeakReference;
        private List<LoginModel> loginModel;

        public insertLoginResponse(Context context, List<LoginModel> loginResponses) {
            this.contextWeakReference = new WeakReference<>(context);
            this.loginModel = loginResponses;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            AppDatabase.getAppDatabase(contextWeakReference.get()).loginDao().insert(loginModel);
            AppDatabase.destroyInstance();

            return null;
        }
    }

    /**
     * Background insert of the single-entry student profile list built by setProfile, through
     * studentLoginDao.
     */
    public static class insertStudentLoginResponse extends AsyncTask<Void, Void, Void> {

        private WeakReference<Context> contextWeakReference;
        private List<StudentLogin> studentLogins;


        public insertStudentLoginResponse(Context context, List<StudentLogin> studentLogins) {
            this.contextWeakReference = new WeakReference<>(context);
            this.studentLogins = studentLogins;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            AppDatabase.getAppDatabase(contextWeakReference.get()).studentLoginDao().insert(studentLogins);
            AppDatabase.destroyInstance();

            return null;
        }
    }

}
