/*
 * Shows a splash screen for about 1.9 seconds, then either displays an interstitial ad or opens
 * the next screen. onCreate posts the rating-dialog check at 200 ms. It starts loading the ad only
 * when AdManager's initOnce returns true and the ad-free flag is off, and it posts the 1900 ms
 * decision. The interstitialAd field links loading and that decision: when it is null or not yet
 * loaded, navigation happens at once; when the ad is shown, navigation moves to the ad's
 * onAdClosed callback. Both paths open the pattern screen when the screen-lock flag is set,
 * otherwise MainActivity, and then finish the splash.
 */
package videoplayer.freeplayer.videoplayer2019.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import unnamed.AdHelper;
import unnamed.AdManager;
import unnamed.AdSettings;
import unnamed.InterstitialListener;
import unnamed.PrefKeys;
import unnamed.PreferenceUtils;
import unnamed.RatingDialog;
import unnamed.SetupChecker;
import unnamed.SharedPrefs;
import com.google.android.gms.ads.InterstitialAd;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdRequest;

import videoplayer.freeplayer.videoplayer2019.R;

public class SplashActivity extends AppCompatActivity {
    /**
     * Stays null when no ad is requested or the unit ID is empty, and the delayed runnable in
     * onCreate reads null as no ad.
     */
    public InterstitialAd interstitialAd;

    public void loadInterstitialAd() {
        String ad_unit_id = null;
        try {
            // A stored unit ID takes priority. The string resource is the fallback when no ID is
            // stored or reading the preference throws.
            if (PreferenceUtils.getString(this, AdSettings.interstitialIdKey) != null) {
                ad_unit_id = PreferenceUtils.getString(this, AdSettings.interstitialIdKey);
            } else {
                ad_unit_id = getResources().getString(R.string.google_interstrial);
            }
        }catch (Exception e){
            try{
                ad_unit_id = getResources().getString(R.string.google_interstrial);
            }catch (Exception e1){

            }
        }


        try {
            // A null or empty ID skips the request, so the splash falls through to plain
            // navigation at the 1900 ms mark.
            if (ad_unit_id != null) {
                if (ad_unit_id.length() > 0) {
                    interstitialAd = new InterstitialAd(getApplicationContext());
                    interstitialAd.setAdUnitId(ad_unit_id);
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    interstitialAd.setAdListener(new InterstitialListener(getApplicationContext()) {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            // After an ad is closed, navigation runs here instead of in onCreate's
                            // runnable, and it makes the same screen-lock choice.
                            if (SharedPrefs.getBoolean(SplashActivity.this, PrefKeys.SCREEN_LOCK_KEY)) {
                                startActivity(new Intent(SplashActivity.this, PatternLoakActivity.class).putExtra("Activity", "MainActivity"));
                            } else {
                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            }

                            SplashActivity.this.finish();
                        }
                    });
                }
            }
        }catch (Exception e){

        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);

        checkPermissions();

        if (AdManager.getInstance().initOnce((Context) this) && !PreferenceUtils.getBoolean2(getApplicationContext(), AdSettings.AD_FREE_KEY)) {
            loadInterstitialAd();
        }


        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Checked once at the 1900 ms mark, so an ad that finishes loading later is not
                // shown on this launch.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // Records in a shared flag that an ad appeared this session. The splash is not
                    // finished here; that happens in onAdClosed.
                    AdSettings.adShownInSession = true;

                } else if (SharedPrefs.getBoolean(SplashActivity.this, PrefKeys.SCREEN_LOCK_KEY)) {
                    startActivity(new Intent(SplashActivity.this, PatternLoakActivity.class).putExtra("Activity", "MainActivity"));
                    SplashActivity.this.finish();
                } else {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    SplashActivity.this.finish();
                }
            }
        }, 1900);
    }

    // Shows the rating dialog shortly after launch when a network is available
    public void checkPermissions() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Without a network nothing is shown. Once setup is done the dialog appears on
                    // every launch; before that, only while the ratingShownKey flag is unset. Any
                    // exception is swallowed so the splash still proceeds.
                    boolean if_network = new AdHelper(getApplicationContext()).isNetworkAvailable();
                    if (if_network) {

                        SetupChecker setupChecker = new SetupChecker(SplashActivity.this);
                        if (setupChecker.isSetupDone()) {
                            new RatingDialog(SplashActivity.this).showDialog();
                        } else {
                            boolean alreadyRatingShown = PreferenceUtils.getBoolean2(getApplicationContext(), AdSettings.ratingShownKey);
                            if (!alreadyRatingShown) {
                                new RatingDialog(SplashActivity.this).showDialog();
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }, 200);
    }
}
