/*
 * Receives OneSignal's callback when the user opens a notification and only writes an info log
 * line; the open result passed in is never read.
 */
package np.net.dynamic.dynamiccems.notification;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import timber.log.Timber;

public class AppNotificationOpenHandler implements OneSignal.NotificationOpenedHandler {

    private static final String TAG = "NewsNotificationOpenHan";

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        Timber.i("notificationOpened: ");
    }
}
