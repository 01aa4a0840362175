/*
 * The negation of InternetConnection.isInternetConnected, for call sites that test for being
 * offline.
 */
package np.net.dynamic.dynamiccems.utils;

import android.content.Context;

public class NetworkUtils {

    public static boolean hasNoInternetConnection(Context context) {
        return !InternetConnection.isInternetConnected(context);
    }
}
