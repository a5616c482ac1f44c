/*
 * Application class that holds process-wide static state: the shared selection of videos, a video
 * list and three flags. At startup it installs multidex, enables vector drawables from resources,
 * sets up PrefKeys and applies a font for the "SERIF" name.
 */
package videoplayer.freeplayer.videoplayer2019;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import java.util.ArrayList;

import unnamed.VideoItem;
import unnamed.FontHelper;
import unnamed.PrefKeys;

public class MyApplication extends Application {

    /**
     * Shared across screens: HiddenVideoActivity reads its size to show its buttons and hands this
     * same list to MainActivity.UnhideTask.
     */
    public static ArrayList<VideoItem> selectedVideos = new ArrayList<>();

    public static boolean isFolderOpen;
    public static boolean isRefreshing;
    public static boolean isLocked;
    public static ArrayList<VideoItem> videoList = new ArrayList<>();

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so the secondary dex files are loaded before onCreate and
        // the rest of the app code runs.
        MultiDex.install(base);
    }
    @Override
    public void onCreate() {
        super.onCreate();

        // Failures here are swallowed, so startup goes on to the font setup even if PrefKeys.setup
        // throws.
        try {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            PrefKeys.setup(getApplicationContext());
        } catch (Exception ignored) {
        }
        FontHelper.setFont(getApplicationContext(), "SERIF",
                "proxima-nova-soft-semibold.otf");

    }

}
