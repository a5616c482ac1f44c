/*
 * Runs the app's ad paths with ad IDs that never fill and checks that splash, list, player and
 * settings still go on. It also checks that the ad-free flag suppresses the ad objects. The
 * remaining tests cover the exit, update, rate-us and rating prompts. Before each test, the static
 * ad singletons and flags are reset so no state carries over from earlier tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.gs.customlist.module.stub.MoreAppServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import videoplayer.freeplayer.videoplayer2019.Activity.MainActivity;
import videoplayer.freeplayer.videoplayer2019.Activity.PlayerActivity;
import videoplayer.freeplayer.videoplayer2019.Activity.SettingActivity;
import videoplayer.freeplayer.videoplayer2019.Activity.SplashActivity;
import videoplayer.freeplayer.videoplayer2019.AppStart;
import videoplayer.freeplayer.videoplayer2019.FakeMediaStore;

/** Issue 6: the app's ad plumbing on ad SDKs that never fill, and its prompts. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Store link with the customAd referrer, used by the update and rate-us prompts but not by the
     * exit prompt.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?referrer=utm_source%3DcustomAd&id=";

    private Context app;

    @Before
    public void resetAdState() {
        app = AppStart.app();
        // The singletons are static and built lazily, so nulling them makes each test create fresh
        // ones.
        AdManager.instance = null;
        // Both ad type fields are set to the same value so each test starts from one known ad
        // type.
        AdManager.currentAdType = AdManager.loadedAdType = 2;
        PrimaryInterstitialLoader.instance = null;
        FacebookInterstitialLoader.instance = null;
        AdSettings.adShownInSession = false;
        PromoImageTask.bitmap = null;
    }

    // ---- no fill: every flow that waits on an ad goes on; the ad-free flag stops the ad calls

    @Test
    public void withoutFillSplashListPlayerAndBannerGoOn() throws Exception {
        addVideos();
        PreferenceUtils.putString(app, AdSettings.APP_ID, "app-id");
        PreferenceUtils.putString(app, AdSettings.PRIMARY_INTERSTITIAL_ID, "interstitial");
        PreferenceUtils.putString(app, AdSettings.PRIMARY_NATIVE_ID, "fb-native");
        PreferenceUtils.putString(app, AdSettings.SECONDARY_NATIVE_ID, "google-native");
        PreferenceUtils.putString(app, AdSettings.SECONDARY_BANNER_ID, "google-banner");
        // A frequency of 1 is set together with the ad IDs so the list gets its ad row.
        PreferenceUtils.putInt(app, AdSettings.AD_FREQUENCY_KEY, 1);

        MainActivity main = AppStart.main();   // the splash asked for its interstitial and still went on
        // The loader still holds an ad object even though it never filled.
        assertNotNull(PrimaryInterstitialLoader.getInstance().getAd());
        RecyclerView list = videoList(main);
        assertEquals(3, list.getAdapter().getItemCount());   // video, ad row, video
        ViewGroup adRow = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.adsLayout);
        // The ad row is created but stays empty without fill.
        assertEquals(0, adRow.getChildCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videoLayout).performClick();
        AppStart.wait(100);
        // Clicking a video with ads enabled registers a callback on the ad manager, and the player
        // still starts.
        assertTrue(AdManager.getInstance().adCallback != null);
        assertEquals(PlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        SettingActivity settings = AppStart.open(SettingActivity.class, new Intent(main, SettingActivity.class));
        AppStart.wait(1000);
        // The settings banner container stays empty after waiting a second for a load that never
        // fills.
        assertEquals(0, ((ViewGroup) settings.findViewById(R.id.folderadsLayout1)).getChildCount());
    }

    @Test
    public void adFreeFlagStopsAdCalls() throws Exception {
        addVideos();
        PreferenceUtils.putBoolean(app, AdSettings.AD_FREE_KEY, true);
        PreferenceUtils.putString(app, AdSettings.APP_ID, "app-id");
        PreferenceUtils.putString(app, AdSettings.PRIMARY_INTERSTITIAL_ID, "interstitial");
        PreferenceUtils.putInt(app, AdSettings.AD_FREQUENCY_KEY, 1);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppStart.wait(2500);
        // With ad-free on, the splash never creates its interstitial.
        assertNull(splash.interstitialAd);
        // Storage must be granted before the main screen can list the videos.
        AppStart.grantStorage();
        MainActivity main = AppStart.open(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        AppStart.wait(5000);
        assertNull(PrimaryInterstitialLoader.getInstance().getAd());
        RecyclerView list = videoList(main);
        // Without the ad row, only the two videos are counted.
        assertEquals(2, list.getAdapter().getItemCount());   // no ad row

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videoLayout).performClick();
        // No callback is registered, so opening the player doesn't wait on an ad.
        assertNull(AdManager.getInstance().adCallback);
        assertEquals(PlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- back on the main screen: the exit prompt (RateMeDialog)

    @Test
    public void backShowsExitPromptAndRateStoresRated() {
        MainActivity main = AppStart.main();
        main.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.btn_rate).performClick();
        assertTrue(PreferenceUtils.getBoolean2(app, AdSettings.RATED));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        assertFalse(main.isFinishing());

        main.onBackPressed();   // once rated, back closes at once
        // No new dialog is created once RATED is stored; back finishes at once.
        assertSame(prompt, ShadowDialog.getLatestDialog());
        assertTrue(main.isFinishing());
    }

    @Test
    public void laterClosesTheAppAndOfflineBackCloses() {
        MainActivity main = AppStart.main();
        main.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.btn_later).performClick();
        assertFalse(prompt.isShowing());
        assertTrue(main.isFinishing());

        // Offline, back closes the new main screen without showing a new prompt.
        offline();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.onBackPressed();
        assertSame(prompt, ShadowDialog.getLatestDialog());
        assertTrue(again.isFinishing());
    }

    // ---- update dialog and update prompts, rate-us dialog

    @Test
    public void updateDialogOpensDownloadUrl() {
        // Marking the rating prompt as shown keeps it from covering the dialog under test.
        PreferenceUtils.putBoolean(app, AdSettings.ratingShownKey, true);
        PreferenceUtils.putString(app, AdSettings.DOWNLOAD_URL, "http://127.0.0.1/new.apk");
        PreferenceUtils.putString(app, AdSettings.UPDATE_MESSAGE, "Get the new version");
        MainActivity main = AppStart.main();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New Version Available", shadowOf(dialog).getTitle().toString());
        assertEquals("Get the new version", shadowOf(dialog).getMessage().toString());
        // The download dialog can't be dismissed by back.
        assertFalse(shadowOf(dialog).isCancelable());
        press(dialog);
        assertEquals("http://127.0.0.1/new.apk", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void softUpdatePromptShowsOnceThenForcePromptStays() {
        PreferenceUtils.putBoolean(app, AdSettings.ratingShownKey, true);
        // Latest version 2 against installed 1 makes the update prompts due.
        PreferenceUtils.putInt(app, AdSettings.LATEST_VERSION_CODE, 2);   // the app is version 1
        PreferenceUtils.putBoolean(app, AdSettings.SOFT_UPDATE, true);
        PreferenceUtils.putBoolean(app, AdSettings.FORCE_UPDATE, true);
        MainActivity main = AppStart.main();
        AlertDialog soft = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New Update Available", shadowOf(soft).getTitle().toString());
        assertTrue(shadowOf(soft).isCancelable());
        // The soft flag is cleared when the prompt shows, so it appears only once.
        assertFalse(PreferenceUtils.getBoolean2(app, AdSettings.SOFT_UPDATE));
        press(soft);
        assertEquals(STORE + app.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());

        // On the next launch only FORCE_UPDATE is left, so the prompt comes back and can't be
        // cancelled.
        Robolectric.buildActivity(MainActivity.class).setup();
        AppStart.wait(5000);
        AlertDialog force = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New Update Available", shadowOf(force).getTitle().toString());
        assertFalse(shadowOf(force).isCancelable());
    }

    @Test
    public void rateUsDialogShowsPromoImageWhenRateEnabled() throws Exception {
        MoreAppServer server = new MoreAppServer();
        // The 40 by 20 PNG is written with ImageIO on the JVM, outside the Android shadows.
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        PreferenceUtils.putBoolean(app, AdSettings.ratingShownKey, true);
        PreferenceUtils.putBoolean(app, AdSettings.RATE_ENABLED, true);
        PreferenceUtils.putString(app, AdSettings.RATE_PACKAGE, "com.example.promo");
        PreferenceUtils.putString(app, AdSettings.RATE_ICON, server.serve("/promo.png", "image/png", png.toByteArray()));

        AppStart.grantStorage();
        MainActivity main = AppStart.open(MainActivity.class, AppStart.launch());
        // Polls up to 200 times, with a 20 ms sleep and a looper run each time, until the promo
        // image task has stored its bitmap.
        for (int i = 0; i < 200 && PromoImageTask.bitmap == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AppStart.wait(2500);
        Dialog rateUs = ShadowDialog.getLatestDialog();
        assertTrue(rateUs.isShowing());
        BitmapDrawable promo = (BitmapDrawable) rateUs.findViewById(R.id.img_appinstall).getBackground();
        assertSame(PromoImageTask.bitmap, promo.getBitmap());
        rateUs.findViewById(R.id.btnRateUs).performClick();
        assertEquals(STORE + "com.example.promo", shadowOf(main).getNextStartedActivity().getDataString());
        // Pressing rate clears RATE_ENABLED and closes the dialog.
        assertFalse(PreferenceUtils.getBoolean2(app, AdSettings.RATE_ENABLED));
        assertFalse(rateUs.isShowing());
        server.stop();
    }

    // ---- the rating prompt at start (RatingDialog)

    @Test
    public void ratingPromptShowsOnceWhenOnline() {
        AppStart.launch();
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.rating_title), shadowOf(rating).getTitle().toString());
        // The shown flag is set as soon as the prompt appears.
        assertTrue(PreferenceUtils.getBoolean2(app, AdSettings.ratingShownKey));

        AppStart.launch();   // shown before: not again
        assertSame(rating, ShadowAlertDialog.getLatestAlertDialog());

        // With questionSetKey stored, the prompt appears again even though ratingShownKey is
        // already set.
        SharedPrefs.putBoolean(app, PrefKeys.questionSetKey, true);   // setup done: shown again
        AppStart.launch();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(rating == again);
        press(again);
        assertTrue(PreferenceUtils.getBoolean2(app, AdSettings.RATED));
    }

    @Test
    public void ratingPromptWaitsForNetwork() {
        offline();
        AppStart.launch();
        // Offline, no prompt appears and the shown flag stays false, so it can appear on a later
        // online launch.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(PreferenceUtils.getBoolean2(app, AdSettings.ratingShownKey));
    }

    // ---- helpers

    private void addVideos() throws Exception {
        FakeMediaStore store = FakeMediaStore.install();
        // The two videos become the two list items, with the ad row placed between them when ads
        // are on.
        store.addVideo("Movies", "first.mp4", 2048, 60000, 2000000L);
        store.addVideo("Movies", "second.mp4", 1024, 30000, 1000000L);
    }

    private static RecyclerView videoList(MainActivity main) {
        return AppStart.page(main, RecyclerFragment.class).recyclerView;
    }

    private static void press(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper so work the button posts, such as starting activities, happens
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void offline() {
        // A null active network is what this test treats as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
