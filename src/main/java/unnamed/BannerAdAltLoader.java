package unnamed;

import android.app.Activity;

/**
 * The Google banner of the other banner setting: the same loading as {@link BannerAdLoader}.
 */
public class BannerAdAltLoader extends BannerAdLoader {

    public BannerAdAltLoader(Activity activity) {
        super(activity);
    }
}
