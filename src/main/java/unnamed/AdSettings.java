package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Keys of the ad settings kept in the "Adtimeday" preferences of {@link PreferenceUtils}, the
 * session flag of the interstitials, and the screen size the rate-us dialog is scaled to.
 */
public class AdSettings {

    // Interstitials
    public static final String INTERSTITIAL_TYPE = "interstitial_type";
    public static final String PRIMARY_INTERSTITIAL_ID = "primary_interstitial_id";
    public static final String SECONDARY_INTERSTITIAL_ID = "secondary_interstitial_id";
    public static final String interstitialIdKey = "interstitial_id";
    public static final String AD_DELAY = "ad_delay";
    public static final String APP_ID = "app_id";
    /** The ad-free flag, earned in the more-apps screen. */
    public static final String AD_FREE_KEY = "ad_free";
    /** One ad in this many tries. */
    public static final String AD_FREQUENCY_KEY = "ad_frequency";
    /** When set, an interstitial is shown at most once per session ({@link #adShownInSession}). */
    public static final String INTERSTITIAL_SHOW_ONCE_KEY = "interstitial_show_once";
    /** Set once an interstitial was shown in this run of the app. */
    public static boolean adShownInSession = false;

    // Banners and native ads
    public static final String PRIMARY_BANNER_ID = "primary_banner_id";
    public static final String SECONDARY_BANNER_ID = "secondary_banner_id";
    public static final String FOOTER_AD_TYPE = "footer_ad_type";
    public static final String BANNER_TYPE = "banner_type";
    public static final String PRIMARY_NATIVE_ID = "primary_native_id";
    public static final String SECONDARY_NATIVE_ID = "secondary_native_id";
    public static final String NATIVE_TYPE = "native_type";
    public static final String NATIVE_BANNER_KEY = "native_banner_id";
    public static final String NATIVE_AD_ID_KEY = "native_ad_id";
    /** Row of the list after which the native ad row goes. */
    public static final String AD_POSITION_KEY = "ad_position";

    // Update prompts
    public static final String DOWNLOAD_DIALOG_DISABLED = "download_dialog_disabled";
    public static final String DOWNLOAD_URL = "download_url";
    public static final String UPDATE_MESSAGE = "update_message";
    public static final String LATEST_VERSION_CODE = "latest_version_code";
    public static final String SOFT_UPDATE = "soft_update";
    public static final String FORCE_UPDATE = "force_update";
    public static final String IS_UPDATE = "is_update";

    // Rating
    public static final String RATE_ENABLED = "rate_enabled";
    public static final String RATE_PACKAGE = "rate_package";
    public static final String RATE_ICON = "rate_icon";
    public static final String RATED = "rated";
    public static final String ratingShownKey = "rating_shown";

    // Promo notification, installs and coins
    public static final String notificationActionKey = "notification_action";
    public static final String PREF_PACKAGE_NAME = "promo_package_name";
    public static final String PREF_APP_NAME = "promo_app_name";
    public static final String PREF_ARTIST_NAME = "promo_artist_name";
    public static final String PREF_INSTALLED_PACKAGE = "installed_package";
    public static final String PREF_INSTALLED_FLAG = "installed_flag";
    public static final String COIN_KEY = "coins";
    public static final String APP_LIST_KEY = "app_list";

    public static int screenWidth;
    public static int screenHeight;

    /** Reads the size of the activity's screen, for {@link #scaleWidth} and {@link #scaleHeight}. */
    public static void initScreen(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /** The given percent of the screen width, in pixels. */
    public static int scaleWidth(float percent) {
        return (int) (screenWidth * percent / 100f);
    }

    /** The given percent of the screen height, in pixels. */
    public static int scaleHeight(float percent) {
        return (int) (screenHeight * percent / 100f);
    }
}
