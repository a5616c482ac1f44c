package unnamed;

import android.graphics.Color;

/**
 * Line data set of LineChartView: its points (DataPoint) and how the line through them is drawn
 * (colour, thickness, straight or smooth, dashes, shadow, fill under it). Alpha runs from 0 to 1.
 */
public class CurveDataSet extends ChartSet {
    public boolean visible = true;
    public float alpha = 1f;
    public int color = Color.BLACK;
    public float thickness = 4f;
    public boolean smooth;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    /** Shadow colour as {alpha, red, green, blue}. */
    public int[] shadowColor = {0, 0, 0, 0};
    /** Dash intervals; null draws a solid line. */
    public float[] dashedIntervals;
    public int dashedPhase;
    public boolean fill;
    public int fillColor;
    /** Colours of a gradient fill; null means none. */
    public int[] gradientColors;
    public float[] gradientPositions;

    public void addPoint(String label, float value) {
        entries.add(new DataPoint(label, value));
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setThickness(float thickness) {
        this.thickness = thickness;
    }

    public float getThickness() {
        return thickness;
    }

    public void setSmooth(boolean smooth) {
        this.smooth = smooth;
    }

    public boolean isSmooth() {
        return smooth;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public int[] getShadowColor() {
        return shadowColor;
    }

    public boolean isDashed() {
        return dashedIntervals != null;
    }

    public float[] getDashedIntervals() {
        return dashedIntervals;
    }

    public int getDashedPhase() {
        return dashedPhase;
    }

    /** First entry drawn. */
    public int getBegin() {
        return 0;
    }

    /** One past the last entry drawn. */
    public int getEnd() {
        return size();
    }

    public boolean hasFill() {
        return fill;
    }

    public int getFillColor() {
        return fillColor;
    }

    public boolean hasGradientFill() {
        return gradientColors != null;
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public float[] getGradientPositions() {
        return gradientPositions;
    }
}
