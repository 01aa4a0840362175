/*
 * Admin entry activity that shows AdminSummaryFragment in its container on first launch.
 */
package np.net.dynamic.dynamiccems.ui.admin;

import android.os.Bundle;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.BasicActivity;
import np.net.dynamic.dynamiccems.ui.admin.summary.AdminSummaryFragment;

public class AdminRootActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_root_activity);

        // After recreation the fragment manager restores the container itself, so the summary is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            changeFragment(AdminSummaryFragment.newInstance());
        }
    }

}
