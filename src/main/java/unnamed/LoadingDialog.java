package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

/** "Loading Ad..." shown while an interstitial waits for its delay. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading_ad);
        setCancelable(false);
    }
}
