/*
 * Stores a context and two strings, then builds and shows a new AlertDialog on each setDialog
 * call. The answer leaves only through EventBus, so every subscriber to MessageEvent receives it.
 * Cancel posts nothing.
 */
package np.net.dynamic.dynamiccems.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.event.MessageEvent;

/**
 * Yes/no question; OK posts MessageEvent(true) for whoever waits on the confirmation.
 */
public class CommonAlertDialog {
    private final Context context;
    private final String title;
    private final String message;

    public CommonAlertDialog(Context context, String title, String message) {
        this.context = context;
        this.title = title;
        this.message = message;
    }

    /**
     * Each call shows its own dialog, so two calls show two, and each OK posts a separate event.
     */
    public void setDialog() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.action_ok, (dialog, which) -> EventBus.getDefault().post(new MessageEvent(true)))
                .setNegativeButton(R.string.action_cancel, null)
                .show();
    }
}
