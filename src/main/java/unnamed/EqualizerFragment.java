/*
 * Shows a dialog that drives an Equalizer, a BassBoost and a PresetReverb attached to one audio
 * session. onCreate builds the effects from the session id kept in the arguments. onViewCreated
 * then wires five seek bars, two dial controllers, a preset spinner and a line chart to those
 * effects. Values flow both ways through the static EqualizerSettings: on the first run the views
 * are filled from the effects and the values recorded, and on later runs they are filled from the
 * stored settings. Each user change goes to the effect, then to EqualizerSettings and its
 * equalizerModel, and band changes also redraw the chart.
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

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.db.chart.view.LineChartView;

import java.util.ArrayList;

import videoplayer.freeplayer.videoplayer2019.Equalizer.AnalogController;
import videoplayer.freeplayer.videoplayer2019.R;

public class EqualizerFragment extends DialogFragment {
    public ImageView backButton;
    public Spinner presetSpinner;
    public ImageView dropdownIcon;
    public SwitchCompat enableSwitch;
    public Equalizer equalizer;
    public BassBoost bassBoost;
    public AnalogController bassController, virtualizerController;
    public LineChartView chartView;
    public Paint paint;
    public CurveDataSet chartData;
    public PresetReverb reverb;
    public short bandCount;
    /**
     * Per-band levels measured from minBandLevel rather than raw millibels, so they equal seek bar
     * progress; the chart plots these offsets.
     */
    public float[] bandLevels;
    public int audioSessionId;
    public Context context;
    /**
     * Reverb dial position on a 0 to 19 scale, derived from the reverb preset and updated when the
     * dial moves.
     */
    public int virtualizerStrength = 0;
    /**
     * The five layout seek bars, filled in onViewCreated; the preset listener indexes them by
     * band.
     */
    public SeekBar[] seekBars = new SeekBar[5];
    /**
     * Static, so a color set through Builder applies to every fragment built after it, not just
     * the next one.
     */
    public static int accentColor = Color.parseColor("#FFC107");
    /**
     * Band level range in millibels read from the equalizer; both stay 0 if reading fails, which
     * gives every seek bar a max of 0.
     */
    public short minBandLevel = 0, maxBandLevel = 0;

    public EqualizerFragment() {
    }

    /**
     * Stores the session id in the arguments bundle as well as the field, because onCreate reads
     * it back from the arguments.
     */
    public static EqualizerFragment newInstance(int audioSessionId) {
        Bundle args = new Bundle();
        args.putInt("audioSessionId", audioSessionId);
        EqualizerFragment fragment = new EqualizerFragment();
        fragment.audioSessionId = audioSessionId;
        fragment.setArguments(args);
        return fragment;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * sessionId stays -1 if setAudioSessionId is never called, and build passes it straight to
     * newInstance.
     */
    public static class Builder {
        public int sessionId = -1;

        public Builder setAccentColor(int color) {
            EqualizerFragment.accentColor = color;
            return this;
        }

        public Builder setAudioSessionId(int id) {
            sessionId = id;
            return this;
        }

        public EqualizerFragment build() {
            return EqualizerFragment.newInstance(sessionId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From the arguments, which the system keeps when it recreates the fragment.
        audioSessionId = getArguments().getInt("audioSessionId");
        try {
            // Each effect is attached to the session with priority 0; if any step throws, the
            // remaining steps are skipped and only a toast is shown.
            equalizer = new Equalizer(0, audioSessionId);
            bassBoost = new BassBoost(0, audioSessionId);
            bassBoost.setEnabled(true);
            // The settings are copied through their string form, given strength 52 on the 0 to
            // 1000 scale, and applied back; read back as 52, that maps to dial position 0 below.
            BassBoost.Settings bassBoostSettingTemp = bassBoost.getProperties();
            BassBoost.Settings bassBoostSetting = new BassBoost.Settings(bassBoostSettingTemp.toString());
            bassBoostSetting.strength = 52;
            bassBoost.setProperties(bassBoostSetting);

            reverb = new PresetReverb(0, audioSessionId);
            // Starting at PRESET_NONE means the reverb dial is first derived from preset 0.
            reverb.setPreset(PresetReverb.PRESET_NONE);
            reverb.setEnabled(true);
            // A fresh model replaces the shared one each time a fragment is created.
            EqualizerSettings.equalizerModel = new EqualizerModel();
            equalizer.setEnabled(true);
        } catch (Exception e) {
            Toast.makeText(context, "Your device not support Equilizer.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the effects made in onCreate; one that failed there is null, as are those after it.
        try {
            equalizer.release();
            bassBoost.release();
            reverb.release();
        } catch (Exception ignored) {
        }
    }

    /**
     * List position 0 is the Custom entry and device preset i sits at position i + 1, which is why
     * selection subtracts one. This must run after onViewCreated has set the seek bars, bandLevels
     * and chart that the listener updates.
     */
    public void setupPresetSpinner() {
        ArrayList<String> presetNames = new ArrayList<>();
        ArrayAdapter<String> presetSpinnerAdapter = new ArrayAdapter<>(context,
                R.layout.spinner_item, presetNames);
        presetSpinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        presetNames.add("Custom");
        // If reading presets fails, the spinner holds only Custom.
        try {
            for (short i = 0; i < equalizer.getNumberOfPresets(); i++) {
                presetNames.add(equalizer.getPresetName(i));
            }
        } catch (Exception ignored) {
        }
        presetSpinner.setAdapter(presetSpinnerAdapter);
        // A stored position of 0 is not applied, leaving the spinner on its first item, which is
        // Custom.
        if (EqualizerSettings.initialized) {
            if (EqualizerSettings.presetPosition != 0)
                presetSpinner.setSelection(EqualizerSettings.presetPosition);
        }
        presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    try {
                        equalizer.usePreset((short) (position - 1));
                        EqualizerSettings.presetPosition = position;
                        // Seek bar progress is the band level minus the range minimum, e.g. a
                        // level of 300 with a minimum of -1500 gives 1800; the loop always walks
                        // exactly five bands.
                        short lowerEQBandLevelTemp = equalizer.getBandLevelRange()[0];
                        for (short i = 0; i < 5; i++) {
                            seekBars[i].setProgress(equalizer.getBandLevel(i) - lowerEQBandLevelTemp);
                            bandLevels[i] = equalizer.getBandLevel(i) - lowerEQBandLevelTemp;
                            // EqualizerSettings and the model store the raw millibel level, not
                            // the offset.
                            EqualizerSettings.seekbarPositions[i] = equalizer.getBandLevel(i);
                            EqualizerSettings.equalizerModel.getSeekbarPositions()[i] = equalizer.getBandLevel(i);
                        }
                        chartData.updateValues(bandLevels);
                        chartView.notifyDataUpdate();
                    } catch (Exception e) {
                        Toast.makeText(context, "Error while updating Equalizer", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs for every position, Custom included, so the model records the current
                // selection.
                try {
                    EqualizerSettings.equalizerModel.setPresetPosition(position);
                } catch (Exception e) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Your device not support Equilizer.",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog has no title, spans the full width and fits its height to the content; the
        // current attributes are copied first so only width and height change.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window mWindow = getDialog().getWindow();
        params.copyFrom(mWindow.getAttributes());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(params);
        return inflater.inflate(R.layout.fragment_equalizer, container, false);
    }

    @SuppressLint("")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All setup sits in one try, so an exception stops the wiring of every view after that
        // point without any message.
        try {
            backButton = view.findViewById(R.id.equalizer_back_btn);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });
            TextView fragmentTitle = view.findViewById(R.id.equalizer_fragment_title);
            enableSwitch = view.findViewById(R.id.equalizer_switch);
            enableSwitch.setChecked(true);
            // The switch starts checked and turns all three effects on or off together; exceptions
            // from the effects are swallowed.
            enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        equalizer.setEnabled(isChecked);
                        bassBoost.setEnabled(isChecked);
                        reverb.setEnabled(isChecked);
                    } catch (Exception ignored) {
                    }
                }
            });

            dropdownIcon = view.findViewById(R.id.spinner_dropdown_icon);
            dropdownIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // presetSpinner is read at click time, so assigning it a few lines below is
                    // early enough.
                    presetSpinner.performClick();
                }
            });
            presetSpinner = view.findViewById(R.id.equalizer_preset_spinner);
            FrameLayout equalizerBlocker = view.findViewById(R.id.equalizerBlocker);
            chartView = view.findViewById(R.id.lineChart);
            paint = new Paint();
            chartData = new CurveDataSet();
            bassController = view.findViewById(R.id.controllerBass);
            virtualizerController = view.findViewById(R.id.controller3D);
            bassController.setLabel("BASS");
            virtualizerController.setLabel("");
            bassController.progressPaint.setColor(accentColor);
            bassController.linePaint.setColor(accentColor);
            bassController.invalidate();
            virtualizerController.progressPaint.setColor(accentColor);
            virtualizerController.linePaint.setColor(accentColor);
            virtualizerController.invalidate();
            // On the first run the dials are read from the effects; once EqualizerSettings is
            // initialized, they come from the stored bass strength and reverb preset instead.
            if (!EqualizerSettings.initialized) {
                int bassProgress = 0;
                if (bassBoost != null) {
                    try {
                        // Maps the 0 to 1000 strength onto the 0 to 19 dial with integer division,
                        // e.g. 1000 gives 19 and 52 gives 0.
                        bassProgress = bassBoost.getRoundedStrength() * 19 / 1000;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (reverb != null) {
                    try {
                        // Reverb presets map onto the same 0 to 19 scale, e.g. preset 6 gives 19
                        // and preset 1 gives 19 / 6 = 3.
                        virtualizerStrength = reverb.getPreset() * 19 / 6;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A computed position of 0 is shown as 1 on the dial.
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
                int bassProgress = EqualizerSettings.bassStrength * 19 / 1000;
                virtualizerStrength = EqualizerSettings.reverbPreset * 19 / 6;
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
            }
            bassController.setOnProgressChangedListener(new AnalogController.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(int progress) {
                    // Inverts the 19/1000 mapping: position 1 gives strength 52 and position 19
                    // gives 1000. The setting is stored before the effect is touched, so it keeps
                    // the value even if setStrength fails.
                    EqualizerSettings.bassStrength = (short) (progress * 52.63158f); // 1000 / 19 = 52.63158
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
                    try {
                        // Integer division maps the dial back to a preset, e.g. position 10 gives
                        // 60 / 19 = 3 and position 1 gives 0. The setting and model are updated
                        // before the reverb, so they keep the value even if setPreset fails.
                        EqualizerSettings.reverbPreset = (short) (progress * 6 / 19);
                        EqualizerSettings.equalizerModel.setReverbPreset(EqualizerSettings.reverbPreset);
                        try {
                            reverb.setPreset(EqualizerSettings.reverbPreset);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        virtualizerStrength = progress;
                    } catch (Exception ignored) {
                    }
                }
            });
            LinearLayout equalizerContainer = view.findViewById(R.id.equalizerContainer);
            TextView eqString = new TextView(getContext());
            eqString.setText(R.string.eq);
            eqString.setTextSize(20);
            eqString.setGravity(Gravity.CENTER_HORIZONTAL);
            // The band count is fixed at five to match the five seek bars in the layout, whatever
            // the equalizer reports.
            bandCount = 5;
            bandLevels = new float[bandCount];
            // Read once: the first band read below sets it.
            boolean restore = EqualizerSettings.initialized;
            try {
                // The minimum and maximum band levels are in millibels; seek bar progress 0 stands
                // for the minimum.
                minBandLevel = equalizer.getBandLevelRange()[0];
                maxBandLevel = equalizer.getBandLevelRange()[1];
            } catch (Exception ignored) {
            }

            for (short i = 0; i < bandCount; i++) {
                TextView hzValue = new TextView(getContext());
                hzValue.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                hzValue.setGravity(Gravity.CENTER_HORIZONTAL);
                hzValue.setTextColor(Color.parseColor("#FFFFFF"));
                try {
                    // getCenterFreq returns milliHertz, so dividing by 1000 shows Hz; if the call
                    // fails, the label keeps its empty text.
                    hzValue.setText((equalizer.getCenterFreq(i) / 1000) + "");
                } catch (Exception ignored) {
                }
                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                TextView lowerValue = new TextView(getContext());
                lowerValue.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                lowerValue.setTextColor(Color.parseColor("#FFFFFF"));
                // Dividing millibels by 100 gives decibels, e.g. -1500 shows as -15.
                lowerValue.setText((minBandLevel / 100) + "");
                TextView upperValue = new TextView(getContext());
                lowerValue.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                upperValue.setTextColor(Color.parseColor("#FFFFFF"));
                upperValue.setText((maxBandLevel / 100) + "");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                SeekBar seekBar = new SeekBar(getContext());
                TextView bandValue = new TextView(getContext());
                // For bands 0 to 4, the layout's own seek bar and label replace the new SeekBar
                // and TextView made just above.
                switch (i) {
                    case 0:
                        seekBar = view.findViewById(R.id.seekBar1);
                        bandValue = view.findViewById(R.id.textView1);
                        break;
                    case 1:
                        seekBar = view.findViewById(R.id.seekBar2);
                        bandValue = view.findViewById(R.id.textView2);
                        break;
                    case 2:
                        seekBar = view.findViewById(R.id.seekBar3);
                        bandValue = view.findViewById(R.id.textView3);
                        break;
                    case 3:
                        seekBar = view.findViewById(R.id.seekBar4);
                        bandValue = view.findViewById(R.id.textView4);
                        break;
                    case 4:
                        seekBar = view.findViewById(R.id.seekBar5);
                        bandValue = view.findViewById(R.id.textView5);
                }
                seekBars[i] = seekBar;
                seekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN));
                seekBar.getThumb().setColorFilter(new PorterDuffColorFilter(accentColor, PorterDuff.Mode.SRC_IN));
                // The id equals the band index, which the listener uses to index bandLevels and
                // the stored positions.
                seekBar.setId(i);
                // e.g. a range of -1500 to 1500 gives max 3000, and progress 1500 then means a
                // level of 0.
                seekBar.setMax(maxBandLevel - minBandLevel);
                bandValue.setText(hzValue.getText());
                bandValue.setTextColor(Color.WHITE);
                bandValue.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                // When restoring, the stored raw levels drive the bar and chart. Otherwise each
                // band's current level is read and stored, and one successful read marks the
                // settings initialized.
                if (restore) {
                    bandLevels[i] = EqualizerSettings.seekbarPositions[i] - minBandLevel;
                    chartData.addPoint(hzValue.getText().toString(), bandLevels[i]);
                    seekBar.setProgress(EqualizerSettings.seekbarPositions[i] - minBandLevel);
                } else {
                    try {
                        bandLevels[i] = equalizer.getBandLevel(i) - minBandLevel;
                        chartData.addPoint(hzValue.getText().toString(), bandLevels[i]);
                        seekBar.setProgress(equalizer.getBandLevel(i) - minBandLevel);
                        EqualizerSettings.seekbarPositions[i] = equalizer.getBandLevel(i);
                        EqualizerSettings.initialized = true;
                    } catch (Exception ignored) {
                    }
                }
                int band = i;
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        try {
                            // Progress is turned back into a level by adding the minimum.
                            // bandLevels is then re-read from the effect, so it holds the level
                            // the equalizer actually kept.
                            equalizer.setBandLevel((short) band, (short) (minBandLevel + progress));
                            bandLevels[seekBar.getId()] = equalizer.getBandLevel((short) band) - minBandLevel;
                            EqualizerSettings.seekbarPositions[seekBar.getId()] = minBandLevel + progress;
                            EqualizerSettings.equalizerModel.getSeekbarPositions()[seekBar.getId()] = minBandLevel + progress;
                            chartData.updateValues(bandLevels);
                            chartView.notifyDataUpdate();
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // Touching any band switches the spinner, the settings and the model to
                        // Custom, position 0.
                        presetSpinner.setSelection(0);
                        EqualizerSettings.presetPosition = 0;
                        try {
                            EqualizerSettings.equalizerModel.setPresetPosition(0);
                        } catch (Exception e) {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "Your device not support Equilizer.", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }
            setupPresetSpinner();
            paint.setColor(Color.parseColor("#555555"));
            // Grid line width scales with EqualizerSettings.ratio.
            paint.setStrokeWidth((float) (EqualizerSettings.ratio * 1.1));
            chartData.setColor(accentColor);
            chartData.setSmooth(true);
            chartData.setThickness(5f);
            chartView.setXAxis(false);
            chartView.setYAxis(false);
            chartView.setYLabels(ChartConfig.LabelPosition.NONE);
            chartView.setXLabels(ChartConfig.LabelPosition.NONE);
            chartView.setGrid(ChartView.GridType.NONE, 7, 10, paint);
            // The chart's value axis spans -300 to 3300 and plots the bandLevels offsets, not raw
            // levels.
            chartView.setAxisBorderValues(-300, 3300);
            chartView.addData(chartData);
            chartView.show();
            Button upButton;
            upButton = new Button(getContext());
            upButton.setBackgroundColor(accentColor);
            upButton.setTextColor(Color.WHITE);
        } catch (Exception ignored) {
        }
    }
}
