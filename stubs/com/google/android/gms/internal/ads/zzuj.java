// Stand-in for com.google.android.gms.internal.ads.zzuj (Google Mobile Ads SDK, obfuscated), which no
// registry serves: the ad request handed to an ad loader.
package com.google.android.gms.internal.ads;

public class zzuj {
}
