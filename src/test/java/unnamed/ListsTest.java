/*
 * Drives the app's main screen under Robolectric and checks its Video, Folder and Secret tabs.
 * Each test seeds videos through FakeMediaStore or writes plain files under external storage, then
 * starts the screen through AppStart and reads the rows that each tab's RecyclerView has laid out.
 * Every test follows the same order: seed, start, switch pages or tap views, then idle the main
 * looper so posted work lands before any assertion. Small helpers wrap the repeated gestures:
 * opening a row's options sheet, confirming the latest alert, sorting, and opening the first
 * folder. The selection lives in the static MyApplication.selectedVideos, which setUp resets along
 * with the open-folder flag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import videoplayer.freeplayer.videoplayer2019.Activity.MainActivity;
import videoplayer.freeplayer.videoplayer2019.Activity.PlayerActivity;
import videoplayer.freeplayer.videoplayer2019.AppStart;
import videoplayer.freeplayer.videoplayer2019.FakeMediaStore;
import videoplayer.freeplayer.videoplayer2019.MyApplication;
import videoplayer.freeplayer.videoplayer2019.R;

/** The Video, Folder and Secret tabs of the main screen (issue 3), from the app's own start. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Installed fresh for each test; its addVideo returns the File it created, which the tests
     * later check on disk and through rowsFor.
     */
    private FakeMediaStore store;
    /**
     * Set only by start(), so every helper that reads views or started activities must run after
     * it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Background work of the app's AsyncTasks runs at once; their results still go through the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Static fields outlive a single test in the same JVM, so each test begins with an empty
        // selection and no folder open.
        MyApplication.selectedVideos = new ArrayList<>();
        MyApplication.isFolderOpen = false;
        store = FakeMediaStore.install();
    }

    /**
     * Seeding has to come before this call, because the tests expect the first lists to show what
     * was added beforehand.
     */
    private void start() {
        main = AppStart.main();
    }

    /**
     * Runs every task queued on the main looper, including AsyncTask results posted there; the
     * tests call it after each gesture and before reading any view.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Fragment> T page(Class<T> type) {
        return AppStart.page(main, type);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The Folder tab's list holds folder rows or video rows, depending on whether a folder is
     * open, so each row is read from videoName when it has one and from folderName otherwise.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : AppStart.rows(list)) {
            names.add(text(row, row.findViewById(R.id.videoName) != null ? R.id.videoName : R.id.folderName));
        }
        return names;
    }

    private RecyclerView videoList() {
        return page(RecyclerFragment.class).recyclerView;
    }

    /**
     * Idles after the click so work posted by the handler is done before the caller asserts.
     */
    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /** Opens a row's options sheet and taps one of its entries. */
    private void option(View row, int id) {
        row.findViewById(R.id.videolistmoreOption).performClick();
        // The sheet opened by the more-option tap is the newest dialog, so the entry is looked up
        // there.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** Shows the Folder tab and opens its first folder; returns the tab's list. */
    private RecyclerView openFirstFolder() {
        // Page 1 holds FolderFragment; pages 0 and 2 hold the Video and Secret lists.
        MainActivity.viewPager.setCurrentItem(1);
        idle();
        RecyclerView folders = page(FolderFragment.class).recyclerView;
        // Row 0 is the first folder in list order; the tests expect folders sorted by name, for
        // example Camera before Movies.
        AppStart.rows(folders).get(0).performClick();
        idle();
        return folders;
    }

    private static void confirm() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Taps the positive button of the newest alert, which the delete, hide and unhide entries
        // raise before they act.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void dropStartedActivities() {
        // Each call removes the intent it returns, so the loop drains the queue until null and a
        // later read sees only the intent from the next tap.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what the start opened
        }
    }

    private void assertTapPlays(View row) {
        dropStartedActivities();
        row.performClick();
        idle();
        // getNextStartedActivity is null if the tap started nothing, and the chained call then
        // fails the test.
        assertEquals(PlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertUnmarked(RecyclerView list) {
        for (View row : AppStart.rows(list)) {
            // selectLayout is the per-row mark of a selected row; GONE on every row means the list
            // shows no selection.
            assertEquals(View.GONE, row.findViewById(R.id.selectLayout).getVisibility());
        }
    }

    /**
     * Writes size zero bytes to folder/name under external storage; mkdirs just returns false when
     * the folder already exists. For example (".private", "secret.mp4", 2048) gives a 2048-byte
     * file at <external>/.private/secret.mp4.
     */
    private static File hiddenFile(String folder, String name, int size) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void videoTabListsEveryVideoWithNameSizeAndDuration() throws Exception {
        // 3 * 1024 * 1024 / 2 = 1,572,864 bytes, expected as "1.50 mb"; 65,000 ms is 65 s,
        // expected as "00:01:05".
        store.addVideo("Movies", "Holiday.mp4", 3 * 1024 * 1024 / 2, 65_000, 1000);
        store.addVideo("Camera", "Party.mkv", 2048, 3_723_000, 2000);
        start();
        List<View> rows = AppStart.rows(videoList());
        assertEquals(2, rows.size());
        // The order of the two rows is not part of this test, so the Holiday row is found by its
        // name.
        View holiday = text(rows.get(0), R.id.videoName).equals("Holiday.mp4") ? rows.get(0) : rows.get(1);
        assertEquals("1.50 mb", text(holiday, R.id.videoSize));
        assertEquals("00:01:05", text(holiday, R.id.videoDuration));
        assertEquals(View.GONE, page(RecyclerFragment.class).emptyLayout.getVisibility());
    }

    @Test
    public void videoTabWithoutVideosShowsNoVideoView() {
        start();
        assertEquals(View.VISIBLE, page(RecyclerFragment.class).emptyLayout.getVisibility());
        assertEquals(0, AppStart.rows(videoList()).size());
    }

    @Test
    public void folderTabListsFoldersOpensOneAndGoesBack() throws Exception {
        // Movies gets two videos and Camera one, so the Movies row should read "2 Videos".
        store.addVideo("Movies", "a.mp4", 100, 1000, 1);
        store.addVideo("Movies", "b.mp4", 100, 1000, 2);
        store.addVideo("Camera", "c.mp4", 100, 1000, 3);
        start();
        MainActivity.viewPager.setCurrentItem(1);
        idle();
        RecyclerView list = page(FolderFragment.class).recyclerView;
        List<View> folders = AppStart.rows(list);
        // Folders come sorted by name, so index 1 is Movies.
        assertEquals(Arrays.asList("Camera", "Movies"), names(list));
        assertEquals("2 Videos", text(folders.get(1), R.id.folderCount));

        folders.get(1).performClick();
        idle();
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), names(list));
        // Opening a folder puts its name in the header and shows the back arrow.
        assertEquals("Movies", main.headerText.getText().toString());
        assertEquals(View.VISIBLE, main.backArrowButton.getVisibility());

        // A search inside the folder leaves the folder's own list whole.
        main.searchText.setText("b");
        idle();
        assertEquals(Arrays.asList("b.mp4"), names(list));
        click(R.id.backArrow);
        // Back returns to the folder rows, and Movies still counts both videos after the filtered
        // view.
        assertEquals(Arrays.asList("Camera", "Movies"), names(list));
        assertEquals("2 Videos", text(AppStart.rows(list).get(1), R.id.folderCount));
        assertEquals(main.getString(R.string.app_name), main.headerText.getText().toString());
        assertEquals(View.GONE, main.backArrowButton.getVisibility());
        // Reopening Movies shows both videos, so the earlier "b" filter did not shrink the
        // folder's own list.
        AppStart.rows(list).get(1).performClick();
        idle();
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), names(list));
    }

    @Test
    public void secretTabListsVideosOfHiddenFoldersOnly() throws Exception {
        // Of these four files the test expects only the mp4 in .private on the Secret tab: not the
        // text file, not the video in .vidplayer, not the one in Movies.
        hiddenFile(".private", "secret.mp4", 2048);
        hiddenFile(".private", "notes.txt", 10);
        hiddenFile(".vidplayer", "vault.mp4", 10);
        hiddenFile("Movies", "open.avi", 10);
        start();
        RecyclerView list = page(VideoListFragment.class).recyclerView;
        List<View> rows = AppStart.rows(list);
        assertEquals(Arrays.asList("secret.mp4"), names(list));
        // 2048 bytes is 2 KiB, expected as "2.00 kb".
        assertEquals("2.00 kb", text(rows.get(0), R.id.videoSize));
    }

    @Test
    public void searchFiltersTheCurrentTabByName() throws Exception {
        store.addVideo("Trips", "Holiday.mp4", 100, 1000, 1);
        store.addVideo("Trips", "Birthday.mp4", 100, 1000, 2);
        store.addVideo("Home", "Party.mp4", 100, 1000, 3);
        start();
        // "DAY" matches Holiday and Birthday regardless of case, but not Party; the result order
        // is not checked.
        click(R.id.searchDialog);
        main.searchText.setText("DAY");
        idle();
        List<String> found = names(videoList());
        assertEquals(2, found.size());
        assertTrue(found.containsAll(Arrays.asList("Holiday.mp4", "Birthday.mp4")));
        // Closing the search brings back all three videos.
        click(R.id.mainback);
        assertEquals(3, names(videoList()).size());

        MainActivity.viewPager.setCurrentItem(1);
        idle();
        // On the Folder tab the search filters folder names: "ho" matches Home but not Trips.
        main.searchText.setText("ho");
        idle();
        assertEquals(Arrays.asList("Home"), names(page(FolderFragment.class).recyclerView));
    }

    /**
     * Taps a sort row and then OK, so the chosen order is stored and applied before the idle
     * returns.
     */
    private void sortBy(int row) {
        click(R.id.sortDialog);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(row).performClick();
        sheet.findViewById(R.id.ok).performClick();
        idle();
    }

    @Test
    public void adRowIsInsertedOnlyWhereTheListReaches() throws Exception {
        // With the ad slot at position 5 and only two videos, the adapter count stays at 2, so no
        // ad row is added past the list's end.
        PreferenceUtils.putInt(AppStart.app(), AdSettings.AD_POSITION_KEY, 5);
        store.addVideo("V", "a.mp4", 100, 1000, 1);
        store.addVideo("V", "b.mp4", 100, 1000, 2);
        start();
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), names(videoList()));
        assertEquals(2, videoList().getAdapter().getItemCount());
    }

    @Test
    public void tapOnAFilteredRowPlaysIt() throws Exception {
        // Ad-free is on and the ad slot is at 2; the "b" filter leaves b1 and b2, so row 1 must be
        // b2, and the player's playlist and playIndex must point at b2 rather than at the
        // unfiltered row 1.
        PreferenceUtils.putBoolean(AppStart.app(), AdSettings.AD_FREE_KEY, true);
        PreferenceUtils.putInt(AppStart.app(), AdSettings.AD_POSITION_KEY, 2);
        store.addVideo("V", "a.mp4", 100, 1000, 1);
        store.addVideo("V", "b1.mp4", 100, 1000, 2);
        store.addVideo("V", "b2.mp4", 100, 1000, 3);
        start();
        dropStartedActivities();
        main.searchText.setText("b");
        idle();
        AppStart.rows(videoList()).get(1).performClick();
        // No idle is needed here: the started intent is already recorded when the click returns.
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("b2.mp4", PlayerActivity.playlist.get(PlayerActivity.playIndex).getName());
    }

    @Test
    public void sortIsStoredAndAppliedOnReload() throws Exception {
        // Sizes: b 300, a 200, c 100. Fifth arguments: b 10,000, c 20,000, a 30,000.
        store.addVideo("V", "b.mp4", 300, 1000, 10_000);
        store.addVideo("V", "c.mp4", 100, 1000, 20_000);
        store.addVideo("V", "a.mp4", 200, 1000, 30_000);
        // "desc" is stored before start, so pressing OK without picking a row keeps "desc" and
        // gives names Z to A: c, b, a.
        SharedPrefs.putString(AppStart.app(), PrefKeys.SORT_ORDER, "desc");
        start();
        click(R.id.sortDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
        assertEquals("desc", SharedPrefs.getString(main, PrefKeys.SORT_ORDER));
        assertEquals(Arrays.asList("c.mp4", "b.mp4", "a.mp4"), names(videoList()));
        sortBy(R.id.atozSortLayout);
        assertEquals("asc", SharedPrefs.getString(main, PrefKeys.SORT_ORDER));
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "c.mp4"), names(videoList()));
        sortBy(R.id.ztoaSortLayout);
        assertEquals(Arrays.asList("c.mp4", "b.mp4", "a.mp4"), names(videoList()));
        // Size order runs largest first: b 300, a 200, c 100.
        sortBy(R.id.sizeSortLayout);
        assertEquals(Arrays.asList("b.mp4", "a.mp4", "c.mp4"), names(videoList()));
        // The date row sorts by the fifth argument from low to high (b, c, a); dateModifyLayout
        // reverses it to a, c, b and stores "lastDate".
        sortBy(R.id.dateSortLayout);
        assertEquals(Arrays.asList("b.mp4", "c.mp4", "a.mp4"), names(videoList()));
        sortBy(R.id.dateModifyLayout);
        assertEquals("lastDate", SharedPrefs.getString(main, PrefKeys.SORT_ORDER));
        assertEquals(Arrays.asList("a.mp4", "c.mp4", "b.mp4"), names(videoList()));
    }

    @Test
    public void longPressSelectsTapsToggleSelectAllClearsAndPageChangeDrops() throws Exception {
        store.addVideo("V", "a.mp4", 100, 1000, 1);
        store.addVideo("V", "b.mp4", 100, 1000, 2);
        store.addVideo("V", "c.mp4", 100, 1000, 3);
        start();
        List<View> rows = AppStart.rows(videoList());
        // A long press starts the selection: it selects one video, shows the delete button and
        // hides sort.
        rows.get(0).performLongClick();
        idle();
        assertEquals(1, MyApplication.selectedVideos.size());
        assertEquals(View.VISIBLE, main.deleteButton.getVisibility());
        assertEquals(View.GONE, main.sortButton.getVisibility());
        rows = AppStart.rows(videoList());
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.selectLayout).getVisibility());

        // While selecting, a tap toggles the row instead of playing it: row 1 is added (2) and
        // then removed again (1).
        rows.get(1).performClick();
        idle();
        assertEquals(2, MyApplication.selectedVideos.size());
        AppStart.rows(videoList()).get(1).performClick();
        idle();
        assertEquals(1, MyApplication.selectedVideos.size());

        // Select-all with one row selected selects all three; pressing it again clears them all
        // and ends the selection, bringing sort and search back.
        click(R.id.selectall);
        assertEquals(3, MyApplication.selectedVideos.size());
        click(R.id.selectall);
        assertEquals(0, MyApplication.selectedVideos.size());
        assertEquals(View.GONE, main.deleteButton.getVisibility());
        assertEquals(View.VISIBLE, main.sortButton.getVisibility());
        assertEquals(View.VISIBLE, main.searchButton.getVisibility());

        AppStart.rows(videoList()).get(2).performLongClick();
        idle();
        assertEquals(View.GONE, main.searchButton.getVisibility());
        // Moving to another page drops the selection and restores the toolbar.
        MainActivity.viewPager.setCurrentItem(2);
        idle();
        assertEquals(0, MyApplication.selectedVideos.size());
        assertEquals(View.GONE, main.deleteButton.getVisibility());
        assertEquals(View.VISIBLE, main.searchButton.getVisibility());

        // Back on the Video tab the rows are unmarked and a tap plays.
        MainActivity.viewPager.setCurrentItem(0);
        idle();
        assertEquals(View.GONE, AppStart.rows(videoList()).get(2).findViewById(R.id.selectLayout).getVisibility());
        assertTapPlays(AppStart.rows(videoList()).get(2));
    }

    @Test
    public void aHeldPressSelectsTheRowOnceOnEveryTab() throws Exception {
        store.addVideo("V", "a.mp4", 100, 1000, 1);
        store.addVideo("V", "b.mp4", 100, 1000, 2);
        hiddenFile(".private", "secret.mp4", 2048);
        start();
        // A folder is opened first so that tab 1 shows the video rows of folder V (a and b) rather
        // than folder rows.
        RecyclerView folders = openFirstFolder();
        for (int tab = 0; tab <= 2; tab++) {
            RecyclerView list = tab == 0 ? videoList() : tab == 1 ? folders : page(VideoListFragment.class).recyclerView;
            MainActivity.viewPager.setCurrentItem(tab);
            idle();
            // The release after a long press taps nothing, and a second long press adds no copy.
            for (int press = 0; press < 2; press++) {
                // Each pass must leave exactly one entry selected and the row marked.
                AppStart.longPress(AppStart.rows(list).get(0));
                assertEquals(1, MyApplication.selectedVideos.size());
                assertEquals(View.VISIBLE, AppStart.rows(list).get(0).findViewById(R.id.selectLayout).getVisibility());
            }
            // A tap on the only selected row unselects it, which leaves nothing selected and no
            // row marked.
            AppStart.rows(list).get(0).performClick();
            idle();
            assertEquals(0, MyApplication.selectedVideos.size());
            assertUnmarked(list);
        }
    }

    @Test
    public void renameKeepsTheExtensionAndAnEmptyNameIsRefused() throws Exception {
        // The returned File is the path the rename must move away from.
        File old = store.addVideo("V", "clip.mp4", 100, 1000, 1);
        start();
        option(AppStart.rows(videoList()).get(0), R.id.renameLayout);
        Dialog rename = ShadowDialog.getLatestDialog();
        // OK with the name field left empty shows a toast and keeps the dialog open.
        rename.findViewById(R.id.ok).performClick();
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        assertTrue(rename.isShowing());

        ((EditText) rename.findViewById(R.id.newName)).setText("Trip");
        rename.findViewById(R.id.ok).performClick();
        idle();
        // Entering "Trip" keeps the .mp4 extension on disk, while the list shows "Trip" without
        // it.
        File renamed = new File(old.getParentFile(), "Trip.mp4");
        assertTrue(renamed.exists());
        assertFalse(old.exists());
        assertFalse(rename.isShowing());
        // rowsFor counts the store rows for a path, so 1 for the new path and 0 for the old one
        // means the entry moved.
        assertEquals(1, store.rowsFor(renamed.getAbsolutePath()));
        assertEquals(0, store.rowsFor(old.getAbsolutePath()));
        assertEquals(Arrays.asList("Trip"), names(videoList()));

        // The Folder tab's rename moves the entry as well.
        RecyclerView folders = openFirstFolder();
        option(AppStart.rows(folders).get(0), R.id.renameLayout);
        rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.newName)).setText("Walk");
        rename.findViewById(R.id.ok).performClick();
        idle();
        File walk = new File(old.getParentFile(), "Walk.mp4");
        assertTrue(walk.exists());
        assertEquals(1, store.rowsFor(walk.getAbsolutePath()));
        assertEquals(0, store.rowsFor(renamed.getAbsolutePath()));
        assertEquals(Arrays.asList("Walk"), names(folders));
    }

    @Test
    public void deleteFromVideoFolderAndSecretTabs() throws Exception {
        File a = store.addVideo("V", "a.mp4", 100, 1000, 1);
        File b = store.addVideo("F", "b.mp4", 100, 1000, 2);
        File c = store.addVideo("F", "c.mp4", 100, 1000, 3);
        File secret = hiddenFile(".private", "s.mp4", 100);
        start();

        // Video tab, one video from its options sheet.
        option(AppStart.rows(videoList()).get(0), R.id.videodeleteLayout);
        // Confirming deletes the file and its store row and shows a toast.
        confirm();
        assertFalse(a.exists());
        assertEquals(0, store.rowsFor(a.getAbsolutePath()));
        assertEquals("Delete Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("b.mp4", "c.mp4"), names(videoList()));
        // A search after the delete still lists only b and c, so the deleted row does not come
        // back from the search's source.
        main.searchText.setText("mp4");
        idle();
        assertEquals(Arrays.asList("b.mp4", "c.mp4"), names(videoList()));

        // Folder tab, both videos of a folder through selection and the toolbar.
        MainActivity.viewPager.setCurrentItem(1);
        idle();
        RecyclerView folders = page(FolderFragment.class).recyclerView;
        // With a gone, F is the only folder left, and its two videos become rows 0 and 1.
        AppStart.rows(folders).get(0).performClick();
        idle();
        AppStart.rows(folders).get(0).performLongClick();
        idle();
        AppStart.rows(folders).get(1).performClick();
        idle();
        // Cleared so the toast check below sees a toast from this delete and not from the earlier
        // one.
        ShadowToast.reset();
        click(R.id.deleteSelectedVideo);
        confirm();
        assertFalse(b.exists());
        assertFalse(c.exists());
        assertEquals(0, store.rowsFor(c.getAbsolutePath()));
        // No video is left anywhere, so the list is empty whether it shows folder contents or
        // folders.
        assertEquals(0, names(folders).size());
        assertEquals("Delete Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, names(videoList()).size());
        assertEquals(0, MyApplication.selectedVideos.size());
        main.searchText.setText("mp4");
        idle();
        assertEquals(0, names(folders).size());
        MainActivity.viewPager.setCurrentItem(0);
        idle();
        // The Video tab drops the deleted videos too.
        assertEquals(0, names(videoList()).size());

        // Secret tab.
        MainActivity.viewPager.setCurrentItem(2);
        idle();
        RecyclerView hidden = page(VideoListFragment.class).recyclerView;
        // Cleared again so the next toast check sees only this delete's toast.
        ShadowToast.reset();
        option(AppStart.rows(hidden).get(0), R.id.videodeleteLayout);
        confirm();
        assertFalse(secret.exists());
        assertEquals(0, names(hidden).size());
        assertEquals("Delete Successfully", ShadowToast.getTextOfLatestToast());
        main.searchText.setText("s");
        idle();
        assertEquals(0, names(hidden).size());
        // Clearing the search text still shows nothing, so the deleted file stays gone.
        main.searchText.setText("");
        idle();
        assertEquals(0, names(hidden).size());
    }

    @Test
    public void hiddenVideosLeaveTheVideoAndFolderTabs() throws Exception {
        store.addVideo("Movies", "alpha.mp4", 100, 1000, 1);
        store.addVideo("Movies", "delta.mp4", 100, 1000, 2);
        store.addVideo("Camera", "beta.mp4", 100, 1000, 3);
        store.addVideo("Camera", "gamma.mp4", 100, 1000, 4);
        start();
        // Row 0 is alpha, the one missing from the list expected next.
        AppStart.rows(videoList()).get(0).performLongClick();
        idle();
        click(R.id.hideSelectedVideo);
        confirm();
        assertEquals(Arrays.asList("delta.mp4", "beta.mp4", "gamma.mp4"), names(videoList()));
        assertUnmarked(videoList());
        // All three remaining names contain "a", and the hidden alpha stays out of the search
        // results.
        main.searchText.setText("a");
        idle();
        assertEquals(Arrays.asList("delta.mp4", "beta.mp4", "gamma.mp4"), names(videoList()));
        main.searchText.setText("");
        idle();
        assertTapPlays(AppStart.rows(videoList()).get(0));

        MainActivity.viewPager.setCurrentItem(1);
        idle();
        RecyclerView folders = page(FolderFragment.class).recyclerView;
        // Folder rows are Camera and Movies; Movies at row 1 now shows only delta.
        AppStart.rows(folders).get(1).performClick();
        idle();
        assertEquals(Arrays.asList("delta.mp4"), names(folders));
        click(R.id.backArrow);
        // Camera holds beta and gamma; hiding beta through its options sheet leaves gamma.
        AppStart.rows(folders).get(0).performClick();
        idle();
        option(AppStart.rows(folders).get(0), R.id.hideLayout);
        confirm();
        assertEquals(Arrays.asList("gamma.mp4"), names(folders));
        // gamma is the open folder's last video: after its hide the folder list is shown.
        option(AppStart.rows(folders).get(0), R.id.hideLayout);
        confirm();
        // Camera has no video left, so its row disappears and the header returns to the app name.
        assertEquals(Arrays.asList("Movies"), names(folders));
        assertEquals(main.getString(R.string.app_name), main.headerText.getText().toString());
        MainActivity.viewPager.setCurrentItem(0);
        idle();
        assertEquals(Arrays.asList("delta.mp4"), names(videoList()));
    }

    @Test
    public void unhideFromTheSecretTabListsTheVideoAgain() throws Exception {
        store.addVideo("Camera", "beta.mp4", 100, 1000, 1);
        hiddenFile(".private", "secret1.mp4", 100);
        // The unhidden file is expected under DCIM with the same name; its duration metadata is
        // registered for that file's URI before start.
        File back = new File(Environment.getExternalStorageDirectory(), "DCIM/secret1.mp4");
        ShadowMediaMetadataRetriever.addMetadata(Uri.fromFile(back).toString(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        start();
        MainActivity.viewPager.setCurrentItem(2);
        idle();
        RecyclerView hidden = page(VideoListFragment.class).recyclerView;
        option(AppStart.rows(hidden).get(0), R.id.unhideLayout);
        confirm();
        assertTrue(back.exists());
        // The Video tab now lists secret1 after beta, and the Folder tab gains DCIM.
        assertEquals(Arrays.asList("beta.mp4", "secret1.mp4"), names(videoList()));
        assertEquals(Arrays.asList("Camera", "DCIM"), names(page(FolderFragment.class).recyclerView));
    }

    @Test
    public void pageChangeEndsTheSelectionOnTheFolderAndSecretTabs() throws Exception {
        store.addVideo("Camera", "beta.mp4", 100, 1000, 1);
        store.addVideo("Camera", "gamma.mp4", 100, 1000, 2);
        // Two files in .private; the loop below taps row 1 of the Secret list, so it expects at
        // least two rows there.
        hiddenFile(".private", "clip.avi", 100);
        hiddenFile(".private", "secret1.mp4", 100);
        start();
        MainActivity.viewPager.setCurrentItem(1);
        idle();
        RecyclerView folders = page(FolderFragment.class).recyclerView;
        AppStart.rows(folders).get(0).performClick();
        idle();
        // Fetched once and reused across the page switches below.
        RecyclerView hidden = page(VideoListFragment.class).recyclerView;
        for (int tab = 1; tab <= 2; tab++) {
            RecyclerView list = tab == 1 ? folders : hidden;
            MainActivity.viewPager.setCurrentItem(tab);
            idle();
            // A long press selects row 0; leaving for page 0 and coming back must end that
            // selection.
            AppStart.rows(list).get(0).performLongClick();
            idle();
            MainActivity.viewPager.setCurrentItem(0);
            idle();
            MainActivity.viewPager.setCurrentItem(tab);
            idle();
            assertEquals(0, MyApplication.selectedVideos.size());
            assertUnmarked(list);
            // Row 1 was never selected, so once the selection has ended a tap plays it.
            assertTapPlays(AppStart.rows(list).get(1));
        }
    }

    @Test
    public void shareSendsTheVideoThroughAChooserAndDetailsShowIt() throws Exception {
        File clip = store.addVideo("V", "clip.mp4", 2048, 65_000, 1);
        start();
        dropStartedActivities();
        // The share entry starts a chooser that wraps an ACTION_SEND intent.
        option(AppStart.rows(videoList()).get(0), R.id.videolistshareLayout);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // The expected stream URI comes from FileProvider with the package name plus ".provider"
        // as authority; the Folder tab's share must send the same URI.
        Uri stream = FileProvider.getUriForFile(main, main.getPackageName() + ".provider", clip);
        assertEquals(stream, send.getParcelableExtra(Intent.EXTRA_STREAM));
        MainActivity.viewPager.setCurrentItem(1);
        idle();
        RecyclerView folders = page(FolderFragment.class).recyclerView;
        AppStart.rows(folders).get(0).performClick();
        idle();
        option(AppStart.rows(folders).get(0), R.id.videolistshareLayout);
        send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(stream, send.getParcelableExtra(Intent.EXTRA_STREAM));
        MainActivity.viewPager.setCurrentItem(0);
        idle();

        // Metadata for the clip's path is registered before the details dialog reads it.
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), 18, "640");
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), 19, "360");
        // On the Video tab, the folderrenameLayout entry opens the details dialog checked below.
        option(AppStart.rows(videoList()).get(0), R.id.folderrenameLayout);
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details.isShowing());
        assertEquals("Name : clip.mp4", ((TextView) details.findViewById(R.id.nameDetail)).getText().toString());
        assertEquals("Path : " + clip.getAbsolutePath(), ((TextView) details.findViewById(R.id.pathDetail)).getText().toString());
        // 2048 bytes gives "2.00 kb" and 65,000 ms gives "00:01:05", the same formats the list
        // rows use.
        assertEquals("Size : 2.00 kb", ((TextView) details.findViewById(R.id.sizeDetail)).getText().toString());
        assertEquals("Duration : 00:01:05", ((TextView) details.findViewById(R.id.durationDetail)).getText().toString());
        // The date depends on the file's time, so only its label prefix is checked.
        assertNotNull(((TextView) details.findViewById(R.id.dateDetail)).getText());
        assertTrue(((TextView) details.findViewById(R.id.dateDetail)).getText().toString().startsWith("Date : "));
    }
}
