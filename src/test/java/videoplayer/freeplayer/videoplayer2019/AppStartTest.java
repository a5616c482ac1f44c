/*
 * Checks the start-up path end to end: where the splash screen routes depending on the screen-lock
 * preference, what creating the application sets globally (vector resources and a serif typeface
 * loaded from an asset font), and how the main screen asks for storage and builds its three tabs
 * only once access is granted. Each test begins from a fresh Robolectric application, so
 * preferences set before AppStart.launch decide where the splash goes.
 */
package videoplayer.freeplayer.videoplayer2019;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefKeys;
import unnamed.SharedPrefs;
import videoplayer.freeplayer.videoplayer2019.Activity.MainActivity;
import videoplayer.freeplayer.videoplayer2019.Activity.PatternLoakActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The order must match the main screen's request, because assertArrayEquals compares element
     * by element.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void launchOpensMainScreen() {
        Intent next = AppStart.launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void launchWithScreenLockOpensLockScreen() {
        // With screen lock on, the splash opens the lock screen, and the "MainActivity" extra
        // names where to go once the pattern matches.
        SharedPrefs.putBoolean(AppStart.app(), PrefKeys.SCREEN_LOCK_KEY, true);
        Intent next = AppStart.launch();
        assertEquals(PatternLoakActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MainActivity", next.getStringExtra("Activity"));
    }

    @Test
    public void applicationStartSetsAssetSerifAndVectorResources() {
        // Checked before any activity starts, so this must have been set when Robolectric created
        // the application.
        assertTrue(AppCompatDelegate.isCompatVectorFromResourcesEnabled());
        ShadowLegacyTypeface serif = Shadow.extract(Typeface.SERIF);
        // The global SERIF typeface is backed by the asset font file, as its shadow's description
        // shows.
        assertTrue(serif.getFontDescription().getFamilyName().endsWith("proxima-nova-soft-semibold.otf"));
        TextView plain = AppStart.main().findViewById(R.id.headerTxt);
        // A header with no font of its own ends up with that same SERIF instance.
        assertSame(Typeface.SERIF, plain.getTypeface());
    }

    @Test
    public void grantedStorageBuildsThreeTabs() {
        MainActivity main = AppStart.main();
        // The pager is static on MainActivity, so it is reached through the class rather than the
        // instance.
        assertEquals(3, MainActivity.viewPager.getAdapter().getCount());
        assertEquals(3, main.tabLayout.getTabCount());
    }

    @Test
    public void mainAsksForStorageAndBuildsTabsOnlyWhenGranted() {
        // Built directly without granting storage, so the activity must request it with code 1.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);

        // One denied permission out of two is enough to show the denial toast and leave the tabs
        // unbuilt (tabLayout stays null).
        main.onRequestPermissionsResult(1, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Denied, You cannot access data and camera.", ShadowToast.getTextOfLatestToast());
        assertNull(main.tabLayout);

        // The grant must really be held before the callback, since both results alone report
        // granted.
        AppStart.grantStorage();
        main.onRequestPermissionsResult(1, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Granted, Now you can access data and camera.", ShadowToast.getTextOfLatestToast());
        assertEquals(3, MainActivity.viewPager.getAdapter().getCount());
    }
}
