package unnamed;

import android.content.Context;

/** Keys of the app's settings in {@link SharedPrefs}. */
public class PrefKeys {

    public static final String SORT_ORDER = "sortOrder";
    public static final String PATTERN_KEY = "pattern";
    public static final String SCREEN_LOCK_KEY = "screenLock";
    public static final String HIDE_VIDEO_KEY = "hideVideo";
    public static final String questionKey = "securityQuestion";
    public static final String answerKey = "securityAnswer";
    public static final String questionSetKey = "securityQuestionSet";
    /** Address of the more-apps list; unset, MoreAppActivity uses the address it names. */
    public static final String APP_LIST_URL = "appListUrl";

    /** Opens the settings file once at process start, so that the first screen reads it warm. */
    public static void setup(Context context) {
        SharedPrefs.prefs(context).getAll();
    }
}
