/*
 * Static helpers that read and write strings, ints and booleans in one private SharedPreferences
 * file named Adtimeday; each call looks the file up through the given Context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Contains routines for accessing preferences
 */
public class PreferenceUtils {
    public static void putString(Context context, String key, String value) {
        // Writes use commit, which saves synchronously on the calling thread and returns a success
        // flag that these methods drop.
        SharedPreferences.Editor edit = context.getSharedPreferences("Adtimeday", Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static boolean getBoolean2(Context context, String key) {
        // A missing key reads as false.
        return context.getSharedPreferences("Adtimeday", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("Adtimeday", Context.MODE_PRIVATE).edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static String getString(Context context, String key) {
        // A missing key returns null, so callers must check before use.
        return context.getSharedPreferences("Adtimeday", Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("Adtimeday", Context.MODE_PRIVATE).edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static int getInt2(Context context, String key, int defValue) {
        // The caller chooses the value returned for a missing key; a key stored under another type
        // throws ClassCastException.
        return context.getSharedPreferences("Adtimeday", Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
