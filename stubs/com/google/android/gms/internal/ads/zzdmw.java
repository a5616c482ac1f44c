// Stand-in for com.google.android.gms.internal.ads.zzdmw (Google Mobile Ads SDK, obfuscated), which no
// registry serves: a parcelable holding a version number and a byte payload.
package com.google.android.gms.internal.ads;

public class zzdmw {
    public final int version;
    public final byte[] bytes;

    public zzdmw(int version, byte[] bytes) {
        this.version = version;
        this.bytes = bytes;
    }
}
