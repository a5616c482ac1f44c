package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * Entry of a line set, drawn as a dot on the line when visible: a circle of the given radius and
 * colour, an optional stroke around it and an optional drawable centred on it.
 */
public class DataPoint extends ChartPoint {
    public boolean visible;
    public int color = Color.BLACK;
    public float radius;
    public boolean stroke;
    public float strokeThickness;
    public int strokeColor = Color.BLACK;
    public Drawable drawable;

    public DataPoint(String label, float value) {
        super(label, value);
    }

    public boolean isVisible() {
        return visible;
    }

    public int getColor() {
        return color;
    }

    public float getRadius() {
        return radius;
    }

    public boolean hasStroke() {
        return stroke;
    }

    public float getStrokeThickness() {
        return strokeThickness;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
