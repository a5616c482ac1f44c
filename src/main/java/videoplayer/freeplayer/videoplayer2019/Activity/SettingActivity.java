/*
 * Settings screen with two on/off switches stored in preferences, entries into the hidden folder
 * and password recovery, and share, rate, more-apps and feedback actions. The hidden-folder,
 * hide-video and screen-lock entries all need a saved pattern. Without one they open
 * SecurityQuestion and close this screen. Each switch flips its boolean preference and sets its
 * icon to match, and onCreate sets both icons from the stored values. A banner ad is shown unless
 * the ad-free flag is set.
 */
package videoplayer.freeplayer.videoplayer2019.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.gs.customlist.module.moreapp.MoreAppActivity;

import unnamed.AdHelper;
import unnamed.AdSettings;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.SharedPrefs;
import unnamed.PrefKeys;
import unnamed.AdManager;
import unnamed.PreferenceUtils;

import videoplayer.freeplayer.videoplayer2019.R;
import videoplayer.freeplayer.videoplayer2019.Security.ForgotPassword;
import videoplayer.freeplayer.videoplayer2019.Security.SecurityQuestion;

public class SettingActivity extends AppCompatActivity {

    /**
     * On/off icons for the screen-lock and hide-video preferences.
     */
    public ImageView screenToggle, hideToggle;



    /**
     * Skipped when the ad-free flag is true or there is no network. Any exception is ignored, so
     * the screen still opens.
     */
    public final void loadAds() {
        try {
            if (!PreferenceUtils.getBoolean2(getApplicationContext(), AdSettings.AD_FREE_KEY)) {
                final AdHelper adHelper = new AdHelper(getApplicationContext());
                if (adHelper.isNetworkAvailable()) {

                    RelativeLayout bannerLayout = findViewById(R.id.folderadsLayout1);

                    AdManager adManager = AdManager.getInstance();
                    adManager.showBanner(getResources().getString(R.string.google_banner), getResources().getString(R.string.facebook_native_banner), bannerLayout);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        loadAds();
        screenToggle = findViewById(R.id.screenToggleButton);

        hideToggle = findViewById(R.id.hideToggleButton);

        // The icons start from the saved values, which the click handlers later flip.
        if (SharedPrefs.getBoolean(SettingActivity.this, PrefKeys.SCREEN_LOCK_KEY)) {
            screenToggle.setImageResource(R.drawable.ic_on);
        } else {
            screenToggle.setImageResource(R.drawable.ic_off);
        }
        if (SharedPrefs.getBoolean(SettingActivity.this, PrefKeys.HIDE_VIDEO_KEY)) {
            hideToggle.setImageResource(R.drawable.ic_on);
        } else {
            hideToggle.setImageResource(R.drawable.ic_off);
        }
        findViewById(R.id.backArrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        findViewById(R.id.hiddenFolderLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SharedPrefs.getString(SettingActivity.this, PrefKeys.PATTERN_KEY) != null) {
                    // With a pattern saved, the lock screen checks it, and the "HiddenFolder"
                    // extra makes it open HiddenVideoActivity on success. In this branch this
                    // screen stays on the back stack.
                    startActivity(new Intent(SettingActivity.this,PatternLoakActivity.class).putExtra("Activity","HiddenFolder"));
                } else {
                    // With no pattern, this opens security setup and closes this screen.
                    startActivity(new Intent(SettingActivity.this,SecurityQuestion.class));
                    finish();
                }
            }
        });

        findViewById(R.id.forgetPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this,ForgotPassword.class));
                finish();
            }
        });


        findViewById(R.id.hideVideoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SharedPrefs.getString(SettingActivity.this, PrefKeys.PATTERN_KEY) != null) {


                    // The decision reads the stored preference, not the icon, and the icon is then
                    // set to match the new value.
                    if (!SharedPrefs.getBoolean(SettingActivity.this, PrefKeys.HIDE_VIDEO_KEY)) {
                        SharedPrefs.putBoolean(SettingActivity.this, PrefKeys.HIDE_VIDEO_KEY, true);
                        hideToggle.setImageResource(R.drawable.ic_on);
                    } else {

                        hideToggle.setImageResource(R.drawable.ic_off);
                        SharedPrefs.putBoolean(SettingActivity.this, PrefKeys.HIDE_VIDEO_KEY, false);
                    }

                } else {

                    startActivity(new Intent(SettingActivity.this,SecurityQuestion.class));
                    finish();
                }
            }
        });

        findViewById(R.id.screenLockLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SharedPrefs.getString(SettingActivity.this, PrefKeys.PATTERN_KEY) != null) {
                    // Same flip as hide-video, applied to the screen-lock flag.
                    if (!SharedPrefs.getBoolean(SettingActivity.this, PrefKeys.SCREEN_LOCK_KEY)) {
                        SharedPrefs.putBoolean(SettingActivity.this, PrefKeys.SCREEN_LOCK_KEY, true);


                        screenToggle.setImageResource(R.drawable.ic_on);
                    } else {

                        screenToggle.setImageResource(R.drawable.ic_off);
                        SharedPrefs.putBoolean(SettingActivity.this, PrefKeys.SCREEN_LOCK_KEY, false);
                    }


                } else {
                    startActivity(new Intent(SettingActivity.this,SecurityQuestion.class));
                    finish();
                }

            }
        });

        LinearLayout shareLayout = findViewById(R.id.shareLayout);
        LinearLayout rateLayout = findViewById(R.id.rateLayout);
        LinearLayout moreLayout = findViewById(R.id.moreLayout);
        LinearLayout feedbackLayout = findViewById(R.id.feedbackLayout);
        LinearLayout policyLayout = findViewById(R.id.policyLayout);


        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon bitmap is decoded on every click but written to disk only when the
                // share file is missing, so later shares reuse the file.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_video);
                // Fixed path in a dot folder on external storage, named from the package, for
                // example /.temp/<package>Share.png.
                File file = new File(Environment.getExternalStorageDirectory().toString() + "/.temp/" + getPackageName() + "Share.png");

                // Creates the folder when it is missing. If mkdirs fails, the write below fails
                // and that failure is handled there.
                if (!new File(file.getParent()).exists())
                    new File(file.getParent()).mkdirs();

                if (!file.exists()) {
                    // try-with-resources closes the stream even if compress throws. The quality
                    // value 100 is ignored for PNG, which is lossless.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A half-written file is not kept, so the next share writes it again.
                        file.delete();
                    }
                }
                // Goes through FileProvider with the authority <package>.provider so the receiving
                // app can read the file. getUriForFile throws if that authority is not declared or
                // does not cover this path.
                Uri fileUri = FileProvider.getUriForFile(SettingActivity.this, getPackageName() + ".provider", file);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Without the image (its write failed) only the text is shared.
                if (file.exists())
                    intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                intent.putExtra(Intent.EXTRA_TEXT, "Hey please check this application \nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("image/png");
                SettingActivity.this.startActivity(
                        Intent.createChooser(intent, "Share with"));

            }
        });
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page for this package name and leaves it to the system to choose
                // what handles the link.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the application context, which is why the new-task flag is set.
                Intent intent = new Intent(getApplicationContext(), MoreAppActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Feedback requires this one package by name. When it is absent a toast is shown,
                // even if another mail app is installed.
                if (isPackageInstalled("com.google.android.gm")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    // ACTION_SENDTO with a bare mailto: matches only email apps. resolveActivity
                    // keeps startActivity from running when none can handle it.
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));

                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "mail app not installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        policyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * Returns true when the package manager finds the package. NameNotFoundException is logged and
     * turned into false.
     */
    public final boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

}
