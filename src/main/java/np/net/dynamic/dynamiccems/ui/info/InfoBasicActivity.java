/*
 * Hosts the info screens in a single container and shows the welcome fragment first.
 */
package np.net.dynamic.dynamiccems.ui.info;

import android.os.Bundle;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.BasicActivity;
import np.net.dynamic.dynamiccems.ui.info.welcome.InfoWelcomeFragment;

public class InfoBasicActivity extends BasicActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_root_activity);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, InfoWelcomeFragment.newInstance())
                    .commitNow();
        }
    }
}
