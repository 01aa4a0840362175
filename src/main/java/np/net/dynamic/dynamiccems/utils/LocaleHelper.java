package np.net.dynamic.dynamiccems.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import np.net.dynamic.dynamiccems.utils.pref.Preferences;

/**
 * Keeps the chosen app language ("en" or "ne") in the preferences file and applies it to a
 * context.
 */
public class LocaleHelper {
    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    /**
     * Wraps the base context of an activity with the stored language (English by default).
     */
    public static Context onAttach(Context context) {
        return setLocale(context, getLanguage(context));
    }

    public static String getLanguage(Context context) {
        return context.getSharedPreferences(Preferences.FILE_NAME, Context.MODE_PRIVATE)
                .getString(SELECTED_LANGUAGE, "en");
    }

    public static void persist(Context context, String language) {
        context.getSharedPreferences(Preferences.FILE_NAME, Context.MODE_PRIVATE)
                .edit().putString(SELECTED_LANGUAGE, language).commit();
    }

    public static Context setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
