package videoplayer.freeplayer.videoplayer2019.Activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.VideoItem;
import androidx.appcompat.app.AppCompatActivity;

import videoplayer.freeplayer.videoplayer2019.R;
import videoplayer.freeplayer.videoplayer2019.xvideoplayer.MxVideoPlayerWidget;

/**
 * Full-screen player for one entry of the static playlist.
 */
public class PlayerActivity extends AppCompatActivity {

    public static List<VideoItem> playlist;
    public static int playIndex;


    public MxVideoPlayerWidget videoPlayer;

    public PlayerActivity() {
        Map<String, String> hashMap = new HashMap<>();



    }

    /**
     * Must be called before this activity starts. onCreate reads both fields, and the index must
     * lie inside the list. A process started again by the system has no list, and the screen closes.
     */
    public static void setPlaylist(List<VideoItem> list, int i) {
        playlist = list;
        playIndex = i;
    }

    public final void hideSystemUi() {
        if (Build.VERSION.SDK_INT >= 19) {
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
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_player);
        videoPlayer = findViewById(R.id.mpw_video_player);
        if (playlist == null) {
            finish();
            return;
        }

        // The same entry supplies the path and the item details.
        videoPlayer.setUp(playlist.get(playIndex).getPath(), 2, playlist.get(playIndex));
        videoPlayer.setPlaylist(playlist, playIndex);

    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key events go entirely to the player, and its result decides whether they are consumed.
        return videoPlayer.onKeyDown(i, keyEvent);
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        return videoPlayer.onKeyUp(i, keyEvent);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses only while the player is in state 2.
        if (videoPlayer.playState == 2) {
            videoPlayer.pause();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // The system-UI flags are reapplied each time focus returns, since the bars can come back
        // while focus is away.
        if (z) {
            hideSystemUi();
        }
    }
}
