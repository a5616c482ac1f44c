package unnamed;

import android.app.Activity;

/**
 * The Google footer banner: the same loading as {@link BannerAdLoader}.
 */
public class FooterAdLoader extends BannerAdLoader {

    public FooterAdLoader(Activity activity) {
        super(activity);
    }
}
