package unnamed;

import android.app.Activity;

/** Whether the user has finished the vault's setup (pattern and security question). */
public class SetupChecker {

    public Activity activity;

    public SetupChecker(Activity activity) {
        this.activity = activity;
    }

    public boolean isSetupDone() {
        return SharedPrefs.getBoolean(activity, PrefKeys.questionSetKey);
    }
}
