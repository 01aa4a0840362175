/*
 * Base activity that hosts fragments in R.id.container and supplies shared screen helpers.
 * changeFragment swaps fragments and puts each swap on the back stack, and the listener registered
 * in onCreate copies the visible BasicFragment's fragmentTitle into the activity title after every
 * change. Back on a dashboard fragment opens a quit dialog instead of popping. Login details are
 * read as JSON from shared preferences, with a -1 placeholder when nothing is stored.
 */
package np.net.dynamic.dynamiccems.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.settings.LoginResponsePojo;
import np.net.dynamic.dynamiccems.ui.admin.summary.AdminSummaryFragment;
import np.net.dynamic.dynamiccems.ui.common.NeutralDialogFragment;
import np.net.dynamic.dynamiccems.ui.student.dashboard.StudentDashboardFragment;
import np.net.dynamic.dynamiccems.ui.teacher.dashboard.TeacherDashBoardFragment;

import timber.log.Timber;

/**
 * Every Activity should extend from this base activity
 */
public abstract class BasicActivity extends AppCompatActivity {

    /**
     * Kept as a field so the dialog's cancel callback can dismiss the same instance; replaced each
     * time the quit dialog opens.
     */
    private NeutralDialogFragment neutralDialogFragment = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fires on every commit from changeFragment and on every pop, so the title follows
        // whichever fragment is now in the container; fragments that are not BasicFragment leave
        // the title unchanged.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);

                if (fragment instanceof BasicFragment) {
                    BasicFragment visibleFragment = (BasicFragment) fragment;
                    changeTitle(getString(visibleFragment.fragmentTitle));
                }

            }
        });
    }



    /**
     * default behaviour that is a snackbar with the message
     *
     * @param message : message to be displayed
     */
    public void showMessage(String message) {

        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        displaySnackBarWithBottomMargin(snackbar, 64, 64);

    }

    /**
     * send with bottom margin and left margin
     *
     * @param snackbar : snackbar to be displayed on screen.
     */
    public void displaySnackBarWithBottomMargin(Snackbar snackbar, int leftMargin, int bottomMargin) {

        //For setting the Margin to snackbar
        View snackBarView = snackbar.getView();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackBarView.getLayoutParams();
        // Margins are added to the existing ones in raw pixels, and leftMargin is applied to both
        // the left and right sides; with starting margins of 0 and showMessage's 64, 64 the result
        // is left 64, right 64, bottom 64, top unchanged.
        layoutParams.setMargins(layoutParams.leftMargin + leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin + leftMargin,
                layoutParams.bottomMargin + bottomMargin);

        snackBarView.setLayoutParams(layoutParams);
        snackbar.show();

    }

    /**
     * make full screen
     */
    public void makeFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * kill the keyboard if shown.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Uses the window's root view token, so no particular view needs focus for the keyboard to
        // be hidden.
        View view = getWindow().getDecorView().getRootView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }


    /**
     * Method to Launch the activity.
     *
     * @param cls: class to be launched.
     */
    public void launchActivity(Class<? extends BasicActivity> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        // Finishing here means Back from the new activity does not return to this one;
        // overridePendingTransition(0, 0) turns off the switch animation.
        finish();
        overridePendingTransition(0, 0);
    }

    public void changeTitle(String title) {
        setTitle(title);
    }

    public LoginResponsePojo getLoggedInUserDetails() {
        // Login data is a JSON string under "login_data"; mode 0 is MODE_PRIVATE.
        SharedPreferences preferences = getSharedPreferences("np.net.dynamic.dynamiccems.palShrKaliSec", 0);
        String jsonLoginData = preferences.getString("login_data", null);

        // When no login JSON is stored, LoginResponsePojo(-1, null) is returned rather than null,
        // so callers check for -1.
        if (jsonLoginData == null) {
            return new LoginResponsePojo(-1, null);
        } else {
            Gson gson = new Gson();
            return gson.fromJson(jsonLoginData, LoginResponsePojo.class);
        }
    }

    /**
     * Replaces the fragment in the container unless one of the same class is already visible.
     * @param fragment : fragment to be shown
     */
    public void changeFragment(BasicFragment fragment){
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment visibleFragment = fragmentManager.findFragmentById(R.id.container);

        if(visibleFragment != null) {
            // Exact class comparison: a new instance of the visible fragment's class is dropped
            // without a transaction even if its arguments differ, while a subclass is still shown.
            if(fragment.getClass().equals(visibleFragment.getClass())) {
                Timber.d("already visible : %s",fragment.getClass());
                return;
            }
        }

        // Each replace goes on the back stack, so Back restores the previous fragment using the
        // reverse animations enter_left and exit_right.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_right, R.anim.exit_left,
                        R.anim.enter_left, R.anim.exit_right)
                .replace(R.id.container, fragment)
                .addToBackStack(null)//nullable backstack
                .commit();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment visibleFragment = fragmentManager.findFragmentById(R.id.container);

        // On any of the three dashboard fragments Back asks before quitting: Yes finishes the
        // activity, cancelling only dismisses the dialog.
        if (visibleFragment instanceof StudentDashboardFragment ||
                visibleFragment instanceof AdminSummaryFragment ||
                visibleFragment instanceof TeacherDashBoardFragment) {

            neutralDialogFragment = NeutralDialogFragment.Companion.newInstance(
                    "Quit",
                    "Do you want to exit application ?", "Yes",
                    new NeutralDialogFragment.OnInteractionListener() {
                        @Override
                        public void onClick() {
                            finish();
                        }

                        @Override
                        public void onCancelled() {
                            neutralDialogFragment.dismiss();
                        }
                    }, true);

            neutralDialogFragment.show(getSupportFragmentManager(),neutralDialogFragment.getTag());

        } else {
            // Elsewhere the default behaviour pops the back stack, or finishes the activity when
            // the stack is empty.
            super.onBackPressed();
        }
    }
}
