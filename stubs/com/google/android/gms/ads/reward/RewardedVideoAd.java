// Stand-in for the rewarded video ad of the Google Mobile Ads SDK (the pre-v20
// com.google.android.gms.ads.reward.RewardedVideoAd) that RewardedAdManager holds, with the members
// RewardedAdManager calls; no registry serves that SDK. Ads never fill: loadAd() loads nothing,
// isLoaded() is false, show() does nothing, so the reward listener is never called.
package com.google.android.gms.ads.reward;

import android.content.Context;

public class RewardedVideoAd {

    public interface RewardListener {
        void onRewarded();
    }

    public RewardedVideoAd(Context context) {
    }

    public void setRewardListener(RewardListener listener) {
    }

    public void loadAd() {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
