/*
 * Main teacher screen: a drawer-based activity that hosts the teacher fragments and turns
 * navigation menu choices into actions. onCreate installs the toolbar as the action bar, ties the
 * drawer toggle to it, shows the dashboard on first launch and registers itself as the menu
 * listener. Each menu item either swaps the content fragment, starts another activity, opens the
 * password dialog or logs out. The drawer is then closed. Back presses close an open drawer before
 * any other handling.
 */
package np.net.dynamic.dynamiccems.ui.teacher

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.navigation.NavigationView

import dynamic.school.teacher.castypes.CasTypesFragment

import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.notification.OneSignalNotificationActivity
import np.net.dynamic.dynamiccems.ui.BasicActivity
import np.net.dynamic.dynamiccems.ui.common.login.LoginActivity
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities.DashboardActivity
import np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry.ClassTestMarkEntryFragment
import np.net.dynamic.dynamiccems.ui.teacher.classwiseattendance.ClasswiseAttendanceFragment
import np.net.dynamic.dynamiccems.ui.teacher.compain.TeacherComposeComplainFragment
import np.net.dynamic.dynamiccems.ui.teacher.dashboard.TeacherDashBoardFragment
import np.net.dynamic.dynamiccems.ui.teacher.elibrary.ELibraryTypesFragment
import np.net.dynamic.dynamiccems.ui.teacher.examattendance.ExamAttendanceFragment
import np.net.dynamic.dynamiccems.ui.teacher.examschedule.ExamScheduleFragment
import np.net.dynamic.dynamiccems.ui.teacher.homeworkchecker.HomeworkCheckerFragment
import np.net.dynamic.dynamiccems.ui.teacher.homeworklist.HomeworkListFragment
import np.net.dynamic.dynamiccems.ui.teacher.homeworksubmit.TeacherHomeworkSubmitFragment
import np.net.dynamic.dynamiccems.ui.teacher.marksentry.TeacherMarksEntryFragment
import np.net.dynamic.dynamiccems.ui.teacher.passwordchange.ChangePasswordFragment
import np.net.dynamic.dynamiccems.ui.teacher.pendinghomework.PendingHomeworkFragment
import np.net.dynamic.dynamiccems.ui.teacher.personalprofile.TeacherPersonalProfileFragment
import np.net.dynamic.dynamiccems.ui.teacher.resultsummary.TeacherResultSummaryFragment
import np.net.dynamic.dynamiccems.utils.Pref
import np.net.dynamic.dynamiccems.utils.session.SessionCallback
import np.net.dynamic.dynamiccems.utils.session.SessionHelper

class TeacherRootActivity : BasicActivity(), NavigationView.OnNavigationItemSelectedListener {
    /**
     * All three are set in onCreate; onNavigationItemSelected and onBackPressed use drawer and
     * depend on that.
     */
    private lateinit var drawer: DrawerLayout
    private lateinit var toolbar: Toolbar
    private lateinit var toggle: ActionBarDrawerToggle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teacher_root)
        toolbar = findViewById(R.id.teacher_toolbar)
        // Making the toolbar the support action bar lets TeacherBasicFragment.changeTitle and
        // changeSubTitle write to this toolbar through supportActionBar.
        setSupportActionBar(toolbar)

        drawer = findViewById(R.id.teacher_drawer_layout)
        // The toggle draws the drawer indicator on the toolbar and opens or closes the drawer when
        // it is tapped. The two strings are accessibility descriptions for the open and closed
        // states.
        toggle = ActionBarDrawerToggle(
            this,
            drawer,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawer.addDrawerListener(toggle)
        // Syncs the indicator with the drawer's current open or closed state, which matters after
        // the activity is recreated with the drawer open.
        toggle.syncState()

        // This runs only on first launch; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            changeFragment(TeacherDashBoardFragment.newInstance())
        }

        val navView =
            findViewById<NavigationView>(R.id.teacher_nav_view)
        navView.setNavigationItemSelectedListener(this)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // An id with no branch here does nothing, but the drawer still closes and the item is
        // still reported as handled.
        when (item.itemId) {
            R.id.menu_information -> showMenuInformation()
            R.id.nav_all_pending_homework -> changeFragment(HomeworkCheckerFragment.newInstance())
            R.id.nav_assign_homework -> changeFragment(TeacherHomeworkSubmitFragment.newInstance())
            R.id.nav_cas_types -> changeFragment(CasTypesFragment())
            R.id.nav_classWiseAttendance -> changeFragment(ClasswiseAttendanceFragment.newInstance())
            R.id.nav_complain -> changeFragment(TeacherComposeComplainFragment.newInstance())
            R.id.nav_ct_marks_entry -> changeFragment(ClassTestMarkEntryFragment())
            R.id.nav_dashboard -> changeFragment(TeacherDashBoardFragment.newInstance())
            R.id.nav_exam_attendance -> changeFragment(ExamAttendanceFragment.newInstance())
            R.id.nav_exam_schedule -> changeFragment(ExamScheduleFragment.newInstance())
            R.id.nav_homework_list -> changeFragment(HomeworkListFragment.newInstance())
            R.id.nav_logout -> logOut()
            R.id.nav_marks_entry -> changeFragment(TeacherMarksEntryFragment())
            R.id.nav_pending_homework -> changeFragment(PendingHomeworkFragment.newInstance())
            R.id.nav_personal_change_password -> this.showChangePasswordDialog()
            R.id.nav_personal_profile -> changeFragment(TeacherPersonalProfileFragment())
            R.id.nav_result_summary -> changeFragment(TeacherResultSummaryFragment.newInstance())
            R.id.nav_teacher_eLibrary -> changeFragment(ELibraryTypesFragment.newInstance())
            R.id.teacher_notice -> openOneSignalNotificationActivity()
        }
        drawer.closeDrawer(GravityCompat.START)
        // Returning true tells NavigationView to show the tapped item as selected.
        return true
    }

    private fun openOneSignalNotificationActivity() {
        val pref = Pref.getInstance()
        // The logged-in employee's id is read from preferences and passed on as the notification
        // screen's user id.
        val id = pref.getInt("employee_id")

        val intentOSNA = Intent(this@TeacherRootActivity, OneSignalNotificationActivity::class.java)
        intentOSNA.putExtra("osnaTitle", "Teacher Notifications")
        // The extras use the osna key prefix; the user type value 2 is sent for teacher
        // notifications.
        intentOSNA.putExtra("osnaUserType", 2)
        intentOSNA.putExtra("osnaUserId", id)
        startActivity(intentOSNA)
    }

    private fun logOut() {
        SessionHelper.logoutUser(this, object : SessionCallback {

            override fun onLogoutSuccess() {
                // The login screen is opened only after the logout callback reports success.
                launchActivity(LoginActivity::class.java)
            }

            override fun onLogoutFailure(message: String) {
                // Only this exact failure message shows a notice to the user; any other failure
                // message passes without feedback.
                if ("Passed context was null." == message) {
                    showMessage("An unknown error occurred while logging out.")
                }
            }

        })
    }

    private fun showMenuInformation() {
        val intent = Intent(applicationContext, DashboardActivity::class.java)
        // NEW_TASK together with CLEAR_TASK clears the current task, so DashboardActivity starts
        // alone and back does not return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    fun showChangePasswordDialog() {
        val changePasswordFragment =
            ChangePasswordFragment.newInstance(ChangePasswordFragment.UserType.TEACHER)
        // With cancelling off, back presses and taps outside do not close the dialog; after a
        // successful change, the listener below dismisses it.
        changePasswordFragment.isCancelable = false
        changePasswordFragment.show(supportFragmentManager, changePasswordFragment.tag)
        // The listener is attached right after show(), which only schedules the fragment
        // transaction, so it is in place before the dialog can be used.
        changePasswordFragment.setOnPasswordChangedListener(object :
            ChangePasswordFragment.OnPasswordChanged {
            override fun onPasswordChange(message: String) {
                Toast.makeText(
                    this@TeacherRootActivity,
                    message,
                    Toast.LENGTH_LONG
                ).show()
                // The dialog is dismissed only after the toast is shown, so the message stays
                // visible once the dialog closes.
                changePasswordFragment.dismiss()
            }
        })
    }

    override fun onBackPressed() {
        // A back press with the drawer open only closes the drawer; a second press goes to the
        // default back handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

}
