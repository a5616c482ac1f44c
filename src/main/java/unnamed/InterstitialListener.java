package unnamed;

import android.content.Context;

/**
 * The app's listener for Google ads, with the callbacks of the SDK's AdListener.
 */
public class InterstitialListener {

    public Context context;

    public InterstitialListener(Context context) {
        this.context = context;
    }

    /** The ad loaded. */
    public void onAdLoaded() {
    }

    /** The ad failed to load. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** The ad was closed. */
    public void onAdClosed() {
    }
}
