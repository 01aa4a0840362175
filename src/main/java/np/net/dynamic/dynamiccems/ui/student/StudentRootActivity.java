/*
 * Hosts the student area: a toolbar plus a navigation drawer whose items swap the content
 * fragment, open the notification screen, show the change-password dialog or log out. onCreate
 * sets the layout and toolbar before wiring the drawer, because the drawer toggle is built on that
 * toolbar. The dashboard is shown only on a fresh start. changeFragment, launchActivity and
 * showMessage are inherited, and student fragments reach the first two through
 * StudentBasicFragment.
 */
package np.net.dynamic.dynamiccems.ui.student;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.notification.OneSignalNotificationActivity;
import np.net.dynamic.dynamiccems.ui.BasicActivity;
import np.net.dynamic.dynamiccems.ui.common.login.LoginActivity;
import np.net.dynamic.dynamiccems.ui.customview.changepassword.ChangePasswordDialog;
import np.net.dynamic.dynamiccems.ui.student.attendance.StudentAttendanceFragment;
import np.net.dynamic.dynamiccems.ui.student.complain.AddComplainFragment;
import np.net.dynamic.dynamiccems.ui.student.dashboard.StudentDashboardFragment;
import np.net.dynamic.dynamiccems.ui.student.downloads.DownloadMaterialsFragment;
import np.net.dynamic.dynamiccems.ui.student.eLibrary.StudenteLibraryFragment;
import np.net.dynamic.dynamiccems.ui.student.examRoutine.StudentExamRoutineFragment;
import np.net.dynamic.dynamiccems.ui.student.feeDetails.StudentFeeDetailsFragment;
import np.net.dynamic.dynamiccems.ui.student.homework.StudentHomeWorkListFragment;
import np.net.dynamic.dynamiccems.ui.student.remarks.StudentRemarksFragment;
import np.net.dynamic.dynamiccems.ui.student.reportcard.StudentReportCardFragment;
import np.net.dynamic.dynamiccems.utils.Pref;
import np.net.dynamic.dynamiccems.utils.session.SessionCallback;
import np.net.dynamic.dynamiccems.utils.session.SessionHelper;

public class StudentRootActivity extends BasicActivity implements NavigationView.OnNavigationItemSelectedListener {

    private Toolbar toolbar;
    private DrawerLayout mDrawer;
    private NavigationView navigationView;
    private ActionBarDrawerToggle mToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_root_activity);

        toolbar = findViewById(R.id.toolbar);
        // Must precede initNavigationView, which passes this toolbar to the drawer toggle.
        setSupportActionBar(toolbar);

        initNavigationView();

        // After a recreation such as rotation, the fragment manager restores the current fragment,
        // so adding the dashboard again would replace what the user had open.
        if (savedInstanceState == null) {
            changeFragment(StudentDashboardFragment.newInstance());
        }
    }

    private void initNavigationView() {
        mDrawer = findViewById(R.id.drawer_layout);

        mToggle = new ActionBarDrawerToggle(
                this, mDrawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                // Rebuilds the options menu whenever the drawer fully opens or closes.
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Only slides of the navigation view animate the toggle icon. navigationView is
                // assigned below the toggle's creation, which works because slide callbacks only
                // fire on user interaction after initNavigationView has returned.
                if (drawerView.getId() == navigationView.getId()) {
                    super.onDrawerSlide(drawerView, slideOffset);
                }
            }
        };
        mDrawer.addDrawerListener(mToggle);
        // Aligns the toggle icon with the drawer's current open or closed state.
        mToggle.syncState();

        navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every branch falls through to closing the drawer and returning true, which marks the
        // tapped item as selected. This includes the notice, password and logout items, which
        // leave the current fragment in place.
        switch (item.getItemId()) {

            // A
            case R.id.student_nav_attendance:
                changeFragment(new StudentAttendanceFragment());
                break;

            // D
            case R.id.student_nav_downloads:
                changeFragment(DownloadMaterialsFragment.newInstance());
                break;

            // H
            case R.id.student_nav_homework:
                changeFragment(StudentHomeWorkListFragment.Companion.newInstance());
                break;

            case R.id.student_nav_my_remarks:
                changeFragment(StudentRemarksFragment.Companion.newInstance());
                break;

            // N
            case R.id.student_notice: {

                // The stored student id identifies whose notifications the notification screen
                // loads.
                int user_id = Pref.getInstance().getInt("student_id");

                // The extras are read by the notification screen: a title, a user type of 1 for
                // this student path, and the user id.
                Intent mNotificationIntent = new Intent(this, OneSignalNotificationActivity.class);
                mNotificationIntent.putExtra("osnaTitle", "Student Notifications");
                mNotificationIntent.putExtra("osnaUserType", 1);
                mNotificationIntent.putExtra("osnaUserId", user_id);
                startActivity(mNotificationIntent);
                break;
            }

            // C
            case R.id.student_nav_complain:
                changeFragment(AddComplainFragment.newInstance());
                break;

            //E
            case R.id.student_nav_exam_routine:
                changeFragment(StudentExamRoutineFragment.newInstance());
                break;

            case R.id.student_nav_eLibrary:
                changeFragment(StudenteLibraryFragment.newInstance());
                break;

            case R.id.student_nav_fee_details:
                changeFragment(StudentFeeDetailsFragment.newInstance());
                break;

            case R.id.student_nav_report_card:
                changeFragment(StudentReportCardFragment.Companion.newInstance());
                break;

            // M
            case R.id.student_menu_change_password:
                showChangePasswordDialog();
                break;

            // L
            case R.id.student_menu_logout:
                logOut();
                break;
        }

        // Looks up the same drawer view held in mDrawer.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void showChangePasswordDialog() {
        // Made non-cancelable, so back presses and outside taps do not close it; only the success
        // listener below dismisses it.
        ChangePasswordDialog dialog = ChangePasswordDialog.newInstance(ChangePasswordDialog.UserType.STUDENT);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), dialog.getTag());

        // On success the server message is shown as a long toast, and then the dialog is closed
        // here.
        dialog.setOnPasswordChangedListener(message -> {
            Toast.makeText(StudentRootActivity.this, message, Toast.LENGTH_LONG).show();
            dialog.dismiss();
        });
    }

    private void logOut() {
        SessionHelper.logoutUser(this, new SessionCallback() {
            @Override
            public void onLogoutSuccess() {
                // A successful logout sends the user to the login screen.
                launchActivity(LoginActivity.class);
            }

            @Override
            public void onLogoutFailure(String message) {
                // Only this exact failure message produces a user-facing error; any other failure
                // message is not shown.
                if ("Passed context was null.".equals(message)) {
                    showMessage("An unknown error occurred while logging out.");
                }
            }
        });
    }
}
