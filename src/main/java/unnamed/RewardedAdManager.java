package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.ArrayList;

/**
 * Holds the rewarded video of the more-apps screen and hands its reward to every listener.
 */
public class RewardedAdManager {
    public static RewardedAdManager instance;
    public RewardedVideoAd rewardedAd;
    public ArrayList<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onRewarded();
    }

    public static RewardedAdManager getInstance() {
        if (instance == null) {
            instance = new RewardedAdManager();
        }
        return instance;
    }

    /** Loads a rewarded video for the screen that shows it. */
    public void attach(Activity activity) {
        rewardedAd = new RewardedVideoAd(activity);
        rewardedAd.setRewardListener(new RewardedVideoAd.RewardListener() {
            @Override
            public void onRewarded() {
                for (Listener listener : listeners) {
                    listener.onRewarded();
                }
            }
        });
        rewardedAd.loadAd();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public RewardedVideoAd getRewardedAd() {
        return rewardedAd;
    }
}
