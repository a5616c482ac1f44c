package unnamed;

import android.util.Log;

public class AdLogger {
    public static final String TAG = "Ads";

    /** Warnings and errors always log; lower levels when the Ads tag is set loggable. */
    public static boolean isLoggable(int level) {
        return level >= Log.WARN || Log.isLoggable(TAG, level);
    }

    public static void warn(String message, Throwable t) {
        if (isLoggable(Log.WARN)) {
            Log.w(TAG, message, t);
        }
    }

    public static void error(String message, Throwable t) {
        if (isLoggable(Log.ERROR)) {
            Log.e(TAG, message, t);
        }
    }
}
