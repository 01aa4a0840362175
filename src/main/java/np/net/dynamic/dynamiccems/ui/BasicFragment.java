/*
 * Base fragment whose helpers forward to the hosting BasicActivity, and whose fragmentTitle string
 * resource that activity reads to set its title.
 */
package np.net.dynamic.dynamiccems.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.local.settings.LoginResponsePojo;

public abstract class BasicFragment extends Fragment {

    /**
     * Defaults to R.string.empty_str; factories such as BirthdayDetailsFragment.newInstance
     * replace it.
     */
    public int fragmentTitle = R.string.empty_str;

    public LoginResponsePojo getLoggedInUserDetails() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BasicActivity) {
            BasicActivity basicActivity = (BasicActivity) activity;
            return basicActivity.getLoggedInUserDetails();
        } else {
            // Without a BasicActivity host, including while detached when getActivity is null, the
            // same -1 placeholder the activity uses is returned.
            return new LoginResponsePojo(-1, null);
        }
    }

    public void showMessage(String message) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BasicActivity) {
            BasicActivity basicActivity = (BasicActivity) activity;
            basicActivity.showMessage(message);
        }
    }

    public void hideKeyboard() {
        // Keyboard hiding is not performed from fragments.
    }


}
