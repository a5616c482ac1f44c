/*
 * Builds the equalizer screen around three audio effects, which onCreate creates for the session
 * id taken from the arguments and onDestroy releases. onViewCreated wires five layout seek bars,
 * two knobs, an enable switch, a preset spinner and a line chart, and each of them writes back to
 * the effects and to the static EqualizerSettings. The first view setup reads levels from the
 * effects and marks the settings initialized; later setups push the stored values into the fresh
 * effects instead. Band levels are kept in millibels, while seek bar progress and the chart use
 * the level minus the range minimum.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.db.chart.view.LineChartView;

import java.util.ArrayList;

import videoplayer.freeplayer.videoplayer2019.Equalizer.AnalogController;
import videoplayer.freeplayer.videoplayer2019.R;

/**
 * Equalizer screen, embedded (EquilzerActivity) or shown as a dialog. It drives Equalizer, BassBoost and PresetReverb on the
 * session in sessionId, and keeps slider state in the static EqualizerSettings so a later instance
 * can restore it.
 */
public class EqualizerFragment2 extends DialogFragment {

    /**
     * Static, so it is shared by all instances; it is read when each view is set up, which means
     * Builder.setAccentColor affects every view built afterwards.
     */
    @ColorInt
    public static int accentColor = Color.parseColor("#FFC107");
    public Spinner presetSpinner;
    public Equalizer equalizer;
    public BassBoost bassBoost;

    public ImageView dropdownIcon;
    /**
     * Each band's level minus minBandLevel, the value plotted on the chart; its indexes match the
     * band index that each seek bar carries as its id.
     */
    public float[] bandLevels;
    public short bandCount;
    public PresetReverb presetReverb;
    /**
     * The equalizer's band level range in millibels. Both stay 0 if reading the range fails.
     */
    public short minBandLevel = 0, maxBandLevel = 0;
    /**
     * Knob position for the reverb control, derived from the reverb preset or set directly by the
     * knob.
     */
    public int virtualizerStrength = 0;
    public AnalogController bassController, virtualizerController;
    public Paint linePaint;
    /**
     * Filled in onViewCreated; the preset spinner's listener moves these bars when a preset is
     * chosen.
     */
    public SeekBar[] bandSeekBars = new SeekBar[5];
    public LineChartView lineChart;
    public CurveDataSet curveDataSet;
    public Context context;
    public ImageView backButton;
    public SwitchCompat enableSwitch;
    /**
     * Read in onCreate from the arguments, which the system keeps when it recreates the fragment;
     * onCreate attaches all three effects to this session.
     */
    public int sessionId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the toasts and adapter built in onCreate and setupPresetSpinner, which run
        // after attach.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Written under the same key by newInstance, so the value survives the fragment being
        // recreated from its arguments.
        sessionId = getArguments().getInt("sessionId");
        // A failure here leaves the remaining effects null; the user is told, and later calls on
        // them throw and are caught where they are used.
        try {
            // Priority 0, attached to the given audio session.
            equalizer = new Equalizer(0, sessionId);
            bassBoost = new BassBoost(0, sessionId);
            bassBoost.setEnabled(true);
            BassBoost.Settings bassBoostSettingTemp = bassBoost.getProperties();
            // Copies the current properties through their string form, then changes only the
            // strength.
            BassBoost.Settings bassBoostSetting = new BassBoost.Settings(
                    bassBoostSettingTemp.toString());
            bassBoostSetting.strength = 52;
            bassBoost.setProperties(bassBoostSetting);
            presetReverb = new PresetReverb(0, sessionId);
            // No reverb at first; together with the strength of 52, this decides the knob
            // positions on the first view setup.
            presetReverb.setPreset(PresetReverb.PRESET_NONE);
            presetReverb.setEnabled(true);
            EqualizerSettings.equalizerModel = new EqualizerModel();
            equalizer.setEnabled(true);
        } catch (Exception e) {
            Toast.makeText(context, "Your device not support Equilizer.", Toast.LENGTH_SHORT).show();
        }
    }

    public void setupPresetSpinner() {
        // Position 0 is Custom, and device preset n sits at position n + 1.
        ArrayList<String> presetList = new ArrayList<>();
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context,
                R.layout.spinner_item, presetList);
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        presetList.add("Custom");
        try {
            // With no equalizer, the first call throws and the list holds only Custom.
            for (short i = 0; i < equalizer.getNumberOfPresets(); i++) {
                presetList.add(equalizer.getPresetName(i));
            }
        } catch (Exception ignored) {

        }

        presetSpinner.setAdapter(dataAdapter);

        // Restores the preset chosen on an earlier view setup.
        if (EqualizerSettings.initialized && EqualizerSettings.presetPosition != 0) {
            presetSpinner.setSelection(EqualizerSettings.presetPosition);
        }

        presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Custom leaves the band levels as they are.
                if (position != 0) {
                    try {
                        // Shifts the position back by one to get the device preset index.
                        equalizer.usePreset((short) (position - 1));
                        EqualizerSettings.presetPosition = position;
                        short minEqualizer = equalizer.getBandLevelRange()[0];
                        for (short i = 0; i < 5; i++) {
                            // Progress is the level minus the range minimum; for example, a level
                            // of 300 with a minimum of -1500 gives 1800. Setting it runs the bar's
                            // own listener, which writes the same level back to the effect.
                            bandSeekBars[i].setProgress(equalizer.getBandLevel(i) - minEqualizer);
                            bandLevels[i] = equalizer.getBandLevel(i) - minEqualizer;
                            // Stored in millibels, the same form the bar listener stores.
                            EqualizerSettings.seekbarPositions[i] = equalizer.getBandLevel(i);
                            EqualizerSettings.equalizerModel.getSeekbarPositions()[i] = equalizer.getBandLevel(i);
                        }
                        curveDataSet.updateValues(bandLevels);
                        lineChart.notifyDataUpdate();
                    } catch (Exception e2) {
                        Toast.makeText(context, "Error while updating Equalizer", Toast.LENGTH_SHORT).show();
                    }
                }
                try {
                    // Runs for every position, Custom included; it throws when no model was
                    // created.
                    EqualizerSettings.equalizerModel.setPresetPosition(position);
                } catch (Exception e) {
                    if(getActivity() != null) {
                        Toast.makeText(getActivity(), "Your device not support Equilizer.", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                //nothing
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The no-title feature must be requested before content is added to the dialog.
        // Only a fragment shown as a dialog has one; embedded in a layout it has none.
        if (getShowsDialog()) {
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = requireDialog().getWindow();
        params.copyFrom(window.getAttributes());
        // Full width, with the height following the content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        }
        // The same layout is used whether the fragment is shown as a dialog or embedded.
        return inflater.inflate(R.layout.fragment_equalizer, container, false);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An exception anywhere in this block ends the remaining setup without any message.
        try {

            backButton = view.findViewById(R.id.equalizer_back_btn);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });

            TextView fragTitle = view.findViewById(R.id.equalizer_fragment_title);
            enableSwitch = view.findViewById(R.id.equalizer_switch);
            // Starts on, matching the effects that onCreate enabled.
            enableSwitch.setChecked(true);
            enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        // The effects are toggled in order; a null effect throws and skips the
                        // ones after it.
                        equalizer.setEnabled(isChecked);
                        bassBoost.setEnabled(isChecked);
                        presetReverb.setEnabled(isChecked);
                    } catch (Exception ignored) { }
                }
            });

            dropdownIcon = view.findViewById(R.id.spinner_dropdown_icon);
            dropdownIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The icon opens the same spinner that a tap on the spinner itself would.
                    presetSpinner.performClick();
                }
            });

            presetSpinner = view.findViewById(R.id.equalizer_preset_spinner);
            FrameLayout equalizerHeader = view.findViewById(R.id.equalizerBlocker);

            lineChart = view.findViewById(R.id.lineChart);
            linePaint = new Paint();
            curveDataSet = new CurveDataSet();
            bassController = view.findViewById(R.id.controllerBass);
            virtualizerController = view.findViewById(R.id.controller3D);
            bassController.setLabel("BASS");
            virtualizerController.setLabel("3D");

            // Both knobs take the accent color, and invalidate redraws them with it.
            bassController.progressPaint.setColor(accentColor);
            bassController.linePaint.setColor(accentColor);
            bassController.invalidate();
            virtualizerController.progressPaint.setColor(accentColor);
            virtualizerController.linePaint.setColor(accentColor);
            virtualizerController.invalidate();

            if(!EqualizerSettings.initialized) {
                int bassProgress = 0;
                if (bassBoost != null) {
                    try {
                        // Strength is scaled from 0–1000 down to knob steps; for example, the 52
                        // set in onCreate gives 52 * 19 / 1000 = 0, and 1000 gives 19.
                        bassProgress = bassBoost.getRoundedStrength() * 19 / 1000;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (presetReverb != null) {
                    try {
                        // Reverb presets are scaled up to knob steps; PRESET_NONE (0) gives 0, and
                        // preset 6 gives 6 * 19 / 6 = 19.
                        virtualizerStrength = presetReverb.getPreset() * 19 / 6;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A computed 0 is shown as position 1.
                if (bassProgress == 0) {
                    bassController.setProgress(1);
                } else {
                    bassController.setProgress(bassProgress);
                }
                if (virtualizerStrength == 0) {
                    virtualizerController.setProgress(1);
                } else {
                    virtualizerController.setProgress(virtualizerStrength);
                }
            } else {
                // The new effects take the stored values that the knobs show.
                try {
                    bassBoost.setStrength(EqualizerSettings.bassStrength);
                    presetReverb.setPreset(EqualizerSettings.reverbPreset);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Uses the same conversion as the first view setup, applied to the stored values.
                int bassP = EqualizerSettings.bassStrength * 19 / 1000;
                virtualizerStrength = EqualizerSettings.reverbPreset * 19 / 6;
                if (bassP == 0) {
                    bassController.setProgress(1);
                } else {
                    bassController.setProgress(bassP);
                }
                if (virtualizerStrength == 0) {
                    virtualizerController.setProgress(1);
                } else {
                    virtualizerController.setProgress(virtualizerStrength);
                }
            }

            bassController.setOnProgressChangedListener(new AnalogController.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(int progress) {
                    // Multiplying by 52.63158 scales knob steps back to bass strength; for
                    // example, 19 gives 1000 and 10 gives 526. The stored value is kept in
                    // EqualizerSettings even if the effect rejects it.
                    EqualizerSettings.bassStrength = (short) (progress * 52.63158f);
                    try {
                        bassBoost.setStrength(EqualizerSettings.bassStrength);
                        EqualizerSettings.equalizerModel.setBassStrength(EqualizerSettings.bassStrength);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            virtualizerController.setOnProgressChangedListener(new AnalogController.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(int progress) {
                    /* Max 19 -> 6 */
                    try {
                        // Integer division; for example, position 10 gives 60 / 19 = 3 and
                        // position 19 gives 6.
                        EqualizerSettings.reverbPreset = (short) (progress * 6 / 19);
                        EqualizerSettings.equalizerModel.setReverbPreset(EqualizerSettings.reverbPreset);
                        try {
                            presetReverb.setPreset(EqualizerSettings.reverbPreset);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Remembers the knob position itself, not the preset.
                        virtualizerStrength = progress;
                    } catch (Exception ignored) {
                    }
                }
            });

            final LinearLayout root = view.findViewById(R.id.equalizerContainer);
            TextView eqLabel = new TextView(getContext());
            eqLabel.setText(R.string.eq);
            eqLabel.setTextSize(20);
            eqLabel.setGravity(Gravity.CENTER_HORIZONTAL);
            // Fixed at five bands to match the five seek bars in the layout, whatever the effect
            // reports.
            bandCount = 5;
            bandLevels = new float[bandCount];
            // Read once: the first band read below sets it.
            boolean restore = EqualizerSettings.initialized;
            try {
                // If this read fails, min and max stay 0, so every bar gets a maximum of 0.
                minBandLevel = equalizer.getBandLevelRange()[0];
                maxBandLevel = equalizer.getBandLevelRange()[1];
            } catch (Exception e1) {
            }

            for (short i = 0; i < bandCount; i++) {
                TextView freqLabel = new TextView(getContext());
                freqLabel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                freqLabel.setGravity(Gravity.CENTER_HORIZONTAL);
                freqLabel.setTextColor(Color.parseColor("#FFFFFF"));
                try {
                    // Center frequency is in milliHertz, so dividing by 1000 gives Hz; for
                    // example, 60000 shows as "60Hz". On failure the label stays empty, and so
                    // does the chart point's name.
                    freqLabel.setText((equalizer.getCenterFreq(i) / 1000) + "Hz");
                } catch (Exception e2) {
                }

                LinearLayout levels = new LinearLayout(getContext());
                levels.setOrientation(LinearLayout.VERTICAL);
                TextView minDbLabel = new TextView(getContext());
                minDbLabel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                minDbLabel.setTextColor(Color.parseColor("#FFFFFF"));
                // Millibels divided by 100 give dB; for example, -1500 shows as "-15dB".
                minDbLabel.setText((minBandLevel / 100) + "dB");

                TextView maxDbLabel = new TextView(getContext());
                minDbLabel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                maxDbLabel.setTextColor(Color.parseColor("#FFFFFF"));
                maxDbLabel.setText((maxBandLevel / 100) + "dB");

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1.0f;

                SeekBar bar = new SeekBar(getContext());
                TextView textView = new TextView(getContext());
                // Band i uses the i-th layout bar and label, which replace the views created just
                // above.
                switch (i) {
                    case 0:
                        bar = view.findViewById(R.id.seekBar1);
                        textView = view.findViewById(R.id.textView1);
                        break;
                    case 1:
                        bar = view.findViewById(R.id.seekBar2);
                        textView = view.findViewById(R.id.textView2);
                        break;
                    case 2:
                        bar = view.findViewById(R.id.seekBar3);
                        textView = view.findViewById(R.id.textView3);
                        break;
                    case 3:
                        bar = view.findViewById(R.id.seekBar4);
                        textView = view.findViewById(R.id.textView4);
                        break;
                    case 4:
                        bar = view.findViewById(R.id.seekBar5);
                        textView = view.findViewById(R.id.textView5);
                        break;
                }

                bandSeekBars[i] = bar;
                bar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN));
                bar.getThumb().setColorFilter(new PorterDuffColorFilter(accentColor, PorterDuff.Mode.SRC_IN));
                // The layout id is replaced by the band index, so the listener can index the
                // arrays with getId.
                bar.setId(i);
                // Progress covers the whole range; for example, -1500 to 1500 maps to 0 to 3000.
                bar.setMax(maxBandLevel - minBandLevel);
                textView.setText(freqLabel.getText());
                textView.setTextColor(Color.WHITE);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);


                if(restore) {
                    // Restores from the stored millibels and also pushes the stored value into the
                    // new equalizer.
                    bandLevels[i] = EqualizerSettings.seekbarPositions[i] - minBandLevel;
                    curveDataSet.addPoint(freqLabel.getText().toString(), bandLevels[i]);
                    bar.setProgress(EqualizerSettings.seekbarPositions[i] - minBandLevel);
                    try {
                        equalizer.setBandLevel(i, (short) EqualizerSettings.seekbarPositions[i]);
                    } catch (Exception e3) {
                    }
                } else {
                    try {
                        // Reads the live level from the effect; a failure skips the chart point
                        // for this band.
                        bandLevels[i] = equalizer.getBandLevel(i) - minBandLevel;
                        curveDataSet.addPoint(freqLabel.getText().toString(), bandLevels[i]);
                        bar.setProgress(equalizer.getBandLevel(i) - minBandLevel);
                        EqualizerSettings.seekbarPositions[i] = equalizer.getBandLevel(i);
                        // Set only after a successful read, so a failed read leaves the next show
                        // reading from the effects again. This show reads every band from them.
                        EqualizerSettings.initialized = true;
                    } catch (Exception e3) {
                    }
                }

                // A final copy of the band index, for use in the listener.
                final short band = i;
                bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        try {
                            // Progress plus the minimum turns the bar position back into
                            // millibels.
                            equalizer.setBandLevel(band, (short) (minBandLevel + progress));

                            // Plots the level the effect actually reports back, not the requested
                            // one.
                            bandLevels[seekBar.getId()] = equalizer.getBandLevel(band) - minBandLevel;
                            EqualizerSettings.seekbarPositions[seekBar.getId()] = minBandLevel + progress;
                            EqualizerSettings.equalizerModel.getSeekbarPositions()[seekBar.getId()] = progress + minBandLevel;

                            curveDataSet.updateValues(bandLevels);
                            lineChart.notifyDataUpdate();
                        } catch (Exception e1) {

                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // Touching a bar switches the spinner to Custom. The spinner's listener,
                        // called with position 0, then only records the position and leaves the
                        // bands alone.
                        presetSpinner.setSelection(0);
                        EqualizerSettings.presetPosition = 0;
                        try {
                            EqualizerSettings.equalizerModel.setPresetPosition(0);
                        } catch (Exception e) {
                            if(getActivity() != null) {
                                Toast.makeText(getActivity(), "Your device not support Equilizer.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });

            }

            // Runs after the loop, because the preset listener writes into bandSeekBars and
            // bandLevels.
            setupPresetSpinner();

            linePaint.setColor(Color.parseColor("#555555"));
            linePaint.setStrokeWidth((float) (EqualizerSettings.ratio * 1.1));
            curveDataSet.setColor(accentColor);
            curveDataSet.setSmooth(true);
            curveDataSet.setThickness(5f);
            lineChart.setXAxis(false);
            lineChart.setYAxis(false);
            lineChart.setYLabels(ChartConfig.LabelPosition.NONE);
            lineChart.setXLabels(ChartConfig.LabelPosition.NONE);
            lineChart.setGrid(ChartView.GridType.NONE, 7, 10, linePaint);
            // A fixed vertical range; the plotted values are level offsets from the range minimum,
            // not raw levels.
            lineChart.setAxisBorderValues(-300, 3300);
            // The data set already holds one point per band from the loop.
            lineChart.addData(curveDataSet);
            lineChart.show();

            Button customRangeApply = new Button(getContext());
            customRangeApply.setBackgroundColor(accentColor);
            customRangeApply.setTextColor(Color.WHITE);

        } catch (Exception e) {
        }
    }

    /**
     * The session id goes into the arguments, from which onCreate reads it, also after the system
     * recreated the fragment.
     */
    public static EqualizerFragment2 newInstance(int sessionId) {
        Bundle args = new Bundle();
        args.putInt("sessionId", sessionId);
        EqualizerFragment2 fragment = new EqualizerFragment2();
        // Set directly for use before onCreate, which reads the value again from the arguments.
        fragment.sessionId = sessionId;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the effects made in onCreate; one that failed there is null, as are those after it.
        try {
            equalizer.release();
            bassBoost.release();
            presetReverb.release();
        } catch (Exception ignored) {
        }
    }

    public static Builder newBuilder(){
        return new Builder();
    }


    public static class Builder {

        /**
         * Stays -1 unless setSessionId is called, and is passed on unchanged.
         */
        public int sessionId = -1;

        public Builder setAccentColor(@ColorInt int accentColor)
        {
            // Writes the static field, so the new color applies to every instance set up
            // afterwards.
            EqualizerFragment2.accentColor = accentColor;
            return this;
        }

        public Builder setSessionId(int sessionId)
        {
            this.sessionId = sessionId;
            return this;
        }

        public EqualizerFragment2 build()
        {
            // Creates the fragment through newInstance, so the session id is stored in its
            // arguments.
            return EqualizerFragment2.newInstance(sessionId);
        }
    }
}
