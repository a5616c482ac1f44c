/*
 * Drives the app from a cold start through hiding videos, the pattern-locked vault that lists
 * files under the hidden ".vidplayer" folder in external storage, and the settings screen. Each
 * test seeds the world first: videos with rows in the FakeMediaStore installed in setUp, or files
 * written straight into the hidden folder with durations registered on the metadata retriever
 * shadow, plus preferences such as the hidden-paths JSON and the pattern "1235". It then clicks
 * through real views, idling the main looper after each step so that posted work, dialogs and
 * started activities settle before the asserts. The static helpers are shared with other tests,
 * and MyApplication.selectedVideos is static state that every test starts from empty.
 */
package videoplayer.freeplayer.videoplayer2019.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.gs.customlist.module.moreapp.MoreAppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import unnamed.FolderFragment;
import unnamed.PrefKeys;
import unnamed.RecyclerFragment;
import unnamed.SharedPrefs;
import videoplayer.freeplayer.videoplayer2019.AppStart;
import videoplayer.freeplayer.videoplayer2019.FakeMediaStore;
import videoplayer.freeplayer.videoplayer2019.MyApplication;
import videoplayer.freeplayer.videoplayer2019.R;
import videoplayer.freeplayer.videoplayer2019.Security.SecurityQuestion;
import videoplayer.freeplayer.videoplayer2019.Utils.MaterialLockView;

/** Issue 4: hiding, the pattern-locked vault and the settings screen, run from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class VaultTest {

    /**
     * A fresh provider per test; rowsFor checks the rows the app removes on hide and adds back on
     * unhide.
     */
    private FakeMediaStore store;

    @Before
    public void setUp() {
        // AsyncTask bodies then run inline on the calling thread, so background scans and file
        // moves finish before the next idle and assertion instead of waiting on an executor.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // Registers the provider under the "media" authority, so the app's MediaStore queries,
        // inserts and deletes reach this in-memory table.
        store = FakeMediaStore.install();
        // The selection set is static and outlives a test, so counts such as size() == 3 would
        // include rows selected by an earlier test without this.
        MyApplication.selectedVideos.clear();
    }

    // ---- helpers shared with the security tests ----

    /** Draws the cells (digits 1-9) on a lock view with one finger: down, a move per cell, up. */
    public static void draw(MaterialLockView lock, int... digits) {
        // One cell's width is the padded width over three. For example, a 300 px view with no
        // padding gives cw = 100. The lock must already be laid out, or every point falls on the
        // padding corner.
        float cw = (lock.getWidth() - lock.getPaddingLeft() - lock.getPaddingRight()) / 3f;
        float ch = (lock.getHeight() - lock.getPaddingTop() - lock.getPaddingBottom()) / 3f;
        for (int i = 0; i < digits.length; i++) {
            // Digits map to a 3x3 grid row by row. For example, digit 5 is column (4 % 3) = 1 and
            // row 4 / 3 = 1, so it lands at x = y = 1.5 * 100 = 150, the centre of the middle
            // cell.
            float x = lock.getPaddingLeft() + ((digits[i] - 1) % 3 + 0.5f) * cw;
            float y = lock.getPaddingTop() + ((digits[i] - 1) / 3 + 0.5f) * ch;
            // Only the first point presses the finger down; each later point is a move, so the
            // whole pattern is one continuous gesture. Event times step by 50 ms.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, action, x, y, 0));
            if (i == digits.length - 1) {
                // The finger lifts at the last cell 10 ms after its move, which ends the gesture
                // so the lock view can judge the pattern.
                lock.dispatchTouchEvent(MotionEvent.obtain(0, i * 50 + 10, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Runs whatever the lock posts on completion, such as the status text or a delayed screen
        // change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks OK on the confirmation dialog shown last. */
    static void confirm() {
        // This is null if no alert dialog has been shown, so the next line then fails.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the label makes the test fail if the latest dialog is not the expected
        // confirmation.
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The idle lets handlers posted by the click run, such as adapter updates, dialogs and started
     * activities, before the caller asserts.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list that shows the given text. */
    static View row(RecyclerView list, String text) {
        // Only attached children are searched, so the row must be laid out. With duplicate texts,
        // the first match wins; with no match, the test fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first search of the view tree. contentEquals compares characters, so styled text still
     * matches plain text.
     */
    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The more-option button on the main screen must start SettingActivity; follow asserts that
     * class before building it.
     */
    public static SettingActivity settings(MainActivity main) {
        click(main.findViewById(R.id.moreOption));
        return AppStart.follow(main, SettingActivity.class);
    }

    /** The duration the media framework reads from a video file at any of these places. */
    private static void duration(long durationMs, File... places) {
        // The duration is keyed under both the absolute path and the file URI, so the lookup
        // matches whichever form the app hands to the retriever.
        for (File file : places) {
            String ms = String.valueOf(durationMs);
            ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, ms);
            ShadowMediaMetadataRetriever.addMetadata(Uri.fromFile(file).toString(), MediaMetadataRetriever.METADATA_KEY_DURATION, ms);
        }
    }

    /** A video already in the hidden folder, as an earlier hide leaves it. */
    private static File hidden(String name, int size, long durationMs) throws IOException {
        // The file sits in the hidden folder with no media store row, just as a hide leaves it.
        // Its content is size zero bytes, so only the length matters.
        File file = new File(Environment.getExternalStorageDirectory(), ".vidplayer/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        duration(durationMs, file);
        return file;
    }

    /** Settings -> Hidden Folder -> lock screen -> the stored pattern 1-2-3-5 -> the vault. */
    private static HiddenVideoActivity openVault(MainActivity main, boolean tryWrongFirst) {
        // The caller must have stored the pattern "1235" beforehand, or the lock screen cannot
        // match the drawn 1-2-3-5.
        click(settings(main).findViewById(R.id.hiddenFolderLayout));
        Intent toLock = shadowOf(AppStart.app()).getNextStartedActivity();
        // The "HiddenFolder" extra tells the lock screen where to go once the pattern matches.
        assertEquals("HiddenFolder", toLock.getStringExtra("Activity"));
        PatternLoakActivity lock = AppStart.open(PatternLoakActivity.class, toLock);
        if (tryWrongFirst) {
            // The wrong pattern 1-4-7 must leave the lock open with the error text, so the correct
            // pattern afterwards still reaches the vault.
            draw(lock.patternLock, 1, 4, 7);
            assertEquals("Enter Correct Pattern", lock.statusText.getText().toString());
            assertFalse(lock.isFinishing());
        }
        draw(lock.patternLock, 1, 2, 3, 5);
        // The move to the vault happens after a delay, so 300 ms of looper time must pass before
        // follow can read the started intent.
        AppStart.wait(300);
        return AppStart.follow(lock, HiddenVideoActivity.class);
    }

    private static RecyclerView tab0List(MainActivity main) {
        // The first RecyclerFragment among the main screen's fragments is the video tab; its
        // recycler lists the media store videos.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecyclerFragment) {
                return f.getView().findViewById(R.id.videorecyclerView);
            }
        }
        throw new AssertionError("no video tab");
    }

    // ---- jobs ----

    @Test
    public void hideTwoSelectedVideos() throws IOException {
        // The arguments are folder, name, size in bytes, duration in ms and date taken.
        File a = store.addVideo("Movies", "a.mp4", 2048, 65000, 1000);
        File b = store.addVideo("Camera", "b.mp4", 1024, 3000, 2000);
        MainActivity main = AppStart.main();
        RecyclerView list = tab0List(main);
        // A long press on each row adds it to the selection; a non-empty selection shows the hide
        // button.
        row(list, "a.mp4").performLongClick();
        row(list, "b.mp4").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.hideSelectedVideo).getVisibility());

        click(main.findViewById(R.id.hideSelectedVideo));
        confirm();

        assertEquals("Hide videos successfully.", ShadowToast.getTextOfLatestToast());
        for (File f : new File[]{a, b}) {
            // Hiding moves each file into the hidden folder under the same name and removes its
            // media store row.
            assertFalse(f.exists());
            assertTrue(new File(Environment.getExternalStorageDirectory(), ".vidplayer/" + f.getName()).exists());
            assertEquals(0, store.rowsFor(f.getAbsolutePath()));
        }
        // The JSON maps each file name to the folder it came from, which unhide uses to put it
        // back.
        Map<?, ?> folders = new Gson().fromJson(SharedPrefs.getHiddenPathsJson(AppStart.app()), Map.class);
        assertEquals(a.getParent(), folders.get("a.mp4"));
        assertEquals(b.getParent(), folders.get("b.mp4"));
        // every video is hidden: the Video tab shows its empty view, the Folder tab no folders
        assertEquals(View.VISIBLE, AppStart.page(main, RecyclerFragment.class).emptyLayout.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, AppStart.page(main, FolderFragment.class).emptyLayout.getVisibility());
    }

    @Test
    public void vaultOpensThroughLockAndUnhidesSelectionBackToRecordedFolders() throws IOException {
        // Three videos are already hidden; only a.mp4 has a recorded folder (Movies). b.mp4 has
        // none and is expected to come back in DCIM.
        hidden("a.mp4", 2048, 65000);
        hidden("b.mp4", 1024, 3000);
        hidden("c.mp4", 512, 1000);
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        File a = new File(movies, "a.mp4");
        File b = new File(Environment.getExternalStorageDirectory(), "DCIM/b.mp4");
        // The durations are registered at the paths the files return to, so the rescans after
        // unhide can read them there.
        duration(65000, a);
        duration(3000, b);
        SharedPrefs.saveHiddenPathsJson(AppStart.app(), "{\"a.mp4\":\"" + movies.getAbsolutePath() + "\"}");
        SharedPrefs.putString(AppStart.app(), PrefKeys.PATTERN_KEY, "1235");
        MainActivity main = AppStart.main();

        // The wrong pattern is tried first here, so this test also covers the lock rejecting a bad
        // pattern.
        HiddenVideoActivity vault = openVault(main, true);
        RecyclerView list = vault.videoRecycler;
        assertEquals(3, list.getAdapter().getItemCount());
        // A real touch held past the long-press timeout starts the selection, unlike the
        // performLongClick calls elsewhere.
        AppStart.longPress(row(list, "a.mp4"));
        click(vault.selectAllButton);
        assertEquals(3, MyApplication.selectedVideos.size());
        // unmarking every row ends the selection; the next select-all selects all again
        for (String name : new String[]{"a.mp4", "b.mp4", "c.mp4"}) {
            click(row(list, name));
        }
        assertEquals(View.GONE, vault.selectAllButton.getVisibility());
        row(list, "b.mp4").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(vault.selectAllButton);
        assertEquals(3, MyApplication.selectedVideos.size());
        // After select-all selects all 3, clicking c.mp4 unmarks it, leaving a and b (2) to
        // unhide.
        click(row(list, "c.mp4"));
        assertEquals(2, MyApplication.selectedVideos.size());

        click(vault.unhideButton);
        confirm();

        assertEquals("UnHide videos successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(a.exists());
        assertTrue(b.exists());
        // Unhide inserts exactly one row per restored path into the store.
        assertEquals(1, store.rowsFor(a.getPath()));
        assertEquals(1, store.rowsFor(b.getPath()));
        // the vault rescans its folder: c.mp4 is left, nothing selected
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, vault.selectAllButton.getVisibility());
        assertEquals(View.GONE, vault.unhideButton.getVisibility());
        // a select-all after the unhide selects what is left
        row(list, "c.mp4").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(vault.selectAllButton);
        assertEquals(1, MyApplication.selectedVideos.size());
        assertEquals(View.VISIBLE, vault.unhideButton.getVisibility());
        // the main screen's Video tab lists both again
        assertEquals(2, AppStart.rows(tab0List(main)).size());
    }

    @Test
    public void hideAndUnhideReplaceNoFileOfTheSameName() throws IOException {
        // Each name is taken in both places, with different sizes (512 vs 2048 and 256 vs 1024),
        // so the lengths show which file survived.
        File hiddenA = hidden("a.mp4", 512, 1000);
        File a = store.addVideo("Movies", "a.mp4", 2048, 65000, 1000);
        File hiddenB = hidden("b.mp4", 256, 1000);
        File b = store.addVideo("Camera", "b.mp4", 1024, 3000, 2000);
        SharedPrefs.saveHiddenPathsJson(AppStart.app(), "{\"b.mp4\":\"" + b.getParent() + "\"}");
        SharedPrefs.putString(AppStart.app(), PrefKeys.PATTERN_KEY, "1235");
        MainActivity main = AppStart.main();

        row(tab0List(main), "a.mp4").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.hideSelectedVideo));
        confirm();
        // Hiding a.mp4 leaves the vault's own a.mp4 at 512 bytes and the original at 2048 bytes
        // with its row still present.
        assertEquals(512, hiddenA.length());
        assertEquals(2048, a.length());
        assertEquals(1, store.rowsFor(a.getAbsolutePath()));

        HiddenVideoActivity vault = openVault(main, false);
        row(vault.videoRecycler, "b.mp4").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(vault.unhideButton);
        confirm();
        // Unhiding b.mp4 to its recorded Camera folder overwrites neither copy: 1024 and 256 bytes
        // stay as they were.
        assertEquals(1024, b.length());
        assertEquals(256, hiddenB.length());
    }

    @Test
    public void vaultListsTheVideosBesideAFileThatIsNoVideo() throws IOException {
        hidden("a.mp4", 2048, 65000);
        hidden("b.mp4", 1024, 3000);
        hidden("c.mp4", 512, 1000);
        // whichever file the scan reads first can't be read as a video
        File first = new File(Environment.getExternalStorageDirectory(), ".vidplayer").listFiles()[0];
        // The retriever throws for that file's data source, and the vault must still list the
        // other two.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(AppStart.app(), Uri.fromFile(first)),
                new IllegalArgumentException("not a video"));
        SharedPrefs.putString(AppStart.app(), PrefKeys.PATTERN_KEY, "1235");
        HiddenVideoActivity vault = openVault(AppStart.main(), false);
        assertEquals(2, vault.videoRecycler.getAdapter().getItemCount());
    }

    @Test
    public void vaultRowPlaysSharesShowsDetailsAndDeletes() throws IOException {
        File a = hidden("a.mp4", 2048, 65000);
        // Width and height are keyed only by the absolute path, which the details dialog reads for
        // its resolution.
        ShadowMediaMetadataRetriever.addMetadata(a.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(a.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        SharedPrefs.putString(AppStart.app(), PrefKeys.PATTERN_KEY, "1235");
        HiddenVideoActivity vault = openVault(AppStart.main(), false);
        View row = row(vault.videoRecycler, "a.mp4");
        // 2048 bytes / 1024 = 2.00, shown with two decimals and "kb".
        assertEquals("2.00 kb", ((TextView) row.findViewById(R.id.privatevideoSize)).getText().toString());
        // 65000 ms is 65 s, which is 0 h, 1 min and 5 s, so the row shows "00:01:05".
        assertEquals("00:01:05", ((TextView) row.findViewById(R.id.privatevideoDuration)).getText().toString());

        click(row);
        assertEquals(PlayerActivity.class.getName(), shadowOf(vault).getNextStartedActivity().getComponent().getClassName());
        // Playing a row sets the player's static playlist and index to that file before
        // PlayerActivity starts.
        assertEquals(a.getAbsolutePath(), PlayerActivity.playlist.get(PlayerActivity.playIndex).getPath());

        click(row.findViewById(R.id.privatevideolistmoreOption));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.privateshareLayout));
        // The share action starts a chooser whose wrapped intent is an ACTION_SEND carrying a
        // content URI from the app's FileProvider authority.
        Intent send = shadowOf(vault).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("videoplayer.freeplayer.videoplayer2019.provider", stream.getAuthority());

        click(row.findViewById(R.id.privatevideolistmoreOption));
        // The layout with id privaterenameLayout opens the details dialog, whose fields are
        // checked next.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.privaterenameLayout));
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Duration : 00:01:05", ((TextView) details.findViewById(R.id.privatedurationDetail)).getText().toString());
        assertEquals("Size : 2.00 kb", ((TextView) details.findViewById(R.id.privatesizeDetail)).getText().toString());
        assertEquals("Resolution :640*360", ((TextView) details.findViewById(R.id.privateresolutionDetail)).getText().toString());
        details.dismiss();

        click(row.findViewById(R.id.privatevideolistmoreOption));
        // Delete asks for confirmation; OK removes the file and empties the vault's list.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.privatedeleteLayout));
        confirm();
        assertFalse(a.exists());
        assertEquals("Delete successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, vault.videoRecycler.getAdapter().getItemCount());
    }

    @Test
    public void settingsTogglesNeedPatternAndScreenLockGuardsNextLaunch() {
        MainActivity main = AppStart.main();
        SettingActivity settings = settings(main);
        // With no pattern stored, tapping screen lock sends the user to SecurityQuestion and
        // leaves the preference off.
        click(settings.findViewById(R.id.screenLockLayout));
        assertEquals(SecurityQuestion.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SharedPrefs.getBoolean(AppStart.app(), PrefKeys.SCREEN_LOCK_KEY));

        SharedPrefs.putString(AppStart.app(), PrefKeys.PATTERN_KEY, "1235");
        // The settings screen is opened again so that it reads the pattern that was just stored.
        settings = settings(main);
        // With a pattern stored, each tap flips the hide toggle, its icon and its preference (on,
        // then off).
        click(settings.findViewById(R.id.hideVideoLayout));
        assertEquals(R.drawable.ic_on, shadowOf(settings.hideToggle.getDrawable()).getCreatedFromResId());
        assertTrue(SharedPrefs.getBoolean(AppStart.app(), PrefKeys.HIDE_VIDEO_KEY));
        click(settings.findViewById(R.id.hideVideoLayout));
        assertEquals(R.drawable.ic_off, shadowOf(settings.hideToggle.getDrawable()).getCreatedFromResId());
        click(settings.findViewById(R.id.screenLockLayout));
        assertEquals(R.drawable.ic_on, shadowOf(settings.screenToggle.getDrawable()).getCreatedFromResId());

        // A new launch with screen lock on must route through the lock screen instead of the main
        // screen.
        Intent next = AppStart.launch();
        assertEquals(PatternLoakActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void settingsSharesRatesAsksForMailAppAndOpensMoreApps() {
        SettingActivity settings = settings(AppStart.main());
        // Share writes a PNG into storage's ".temp" folder and sends it as image/png through the
        // FileProvider.
        click(settings.findViewById(R.id.shareLayout));
        Intent send = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("videoplayer.freeplayer.videoplayer2019.provider", stream.getAuthority());
        File png = new File(Environment.getExternalStorageDirectory(), ".temp/videoplayer.freeplayer.videoplayer2019Share.png");
        assertTrue(png.length() > 0);

        click(settings.findViewById(R.id.rateLayout));
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=videoplayer.freeplayer.videoplayer2019", rate.getDataString());

        // With no app able to take the mail intent, feedback shows a toast instead of starting
        // anything.
        click(settings.findViewById(R.id.feedbackLayout));
        assertEquals("mail app not installed", ShadowToast.getTextOfLatestToast());

        click(settings.findViewById(R.id.moreLayout));
        // follow asserts that the more option started MoreAppActivity.
        AppStart.follow(settings, MoreAppActivity.class);
    }
}
