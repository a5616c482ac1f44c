/*
 * Tests the promo notification flow end to end against a local HTTP stub. The setup stores the
 * promo preferences and a served banner URL. The main screen then starts CustomNotification with
 * that URL, and the service posts, or skips, notification id 1000 and stops itself. The last test
 * hands PACKAGE_ADDED broadcasts to the install receiver and checks the installed flag it sets.
 */
package org.gs.customlist.module.apimaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.gs.customlist.module.moreapp.MoreAppsTest;
import org.gs.customlist.module.stub.MoreAppServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdSettings;
import unnamed.PreferenceUtils;
import videoplayer.freeplayer.videoplayer2019.AppStart;
import videoplayer.freeplayer.videoplayer2019.R;

/** The promo notification service and the install receiver. */
@RunWith(RobolectricTestRunner.class)
public class PromoNotificationTest {

    private MoreAppServer server;
    private String banner;
    private final Context app = AppStart.app();
    private NotificationManager notifications;

    @Before
    public void storePromoSettings() throws Exception {
        server = new MoreAppServer();
        // serve returns the URL of the stored PNG, and that URL is what the service later receives
        // as its "action" extra.
        banner = server.serve("/banner.png", "image/png", MoreAppsTest.png(Color.MAGENTA));
        // The banner URL is stored under notificationActionKey, and the main screen copies it into
        // the service intent.
        PreferenceUtils.putString(app, AdSettings.notificationActionKey, banner);
        PreferenceUtils.putString(app, AdSettings.PREF_PACKAGE_NAME, "com.promo.app");
        PreferenceUtils.putString(app, AdSettings.PREF_APP_NAME, "Promo Game");
        PreferenceUtils.putString(app, AdSettings.PREF_ARTIST_NAME, "Play it now");
        notifications = app.getSystemService(NotificationManager.class);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void mainScreenStartsServiceThatPostsStorePageNotification() {
        AppStart.main();
        Intent start = shadowOf(AppStart.app()).getNextStartedService();
        assertEquals(CustomNotification.class.getName(), start.getComponent().getClassName());
        assertEquals(banner, start.getStringExtra("action"));

        // startCommand(0, 1) gives no flags and start id 1.
        CustomNotification service = Robolectric.buildService(CustomNotification.class, start)
                .create().startCommand(0, 1).get();
        // The banner is fetched off the main thread, so the test polls while running the looper.
        MoreAppsTest.await(() -> shadowOf(notifications).getNotification(1000) != null);
        Notification notification = shadowOf(notifications).getNotification(1000);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(R.drawable.ic_add_alert_, notification.icon);

        // Inflates the RemoteViews into a real view so its texts and click can be checked.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("Promo Game", ((TextView) view.findViewById(R.id.appname)).getText().toString());
        assertEquals("Play it now", ((TextView) view.findViewById(R.id.status_bar_artist_name)).getText().toString());
        view.findViewById(R.id.layout_notification).performClick();
        // Runs the main looper so the click's pending intent reaches the started activities.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(AppStart.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.promo.app", store.getDataString());
    }

    @Test
    public void missingBannerStopsServiceWithoutNotification() {
        // The path is not served, so the banner download fails.
        PreferenceUtils.putString(app, AdSettings.notificationActionKey, server.url("/gone.png"));
        AppStart.main();
        Intent start = shadowOf(AppStart.app()).getNextStartedService();
        CustomNotification service = Robolectric.buildService(CustomNotification.class, start)
                .create().startCommand(0, 1).get();
        // Waits for the service to stop itself, since the failed download is what ends it, and no
        // notification is expected.
        MoreAppsTest.await(() -> shadowOf(service).isStoppedBySelf());
        assertNull(shadowOf(notifications).getNotification(1000));
    }

    @Test
    public void installedPromotedAppGetsNoNotification() {
        // Registers a launcher activity for the promoted package, so the package manager resolves
        // it as installed.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.promo.app";
        launcher.activityInfo.name = "com.promo.app.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.promo.app"), launcher);

        CustomNotification service = Robolectric.buildService(CustomNotification.class,
                new Intent(app, CustomNotification.class).putExtra("action", banner)).create().startCommand(0, 1).get();
        // The service stops at once, without waiting for the banner.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(shadowOf(notifications).getNotification(1000));
    }

    @Test
    public void addedPromotedPackageSetsInstalledFlag() {
        // Names the package whose install the receiver is watching for.
        PreferenceUtils.putString(app, AdSettings.PREF_INSTALLED_PACKAGE, "com.promo.app");
        // Robolectric registers the manifest's receivers by their actions only (without the
        // package: data), so the broadcast is handed to the registered receiver directly.
        BroadcastReceiver receiver = shadowOf(AppStart.app())
                .getReceiversForIntent(new Intent(Intent.ACTION_PACKAGE_ADDED)).get(0);
        assertTrue(receiver instanceof AppInstallReciever);
        // An added package that differs from the stored one leaves the flag false.
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.other.app")));
        assertFalse(PreferenceUtils.getBoolean2(app, AdSettings.PREF_INSTALLED_FLAG));

        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.promo.app")));
        assertTrue(PreferenceUtils.getBoolean2(app, AdSettings.PREF_INSTALLED_FLAG));
    }
}
