/*
 * Posts notifications on one channel and creates that channel on each call on platforms that need
 * it. Each notification opens its intent through a PendingIntent keyed by the same id.
 */
package np.net.dynamic.dynamiccems.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import np.net.dynamic.dynamiccems.R;

/**
 * Posts the app's own notifications; a tap opens the given intent.
 */
public class NotificationUtils {
    private static final String CHANNEL_ID = "dynamic_school";

    private final Context context;

    public NotificationUtils(Context context) {
        this.context = context;
    }

    /**
     * A later notification with the same id replaces the earlier one.
     */
    public void notify(int id, String title, String message, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8, a notification posted to a channel that does not exist is not shown;
        // creating an existing channel again does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Using id as the request code keeps the intents of different ids apart, and
        // FLAG_UPDATE_CURRENT makes a repeated id take the new intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
