/*
 * Checks a drawn pattern against the pattern saved in preferences, then opens the next screen. On
 * a match it marks the pattern correct and, after 200 ms, opens HiddenVideoActivity when the
 * launching intent's "Activity" extra is "HiddenFolder", or MainActivity otherwise. A wrong
 * pattern shows an error and clears the pad. With no saved pattern it shows a toast asking the
 * user to set one. A native ad is loaded when the network is available, and a button leads to
 * ForgotPassword.
 */
package videoplayer.freeplayer.videoplayer2019.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import unnamed.AdHelper;
import unnamed.AdSettings;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.NativeAdLoader;
import unnamed.SharedPrefs;
import unnamed.PrefKeys;
import unnamed.PreferenceUtils;

import videoplayer.freeplayer.videoplayer2019.R;
import videoplayer.freeplayer.videoplayer2019.Security.ForgotPassword;
import videoplayer.freeplayer.videoplayer2019.Utils.MaterialLockView;

public class PatternLoakActivity extends AppCompatActivity {

    public MaterialLockView patternLock;
    public String nativeAdId;
    public TextView statusText;
    public Button forgotButton;


    /**
     * A stored preference id wins over the string resource. The native ad is requested only when a
     * non-empty id is stored, so nativeAdId stays null and nothing loads when the preference is
     * missing. An exception from the ad code is swallowed so the lock screen still opens.
     */
    public final void loadAds() {
        try {
            final AdHelper adHelper = new AdHelper(getApplicationContext());
            if (adHelper.isNetworkAvailable()) {

                RelativeLayout bannerLayout = findViewById(R.id.folderadsLayout1);
                String nativeBannerId;
                if (PreferenceUtils.getString(PatternLoakActivity.this, AdSettings.NATIVE_BANNER_KEY) != null) {
                    nativeBannerId = PreferenceUtils.getString(this, AdSettings.NATIVE_BANNER_KEY);
                } else {
                    nativeBannerId = getResources().getString(R.string.facebook_native_banner);
                }

                if (PreferenceUtils.getString(PatternLoakActivity.this, AdSettings.NATIVE_AD_ID_KEY) != null) {
                    nativeAdId = PreferenceUtils.getString(this, AdSettings.NATIVE_AD_ID_KEY);
                }


                if (nativeAdId != null && nativeAdId.length() > 0) {

                    NativeAdLoader nativeAdLoader = new NativeAdLoader(PatternLoakActivity.this);
                    nativeAdLoader.loadAd(nativeAdId, null, bannerLayout);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_loak);
        loadAds();
        statusText = findViewById(R.id.private_title);
        patternLock = findViewById(R.id.privatepattern_lock);
        forgotButton = findViewById(R.id.btn_forgotpassword);


        forgotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PatternLoakActivity.this, ForgotPassword.class);
                // The new-task flag plus finish() removes this lock screen from the back stack
                // once the user goes to reset the password.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        patternLock.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                super.onPatternStart();
                statusText.setText("Pattern Recognizing..");
            }
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> cells, String simplePattern) {


                try {
                    String pattern = SharedPrefs.getString(PatternLoakActivity.this, PrefKeys.PATTERN_KEY);
                    Log.e("TAG", "onPatternDetected");
                    // A null stored pattern means none has been set yet.
                    if (pattern != null) {
                        // The stored string and the one built by MaterialLockView are compared
                        // ignoring case.
                        if (pattern.equalsIgnoreCase(simplePattern)) {
                            patternLock.setDisplayMode(MaterialLockView.DisplayMode.Correct);


                            // The 200 ms delay lets the correct-state drawing show before the
                            // screen changes. The Handler is built on the main thread, so run()
                            // executes there.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The destination depends only on this extra. SettingActivity
                                    // sends "HiddenFolder" from its hidden-folder entry.
                                    if (getIntent().getStringExtra("Activity").equals("HiddenFolder")) {
                                        startActivity(new Intent(PatternLoakActivity.this, HiddenVideoActivity.class));
                                        finish();
                                    } else {
                                        startActivity(new Intent(PatternLoakActivity.this, MainActivity.class));
                                        finish();
                                    }

                                }
                            }, 200);

                        } else {

                            statusText.setText("Enter Correct Pattern");
                            patternLock.setDisplayMode(MaterialLockView.DisplayMode.Wrong);


                            patternLock.clearPattern();
                        }
                    } else {
                        patternLock.clearPattern();
                        Toast.makeText(PatternLoakActivity.this, "Please Set Pattern First!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while reading or comparing only clears the pad, with no
                    // message to the user.
                    patternLock.clearPattern();
                }
                // The superclass handler is called after every outcome, including the exception
                // path.
                super.onPatternDetected(cells, simplePattern);
            }
        });


    }
}
