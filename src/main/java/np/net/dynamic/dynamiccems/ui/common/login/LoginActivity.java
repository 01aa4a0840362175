/*
 * Lets the user pick one of four roles, enter a username and password, and log in through
 * LoginViewModel. Tapping a role row shows only that row's marker image and sets currentLoginType.
 * The login button needs a visible marker and both fields filled, then shows a progress dialog and
 * observes the LiveData the view model returns for that role. The admin, teacher and student
 * observers close the dialog, treat null as a failed request, and on success store ids, user_type,
 * the remember switch and a Gson JSON of the login under "login_data" in private
 * SharedPreferences, then call Session.init and open the role's root screen. Choosing parent only
 * shows a message.
 */
package np.net.dynamic.dynamiccems.ui.common.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.settings.LoginResponsePojo;
import np.net.dynamic.dynamiccems.data.remote.response.AdminLoginResponse;
import np.net.dynamic.dynamiccems.data.remote.response.StudentLoginResponse;
import np.net.dynamic.dynamiccems.ui.BasicActivity;
import np.net.dynamic.dynamiccems.ui.admin.AdminRootActivity;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.model.LoginModel;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.LoginFragment;
import np.net.dynamic.dynamiccems.ui.student.StudentRootActivity;
import np.net.dynamic.dynamiccems.ui.teacher.TeacherRootActivity;
import np.net.dynamic.dynamiccems.utils.Pref;
import np.net.dynamic.dynamiccems.utils.session.Session;

import timber.log.Timber;

public class LoginActivity extends BasicActivity implements View.OnClickListener {

    /**
     * Material wrappers; the text itself is read through getEditText in areUserAndPasswordFilled.
     */
    private TextInputLayout username, password;

    private SwitchCompat rememberSwitch;
    private LoginViewModel loginViewModel;

    private ImageView adminIv, teacherIv, parentIv, studentIv;

    /**
     * Role codes held in currentLoginType and passed to LoginResponsePojo; the user_type
     * preference uses another coding, so an admin is 1 here but stored as 4.
     */
    public static final int UT_ADMIN = 1;
    public static final int UT_TEACHER = 2;
    public static final int UT_PARENT = 3;
    public static final int UT_STUDENT = 4;
    public static final int UT_INVALID = -1;

    /**
     * Stays UT_INVALID until a role row is tapped; the button checks marker visibility, not this
     * field.
     */
    private int currentLoginType = UT_INVALID;

    /**
     * Set as a side effect of areUserAndPasswordFilled, which the button calls before sending
     * them.
     */
    private String mUsername, mPassword;

    /**
     * Null after hideProgressDialog; showProgressDialog rebuilds it through prepareProgressDialog.
     */
    private AlertDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        boolean shouldRemember = getSharedPreferencesObject().getBoolean("shouldRemember", false);
        Timber.d("is checked %s", shouldRemember);

        prepareProgressDialog();

        new Pref(getApplicationContext());

        username = findViewById(R.id.al_username);
        password = findViewById(R.id.al_password);
        Button loginBtn = findViewById(R.id.button_login);
        rememberSwitch = findViewById(R.id.al_remember_login);

        LinearLayout parentLL, teacherLL, studentLL, adminLL;
        parentLL = findViewById(R.id.parent_linear);
        teacherLL = findViewById(R.id.teacher_linear);
        studentLL = findViewById(R.id.student_linear);
        adminLL = findViewById(R.id.admin_linear);

        parentLL.setOnClickListener(this);
        teacherLL.setOnClickListener(this);
        studentLL.setOnClickListener(this);
        adminLL.setOnClickListener(this);

        adminIv = findViewById(R.id.lf_imageView_admin);
        teacherIv = findViewById(R.id.lf_imageView_teacher);
        parentIv = findViewById(R.id.lf_imageView_parent);
        studentIv = findViewById(R.id.lf_imageView_student);

        // ViewModelProviders.of(this) scopes the view model to this activity, so it survives
        // configuration changes.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

        loginBtn.setOnClickListener(view -> {
           // The role check runs first; the field check after it also fills mUsername and
           // mPassword for the request below.
           if (!isAtLeastOneUserSelected()) {
               showMessage("User type must be selected.");
               return;
           }

           if (!areUserAndPasswordFilled()) {
               showMessage("Username & Password required.");
               return;
           }

           // Every branch either starts a request whose observer closes this dialog or, for
           // parents, hides it directly.
           showProgressDialog();

           if (currentLoginType == UT_ADMIN) {
               // Each click builds a new LiveData and registers the observer against this
               // activity's lifecycle. The observer fields are assigned further down in onCreate,
               // which works because a click can only arrive after onCreate returns.
               loginViewModel.loginAdmin(mUsername, mPassword).observe(this, adminLoginObserver);
           } else if (currentLoginType == UT_TEACHER) {
               loginViewModel.loginTeacher(mUsername, mPassword).observe(this, teacherLoginObserver);
           } else if (currentLoginType == UT_PARENT) {
               showMessage("Parent login feature not available.");
               // hide() keeps the dialog instance, so the next showProgressDialog reuses it rather
               // than building another.
               progressDialog.hide();
           } else if (currentLoginType == UT_STUDENT) {
               loginViewModel.isValidStudent(mUsername, mPassword).observe(this, studentLoginObserver);
           }

        });

        studentLoginObserver = studentLoginResponses -> {
            hideProgressDialog();

            // A null list comes from a failed request. An empty list only closes the dialog. A
            // first element with studentId 0 means the credentials did not match.
            if (studentLoginResponses == null) {
                showMessage("There was a problem while logging in.");
            } else if (studentLoginResponses.size() > 0) {
                // Only the first element is read; any further elements are ignored.
                int studentId = studentLoginResponses.get(0).getStudentId();

                if (studentId == 0) {
                    Toast.makeText(LoginActivity.this, "Username and password do not match", Toast.LENGTH_SHORT).show();
                } else {
                    StudentLoginResponse loginResponse = studentLoginResponses.get(0);
                    if (loginResponse == null) {
                        showMessage("There was a problem while logging in.");
                        return;
                    }

                    // A matched record can still carry isSuccess false, in which case the server's
                    // message is shown and nothing is saved.
                    if (!loginResponse.isSuccess()) {
                        showMessage(loginResponse.getResponseMSG());
                        return;
                    }

                    SharedPreferences preferences = getSharedPreferencesObject();

                    saveLoginResponse(loginResponse, preferences);

                    Session.init();

                    showMessage("Login Success.");

                    launchActivity(StudentRootActivity.class);
                }

            }

        };

        // Same shape as the student observer, but a first element whose userId is 0 marks a
        // mismatch, and there is no isSuccess check.
        teacherLoginObserver = loginModels -> {
            hideProgressDialog();

            // A null list comes from a failed request.
            if (loginModels == null) {
                showMessage("There was a problem while logging in.");
            } else if (loginModels.size() > 0) {
                int teacherId = loginModels.get(0).getUserId();
                if (teacherId == 0) {
                    Toast.makeText(this, "Username and password do not match", Toast.LENGTH_SHORT).show();
                } else {

                    LoginModel loginResponse = loginModels.get(0);

                    if (loginResponse == null) {
                        showMessage("There was a problem while logging in.");
                        return;
                    }

                    SharedPreferences preferences = getSharedPreferencesObject();

                    saveTeacherLoginResponse(loginResponse, preferences);
                    // The teacher's profile screen reads this login from Room.
                    new LoginFragment.insertLoginResponse(this, loginModels).execute();

                    Session.init();

                    showMessage("Login Success.");

                    launchActivity(TeacherRootActivity.class);

                }
            }

        };

        // The admin call returns one object rather than a list; null covers both a network failure
        // and a non-2xx status.
        adminLoginObserver = adminLoginResponse -> {
           hideProgressDialog();

           if (adminLoginResponse == null) {
              showMessage("An error occurred while logging in.");
           } else {

              if (!adminLoginResponse.isSuccess()) {
                 showMessage(adminLoginResponse.getResponseMSG());
                 return;
              }

              SharedPreferences preferences = getSharedPreferencesObject();

              // user_id is an int after every login; user_type uses the 1 student, 2 parent,
              // 3 teacher, 4 admin coding that DashboardActivity and the push handler read.
              preferences.edit().putInt("user_id", Integer.parseInt(adminLoginResponse.getUserId())).apply();
              preferences.edit().putInt("user_type", 4).apply();

              preferences.edit().putBoolean("shouldRemember", rememberSwitch.isChecked()).apply();

              // currentLoginType is UT_ADMIN (1) here, while user_type above holds 4.
              LoginResponsePojo pojo = new LoginResponsePojo(currentLoginType, adminLoginResponse);
              String json = new Gson().toJson(pojo);
              preferences.edit().putString("login_data", json).apply();

              Session.init();
              launchActivity(AdminRootActivity.class);
           }
        };

    }

    private Observer<List<StudentLoginResponse>> studentLoginObserver;
    private Observer<List<LoginModel>> teacherLoginObserver;
    private Observer<AdminLoginResponse> adminLoginObserver;

    /**
     * The same file name SplashScreenActivity opens, so its remember check sees what these methods
     * write.
     */
    private SharedPreferences getSharedPreferencesObject() {
        return getSharedPreferences("np.net.dynamic.dynamiccems.palShrKaliSec", Context.MODE_PRIVATE);
    }

    /**
     * Collects user_id, student_id, user_type 1, the remember flag and the JSON on one editor, so
     * the single apply at the end commits all five together.
     */
    private void saveLoginResponse(StudentLoginResponse loginResponse, SharedPreferences preferences) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("user_id", loginResponse.getUserId());
        editor.putInt("student_id", loginResponse.getStudentId());
        editor.putInt("user_type", 1);
        editor.putBoolean("shouldRemember", rememberSwitch.isChecked());

        LoginResponsePojo pojo = new LoginResponsePojo(currentLoginType, loginResponse);

        String json = new Gson().toJson(pojo);
        editor.putString("login_data", json).apply();

    }

    /**
     * Mirrors saveLoginResponse for teachers: employee_id replaces student_id and user_type is 3,
     * all committed by one apply.
     */
    private void saveTeacherLoginResponse(LoginModel loginModel, SharedPreferences preferences) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("user_id", loginModel.getUserId());
        editor.putInt("employee_id", loginModel.getEmployeeId());
        editor.putInt("user_type", 3);
        editor.putBoolean("shouldRemember", rememberSwitch.isChecked());

        LoginResponsePojo pojo = new LoginResponsePojo(currentLoginType, loginModel);

        String json = new Gson().toJson(pojo);
        editor.putString("login_data", json).apply();

    }

    /**
     * NEW_TASK with CLEAR_TASK finishes every activity in the current task before cls starts, so
     * Back cannot return to the login screen.
     */
    void openActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Builds the dialog only when none exists. It is not cancelable, so Back or an outside tap
     * cannot close it while a request is running.
     */
    private void prepareProgressDialog() {
        if (progressDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.progress, null);
            ((TextView) view.findViewById(R.id.progress_message)).setText("Please wait logging in.");

            AlertDialog.Builder builder = new AlertDialog
                    .Builder(this);
            builder.setCancelable(false);
            builder.setView(view);

            progressDialog = builder.create();
        }
    }

    private void showProgressDialog() {
        prepareProgressDialog();
        progressDialog.show();
    }

    /**
     * Nulling the field after dismiss makes the next showProgressDialog inflate a fresh dialog.
     */
    private void hideProgressDialog() {
        progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * Selection is tracked by marker visibility; onClick keeps at most one marker visible.
     */
    private boolean isAtLeastOneUserSelected() {
        return adminIv.getVisibility() == View.VISIBLE ||
                teacherIv.getVisibility() == View.VISIBLE ||
                parentIv.getVisibility() == View.VISIBLE ||
                studentIv.getVisibility() == View.VISIBLE;
    }

    /**
     * Only the username is trimmed: a username of three spaces becomes empty and fails, while
     * spaces in the password are kept and sent. If either wrapper has no EditText the check fails
     * without touching mUsername or mPassword.
     */
    private boolean areUserAndPasswordFilled() {
        EditText usernameEd = username.getEditText();
        EditText passwordEd = password.getEditText();

        if (usernameEd != null && passwordEd != null) {
            mUsername = usernameEd.getText().toString().trim();
            mPassword = passwordEd.getText().toString();
            return !TextUtils.isEmpty(mUsername) && !TextUtils.isEmpty(mPassword);
        }

        return false;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof LinearLayout) {
            int id = view.getId();

            // All markers are hidden first, so exactly one is visible after the branch below.
            adminIv.setVisibility(View.GONE);
            teacherIv.setVisibility(View.GONE);
            parentIv.setVisibility(View.GONE);
            studentIv.setVisibility(View.GONE);

            // Every branch breaks, so the loop body runs once; its if chain alone decides the
            // role.
            for (int i = 0; i < 4; i++) {
                if (id == R.id.admin_linear) {
                    adminIv.setVisibility(View.VISIBLE);
                    currentLoginType = UT_ADMIN;
                    break;
                } else if (id == R.id.parent_linear) {
                    currentLoginType = UT_PARENT;
                    parentIv.setVisibility(View.VISIBLE);
                    break;
                } else if (id == R.id.teacher_linear) {
                    currentLoginType = UT_TEACHER;
                    teacherIv.setVisibility(View.VISIBLE);
                    break;
                } else {
                    currentLoginType = UT_STUDENT;
                    studentIv.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }
}
