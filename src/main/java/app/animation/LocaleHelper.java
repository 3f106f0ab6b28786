package app.animation;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's language: a language code ("en", "es", ...) chosen by the user, saved under
 * "language" in the default shared preferences. Without a saved choice the device language is
 * used.
 */
public final class LocaleHelper {

    private static final String LANGUAGE = "language";

    private LocaleHelper() {
    }

    /** A context whose resources use the saved language; the given one when none is saved. */
    public static Context wrapContext(Context context) {
        String language = DashboardPreferences.preferences(context).getString(LANGUAGE, null);
        if (language == null || language.isEmpty()) {
            return context;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /** The saved language, or the device language when none is saved. */
    public static String getLanguage(Context context) {
        return DashboardPreferences.preferences(context)
                .getString(LANGUAGE, Locale.getDefault().getLanguage());
    }

    public static String getCurrentLanguage(Context context) {
        return getLanguage(context);
    }

    /** Saves the language (null forgets the choice) and makes it the default locale. */
    public static void setLanguage(Context context, String language) {
        if (language == null || language.isEmpty()) {
            DashboardPreferences.preferences(context).edit().remove(LANGUAGE).apply();
            return;
        }
        DashboardPreferences.preferences(context).edit().putString(LANGUAGE, language).apply();
        Locale.setDefault(new Locale(language));
    }

    /** Applies the saved language to the application's resources. */
    public static void syncLanguage(Context context) {
        Locale locale = new Locale(getLanguage(context));
        Locale.setDefault(locale);
        Resources resources = context.getApplicationContext().getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** The locale the resources were resolved with. */
    public static Locale getLocale(Resources resources) {
        return resources.getConfiguration().getLocales().get(0);
    }

    /** The locale's language named in that language, capitalised: "Español" for Spanish. */
    public static String getDisplayLanguage(Context context, Locale locale) {
        return capitalize(locale.getDisplayLanguage(locale), locale);
    }

    public static String getLanguageName(Context context, Locale locale) {
        return getDisplayLanguage(context, locale);
    }

    /** The locale named in its own language, country included when it has one. */
    public static String getDisplayName(Context context, Locale locale) {
        return capitalize(locale.getDisplayName(locale), locale);
    }

    public static String getCurrentLanguageName(Context context) {
        return getDisplayLanguage(context, new Locale(getLanguage(context)));
    }

    private static String capitalize(String text, Locale locale) {
        if (text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(locale) + text.substring(1);
    }
}
