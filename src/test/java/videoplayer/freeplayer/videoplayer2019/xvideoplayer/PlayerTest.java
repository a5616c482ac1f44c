/*
 * Plays videos from a fake media store through the Video tab into PlayerActivity, then checks
 * playback controls, the end-of-file and error paths, recovery after process death and the
 * equalizer screen the player opens. Each test starts at tap, which takes the row's click intent
 * and builds the player from it; the equalizer helper repeats this for EquilzerActivity and
 * returns its fragment. The audio effects run on shadows declared in @Config: the equalizer shadow
 * answers band, range, frequency and preset queries from the static tables, and choosing a preset
 * writes that preset's level into each band. Static player and equalizer state is reset in setUp
 * so tests do not depend on each other's order.
 */
package videoplayer.freeplayer.videoplayer2019.xvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import androidx.fragment.app.Fragment;

import unnamed.CurveDataSet;
import unnamed.EqualizerFragment2;
import unnamed.EqualizerSettings;
import unnamed.RecyclerFragment;
import unnamed.VideoItem;
import videoplayer.freeplayer.videoplayer2019.Activity.MainActivity;
import videoplayer.freeplayer.videoplayer2019.Activity.PlayerActivity;
import videoplayer.freeplayer.videoplayer2019.AppStart;
import videoplayer.freeplayer.videoplayer2019.Equalizer.AnalogController;
import videoplayer.freeplayer.videoplayer2019.Equalizer.EquilzerActivity;
import videoplayer.freeplayer.videoplayer2019.FakeMediaStore;
import videoplayer.freeplayer.videoplayer2019.MyApplication;
import videoplayer.freeplayer.videoplayer2019.R;

/** The player and its equalizer (issue 5), from a tap on a video in the Video tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayerTest.EqualizerShadow.class, PlayerTest.BassBoostShadow.class, PlayerTest.ReverbShadow.class})
public class PlayerTest {

    // Preset names the equalizer shadow reports; the app's spinner shows "Custom" at position 0
    // before them, so preset i sits at position i + 1.
    static final String[] PRESETS = {"Normal", "Rock"};
    // Band levels for each preset on the shadow's -1500..1500 range; a bar shows level + 1500, so
    // Rock's first band, 500, shows as 2000.
    static final int[][] PRESET_LEVELS = {{0, 0, 0, 0, 0}, {500, 300, -100, 300, 500}};
    // Centre frequencies per band; the label check expects each shown divided by 1000, so 60000
    // appears as "60Hz".
    static final int[] FREQUENCIES = {60000, 230000, 910000, 3600000, 14000000};

    private FakeMediaStore store;
    private MainActivity main;
    // Kept so tests can drive the player's lifecycle (pause, save, destroy), not only read the
    // activity.
    private ActivityController<PlayerActivity> playerScreen;
    private MxVideoPlayerWidget player;

    @Before
    public void setUp() throws IOException {
        // Runs every AsyncTask inline on the calling thread, so the media scan has finished by the
        // time the list is read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MyApplication.selectedVideos = new ArrayList<>();
        // Every data source reports a 60000 ms duration and prepares with no delay, which the
        // end-of-file test relies on.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The equalizer settings are static fields; resetting them gives each test flat bands, the
        // Custom position and an uninitialised state.
        EqualizerSettings.initialized = false;
        EqualizerSettings.presetPosition = 0;
        EqualizerSettings.seekbarPositions = new int[5];
        store = FakeMediaStore.install();
        // Three videos give the three-item playlist, so index 1 has both a previous and a next
        // entry.
        store.addVideo("V", "a.mp4", 100, 60000, 1);
        store.addVideo("V", "b.mp4", 100, 60000, 2);
        store.addVideo("V", "c.mp4", 100, 60000, 3);
    }

    /** From the app's start, taps the Video tab's row at the given place and opens the player it starts. */
    private void tap(int row) {
        main = AppStart.main();
        List<View> rows = AppStart.rows(AppStart.page(main, RecyclerFragment.class).recyclerView);
        rows.get(row).performClick();
        // Lets the click's posted work run before the recorded intent is read.
        AppStart.wait(100);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The player is built from the intent the list actually sent, so its extras and the static
        // playlist are those the tap produced.
        playerScreen = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        AppStart.wait(100);
        player = playerScreen.get().videoPlayer;
    }

    private void assertPlaying(VideoItem item) {
        assertEquals(MxVideoPlayerWidget.STATE_PLAYING, player.playState);
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(item.getName(), player.title.getText().toString());
        // Compares the player's data source with the item's path to prove the right file was
        // loaded, not just the title.
        assertEquals(DataSource.toDataSource(item.getPath()), shadowOf(player.mediaPlayer).getDataSource());
    }

    // Clicks a control inside the player widget and waits so any posted state change has run
    // before asserting.
    private void click(int id) {
        player.findViewById(id).performClick();
        AppStart.wait(100);
    }

    private static void key(android.app.Activity screen, int action, int code) {
        // Sent through the activity rather than a view, so back handling follows the activity's
        // own key dispatch.
        screen.dispatchKeyEvent(new KeyEvent(action, code));
    }

    @Test
    public void tapPlaysTheVideoWithItsListNextAndPreviousMoveAndLeavingPauses() {
        tap(1);
        List<VideoItem> list = PlayerActivity.playlist;
        assertEquals(3, list.size());
        assertEquals(1, PlayerActivity.playIndex);
        assertPlaying(list.get(1));

        click(R.id.mpw_next);
        assertPlaying(list.get(2));
        // Next at the last item keeps playing the last item; previous twice from index 2 reaches
        // index 0 without wrapping.
        click(R.id.mpw_next);
        assertPlaying(list.get(2));
        click(R.id.mpw_previous);
        click(R.id.mpw_previous);
        assertPlaying(list.get(0));

        click(R.id.mpw_play);
        assertEquals(MxVideoPlayerWidget.STATE_PAUSED, player.playState);
        click(R.id.mpw_play);
        assertPlaying(list.get(0));

        key(playerScreen.get(), KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        key(playerScreen.get(), KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Back only marks the activity finishing; the pause that follows is what moves the widget
        // to the paused state and stops the media player.
        assertTrue(playerScreen.get().isFinishing());
        playerScreen.pause();
        assertEquals(MxVideoPlayerWidget.STATE_PAUSED, player.playState);
        assertFalse(player.mediaPlayer.isPlaying());
    }

    @Test
    public void theEndOfAFileStartsTheNextAndAFileThatCannotPlayIsReported() {
        tap(1);
        List<VideoItem> list = PlayerActivity.playlist;
        // Setting c.mp4, the item after the one playing, to fail when loaded makes the automatic
        // move to the next file hit an error.
        ShadowMediaPlayer.addException(DataSource.toDataSource(list.get(2).getPath()), new IOException("bad file"));
        // 61000 ms runs past the 60000 ms duration, so completion fires and the player advances to
        // index 2.
        AppStart.wait(61000);
        assertEquals(MxVideoPlayerWidget.STATE_ERROR, player.playState);
        assertEquals("Cannot play this video", ShadowToast.getTextOfLatestToast());
        // On failure the title still shows the item that could not be played.
        assertEquals(list.get(2).getName(), player.title.getText().toString());
    }

    @Test
    public void aPlayerRecreatedAfterItsProcessDiedClosesInsteadOfCrashing() {
        tap(1);
        Bundle saved = new Bundle();
        // Saves state and tears the screen down as the system would before killing the process.
        playerScreen.saveInstanceState(saved).pause().stop().destroy();
        // A new process starts with the static playlist empty.
        PlayerActivity.playlist = null;
        // Recreated from the same intent and saved bundle with a null playlist, the activity is
        // expected to finish at once.
        PlayerActivity again = Robolectric.buildActivity(PlayerActivity.class, playerScreen.getIntent()).setup(saved).get();
        assertTrue(again.isFinishing());
    }

    /** Opens the equalizer from the player's button, checking the session it hands on. */
    private EqualizerFragment2 equalizer(ActivityController<?>[] screen) {
        click(R.id.mpw_equalizer);
        Intent intent = shadowOf(playerScreen.get()).getNextStartedActivity();
        assertEquals(EquilzerActivity.class.getName(), intent.getComponent().getClassName());
        // Defaults to -1 so a missing extra cannot match a real session id.
        assertEquals(player.mediaPlayer.getAudioSessionId(), intent.getIntExtra("sessionid", -1));
        screen[0] = Robolectric.buildActivity(EquilzerActivity.class, intent).setup();
        AppStart.wait(100);
        EquilzerActivity activity = (EquilzerActivity) screen[0].get();
        EqualizerFragment2 fragment = (EqualizerFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.eqFrame);
        // The fragment's own sessionId must match too, showing the extra was passed through from
        // activity to fragment.
        assertEquals(player.mediaPlayer.getAudioSessionId(), fragment.sessionId);
        return fragment;
    }

    @Test
    public void equalizerOpensOnThePlayersSessionWithBandsPresetsKnobsAndSwitchAndKeepsItWhenRecreated() {
        tap(0);
        ActivityController<?>[] screen = new ActivityController<?>[1];
        EqualizerFragment2 eq = equalizer(screen);
        View view = eq.getView();
        int[] labels = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5};
        String[] hz = {"60Hz", "230Hz", "910Hz", "3600Hz", "14000Hz"};
        for (int i = 0; i < 5; i++) {
            assertEquals(hz[i], ((TextView) view.findViewById(labels[i])).getText().toString());
            // Max 3000 spans the -1500..1500 level range, and progress 1500 is level 0, the flat
            // start.
            assertEquals(3000, eq.bandSeekBars[i].getMax());
            assertEquals(1500, eq.bandSeekBars[i].getProgress());
        }
        Spinner presets = view.findViewById(R.id.equalizer_preset_spinner);
        // Three entries: Custom plus the two shadow presets, so Rock lands at position 2.
        assertEquals(3, presets.getCount());
        assertEquals("Custom", presets.getItemAtPosition(0));
        assertEquals("Rock", presets.getItemAtPosition(2));
        assertEquals("BASS", ((AnalogController) view.findViewById(R.id.controllerBass)).getLabel());
        assertEquals("3D", ((AnalogController) view.findViewById(R.id.controller3D)).getLabel());
        assertTrue(eq.enableSwitch.isChecked());

        // Recreated by the system, the restored fragment attaches its effects to the same session.
        screen[0].recreate();
        AppStart.wait(100);
        // Every fragment the recreated activity holds is cast, so any fragment there other than
        // the equalizer fails the test.
        for (Fragment f : ((EquilzerActivity) screen[0].get()).getSupportFragmentManager().getFragments()) {
            EqualizerFragment2 restored = (EqualizerFragment2) f;
            assertEquals(player.mediaPlayer.getAudioSessionId(), restored.sessionId);
        }
    }

    @Test
    public void aPresetSetsEqualizerAndBarsAndMovingABandSetsItSelectsCustomAndIsAppliedOnReopening() {
        tap(0);
        ActivityController<?>[] screen = new ActivityController<?>[1];
        EqualizerFragment2 eq = equalizer(screen);
        // Position 2 is Rock; the shadow's preset write sets every band, and the bars follow as
        // level + 1500.
        eq.presetSpinner.setSelection(2);
        AppStart.wait(100);
        assertEquals(1, eq.equalizer.getCurrentPreset());
        for (short i = 0; i < 5; i++) {
            assertEquals(PRESET_LEVELS[1][i], eq.equalizer.getBandLevel(i));
            assertEquals(PRESET_LEVELS[1][i] + 1500, eq.bandSeekBars[i].getProgress());
        }

        SeekBar bar = eq.bandSeekBars[2];
        // Touching at 80% of the bar's width lands near 80% of 3000, hence the check for progress
        // above 2000.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.8f, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * 0.8f, bar.getHeight() / 2f);
        AppStart.wait(100);
        assertTrue(bar.getProgress() > 2000);
        // The moved band's level is its progress minus 1500, while an untouched band keeps Rock's
        // level.
        assertEquals(bar.getProgress() - 1500, eq.equalizer.getBandLevel((short) 2));
        assertEquals(PRESET_LEVELS[1][1], eq.equalizer.getBandLevel((short) 1));
        // Moving any band switches the spinner and the stored preset position back to Custom.
        assertEquals(0, eq.presetSpinner.getSelectedItemPosition());
        assertEquals(0, EqualizerSettings.presetPosition);

        // Reopened, the new equalizer gets the stored custom levels, not only the bars.
        screen[0].pause().stop().destroy();
        EqualizerFragment2 again = equalizer(screen);
        for (short i = 0; i < 5; i++) {
            // Each reopened bar agrees with the new equalizer's level, so the stored custom levels
            // reached the effect and not just the bars.
            assertEquals(again.bandSeekBars[i].getProgress() - 1500, again.equalizer.getBandLevel(i));
        }
        assertEquals(bar.getProgress() - 1500, again.equalizer.getBandLevel((short) 2));
    }

    @Test
    public void knobsSetBassAndReverbSwitchTogglesAllAndClosingReleasesAndReopeningAppliesTheSavedValues() {
        tap(0);
        ActivityController<?>[] screen = new ActivityController<?>[1];
        EqualizerFragment2 eq = equalizer(screen);
        // Eighteen steps from sector 1 end in sector 19, which the reopened bass knob reports as
        // progress 19 with strength 1000.
        turn(eq.bassController, 18);
        turn(eq.virtualizerController, 9);
        assertEquals(1000, eq.bassBoost.getRoundedStrength());
        assertEquals(3, eq.presetReverb.getPreset());

        // One click disables all three effects together; a second click enables them all again.
        eq.enableSwitch.performClick();
        assertFalse(eq.equalizer.getEnabled());
        assertFalse(eq.bassBoost.getEnabled());
        assertFalse(eq.presetReverb.getEnabled());
        eq.enableSwitch.performClick();
        assertTrue(eq.equalizer.getEnabled() && eq.bassBoost.getEnabled() && eq.presetReverb.getEnabled());

        eq.presetSpinner.setSelection(2);
        AppStart.wait(100);
        screen[0].pause().stop().destroy();
        // Closing the screen releases the effects it made.
        for (AudioEffect effect : new AudioEffect[]{eq.equalizer, eq.bassBoost, eq.presetReverb}) {
            try {
                effect.getEnabled();
                fail("not released");
            } catch (IllegalStateException released) {
            }
        }

        EqualizerFragment2 again = equalizer(screen);
        assertEquals(1000, again.bassBoost.getRoundedStrength());
        assertEquals(3, again.presetReverb.getPreset());
        assertEquals(19, again.bassController.getProgress());
        // Reverb preset 3 is shown as step 3 * 19 / 6 = 9.
        assertEquals(9, again.virtualizerController.getProgress());
        // The preset chosen just before closing, position 2, is restored together with its band
        // levels.
        assertEquals(2, again.presetSpinner.getSelectedItemPosition());
        for (int i = 0; i < 5; i++) {
            assertEquals(PRESET_LEVELS[1][i] + 1500, again.bandSeekBars[i].getProgress());
        }
    }

    @Test
    public void theChartPaintsAFillSetWithItsColourAfterAGradientFilledSet() {
        tap(0);
        EqualizerFragment2 eq = equalizer(new ActivityController<?>[1]);
        CurveDataSet gradient = new CurveDataSet();
        gradient.gradientColors = new int[]{Color.RED, Color.BLUE};
        CurveDataSet plain = new CurveDataSet();
        plain.fill = true;
        plain.fillColor = Color.GREEN;
        for (CurveDataSet set : new CurveDataSet[]{gradient, plain}) {
            set.addPoint("a", 100);
            set.addPoint("b", 2000);
            eq.lineChart.addData(set);
        }
        // The chart reuses this one Paint for all fills, so its shader and colour are captured at
        // each drawPath call instead of read afterwards.
        final Paint fill = eq.lineChart.paints.fillPaint;
        final List<Shader> shaders = new ArrayList<>();
        final List<Integer> colours = new ArrayList<>();
        // The Canvas subclass only records fill paths and draws nothing, so the 480×300 bitmap is
        // just a drawing target.
        eq.lineChart.draw(new Canvas(Bitmap.createBitmap(480, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                if (paint == fill) {
                    shaders.add(paint.getShader());
                    colours.add(paint.getColor());
                }
            }
        });
        assertEquals(2, shaders.size());
        assertTrue(shaders.get(0) != null);
        // The second, plain set draws with no shader and its own green, so the first set's
        // gradient does not carry over to it.
        assertNull(shaders.get(1));
        assertEquals(Color.GREEN, (int) colours.get(1));
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same instant, and meta state is 0, which is enough for
        // single touches.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Drags a knob clockwise by the given number of 15-degree steps. */
    private static void turn(AnalogController knob, int steps) {
        // Starting in sector 1 rather than 0 keeps the drag start off the knob's lowest position.
        float[] from = knobPoint(knob, 1);
        float[] to = knobPoint(knob, 1 + steps);
        touch(knob, MotionEvent.ACTION_DOWN, from[0], from[1]);
        touch(knob, MotionEvent.ACTION_MOVE, to[0], to[1]);
        touch(knob, MotionEvent.ACTION_UP, to[0], to[1]);
    }

    private static float[] knobPoint(AnalogController knob, int sector) {
        // Angles grow clockwise on screen because y points down; 90° is straight below the centre,
        // and the extra 7.5° puts the point halfway through its step, e.g. sector 1 is at 112.5°.
        double angle = Math.toRadians(90 + 15 * sector + 7.5);
        // 40 pixels from the knob's centre, read from its public centre fields, so the touch falls
        // on the dial.
        return new float[]{knob.centerX + 40 * (float) Math.cos(angle), knob.centerY + 40 * (float) Math.sin(angle)};
    }

    private static ByteBuffer shorts(int... values) {
        // Native byte order, matching how param and the effect classes read parameters back.
        ByteBuffer b = ByteBuffer.allocate(2 * values.length).order(ByteOrder.nativeOrder());
        for (int v : values) {
            b.putShort((short) v);
        }
        // Rewound so a reader starts at the first value instead of the end left by the writes.
        b.rewind();
        return b;
    }

    private static ByteBuffer ints(int value) {
        ByteBuffer b = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putInt(value);
        b.rewind();
        return b;
    }

    private static int param(ByteBuffer param, int at) {
        // Reads from a duplicate so setting the order here leaves the caller's buffer as it was;
        // at is a byte offset, 0 for the first int and 4 for the second.
        return param.duplicate().order(ByteOrder.nativeOrder()).getInt(at);
    }

    /** A five-band equalizer of -15..15 dB with two presets; choosing a preset sets the bands. */
    @Implements(Equalizer.class)
    public static class EqualizerShadow extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer p) {
            // The first int picks what is asked; the code answers with the level range
            // -1500..1500, a band level of 0, the band's frequency, the preset count or a preset's
            // name, and defers any other key to the base shadow.
            switch (param(p, 0)) {
                case 1: return Optional.of(shorts(-1500, 1500));
                case 2: return Optional.of(shorts(0));
                case 3: return Optional.of(ints(FREQUENCIES[param(p, 4)]));
                case 7: return Optional.of(shorts(PRESETS.length));
                // The name is NUL-terminated as a byte string, with the preset index taken from
                // the second int.
                case 8: return Optional.of(ByteBuffer.wrap((PRESETS[param(p, 4)] + "\0").getBytes()));
                default: return super.getDefaultParameter(p);
            }
        }

        @Override
        protected int native_setParameter(int psize, byte[] p, int vsize, byte[] value) {
            // A write whose first int is 6 is taken as choosing a preset: its short value indexes
            // PRESET_LEVELS, and each band's level is written under key 2 and the band number.
            if (param(ByteBuffer.wrap(p), 0) == 6) {
                short preset = ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0);
                for (int band = 0; band < 5; band++) {
                    byte[] key = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putInt(2).putInt(band).array();
                    super.native_setParameter(8, key, 2, shorts(PRESET_LEVELS[preset][band]).array());
                }
            }
            // The original write is also passed on, so the chosen preset itself is stored and
            // getCurrentPreset reports it.
            return super.native_setParameter(psize, p, vsize, value);
        }
    }

    /** Bass boost with strength supported, starting at 0. */
    @Implements(BassBoost.class)
    public static class BassBoostShadow extends ShadowAudioEffect {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer p) {
            // Key 0 is answered with the int 1; any other key is answered with the short 0, which
            // is the starting strength.
            return Optional.of(param(p, 0) == 0 ? ints(1) : shorts(0));
        }
    }

    /** Preset reverb starting at PRESET_NONE. */
    @Implements(PresetReverb.class)
    public static class ReverbShadow extends ShadowAudioEffect {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer p) {
            // Every query, including the current preset, answers 0.
            return Optional.of(shorts(0));
        }
    }
}
