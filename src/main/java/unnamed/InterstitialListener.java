package unnamed;

import android.content.Context;

/**
 * The app's listener for Google ads (the SDK's AdListener, whose obfuscated callbacks are kept):
 * d() the ad loaded, a(int) it failed to load with an error code, a() it was closed.
 */
public class InterstitialListener {

    public Context context;

    public InterstitialListener(Context context) {
        this.context = context;
    }

    /** The ad loaded. */
    public void d() {
    }

    /** The ad failed to load. */
    public void a(int errorCode) {
    }

    /** The ad was closed. */
    public void a() {
    }
}
