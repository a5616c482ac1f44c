package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads a Google banner for the first id into the container. When it fails and a second id is
 * given, the Audience Network native banner for that id is tried instead ({@link NativeAdHelper}).
 * The container stays as it is until an ad arrives.
 */
public class BannerAdLoader {

    public Activity activity;

    public BannerAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadAd(final String adUnitId, final String fallbackId, final RelativeLayout layout) {
        try {
            if (activity != null && adUnitId != null && adUnitId.length() > 0) {
                final AdView adView = new AdView(activity);
                adView.setAdUnitId(adUnitId);
                adView.setAdListener(new InterstitialListener(activity) {
                    @Override
                    public void onAdLoaded() {
                        layout.removeAllViews();
                        layout.addView(adView);
                        layout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (activity != null && fallbackId != null && fallbackId.length() > 0) {
                            new NativeAdHelper(activity).loadAd(fallbackId, null, layout);
                        }
                    }
                });
                adView.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception e) {
        }
    }
}
