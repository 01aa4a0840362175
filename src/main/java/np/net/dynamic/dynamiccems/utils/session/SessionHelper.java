/*
 * Logs out by deleting cached login entries from the same file as Preferences.FILE_NAME and
 * clearing Session. It also reads the cached login data back as a LoginResponsePojo for
 * Session.init.
 */
package np.net.dynamic.dynamiccems.utils.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import np.net.dynamic.dynamiccems.App;
import np.net.dynamic.dynamiccems.data.local.settings.LoginResponsePojo;

public class SessionHelper {
    public static final String CONTEXT_NULL = "Passed context was null.";

    public static void logoutUser(Context context, SessionCallback callback) {
        // With no callback, the logout is skipped entirely, not just left unreported.
        if (callback == null)
            return;

        if (context == null) {
            callback.onLogoutFailure(CONTEXT_NULL);
            return;
        }

        clearUserLoginDetails(context);
        callback.onLogoutSuccess();

    }

    private static void clearUserLoginDetails(Context context) {
        SharedPreferences sp = context.getSharedPreferences("np.net.dynamic.dynamiccems.palShrKaliSec", Context.MODE_PRIVATE);
        // Goes straight to the file, so it does not depend on Preferences.init.
        sp.edit().remove("user_id").commit();
        sp.edit().remove("login_data").commit();
        sp.edit().remove("shouldRemember").commit();
        Session.clear();

    }

    public static LoginResponsePojo getLoggedInUserDetails() {
        // Without App.app, a fallback built from -1 and null is returned instead of reading the
        // file.
        if (App.app == null) return new LoginResponsePojo(-1, null);
        String localCache = App.app.getSharedPreferences("np.net.dynamic.dynamiccems.palShrKaliSec", Context.MODE_PRIVATE)
                .getString("login_data", null);
        // If login_data is absent, localCache is null and Gson returns null.
        return new Gson().fromJson(localCache, LoginResponsePojo.class);
    }
}
