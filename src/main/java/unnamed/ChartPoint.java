package unnamed;

/**
 * One entry of a chart set: a label and a value, and the place on the view where the chart put it.
 * A shadow radius of 0 means no shadow.
 */
public class ChartPoint {
    public final String label;
    public float value;
    public float x;
    public float y;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    /** Shadow colour as {alpha, red, green, blue}. */
    public int[] shadowColor = {0, 0, 0, 0};

    public ChartPoint(String label, float value) {
        this.label = label;
        this.value = value;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
