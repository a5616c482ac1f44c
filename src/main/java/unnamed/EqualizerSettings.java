package unnamed;

/**
 * Equalizer screen state kept in memory for the life of the process, so that a screen opened
 * again shows the last values: preset position in the spinner (0 = Custom), band levels in
 * millibel, bass strength (0..1000) and reverb preset (0..6). ratio scales the chart's line width.
 */
public class EqualizerSettings {
    public static boolean initialized;
    public static int presetPosition;
    public static int[] seekbarPositions = new int[5];
    public static short bassStrength;
    public static short reverbPreset;
    public static double ratio = 1.0;
    public static EqualizerModel equalizerModel;
}
