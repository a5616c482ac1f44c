package unnamed;

import android.app.Activity;

/**
 * The Google native ad, loaded into its container like {@link BannerAdLoader}, with the Audience
 * Network native ad as fallback.
 */
public class NativeAdLoader extends BannerAdLoader {

    public NativeAdLoader(Activity activity) {
        super(activity);
    }
}
