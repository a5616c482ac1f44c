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
 * show().
 */
public abstract class ChartView extends View {

    /** VERTICAL puts the values on the vertical axis. */
    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    /** Which grid lines are drawn over the inner chart area. */
    public enum GridType {
        NONE, HORIZONTAL, VERTICAL, FULL
    }

    public final ArrayList<ChartSet> data = new ArrayList<>();
    /** Touch regions of the entries, one list per set, rebuilt at every draw. */
    public ArrayList<ArrayList<Region>> regions = new ArrayList<>();
    public Orientation orientation = Orientation.VERTICAL;
    public boolean xAxis = true;
    public boolean yAxis = true;
    public ChartConfig.LabelPosition xLabels = ChartConfig.LabelPosition.OUTSIDE;
    public ChartConfig.LabelPosition yLabels = ChartConfig.LabelPosition.OUTSIDE;
    public GridType gridMode = GridType.NONE;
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

    public ChartView(Context context) {
        super(context);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public abstract ArrayList<ArrayList<Region>> buildRegions(ArrayList<ChartSet> data);

    public abstract void drawChart(Canvas canvas, ArrayList<ChartSet> data);

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    /** Whether the horizontal axis line is drawn. */
    public void setXAxis(boolean show) {
        xAxis = show;
    }

    /** Whether the vertical axis line is drawn. */
    public void setYAxis(boolean show) {
        yAxis = show;
    }

    public void setXLabels(ChartConfig.LabelPosition position) {
        xLabels = position;
    }

    public void setYLabels(ChartConfig.LabelPosition position) {
        yLabels = position;
    }

    /** The lines split the inner area into rows x columns cells. */
    public void setGrid(GridType type, int rows, int columns, Paint paint) {
        gridMode = type;
        gridRows = rows;
        gridColumns = columns;
        gridPaint = paint;
    }

    /** The values at the two ends of the value axis. */
    public void setAxisBorderValues(int min, int max) {
        minValue = min;
        maxValue = max;
        bordersSet = true;
    }

    public void addData(ChartSet set) {
        data.add(set);
    }

    /** From now on the chart draws its data. */
    public void show() {
        shown = true;
        invalidate();
    }

    /** Redraws after the sets' values changed. */
    public void notifyDataUpdate() {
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
        innerLeft = getPaddingLeft() + (yLabels == ChartConfig.LabelPosition.NONE ? 0
                : Math.max(axisPaint.measureText(minLabel), axisPaint.measureText(maxLabel)) + textHeight / 2);
        innerTop = getPaddingTop() + textHeight / 2;
        innerRight = getWidth() - getPaddingRight();
        innerBottom = getHeight() - getPaddingBottom()
                - (xLabels == ChartConfig.LabelPosition.NONE ? textHeight / 2 : textHeight * 3 / 2);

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

        if (gridMode == GridType.HORIZONTAL || gridMode == GridType.FULL) {
            for (int i = 0; i <= gridRows; i++) {
                float y = innerTop + i * (innerBottom - innerTop) / gridRows;
                canvas.drawLine(innerLeft, y, innerRight, y, gridPaint);
            }
        }
        if (gridMode == GridType.VERTICAL || gridMode == GridType.FULL) {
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
        if (xLabels != ChartConfig.LabelPosition.NONE && !data.isEmpty()) {
            axisPaint.setTextAlign(Paint.Align.CENTER);
            for (ChartPoint point : data.get(0).getEntries()) {
                canvas.drawText(point.label, point.x, innerBottom + textHeight, axisPaint);
            }
        }
        if (yLabels != ChartConfig.LabelPosition.NONE) {
            axisPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(minLabel, innerLeft - textHeight / 4, innerBottom, axisPaint);
            canvas.drawText(maxLabel, innerLeft - textHeight / 4, innerTop + textHeight / 2, axisPaint);
        }
        drawChart(canvas, data);
    }
}
