/*
 * Lets admin fragments swap the container fragment by delegating to the hosting AdminRootActivity.
 */
package np.net.dynamic.dynamiccems.ui.admin;

import androidx.fragment.app.FragmentActivity;

import np.net.dynamic.dynamiccems.ui.BasicFragment;

public class AdminBasicFragment extends BasicFragment {
    public void changeFragment(AdminBasicFragment fragment) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The cast assumes the host is AdminRootActivity; nothing happens while detached.
            AdminRootActivity adminRootActivity = (AdminRootActivity) activity;
            adminRootActivity.changeFragment(fragment);
        }
    }
}
