// Stand-in for the Google Mobile Ads MobileAds (com.google.android.gms.ads.MobileAds), the SDK
// initialiser.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
