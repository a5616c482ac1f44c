package unnamed;

import android.app.Activity;

/**
 * The Audience Network footer banner first, with the Google ad as fallback: the same loading as
 * {@link NativeAdHelper}.
 */
public class FooterAdAltLoader extends NativeAdHelper {

    public FooterAdAltLoader(Activity activity) {
        super(activity);
    }
}
