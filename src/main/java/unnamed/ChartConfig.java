package unnamed;

/**
 * Settings shared by the charts.
 */
public class ChartConfig {

    /** Where an axis shows its labels: not at all, or outside the inner chart area. */
    public enum LabelPosition {
        NONE, OUTSIDE
    }
}
