/*
 * One lazily made, process-wide instance keeps the last interstitial and one listener; loadAd
 * replaces the ad and relays its load, failure and close callbacks to the listener, and getAd
 * hands the ad out for showing, null before the first loadAd.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/** Loads and holds the Google interstitial (ad type 1) and reports it to one listener. */
public class PrimaryInterstitialLoader {

    public static PrimaryInterstitialLoader instance;

    public InterstitialAd ad;
    public PrimaryInterstitialListener listener;

    public static PrimaryInterstitialLoader getInstance() {
        if (instance == null) {
            instance = new PrimaryInterstitialLoader();
        }
        return instance;
    }

    public void setListener(PrimaryInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity, String adUnitId) {
        // Each call builds a new ad, so the previous ad and its callbacks are dropped.
        ad = new InterstitialAd(activity);
        ad.setAdUnitId(adUnitId);
        ad.setAdListener(new InterstitialListener(activity) {
            @Override
            public void onAdLoaded() {
                // The listener is read when each callback fires, so setListener may come after
                // loadAd; while none is set, events are dropped.
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (listener != null) {
                    // The error code is not passed on; the listener only learns that loading
                    // failed.
                    listener.onAdFailed();
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        ad.loadAd(new AdRequest.Builder().build());
    }

    public InterstitialAd getAd() {
        return ad;
    }
}
