/*
 * Supplies the welcome screen's lists as fixed sample data built fresh on each call. It keeps no
 * state, so every call returns new objects.
 */
package np.net.dynamic.dynamiccems.ui.info.welcome;

import androidx.lifecycle.ViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import np.net.dynamic.dynamiccems.data.local.ui.InfoWelcomeGalleryRvModel;
import np.net.dynamic.dynamiccems.data.local.ui.InfoWelcomeNotificationRvModel;

import timber.log.Timber;

public class InfoRootViewModel extends ViewModel
{
    public InfoRootViewModel()
    {
    }

    public ArrayList<InfoWelcomeNotificationRvModel> getDataForInfoWelcomeNotification()
    {
        final ArrayList<InfoWelcomeNotificationRvModel> list = new ArrayList<>();
        // The timestamp is read once and shared by every notification item, so both items show the
        // same time.
        final long timeMillis = System.currentTimeMillis();

        // "hh" with "a" gives a 12-hour clock with an AM/PM marker, and this formatted text only
        // goes to the log.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy / MM / dd hh:mm:ss a", Locale.ENGLISH);
        Timber.d("%s", formatter.format(new Date(timeMillis)));

        for (int i = 0; i < 2; i++)
        {
            list.add(
                    new InfoWelcomeNotificationRvModel(timeMillis, "", "Image View", "This is a cute puppy. You may love it.")
            );
        }
        return list;
    }

    public ArrayList<InfoWelcomeGalleryRvModel> getDataForInfoWelcomeGallery()
    {
        final ArrayList<InfoWelcomeGalleryRvModel> list = new ArrayList<>();

        // Fifteen gallery items are created, each holding an empty string.
        for (int i = 0; i < 15; i++)
        {
            list.add(
                    new InfoWelcomeGalleryRvModel("")
            );
        }
        return list;
    }
}
