package unnamed;

import android.app.Activity;

/** Display cutout support for ad activities; before API 28 there is nothing to set up. */
public class CutoutSupport {
    public void onActivityCreated(Activity activity) {
    }
}
