// Stand-in for Meta Audience Network's com.facebook.ads.InterstitialAdListener.
package com.facebook.ads;

public interface InterstitialAdListener {

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
