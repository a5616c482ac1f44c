package unnamed;

/**
 * Snapshot of the equalizer's settings: preset position, band levels in millibel, bass strength
 * and reverb preset.
 */
public class EqualizerModel {
    public int presetPosition;
    public final int[] seekbarPositions = new int[5];
    public short bassStrength;
    public short reverbPreset;

    public int[] getSeekbarPositions() {
        return seekbarPositions;
    }

    public void setPresetPosition(int presetPosition) {
        this.presetPosition = presetPosition;
    }

    public void setBassStrength(short bassStrength) {
        this.bassStrength = bassStrength;
    }

    public void setReverbPreset(short reverbPreset) {
        this.reverbPreset = reverbPreset;
    }
}
