/*
 * Shows the splash layout and, five seconds later, replaces itself with DashboardActivity.
 * onResume schedules that handoff on a Handler and onPause cancels it, so the wait starts over
 * each time the screen returns to the foreground and nothing launches while it is in the
 * background.
 */
package np.net.dynamic.dynamiccems.ui.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.settings.LoginResponsePojo;
import np.net.dynamic.dynamiccems.ui.BasicActivity;
import np.net.dynamic.dynamiccems.ui.admin.AdminRootActivity;
import np.net.dynamic.dynamiccems.ui.common.login.LoginActivity;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities.DashboardActivity;
import np.net.dynamic.dynamiccems.ui.student.StudentRootActivity;
import np.net.dynamic.dynamiccems.utils.session.Session;

public class SplashScreenActivity extends BasicActivity {

    private static final int DELAY = 5000;

    private Handler handler;
    private Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // the runnable runs on the UI thread.
        handler = new Handler();
        // finish() takes the splash off the back stack so Back cannot return to it, and
        // overridePendingTransition(0, 0) right after it drops the exit animation. onResume posts
        // it.
        runnable = () -> {
           startActivity(new Intent(SplashScreenActivity.this, DashboardActivity.class));
           finish();
           overridePendingTransition(0, 0);
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing before posting keeps at most one copy queued, so the full 5000 ms always counts
        // from the latest resume.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, DELAY);
    }

    @Override
    protected void onPause() {
        // Cancelling here means leaving within five seconds opens nothing; on return onResume
        // posts a fresh delay.
        handler.removeCallbacks(runnable);
        super.onPause();
    }

    /**
     * Replaces the runnable field with a remembered-login router and posts it after DELAY; since
     * the field now points at the router, later onPause and onResume calls cancel and repost it
     * instead of the dashboard launch.
     */
    private void pauseScreen() {
        handler.postDelayed(runnable = () -> {
           SharedPreferences preferences = getSharedPreferences("np.net.dynamic.dynamiccems.palShrKaliSec", Context.MODE_PRIVATE);
           // Reads the same private preferences file LoginActivity writes; a missing flag counts
           // as false, so a fresh install goes to login.
           boolean shouldRemember = preferences.getBoolean("shouldRemember", false);

           LoginResponsePojo pojo = getLoggedInUserDetails();
           if (!shouldRemember) {
              launchActivity(LoginActivity.class);
              return;
           }

           if (!pojo.isValidUser()) {
              launchActivity(LoginActivity.class);
              return;
           }

           int userType = pojo.getUserType();

           Session.init();

           if (userType == LoginActivity.UT_ADMIN) {
              launchActivity(AdminRootActivity.class);
           } else if (userType == LoginActivity.UT_TEACHER) {

           } else if (userType == LoginActivity.UT_PARENT) {

           } else if (userType == LoginActivity.UT_STUDENT) {
              launchActivity(StudentRootActivity.class);
           } else {
              // Any other code, such as UT_INVALID (-1), falls back to login.
              launchActivity(LoginActivity.class);
           }
        }, DELAY);
    }

}
