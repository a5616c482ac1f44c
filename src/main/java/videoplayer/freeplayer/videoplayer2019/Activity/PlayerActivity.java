/*
 * Full-screen host for MxVideoPlayerWidget. It plays one item from a static playlist and gives the
 * widget both that item and the whole list with its index. Key events go straight to the widget,
 * and playback pauses when the screen leaves the foreground. The system bars are hidden again each
 * time the window regains focus.
 */
package videoplayer.freeplayer.videoplayer2019.Activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;

import unnamed.VideoItem;
import androidx.appcompat.app.AppCompatActivity;

import videoplayer.freeplayer.videoplayer2019.R;
import videoplayer.freeplayer.videoplayer2019.xvideoplayer.MxVideoPlayerWidget;

public class PlayerActivity extends AppCompatActivity {

    /**
     * These static fields carry the playlist into the activity instead of intent extras, so they
     * live only as long as the process.
     */
    public static List<VideoItem> playlist;
    public static int playIndex;


    public MxVideoPlayerWidget videoPlayer;

    /**
     * Must be called before this activity starts. onCreate reads both fields, and the index must
     * lie inside the list. A process started again by the system has no list, and the screen closes.
     */
    public static void setPlaylist(List<VideoItem> list, int index) {
        playlist = list;
        playIndex = index;
    }

    /**
     * Runs only on KitKat and newer. It is reapplied from onWindowFocusChanged because the system
     * can bring the bars back.
     */
    public final void hideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, which comes next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player);
        videoPlayer = findViewById(R.id.mpw_video_player);
        if (playlist == null) {
            finish();
            return;
        }

        // The widget receives the current item's path, the value 2 and the item itself. It then
        // receives the whole list with the same index.
        videoPlayer.setUp(playlist.get(playIndex).getPath(), 2, playlist.get(playIndex));
        videoPlayer.setPlaylist(playlist, playIndex);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Keys never reach the activity's own handling, including Back; the widget's return value
        // alone decides whether the event counts as handled.
        return videoPlayer.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return videoPlayer.onKeyUp(keyCode, keyEvent);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses only while the player is playing.
        if (videoPlayer.playState == MxVideoPlayerWidget.STATE_PLAYING) {
            videoPlayer.pause();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUi();
        }
    }
}
