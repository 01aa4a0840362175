/*
 * Base for fragments hosted by the student root screen, forwarding activity launches, fragment
 * swaps and action bar title changes to that host. Each helper reads the host at call time, so it
 * depends on the fragment being attached.
 */
package np.net.dynamic.dynamiccems.ui.student;

import androidx.fragment.app.FragmentActivity;

import np.net.dynamic.dynamiccems.ui.BasicActivity;
import np.net.dynamic.dynamiccems.ui.BasicFragment;

public abstract class StudentBasicFragment extends BasicFragment {

    public void launchActivity(Class<? extends BasicActivity> activityClass) {
        FragmentActivity activity = getActivity();
        // The instanceof check is also false when detached (null host), so the launch is silently
        // dropped.
        if (activity instanceof StudentRootActivity) {
            ((StudentRootActivity) activity).launchActivity(activityClass);
        }
    }

    public void changeFragment(StudentBasicFragment fragment) {
        FragmentActivity activity = getActivity();
        // Only null is checked here; the host must be a StudentRootActivity for the cast to
        // succeed.
        if (activity != null)
            ((StudentRootActivity) activity).changeFragment(fragment);
    }

    public void changeTitle(String title) {
        if (getActivity() instanceof StudentRootActivity)
            ((StudentRootActivity) getActivity()).getSupportActionBar().setTitle(title);
    }

    public void changeSubTitle(String subTitle) {

        if (getActivity() instanceof StudentRootActivity)
            ((StudentRootActivity) getActivity()).getSupportActionBar().setSubtitle(subTitle);
    }
}
