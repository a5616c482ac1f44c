/*
 * A lazily created shared instance builds a new interstitial on each loadAd call. It attaches an
 * anonymous listener that forwards error, load and dismissal to the one registered
 * FacebookInterstitialListener, then starts loading. The callbacks read the listener field when
 * they fire, so setListener may come before or after loadAd. getAd returns the latest ad, for
 * showing.
 */
package unnamed;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/** Loads and holds the Audience Network interstitial (ad type 2) and reports it to one listener. */
public class FacebookInterstitialLoader {

    public static FacebookInterstitialLoader instance;

    public InterstitialAd ad;
    public FacebookInterstitialListener listener;

    public static FacebookInterstitialLoader getInstance() {
        if (instance == null) {
            instance = new FacebookInterstitialLoader();
        }
        return instance;
    }

    public void setListener(FacebookInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Each call replaces the held ad; the listener is attached before loadAd() so that no callback
     * is missed.
     */
    public void loadAd(Activity activity, String placementId) {
        ad = new InterstitialAd(activity, placementId);
        ad.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                if (listener != null) {
                    listener.onAdFailed();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        ad.loadAd();
    }

    public InterstitialAd getAd() {
        return ad;
    }
}
