/*
 * Tests the More apps screen against a local list server. Each test fills the stub with apps and
 * opens the screen from the main activity's button. It then polls with await until the list, icons
 * or toasts arrive on other threads. Other tests in the package reuse the static helpers for
 * images, fake installs, polling and opening the screen.
 */
package org.gs.customlist.module.moreapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.gs.customlist.module.stub.MoreAppServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.AdSettings;
import unnamed.PrefKeys;
import unnamed.PreferenceUtils;
import unnamed.SharedPrefs;
import videoplayer.freeplayer.videoplayer2019.Activity.MainActivity;
import videoplayer.freeplayer.videoplayer2019.AppStart;
import videoplayer.freeplayer.videoplayer2019.R;

/** More apps: the list from the server or the cache, its rows, the video button and the coins. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    private MoreAppServer server;
    private final Context app = AppStart.app();

    @Before
    public void startServer() throws Exception {
        server = new MoreAppServer();
        // Points the app's list URL at the stub server before any screen reads it.
        SharedPrefs.putString(app, PrefKeys.APP_LIST_URL, server.listUrl());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Encodes an 8 by 8 image of one color, which the stub serves as an app icon.
     */
    public static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Adds the package to the shadow package manager so the app sees it as installed.
     */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(AppStart.app().getPackageManager()).installPackage(info);
    }

    /** Runs the main looper while other threads (HTTP client, image loader) work, for at most 10 s. */
    public static void await(BooleanSupplier done) {
        // Each of the 400 passes advances the looper clock by 20 ms and then sleeps 25 ms, so 400
        // × 25 ms gives the 10 s of real time.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks once more after the loop so a timeout fails with "timed out" instead of going on
        // silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    static ActivityController<MoreAppActivity> openFromMainScreen() {
        return open(AppStart.main());
    }

    /** Opens More apps with the main screen's button, as a controller so a test can resume it. */
    static ActivityController<MoreAppActivity> open(MainActivity main) {
        // The click only records the intent, so the test builds the activity itself from that
        // intent.
        main.findViewById(R.id.more_app).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreAppActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and makes it visible.
        return Robolectric.buildActivity(MoreAppActivity.class, intent).setup();
    }

    static RecyclerView listOf(MoreAppActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void onlineListShowsAppsNotInstalledWithIconAndOpensStorePage() {
        // Three apps are served, but the installed one is filtered out, which leaves two rows in
        // server order.
        install("com.installed.app");
        server.addApp("Puzzle", "com.puzzle.app", 30, png(Color.RED));
        server.addApp("Installed", "com.installed.app", 20, png(Color.GREEN));
        server.addApp("Chess", "com.chess.app", 40, png(Color.BLUE));
        MoreAppActivity activity = openFromMainScreen().get();
        RecyclerView list = listOf(activity);
        await(() -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertEquals("Puzzle", text(row, R.id.txtappname));
        assertEquals("Earn 30 Coins by install", text(row, R.id.txtdesc));
        assertEquals("Chess", text(list.getChildAt(1), R.id.txtappname));
        ImageView icon = row.findViewById(R.id.imgicon);
        // Icons load after the rows appear, so a second wait is needed.
        await(() -> icon.getDrawable() != null);

        row.findViewById(R.id.lout_app).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.puzzle.app", store.getDataString());
    }

    @Test
    public void emptyListSaysNoDataAvailable() {
        MoreAppActivity activity = openFromMainScreen().get();
        TextView message = activity.findViewById(R.id.txt_msg);
        await(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("No data available", message.getText().toString());
        assertEquals("No data available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineShowsTheListSavedOnlineLessAppsInstalledSince() {
        server.addApp("Puzzle", "com.puzzle.app", 30, png(Color.RED));
        server.addApp("Chess", "com.chess.app", 40, png(Color.BLUE));
        MainActivity main = AppStart.main();
        ActivityController<MoreAppActivity> online = open(main);
        await(() -> listOf(online.get()).getAdapter() != null);
        // The first screen is torn down after the online list is in its adapter, the point where
        // the list is read back later.
        online.pause().stop().destroy();

        install("com.chess.app");
        // A null active network makes the next screen use its saved list.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MoreAppActivity offline = open(main).get();
        RecyclerView list = listOf(offline);
        // Checked at once, with no wait, so the offline list has to be in the adapter by the end
        // of setup.
        assertEquals(1, list.getAdapter().getItemCount());
        await(() -> list.getChildCount() == 1);
        assertEquals("Puzzle", text(list.getChildAt(0), R.id.txtappname));
    }

    @Test
    public void showWithoutLoadedVideoSaysVideoNotAvailable() {
        MoreAppActivity activity = openFromMainScreen().get();
        TextView show = activity.findViewById(R.id.include_videoview).findViewById(R.id.tvInstal);
        // The video panel's button reads "SHOW" even when no video ad has been loaded.
        assertEquals("SHOW", show.getText().toString());
        show.performClick();
        assertEquals("Now Video Ad not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resumeCreditsEveryListedAppInstalledMeanwhile() {
        server.addApp("Puzzle", "com.puzzle.app", 30, png(Color.RED));
        server.addApp("Chess", "com.chess.app", 40, png(Color.BLUE));
        server.addApp("Cards", "com.cards.app", 10, png(Color.GREEN));
        ActivityController<MoreAppActivity> screen = openFromMainScreen();
        await(() -> listOf(screen.get()).getAdapter() != null);

        install("com.puzzle.app");
        install("com.chess.app");
        // Pause then resume triggers the install check without leaving the screen.
        screen.pause().resume();
        assertEquals(70, PreferenceUtils.getInt2(app, AdSettings.COIN_KEY, 0));
        assertEquals("70", ((TextView) screen.get().findViewById(R.id.txt_coin)).getText().toString());
        String saved = PreferenceUtils.getString(app, AdSettings.APP_LIST_KEY);
        assertTrue(saved.contains("com.cards.app"));
        assertFalse(saved.contains("com.puzzle.app") || saved.contains("com.chess.app"));
        assertFalse(PreferenceUtils.getBoolean2(app, AdSettings.AD_FREE_KEY));
    }

    @Test
    public void reachingHundredCoinsMakesTheAppAdFreeAndCloses() {
        // Starting from 80, the 30 coins for Puzzle reach 110, which switches on ad-free, resets
        // the coins to 0 and closes the screen.
        PreferenceUtils.putInt(app, AdSettings.COIN_KEY, 80);
        server.addApp("Puzzle", "com.puzzle.app", 30, png(Color.RED));
        ActivityController<MoreAppActivity> screen = openFromMainScreen();
        await(() -> listOf(screen.get()).getAdapter() != null);

        install("com.puzzle.app");
        screen.pause().resume();
        assertTrue(PreferenceUtils.getBoolean2(app, AdSettings.AD_FREE_KEY));
        assertEquals(0, PreferenceUtils.getInt2(app, AdSettings.COIN_KEY, -1));
        assertEquals("Restart app and Enjoy ad free version..", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.get().isFinishing());
    }
}
