/*
 * Plays local video files one after another from a playlist through a single MediaPlayer, and
 * keeps the title, seek bar, time text and play button in step with it. setUp resets the player
 * and prepares the file asynchronously. onPrepared sizes the picture, sets the seek bar's range to
 * the duration and calls start, which begins a progress loop posted on this view. The field
 * playState records every step (preparing, playing, paused, completed, error), and click, key and
 * seek handlers check it before touching the player. The surface callbacks attach and detach the
 * display whenever the surface comes or goes, so setUp may run before the surface exists.
 */
package videoplayer.freeplayer.videoplayer2019.xvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;

import unnamed.VideoItem;
import videoplayer.freeplayer.videoplayer2019.Equalizer.EquilzerActivity;
import videoplayer.freeplayer.videoplayer2019.R;

/**
 * Video player view: plays a file through MediaPlayer on a SurfaceView, with the title on top and
 * play/pause, a seek bar, previous/next in the playlist and the equalizer below. MxImageView shows
 * the file's picture until playback starts; the surface takes its box, which keeps the video's
 * aspect ratio. One MediaPlayer serves the whole playlist, so its audio session, the one the
 * equalizer works on, stays the same from file to file.
 */
public class MxVideoPlayerWidget extends RelativeLayout implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Only this class writes these states: setUp sets PREPARING, start sets PLAYING, pause sets
     * PAUSED, onCompletion sets COMPLETED, onError sets ERROR and onDetachedFromWindow sets IDLE.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETED = 4;
    public static final int STATE_ERROR = 5;

    public int playState = STATE_IDLE;
    /** Screen mode given to setUp (2 = full screen). */
    public int screen;
    public VideoItem item;
    public List<VideoItem> playlist;
    public int playIndex;

    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public SurfaceHolder surfaceHolder;
    public final MxImageView picture;
    public final TextView title;
    public final TextView time;
    public final SeekBar seekBar;
    public final Button playButton;

    /**
     * The loop runs on this view's handler and re-posts itself every 500 ms only while PLAYING.
     * After pause, one pending run still updates the progress and then the chain ends.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            showProgress();
            if (playState == STATE_PLAYING) {
                postDelayed(this, 500);
            }
        }
    };

    public MxVideoPlayerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.mpw_video_player, this);
        picture = findViewById(R.id.mpw_picture);
        title = findViewById(R.id.mpw_title);
        time = findViewById(R.id.mpw_time);
        seekBar = findViewById(R.id.mpw_seek);
        playButton = findViewById(R.id.mpw_play);
        ((SurfaceView) findViewById(R.id.mpw_surface)).getHolder().addCallback(this);
        seekBar.setOnSeekBarChangeListener(this);
        playButton.setOnClickListener(this);
        findViewById(R.id.mpw_previous).setOnClickListener(this);
        findViewById(R.id.mpw_next).setOnClickListener(this);
        findViewById(R.id.mpw_equalizer).setOnClickListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    /** Loads the file and starts it as soon as it is prepared. */
    public void setUp(String path, int screen, VideoItem item) {
        this.screen = screen;
        this.item = item;
        title.setText(item.getName());
        // The thumbnail is taken from the path, not from the item, so it shows the file that is
        // actually being loaded.
        picture.setImageBitmap(ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND));
        picture.setVisibility(VISIBLE);
        // Stops the previous file's progress loop so its position is not shown against the new
        // file while it prepares.
        removeCallbacks(progressUpdater);
        seekBar.setProgress(0);
        // MediaPlayer accepts setDataSource only in its idle state, and reset puts it there from
        // any state, including playing, completed or error.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(path);
            // surfaceHolder is still null if the surface has not been created yet; surfaceCreated
            // attaches the display later.
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.prepareAsync();
            // The state is set only after prepareAsync returns; any exception before that skips it
            // and goes to onError.
            playState = STATE_PREPARING;
        } catch (Exception e) {
            // Reuses the error listener so a bad path gets the same state, button text and toast
            // as a playback error.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /** The list that previous/next move in, and the position of the file set up. */
    public void setPlaylist(List<VideoItem> list, int index) {
        playlist = list;
        playIndex = index;
    }

    public void start() {
        mediaPlayer.start();
        playState = STATE_PLAYING;
        picture.setVisibility(INVISIBLE);
        playButton.setText(R.string.mpw_pause);
        // Removing before posting keeps a single progress chain, even when start is called while
        // one is already pending.
        removeCallbacks(progressUpdater);
        post(progressUpdater);
    }

    public void pause() {
        mediaPlayer.pause();
        playState = STATE_PAUSED;
        playButton.setText(R.string.mpw_play);
    }

    public void next() {
        playAt(playIndex + 1);
    }

    public void previous() {
        playAt(playIndex - 1);
    }

    /** Sets up the playlist entry at index; outside the list nothing happens. */
    public void playAt(int index) {
        // At either end of the list, or with no playlist, nothing is set up, so a finished last
        // file stays COMPLETED.
        if (playlist != null && index >= 0 && index < playlist.size()) {
            playIndex = index;
            VideoItem video = playlist.get(index);
            setUp(video.getPath(), screen, video);
        }
    }

    /** Opens the equalizer on this player's audio session. */
    public void openEqualizer() {
        Intent intent = new Intent(getContext(), EquilzerActivity.class);
        // The equalizer receives the shared player's session id, and that id stays valid across
        // files because setUp only resets the player.
        intent.putExtra("sessionid", mediaPlayer.getAudioSessionId());
        getContext().startActivity(intent);
    }

    public void showProgress() {
        int position = mediaPlayer.getCurrentPosition();
        seekBar.setProgress(position);
        // The max is the duration set in onPrepared; for example 65000 ms into a 3725000 ms file
        // reads "01:05 / 1:02:05".
        time.setText(formatTime(position) + " / " + formatTime(seekBar.getMax()));
    }

    /** 65000 ms gives "01:05", an hour and more "1:00:00". */
    public static String formatTime(int ms) {
        // Example: 3725000 ms gives 3725 s, which is at least 3600, so 3725/3600 = 1, 3725/60%60 =
        // 2 and 3725%60 = 5, giving "1:02:05".
        int seconds = ms / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // While PREPARING, ERROR or IDLE the button does nothing. From COMPLETED, start on a
        // MediaPlayer plays the file again from the beginning.
        if (id == R.id.mpw_play) {
            if (playState == STATE_PLAYING) {
                pause();
            } else if (playState == STATE_PAUSED || playState == STATE_COMPLETED) {
                start();
            }
        } else if (id == R.id.mpw_previous) {
            previous();
        } else if (id == R.id.mpw_next) {
            next();
        } else if (id == R.id.mpw_equalizer) {
            openEqualizer();
        }
    }

    /**
     * Media keys play/pause and move in the playlist, left/right seek 10 s; back is taken on key
     * up. Other keys are left to the window (volume).
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Consuming the down event leaves the action to onKeyUp, so back acts once per press.
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
                // Goes through onClick so the media keys follow the same state checks as the
                // button.
                onClick(playButton);
                return true;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                next();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                previous();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (playState == STATE_PLAYING || playState == STATE_PAUSED) {
                    // The offset is applied to the current position, for example 5000 ms plus
                    // 10000 gives a seek to 15000 ms. The time text is then refreshed at once
                    // rather than waiting for the next loop run.
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition()
                            + (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 10000 : -10000));
                    showProgress();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((Activity) getContext()).onBackPressed();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Sets the seek bar's max before start so the first progress run already shows the full
        // duration.
        picture.setVideoSize(new Point(mp.getVideoWidth(), mp.getVideoHeight()));
        seekBar.setMax(mp.getDuration());
        start();
    }

    /** Goes on with the next file of the playlist, if any. */
    @Override
    public void onCompletion(MediaPlayer mp) {
        removeCallbacks(progressUpdater);
        // COMPLETED is set before next(), which overwrites it with PREPARING if a following entry
        // exists.
        playState = STATE_COMPLETED;
        playButton.setText(R.string.mpw_play);
        next();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        removeCallbacks(progressUpdater);
        playState = STATE_ERROR;
        playButton.setText(R.string.mpw_play);
        Toast.makeText(getContext(), R.string.mpw_cannot_play, Toast.LENGTH_SHORT).show();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion and start the next file.
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // fromUser filters out the setProgress calls from showProgress, which would otherwise seek
        // the player to its own position every 500 ms.
        if (fromUser && (playState == STATE_PLAYING || playState == STATE_PAUSED)) {
            mediaPlayer.seekTo(progress);
            time.setText(formatTime(progress) + " / " + formatTime(bar.getMax()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // Covers the case where setUp ran before the surface existed; the prepared player gets its
        // display here.
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        // Detaches the display before the surface goes away, and setUp then passes the null holder
        // on.
        mediaPlayer.setDisplay(null);
    }

    /** The player goes with its screen. */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(progressUpdater);
        // After release the final player can't be used again. With the state IDLE, the play
        // button, keys and seek bar no longer reach it.
        mediaPlayer.release();
        playState = STATE_IDLE;
    }
}
