/*
 * Receives OneSignal's callback when a notification arrives and only writes an info log line; the
 * notification itself is not inspected.
 */
package np.net.dynamic.dynamiccems.notification;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import timber.log.Timber;

public class AppNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {


    @Override
    public void notificationReceived(OSNotification notification) {
        Timber.i("Clicked notification !");
    }
}
