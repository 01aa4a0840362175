/*
 * Shows Material Snackbar messages over an Activity's or Fragment's window, or inside a given
 * CoordinatorLayout, in a few fixed colour schemes. regularSnack and showErrorSnack both work out
 * the window's root view from the object passed in, then do nothing if there is no view or the
 * message is empty. The error path hands off to showSnackbar. showSnackbar insets the bar from the
 * screen edges and lifts it above an on-screen navigation bar. To decide whether that bar exists
 * and how tall it is, it uses isNavBarPresent and getNavBarHeight.
 */
package np.net.dynamic.dynamiccems.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import np.net.dynamic.dynamiccems.R;

public class SnackbarHelper {

    public static void showMessage(CoordinatorLayout coordinatorLayout, String message){
        Snackbar s = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG);
        // Overrides the LENGTH_LONG passed to make, so the message stays for 20000 ms unless it is
        // dismissed earlier.
        s.setDuration(20000);

        View snackBarLayout = s.getView();
        snackBarLayout.setBackgroundColor(coordinatorLayout.getRootView().getResources().getColor(R.color.colorPrimary));

        s.show();

    }


    /**
     * The object may be an Activity or a Fragment. Any other type leaves rootView null, so nothing
     * is shown. A Fragment that is not attached to an activity also returns silently.
     */
    public static void regularSnack(@NonNull Object object, @NonNull String message) {
        View rootView = null;
        if (object instanceof Activity) {
            rootView = ((Activity) object).getWindow().getDecorView().getRootView();
        } else if (object instanceof Fragment) {
            if (((Fragment) object).getActivity() == null) return;
            Activity activity = ((Fragment) object).getActivity();
            if (activity != null) {
                rootView = activity.getWindow().getDecorView().getRootView();
            }
        }

        if (!TextUtils.isEmpty(message) && rootView != null) {
            Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(rootView.getContext(), R.color.colorPrimaryDark));
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text))
                    .setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.colorWhite));

            snackbar.show();
        }
    }


    /**
     * Resolves the root view the same way as regularSnack. It then shows the message with a fixed
     * error background colour and white text.
     */
    public static void showErrorSnack(@NonNull Object object, @NonNull String message){


        View rootView = null;
        if (object instanceof Activity) {
            rootView = ((Activity) object).getWindow().getDecorView().getRootView();
        } else if (object instanceof Fragment) {
            if (((Fragment) object).getActivity() == null) return;
            Activity activity = ((Fragment) object).getActivity();
            if (activity != null) {
                rootView = activity.getWindow().getDecorView().getRootView();
            }
        }


        if (TextUtils.isEmpty(message) || rootView == null) {
            return;
        }

        showSnackbar(rootView, message, Color.parseColor("#FFB71C1C"));

    }

    private static void showSnackbar(View view, String message, int color) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(color);

        // The margins are only changed when the Snackbar's parent uses FrameLayout params.
        // Otherwise the default placement is kept.
        if (sbView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sbView.getLayoutParams();
            // Margins are raw pixels: 64 on the left, right and bottom. When a navigation bar is
            // detected, the bottom margin adds its height. For example, a 126 px bar gives a
            // bottom margin of 64 + 126 = 190.
            params.setMargins(64, 0, 64, isNavBarPresent(snackbar.getContext()) ? (64 + getNavBarHeight(snackbar.getContext())) : 64);
            params.gravity = Gravity.BOTTOM;
            sbView.setLayoutParams(params);
        }

        TextView textView =  sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);

        snackbar.show();
    }

    /**
     * The checks run in order. A device with neither a permanent menu key nor a hardware back key
     * is taken to have an on-screen bar. A build fingerprint starting with "generic" also counts
     * as having one. Otherwise the framework's config_showNavigationBar boolean decides, and the
     * result is false if that resource does not exist.
     */
    private static boolean isNavBarPresent(Context c) {
        boolean hasMenuKey = ViewConfiguration.get(c).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        if(!hasMenuKey && !hasBackKey) {
            // navigation bar present
            return true;
        }

        if (Build.FINGERPRINT.startsWith("generic")) {
            return true;
        }

        int id = c.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if(id > 0) {
            // check the framework
            return c.getResources().getBoolean(id);
        } else {
            // no resource found
            return false;
        }
    }

    /**
     * Returns the framework's navigation_bar_height dimension in pixels, or 0 when the resource
     * cannot be found.
     */
    private static int getNavBarHeight(Context c) {
        Resources resources = c.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

}
