package unnamed;

import android.util.Log;

/**
 * The runtime clock (wall time in milliseconds). The ads runtime also reaches its shared
 * preferences and its error reporting through the one instance.
 */
public class Clock {
    public static final Clock instance = new Clock();
    public final AdPreferences preferences = new AdPreferences();

    public static Clock getInstance() {
        return instance;
    }

    /** Milliseconds since the epoch. */
    public long now() {
        return System.currentTimeMillis();
    }

    public AdPreferences getPreferences() {
        return preferences;
    }

    /** Logs an exception caught at the named place. */
    public void reportException(Throwable e, String where) {
        Log.w("Clock", where, e);
    }
}
