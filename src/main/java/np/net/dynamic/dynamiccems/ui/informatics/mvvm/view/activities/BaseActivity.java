/*
 * Base for activities: it passes the base context through LocaleHelper before attaching it and
 * offers shared action-bar and fragment helpers. replaceFragment hides the keyboard, puts the
 * fragment into the content_main container with slide animations and a back-stack entry, commits,
 * and then sets the title. Each action-bar helper does nothing when the activity has no support
 * action bar.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.utils.LocaleHelper;

public abstract class BaseActivity extends AppCompatActivity {


    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping happens before super, so the activity uses the context that
        // LocaleHelper.onAttach returns.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    public void replaceFragment(Fragment fragment, String title) {

        hideSoftKeyboard(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragmentTransaction.setCustomAnimations(R.anim.enter_right, R.anim.exit_left, R.anim.enter_left, R.anim.exit_right);
        // Pressing back pops this entry and plays enter_left and exit_right, the reverse slide of
        // the forward change.
        fragmentTransaction.addToBackStack(fragment.getTag());
        fragmentTransaction.replace(R.id.content_main, fragment);
        fragmentTransaction.commit();
        changeTitle(title);
    }

    protected void changeTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation finishes the whole activity instead of popping the fragment back stack.
        finish();
        return true;
    }

    protected void supportActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    protected void changeIcon(int drawable) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawable);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {

        if (activity == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();

        // With no focused view there is no window token to pass, so nothing is hidden.
        if (inputMethodManager == null || view == null)
            return;

        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

}
