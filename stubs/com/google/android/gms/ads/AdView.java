// Stand-in for the Google Mobile Ads banner view (com.google.android.gms.ads.AdView). Its listener
// is the app's InterstitialListener (the app's subclass of the SDK's AdListener). No ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import unnamed.InterstitialListener;

public class AdView extends FrameLayout {

    private InterstitialListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(InterstitialListener listener) {
        this.listener = listener;
    }

    /** Reports a no-fill failure (code 3) to the listener on the main looper. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(3);
                }
            }
        });
    }
}
