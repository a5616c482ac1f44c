/*
 * Lets the user set a new unlock pattern by drawing it twice. The first detected pattern is held
 * in savedPattern, and the prompt asks for a redraw. A matching second pattern is saved under
 * PATTERN_KEY and the user is sent to MainActivity. A mismatch flashes the wrong state and clears
 * the grid after 500 ms, keeping the first pattern so only the confirmation is retried. onCreate
 * binds the views before attaching the listener, because the listener uses patternLockView,
 * instructionText and statusText. A banner ad is requested when a network is available.
 */
package videoplayer.freeplayer.videoplayer2019.Security;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.AdHelper;
import unnamed.AdManager;
import unnamed.PrefKeys;
import unnamed.SharedPrefs;
import androidx.appcompat.app.AppCompatActivity;

import videoplayer.freeplayer.videoplayer2019.Activity.MainActivity;
import videoplayer.freeplayer.videoplayer2019.R;
import videoplayer.freeplayer.videoplayer2019.Utils.MaterialLockView;

public class ChangePassword extends AppCompatActivity {
    public ImageView back;
    public TextView instructionText;
    public MaterialLockView patternLockView;
    /**
     * Null until the first pattern is drawn. Whether it is set decides if the next pattern counts
     * as a first entry or as a confirmation.
     */
    public String savedPattern = null;
    public TextView statusText;

    public final void setupPatternListener() {
        this.patternLockView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                super.onPatternStart();
                statusText.setText("Pattern Recognizing..");
            }

            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String simplePattern) {
                Log.e("SimplePattern", "Pattern detected");
                if (savedPattern == null) {
                    patternLockView.setDisplayMode(MaterialLockView.DisplayMode.Correct);
                    instructionText.setText("Redraw Your Pattern");
                    // Clearing the grid lets the same view take the confirmation drawing.
                    savedPattern = simplePattern;
                    patternLockView.clearPattern();
                } else if (savedPattern != null) {
                    // The two pattern strings are compared ignoring case. Only on a match is the
                    // pattern written to preferences.
                    if (savedPattern.equalsIgnoreCase(simplePattern)) {
                        patternLockView.setDisplayMode(MaterialLockView.DisplayMode.Correct);
                        SharedPrefs.putString(getApplicationContext(), PrefKeys.PATTERN_KEY, simplePattern);
                        startActivity(new Intent(ChangePassword.this, MainActivity.class));
                        ChangePassword.this.finish();
                    } else {
                        patternLockView.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
                        // The delay keeps the wrong-state display visible for half a second before
                        // the grid resets.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                patternLockView.clearPattern();
                            }
                        }, 500);
                    }
                }
                super.onPatternDetected(pattern, simplePattern);
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_change_password);
        initViews();
        setupPatternListener();
        loadBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any first pattern that was never confirmed.
        this.savedPattern = null;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home button closes this screen without saving.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public final void loadBanner() {

        try {

            // Without a network no banner is requested, and any exception from the ad setup is
            // swallowed.
            boolean if_network = new AdHelper(getApplicationContext()).isNetworkAvailable();

            if (if_network) {
                RelativeLayout adsLayout = (RelativeLayout) findViewById(R.id.folderadsLayout1);
                AdManager.getInstance().showBanner(getResources().getString(R.string.google_banner),getResources().getString(R.string.facebook_native_banner),adsLayout);
            }
        } catch (Exception e) {
        }

    }

    public final void initViews() {
        this.instructionText = (TextView) findViewById(R.id.txt);
        this.patternLockView = (MaterialLockView) findViewById(R.id.changepattern_lock);
        this.back = (ImageView) findViewById(R.id.passwordback);
        this.statusText = (TextView) findViewById(R.id.txt_title);
        this.back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
