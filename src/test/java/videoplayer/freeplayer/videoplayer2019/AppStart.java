package videoplayer.freeplayer.videoplayer2019;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import videoplayer.freeplayer.videoplayer2019.Activity.MainActivity;
import videoplayer.freeplayer.videoplayer2019.Activity.SplashActivity;

/**
 * Starts the app as Android does: Robolectric creates the manifest's application, then the
 * launcher activity runs and the screen it opens is built from the intent it sent.
 */
public final class AppStart {

    private AppStart() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Runs the main looper's tasks that fall due within the given time. */
    public static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Holds a finger on a view past the long-press timeout, then lifts it. */
    public static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        wait(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the splash screen, lets its delays pass and returns the intent of the screen it opened. */
    public static Intent launch() {
        forgetFileProviderRoots();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        wait(2500);
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * A new process starts with FileProvider's static cache of storage roots empty, while each
     * Robolectric test has a storage folder of its own.
     */
    private static void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Builds the activity that an intent sent by the app names, checking that it names that class. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the screen that an activity started last. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        return open(type, shadowOf(from).getNextStartedActivity());
    }

    /** The page of the main screen's pager that is of the given type. */
    public static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** The video and folder rows (ad rows skipped) of a list, laid out. */
    public static List<View> rows(RecyclerView list) {
        list.setItemAnimator(null);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.videoName) != null
                    || list.getChildAt(i).findViewById(R.id.folderName) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** From a cold start with storage granted to the main screen with its three tabs, timers run. */
    public static MainActivity main() {
        grantStorage();
        MainActivity main = open(MainActivity.class, launch());
        wait(5000);
        return main;
    }
}
