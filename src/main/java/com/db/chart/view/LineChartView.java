/*
 * Draws line charts on top of ChartView. For each visible CurveDataSet, drawChart sets up the
 * shared line paint, then draws straight segments (drawLine) or cubic curves (drawCurvedLine).
 * Either may first paint the area beneath through drawFill, and drawDots then paints the points
 * over the line. All paints live in one PaintHolder that is built when the view attaches to a
 * window and dropped on detach, so drawing relies on the view being attached. buildRegions gives
 * each point a square touch area sized by mDotRegionRadius.
 */
package com.db.chart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;

import java.util.ArrayList;

import unnamed.BitmapHelper;
import unnamed.ChartView;
import unnamed.ChartPoint;
import unnamed.ChartSet;
import unnamed.CurveDataSet;
import unnamed.DataPoint;
import videoplayer.freeplayer.videoplayer2019.R;

/**
 * Line chart built on ChartView. Each visible CurveDataSet is drawn as a straight or smoothed
 * path, with an optional fill under it, then its dots on top.
 */
public class LineChartView extends ChartView {

    /**
     * Half the side, in pixels, of the square touch area around each point; both constructors read
     * it from a dimension resource.
     */
    public float mDotRegionRadius;

    /**
     * One set of paints is reused for every set and every point, so the draw methods set colour,
     * width, alpha and effects on them right before each use.
     */
    public class PaintHolder {
        public Paint dotPaint;
        public Paint linePaint;
        public Paint dotStrokePaint;
        public Paint fillPaint;

        public PaintHolder() {
        }

        public PaintHolder(TypedArray attrs) {
        }

        public void onAttach() {
            createPaints();
        }

        public void onDetach() {
            releasePaints();
        }

        public final void releasePaints() {
            linePaint = null;
            fillPaint = null;
            dotPaint = null;
        }

        /**
         * The styles fixed here never change later: dots fill and stroke, the dot ring and the
         * line only stroke, and the area under the line only fills. Antialiasing is on for all but
         * the fill.
         */
        public final void createPaints() {
            dotPaint = new Paint();
            dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            dotPaint.setAntiAlias(true);

            dotStrokePaint = new Paint();
            dotStrokePaint.setStyle(Paint.Style.STROKE);
            dotStrokePaint.setAntiAlias(true);

            linePaint = new Paint();
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setAntiAlias(true);

            fillPaint = new Paint();
            fillPaint.setStyle(Paint.Style.FILL);
        }

    }

    public final PaintHolder paints;

    public LineChartView(Context context) {
        super(context);
        setOrientation(Orientation.VERTICAL);
        paints = new PaintHolder();

        mDotRegionRadius = getResources().getDimension(R.dimen.dot_region_radius);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(Orientation.VERTICAL);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ChartAttrs, 0, 0);

        paints = new PaintHolder(attributes);
        // The typed array is recycled as soon as the holder has been built, so nothing may keep it
        // for later.
        attributes.recycle();

        mDotRegionRadius = getResources().getDimension(R.dimen.dot_region_radius);
    }

    /**
     * Builds one region list per set, in set order and point order, so a region's indices match
     * the point it wraps. Each region is a square of side twice mDotRegionRadius centred on the
     * point, with edges cast to int, which truncates: a point at x 100.7 with radius 20 gets left
     * 80 and right 120.
     */
    @Override
    public ArrayList<ArrayList<Region>> buildRegions(ArrayList<ChartSet> data) {

        ArrayList<ArrayList<Region>> arRegion = new ArrayList<>(data.size());
        ArrayList<Region> regions;

        for(ChartSet chartSet : data) {
            regions = new ArrayList<>(chartSet.size());

            for(ChartPoint point : chartSet.getEntries()) {
                float cx = point.getX();
                float cy = point.getY();
                regions.add(new Region((int) (cx - mDotRegionRadius), (int)(cy - mDotRegionRadius), (int) (cx + mDotRegionRadius), (int)(cy + mDotRegionRadius)));
            }

            arRegion.add(regions);
        }

        return arRegion;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        paints.onAttach();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        paints.onDetach();
    }

    /**
     * Every set is cast to CurveDataSet, so any other ChartSet kind throws ClassCastException.
     * Hidden sets are skipped entirely, dots included. Within a set the fill comes first, then the
     * line, then the dots, so each layer sits on top of the one before.
     */
    @Override
    public void drawChart(Canvas canvas, ArrayList<ChartSet> data) {

        for(ChartSet c : data) {
            CurveDataSet set = (CurveDataSet) c;
            if(set.isVisible()) {

                paints.linePaint.setColor(set.getColor());
                paints.linePaint.setStrokeWidth(set.getThickness());
                applyShadow(paints.linePaint, set);

                // The line paint is shared, so the dash effect is cleared for undashed sets;
                // without the reset, a dashed set would leave every later set dashed too.
                if(set.isDashed())
                    paints.linePaint.setPathEffect(new DashPathEffect(set.getDashedIntervals(), set.getDashedPhase()));
                else
                    paints.linePaint.setPathEffect(null);

                if(!set.isSmooth())
                    drawLine(canvas, set);
                else
                    drawCurvedLine(canvas, set);

                drawDots(canvas, set);
            }
        }
    }

    /**
     * The paint alpha comes from the set's 0 to 1 alpha, and the shadow gets the smaller of that
     * value and the shadow colour's own alpha (index 0, then red, green, blue). With set alpha 0.5
     * the paint alpha is 127; a shadow alpha of 200 drops to 127, while 80 stays 80.
     */
    public final void applyShadow(Paint paint, CurveDataSet set) {
        paint.setAlpha((int) (set.getAlpha() * 255));
        paint.setShadowLayer(set.getShadowRadius(), set.getShadowDx(), set.getShadowDy(),
                Color.argb((int) (set.getAlpha() * 255) < set.getShadowColor()[0] ? (int) (set.getAlpha() * 255)
                        : set.getShadowColor()[0], set.getShadowColor()[1], set.getShadowColor()[2], set.getShadowColor()[3]));
    }

    /**
     * Draw dots according style
     *
     * @param canvas Canvas
     * @param data Data
     */
    public final void drawDots(Canvas canvas, CurveDataSet data) {

        int iBegin = data.getBegin();
        int iEnd = data.getEnd();

        for(int i=iBegin; i<iEnd; i++) {
            DataPoint point = (DataPoint) data.getEntry(i);
            if(point.isVisible()) {
                paints.dotPaint.setColor(point.getColor());
                // Alpha is set after the colour because setColor replaces the alpha with the
                // colour's own.
                paints.dotPaint.setAlpha((int) (data.getAlpha() * 255));
                applyPointShadow(paints.dotPaint, data.getAlpha(), point); // Check if drop shadow is active
                canvas.drawCircle(point.getX(), point.getY(), point.getRadius(), paints.dotPaint);

                if (point.hasStroke()) {
                    paints.dotStrokePaint.setStrokeWidth(point.getStrokeThickness());
                    paints.dotStrokePaint.setColor(point.getStrokeColor());
                    paints.dotStrokePaint.setAlpha((int) (data.getAlpha() * 255));
                    applyPointShadow(paints.dotStrokePaint, data.getAlpha(), point);
                    canvas.drawCircle(point.getX(), point.getY(), point.getRadius(), paints.dotStrokePaint);
                }

                // The drawable is converted on every draw and centred on the point. It uses
                // dotPaint, so it takes the set's alpha. The width is halved in integer arithmetic
                // first: a 25-pixel-wide bitmap at x 100 starts at 88.
                if (point.getDrawable() != null) {
                    final Bitmap bitmap = BitmapHelper.toBitmap(point.getDrawable());
                    canvas.drawBitmap(bitmap, point.getX() - bitmap.getWidth() / 2, point.getY() - bitmap.getHeight() / 2, paints.dotPaint);
                }
            }
        } // end for
    }

    /**
     * Draw lines using path
     *
     * @param canvas Canvas
     * @param data Data
     */
    public final void drawLine(Canvas canvas, CurveDataSet data) {

        // The fill path is built next to the line path because drawFill closes it down to the
        // chart bottom, and those edges must not appear in the stroked line.
        int iBegin = data.getBegin();
        int iEnd = data.getEnd();


        float nonInvertedBottom = getInnerChartBottom();
        Path path = new Path();
        Path pathFill = new Path();

        float x;
        float y;
        // min tracks the smallest y, which is the highest point on screen. It starts at the inner
        // chart bottom, so it never lies below it.
        float min = nonInvertedBottom;

        for(int i=iBegin; i<iEnd; i++) {
            x = data.getEntry(i).getX();
            y = data.getEntry(i).getY();
            min = y < min ? y :  min;

            if(i == iBegin) {
                path.moveTo(x, y);
                pathFill.moveTo(x, y);
            } else{
                path.lineTo(x, y);
                pathFill.lineTo(x, y);
            }
        }

        if(data.hasFill() || data.hasGradientFill())
            drawFill(canvas, pathFill, data, min);

        canvas.drawPath(path, paints.linePaint);
    }

    /**
     * Draw curved lines using path.
     *
     * @param canvas Canvas
     * @param data Data
     */
    public final void drawCurvedLine(Canvas canvas, CurveDataSet data) {

        float nonInvertedBottom = getInnerChartBottom();
        Path path = new Path();
        Path pathFill = new Path();

        float x;
        float y;
        float previousX;
        float previousY;
        float nextX;
        float nextY;
        float nextNextX;
        float nextNextY;

        int iBegin = data.getBegin();
        int iEnd = data.getEnd();
        // Each pass draws the cubic from point i to point i+1, so the last index is reached only
        // as an end point.
        int endIndex = iEnd - 1;

        float min = nonInvertedBottom;

        path.moveTo(data.getEntry(iBegin).getX(), data.getEntry(iBegin).getY());
        pathFill.moveTo(data.getEntry(iBegin).getX(), data.getEntry(iBegin).getY());
        for(int i=iBegin; i<endIndex; i++) {
            x = data.getEntry(i).getX();
            y = data.getEntry(i).getY();
            min = y < min ? y :  min;

            int previousIndex = i - 1;
            int nextIndex = i + 1;

            // Neighbour indices are clamped against the whole set's size, not against begin and
            // end. At index 0 and at the last index, the clamped neighbour repeats the end point.
            previousX = data.getEntry(clampIndex(data.size(),previousIndex)).getX();
            previousY = data.getEntry(clampIndex(data.size(),previousIndex)).getY();
            nextX = data.getEntry(nextIndex).getX();
            nextY = data.getEntry(nextIndex).getY();
            nextNextX = data.getEntry(clampIndex(data.size(),(i+2))).getX();
            nextNextY = data.getEntry(clampIndex(data.size(),(i+2))).getY();

            // Control points follow the neighbours' slope with a tension of 0.15. The first leaves
            // x,y along the line from the previous point to the next one; the second enters the
            // next point along the line from x,y to the point after it. For (0,0), (10,10),
            // (20,0), the first segment gets controls (1.5,1.5) and (7,10).
            float firstDiffX = (nextX - previousX);
            float firstDiffY = (nextY - previousY);
            float secondDiffX = (nextNextX - x);
            float secondDiffY = (nextNextY - y);
            float firstControlPointX = x + (0.15f * firstDiffX);
            float firstControlPointY = y + (0.15f * firstDiffY);
            float secondControlPointX = nextX - (0.15f * secondDiffX);
            float secondControlPointY= nextY - (0.15f * secondDiffY);

            path.cubicTo(firstControlPointX, firstControlPointY, secondControlPointX, secondControlPointY, nextX, nextY);
            pathFill.cubicTo(firstControlPointX, firstControlPointY, secondControlPointX, secondControlPointY, nextX, nextY);
        }

        if(data.hasFill() || data.hasGradientFill())
            drawFill(canvas, pathFill, data, min);

        canvas.drawPath(path, paints.linePaint);
    }

    /**
     * Pins index into 0 to size-1: with size 5, index -1 gives 0, 6 gives 4 and 3 stays 3.
     */
    public static int clampIndex(int size, int index) {
        int f = size - 1;

        if (index > f)
            return f;
        if (index < 0)
            return 0;

        return index;
    }

    /**
     * Fill area under the chart line
     *
     * @param canvas Canvas
     * @param data Data
     */
    public final void drawFill(Canvas canvas, Path path, CurveDataSet data, float minY) {

        // The gradient runs straight down from minY, the line's highest point, to the inner chart
        // bottom, and MIRROR tiling reflects it beyond those bounds. The shader is cleared for
        // plain fills because fillPaint is shared between sets.
        float nonInvertedLeft = super.getInnerChartLeft();
        float nonInvertedBottom = super.getInnerChartBottom();

        if(data.hasFill())
            paints.fillPaint.setColor(data.getFillColor());
        // After the colour, which would overwrite it.
        paints.fillPaint.setAlpha((int) (data.getAlpha() * 255));

        if(data.hasGradientFill())
            paints.fillPaint.setShader(new LinearGradient(nonInvertedLeft, minY, nonInvertedLeft, nonInvertedBottom,
                    data.getGradientColors(), data.getGradientPositions(), Shader.TileMode.MIRROR));
        else
            paints.fillPaint.setShader(null);

        // Closes the area by dropping from the last point to the bottom, running along the bottom
        // to the first point's x, and closing back up to the start. This alters the caller's path,
        // so callers pass their separate fill path.
        path.lineTo(data.getEntry(data.getEnd() -1).getX(), nonInvertedBottom);
        path.lineTo(data.getEntry(data.getBegin()).getX(), nonInvertedBottom);
        path.close();
        canvas.drawPath(path, paints.fillPaint);
    }
}
