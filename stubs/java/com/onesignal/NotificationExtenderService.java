// Stand-in for OneSignal 3's NotificationExtenderService: a Service that hands each push payload to onNotificationProcessing.
package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class NotificationExtenderService extends Service {

    /** Return true when the app shows (or drops) the notification itself. */
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    /** Where a push arrives: runs onNotificationProcessing on the payload and returns its answer. */
    public boolean processPayload(OSNotificationPayload payload) {
        OSNotificationReceivedResult result = new OSNotificationReceivedResult();
        result.payload = payload;
        return onNotificationProcessing(result);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
