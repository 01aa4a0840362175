/*
 * Wraps one private SharedPreferences file behind static save and get methods, and passes change
 * notifications on to registered OnChangeListener callbacks. init opens the file, builds the
 * callback set and registers a single platform listener that forwards each changed key to every
 * callback in QUEUE. destroy unregisters that listener and resets the state. Getters return the
 * caller's default until init has run, but save methods and listener registration need init to
 * have run first. Doubles are kept as strings and arbitrary objects as Gson JSON.
 */
package np.net.dynamic.dynamiccems.utils.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

import np.net.dynamic.dynamiccems.App;

import timber.log.Timber;

public class Preferences {
    public static final String FILE_NAME = "np.net.dynamic.dynamiccems.palShrKaliSec";
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.OnSharedPreferenceChangeListener listener;
    /**
     * Callbacks notified on every change. The set is created in init, so addListener and
     * removeListener need init first; being a HashSet, a callback added twice is notified once.
     */
    private static Set<Preferences.OnChangeListener> QUEUE;
    /**
     * Gates the getters: while false they return the default without touching sharedPreferences.
     */
    private static boolean isRunning;

    public Preferences() {

    }

    public static void init() {
        if (sharedPreferences == null)
            sharedPreferences =
                    App.application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Recreated on every call, so callbacks added before a second init are dropped.
        QUEUE = new HashSet<>();

        // Kept in a static field because the platform holds registered listeners only weakly;
        // without this reference it could be collected and stop firing.
        listener =
                new SharedPreferences.OnSharedPreferenceChangeListener() {
                    @Override
                    public void onSharedPreferenceChanged(SharedPreferences shp, String key) {
                        Timber.d("changed key [ %s ] for shp.", key);
                        if (!QUEUE.isEmpty()) {
                            for (Preferences.OnChangeListener listener : QUEUE) {
                                listener.onChange(key);
                            }
                        }
                    }
                };
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
        isRunning = true;
    }

    public static void destroy() {
        if (isRunning) {
            clearListeners();
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
            listener = null;
            // Nulled so the next init reopens the file; QUEUE is left in place, empty.
            sharedPreferences = null;
            isRunning = false;
        }
    }

    public static void addListener(Preferences.OnChangeListener listener) {
        QUEUE.add(listener);
    }

    public static void removeListener(Preferences.OnChangeListener listener) {
        QUEUE.remove(listener);
    }

    private static void clearListeners() {
        QUEUE.clear();
    }

    public static void save(String key, String value) {
        // commit writes synchronously before returning; each save is its own separate edit.
        sharedPreferences.edit().putString(key, value).commit();
    }

    public static void save(String key, int value) {
        sharedPreferences.edit().putInt(key, value).commit();
    }

    public static void save(String key, double value) {
        // SharedPreferences has no double type, so the value is stored as its string form, e.g.
        // 2.5 becomes "2.5", which getDouble parses back.
        sharedPreferences
                .edit()
                .putString(key, String.valueOf(value))
                .commit();
    }

    public static void save(String key, float value) {
        sharedPreferences.edit().putFloat(key, value).commit();
    }

    public static void save(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public static void save(String key, Object value) {
        // Serialized with Gson; read it back with getObject and the same class.
        String json = new Gson().toJson(value);
        sharedPreferences.edit().putString(key, json).commit();
    }

    public static String getString(String key, String defaultValue) {
        if (!isRunning) {
            Timber.d("Shared preference not initialized.");
            return defaultValue;
        }
        return sharedPreferences.getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        if (!isRunning) {
            Timber.d("Shared preference not initialized.");
            return defaultValue;
        }
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static double getDouble(String key, double defaultValue) {
        if (!isRunning) {
            Timber.d("Shared preference not initialized.");
            return defaultValue;
        }
        // A missing key yields "", which fails parsing, so the catch below leads to the default
        // being returned.
        String doubleString = sharedPreferences.getString(key, "");
        try {
            if (doubleString != null)
                return Double.parseDouble(doubleString);
            else return defaultValue;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static float getFloat(String key, float defaultValue) {
        if (!isRunning) {
            Timber.d("Shared preference not initialized.");
            return defaultValue;
        }
        return sharedPreferences.getFloat(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (!isRunning) {
            Timber.d("Shared preference not initialized.");
            return defaultValue;
        }
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * Returns null rather than a default when uninitialized or when the key is absent.
     */
    public static <T> T getObject(String key, Class<T> aClass) {
        if (!isRunning) {
            Timber.d("Shared preference not initialized.");
            return null;
        }
        String json = getString(key, null);
        if (json == null) return null;
        else return new Gson().fromJson(json, aClass);
    }

    /**
     * Receives the key of each changed entry, dispatched through QUEUE.
     */
    public interface OnChangeListener {
        void onChange(String key);
    }
}
