package np.net.dynamic.dynamiccems.utils;

import android.content.Context;
import android.content.SharedPreferences;

import np.net.dynamic.dynamiccems.utils.pref.Preferences;

/**
 * Instance access to the one preferences file that Preferences wraps. It opens the file from the
 * context it is given, so it works before App sets its static fields and Preferences.init() runs.
 */
public class Pref extends Preferences {
    private static Pref instance;
    private final SharedPreferences sharedPreferences;

    public Pref(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new Pref(context);
    }

    public static Pref getInstance() {
        return instance;
    }

    /**
     * 0 when the key is absent.
     */
    public int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * null when the key is absent.
     */
    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    public void saveInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).commit();
    }

    public void saveString(String key, String value) {
        sharedPreferences.edit().putString(key, value).commit();
    }

    public void deleteKey(String key) {
        sharedPreferences.edit().remove(key).commit();
    }
}
