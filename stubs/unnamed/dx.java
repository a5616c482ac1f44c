// Stand-in for the Google Mobile Ads MobileAds (com.google.android.gms.ads.MobileAds), bundled
// under the obfuscated name dx; a(Context, String) is initialize(Context, appId).
package unnamed;

import android.content.Context;

public class dx {

    public static void a(Context context, String appId) {
    }
}
