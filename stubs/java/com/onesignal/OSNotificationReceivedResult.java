// Stand-in for OneSignal 3's OSNotificationReceivedResult: what NotificationExtenderService is given.
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
