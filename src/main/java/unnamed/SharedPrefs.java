/*
 * Static wrappers over one private SharedPreferences file named by PREFS_NAME. Each getter reads a
 * key with a fixed default, and each putter writes one key with apply(), which updates memory at
 * once and writes to disk in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings (sort order, pattern lock, security question, hidden-video folders),
 * kept apart from the "Adtimeday" ad settings of {@link PreferenceUtils}.
 */
public class SharedPrefs {

    static final String PREFS_NAME = "VideoPlayerPrefs";
    private static final String HIDDEN_PATHS_KEY = "hiddenPaths";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A key that was never written reads as null, not as an empty string.
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // An unset key reads as false, so SetupChecker treats a fresh install as not yet set up.
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The hidden folders are stored as one JSON string under their own key; this returns null
     * until one is saved.
     */
    public static String getHiddenPathsJson(Context context) {
        return getString(context, HIDDEN_PATHS_KEY);
    }

    public static void saveHiddenPathsJson(Context context, String json) {
        putString(context, HIDDEN_PATHS_KEY, json);
    }
}
