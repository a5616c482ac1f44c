// Stand-in for the Google Mobile Ads InterstitialAd (com.google.android.gms.ads.InterstitialAd),
// which the app bundled under the obfuscated name bx: a(String) setAdUnitId, a(vw) loadAd,
// a(listener) setAdListener, b() isLoaded, c() show. No ad ever fills.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class bx {

    private InterstitialListener listener;

    public bx(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(InterstitialListener listener) {
        this.listener = listener;
    }

    /** Load: reports a no-fill failure (code 3) to the listener on the main looper. */
    public void a(vw request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(3);
                }
            }
        });
    }

    /** isLoaded */
    public boolean b() {
        return false;
    }

    /** show */
    public void c() {
    }
}
