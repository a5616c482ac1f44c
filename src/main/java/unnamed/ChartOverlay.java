package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Base view of the charts. It holds the data sets and the value range, places every entry on the
 * view (spread evenly along one axis, by value between the border values along the other), draws
 * the grid, the axes and their labels, and then hands the sets to drawChart. Nothing is drawn before
 * show(). Several setters keep the short names the equalizer screens call them by.
 */
public abstract class ChartOverlay extends View {

    /** VERTICAL puts the values on the vertical axis. */
    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    /** Which grid lines are drawn over the inner chart area. */
    public enum OverlayMode {
        NONE, HORIZONTAL, VERTICAL, FULL
    }

    public final ArrayList<ChartSet> data = new ArrayList<>();
    /** Touch regions of the entries, one list per set, rebuilt at every draw. */
    public ArrayList<ArrayList<Region>> regions = new ArrayList<>();
    public Orientation orientation = Orientation.VERTICAL;
    public boolean xAxis = true;
    public boolean yAxis = true;
    public ChartConfig.AxisType xLabels = ChartConfig.AxisType.OUTSIDE;
    public ChartConfig.AxisType yLabels = ChartConfig.AxisType.OUTSIDE;
    public OverlayMode gridMode = OverlayMode.NONE;
    public int gridRows;
    public int gridColumns;
    public Paint gridPaint;
    /** Border values; when not set, the range of the data is used. */
    public boolean bordersSet;
    public float minValue;
    public float maxValue;
    public boolean shown;
    public float innerLeft, innerTop, innerRight, innerBottom;
    public final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChartOverlay(Context context) {
        super(context);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public ChartOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public abstract ArrayList<ArrayList<Region>> buildRegions(ArrayList<ChartSet> data);

    public abstract void drawChart(Canvas canvas, ArrayList<ChartSet> data);

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    /** setXAxis: whether the horizontal axis line is drawn. */
    public void a(boolean show) {
        xAxis = show;
    }

    /** setYAxis: whether the vertical axis line is drawn. */
    public void b(boolean show) {
        yAxis = show;
    }

    /** setXLabels. */
    public void a(ChartConfig.AxisType type) {
        xLabels = type;
    }

    /** setYLabels. */
    public void b(ChartConfig.AxisType type) {
        yLabels = type;
    }

    /** setGrid: the lines split the inner area into rows x columns cells. */
    public void a(OverlayMode mode, int rows, int columns, Paint paint) {
        gridMode = mode;
        gridRows = rows;
        gridColumns = columns;
        gridPaint = paint;
    }

    /** setAxisBorderValues: the values at the two ends of the value axis. */
    public void a(int min, int max) {
        minValue = min;
        maxValue = max;
        bordersSet = true;
    }

    /** addData. */
    public void a(ChartSet set) {
        data.add(set);
    }

    /** show: from now on the chart draws its data. */
    public void e() {
        shown = true;
        invalidate();
    }

    /** notifyDataUpdate: redraws after the sets' values changed. */
    public void d() {
        invalidate();
    }

    public float getInnerChartLeft() {
        return innerLeft;
    }

    public float getInnerChartBottom() {
        return innerBottom;
    }

    /** Gives the paint the point's shadow, its alpha capped at the set's alpha (0..1). */
    public void applyPointShadow(Paint paint, float alpha, DataPoint point) {
        int[] c = point.shadowColor;
        paint.setShadowLayer(point.shadowRadius, point.shadowDx, point.shadowDy,
                Color.argb(Math.min((int) (alpha * 255), c[0]), c[1], c[2], c[3]));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!shown) {
            return;
        }
        float min = minValue, max = maxValue;
        if (!bordersSet) {
            min = Float.MAX_VALUE;
            max = -Float.MAX_VALUE;
            for (ChartSet set : data) {
                for (ChartPoint point : set.getEntries()) {
                    min = Math.min(min, point.value);
                    max = Math.max(max, point.value);
                }
            }
        }
        if (max <= min) {
            max = min + 1;
        }
        Paint.FontMetrics font = axisPaint.getFontMetrics();
        float textHeight = font.descent - font.ascent;
        String minLabel = String.valueOf((int) min), maxLabel = String.valueOf((int) max);
        innerLeft = getPaddingLeft() + (yLabels == ChartConfig.AxisType.NONE ? 0
                : Math.max(axisPaint.measureText(minLabel), axisPaint.measureText(maxLabel)) + textHeight / 2);
        innerTop = getPaddingTop() + textHeight / 2;
        innerRight = getWidth() - getPaddingRight();
        innerBottom = getHeight() - getPaddingBottom()
                - (xLabels == ChartConfig.AxisType.NONE ? textHeight / 2 : textHeight * 3 / 2);

        for (ChartSet set : data) {
            int n = set.size();
            for (int i = 0; i < n; i++) {
                ChartPoint point = set.getEntry(i);
                float step = n == 1 ? 0.5f : (float) i / (n - 1);
                float share = (point.value - min) / (max - min);
                if (orientation == Orientation.VERTICAL) {
                    point.x = innerLeft + step * (innerRight - innerLeft);
                    point.y = innerBottom - share * (innerBottom - innerTop);
                } else {
                    point.x = innerLeft + share * (innerRight - innerLeft);
                    point.y = innerTop + step * (innerBottom - innerTop);
                }
            }
        }
        regions = buildRegions(data);

        if (gridMode == OverlayMode.HORIZONTAL || gridMode == OverlayMode.FULL) {
            for (int i = 0; i <= gridRows; i++) {
                float y = innerTop + i * (innerBottom - innerTop) / gridRows;
                canvas.drawLine(innerLeft, y, innerRight, y, gridPaint);
            }
        }
        if (gridMode == OverlayMode.VERTICAL || gridMode == OverlayMode.FULL) {
            for (int i = 0; i <= gridColumns; i++) {
                float x = innerLeft + i * (innerRight - innerLeft) / gridColumns;
                canvas.drawLine(x, innerTop, x, innerBottom, gridPaint);
            }
        }
        if (xAxis) {
            canvas.drawLine(innerLeft, innerBottom, innerRight, innerBottom, axisPaint);
        }
        if (yAxis) {
            canvas.drawLine(innerLeft, innerTop, innerLeft, innerBottom, axisPaint);
        }
        if (xLabels != ChartConfig.AxisType.NONE && !data.isEmpty()) {
            axisPaint.setTextAlign(Paint.Align.CENTER);
            for (ChartPoint point : data.get(0).getEntries()) {
                canvas.drawText(point.label, point.x, innerBottom + textHeight, axisPaint);
            }
        }
        if (yLabels != ChartConfig.AxisType.NONE) {
            axisPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(minLabel, innerLeft - textHeight / 4, innerBottom, axisPaint);
            canvas.drawText(maxLabel, innerLeft - textHeight / 4, innerTop + textHeight / 2, axisPaint);
        }
        drawChart(canvas, data);
    }
}
