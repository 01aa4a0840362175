/*
 * Checks that launching the app with nothing stored opens the dashboard activity with the
 * informatics home fragment in its content container.
 */
package np.net.dynamic.dynamiccems;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;

import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities.DashboardActivity;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.InformaticsDashboardFragment;

public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensDashboardWithHome() {
        Activity activity = launch();

        assertTrue(activity instanceof DashboardActivity);
        assertTrue(((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.content_main) instanceof InformaticsDashboardFragment);
    }
}
