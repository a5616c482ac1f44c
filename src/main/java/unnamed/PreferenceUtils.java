package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Contains routines for accessing preferences
 */
public class PreferenceUtils {
    public static void putString(Context context, String str, String str2) {
        SharedPreferences.Editor edit = context.getSharedPreferences("Adtimeday", 0).edit();
        edit.putString(str, str2);
        edit.commit();
    }

    public static boolean getBoolean2(Context context, String str) {
        return context.getSharedPreferences("Adtimeday", 0).getBoolean(str, false);
    }

    public static void putInt(Context context, String str, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("Adtimeday", 0).edit();
        edit.putInt(str, i);
        edit.commit();
    }

    public static String getString2(Context context, String str) {
        return context.getSharedPreferences("Adtimeday", 0).getString(str, null);
    }

    public static void putBoolean(Context context, String str, boolean z) {
        SharedPreferences.Editor edit = context.getSharedPreferences("Adtimeday", 0).edit();
        edit.putBoolean(str, z);
        edit.commit();
    }

    public static int getInt2(Context context, String str, int i) {
        return context.getSharedPreferences("Adtimeday", 0).getInt(str, i);
    }
}
