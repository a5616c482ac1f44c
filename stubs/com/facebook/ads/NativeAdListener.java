// Stand-in for Meta Audience Network's com.facebook.ads.NativeAdListener.
package com.facebook.ads;

public interface NativeAdListener {

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onMediaDownloaded(Ad ad);
}
