package unnamed;

import android.app.Activity;

/** Loads and holds the Google interstitial (ad type 1) and reports it to one listener. */
public class PrimaryInterstitialLoader {

    public static PrimaryInterstitialLoader instance;

    public bx ad;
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
        ad = new bx(activity);
        ad.a(adUnitId);
        ad.a(new InterstitialListener(activity) {
            @Override
            public void d() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void a(int errorCode) {
                if (listener != null) {
                    listener.onAdFailed();
                }
            }

            @Override
            public void a() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        ad.a(new vw.a().a());
    }

    public bx getAd() {
        return ad;
    }
}
