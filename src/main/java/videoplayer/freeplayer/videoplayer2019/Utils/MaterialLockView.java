/*
 * Turns touch events into a pattern on a 3x3 grid. onTouchEvent passes each finger position to
 * touchAt, which finds the dot under it with cellAt and appends it through addCell. The selected
 * array and the pattern list are updated together, so each dot is taken at most once. On lift the
 * listener gets a copy of the list plus its digit string, and onDraw repaints lines and dots from
 * the same state. Geometry is recomputed from the current size and padding on every call.
 */
package videoplayer.freeplayer.videoplayer2019.Utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import videoplayer.freeplayer.videoplayer2019.R;

/**
 * A 3x3 pattern lock drawn by touch. The cells are numbered 1 to 9 row by row, and a finished
 * drawing is reported with its cells and their digits in the order they were touched, e.g. "1235".
 * The drawing stays on screen, coloured by the display mode, until clearPattern() or a new touch.
 */
public class MaterialLockView extends View {

    /** Animate: being drawn (LOCK_COLOR); Correct and Wrong: judged (CORRECT_COLOR / WRONG_COLOR). */
    public enum DisplayMode {
        /**
         * onDraw compares only against Correct and Wrong; any other value, including Animate,
         * draws in lockColor.
         */
        Correct, Animate, Wrong
    }

    /** One of the nine dots. */
    public static class Cell {
        /**
         * Zero-based indices from 0 to 2. The reported digit is row * 3 + column + 1, so row 1,
         * column 2 reports 6.
         */
        final int row;
        final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    /** Callbacks of a drawing; override the ones needed. */
    public static abstract class OnPatternListener {
        /** The finger touched the first cell. */
        public void onPatternStart() {
        }

        /** The finger left the view after touching at least one cell. */
        public void onPatternDetected(List<Cell> pattern, String simplePattern) {
        }
    }

    /**
     * The nine cells are created once and reused, so every pattern entry points into this grid.
     */
    private final Cell[][] cells = new Cell[3][3];
    /**
     * Mirrors which cells are in the pattern. addCell and clearPattern update both together, and
     * touchAt checks this array to skip a cell that is already taken.
     */
    private final boolean[][] selected = new boolean[3][3];
    /**
     * Cells in the order they were touched, including any cell passed over between two touched
     * ones.
     */
    private final ArrayList<Cell> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener onPatternListener;
    private DisplayMode displayMode = DisplayMode.Animate;
    /**
     * True from ACTION_DOWN until ACTION_UP. MOVE and UP events that arrive while it is false are
     * ignored, and the trailing line to the finger is drawn only while it is true.
     */
    private boolean drawing;
    /**
     * The last finger position; the live line runs from the last cell to this point.
     */
    private float fingerX, fingerY;
    /**
     * These defaults apply when there are no XML attributes or when a colour attribute is absent.
     */
    private int lockColor = Color.parseColor("#2196F3");
    private int correctColor = Color.parseColor("#4CAF50");
    private int wrongColor = Color.parseColor("#F44336");

    public MaterialLockView(Context context) {
        this(context, null);
    }

    public MaterialLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                cells[row][column] = new Cell(row, column);
            }
        }
        if (attrs != null) {
            // Colours from XML override the defaults. The TypedArray is recycled once read, as the
            // platform requires.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaterialLockView);
            lockColor = array.getColor(R.styleable.MaterialLockView_LOCK_COLOR, lockColor);
            correctColor = array.getColor(R.styleable.MaterialLockView_CORRECT_COLOR, correctColor);
            wrongColor = array.getColor(R.styleable.MaterialLockView_WRONG_COLOR, wrongColor);
            array.recycle();
        }
        // Round caps and joins give rounded segment ends. Width and colour are set on every draw,
        // because they depend on the size and the mode.
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        // Redraws so the new colour shows at once; the drawn pattern itself is kept.
        invalidate();
    }

    /** Removes the drawing and goes back to the drawing state. */
    public void clearPattern() {
        pattern.clear();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                selected[row][column] = false;
            }
        }
        // Clearing this flag stops a later MOVE or UP from extending the cleared pattern until the
        // next DOWN.
        drawing = false;
        displayMode = DisplayMode.Animate;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // An axis given no size takes the other axis's size, and the smaller side is then used so
        // the view stays square. For example, 600 by 400 gives 400 by 400.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = height;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = width;
        }
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    private float cellWidth() {
        // Padding is removed before dividing by three. With a width of 330 px and 15 px padding on
        // each side, a cell is 100 px wide.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        // In that case column 1's centre is 15 + 100 + 50 = 165.
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
    }

    /** The cell whose dot area (a circle around its centre) holds the point, or null. */
    private Cell cellAt(float x, float y) {
        // The hit radius is 35% of the smaller cell side, so a 100 px cell accepts touches within
        // 35 px of its centre. Touches in the gaps between dots select nothing.
        float radius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                // Comparing squared distances avoids a square root. With this radius, no two
                // circles can overlap, so at most one cell matches.
                if (dx * dx + dy * dy <= radius * radius) {
                    return cells[row][column];
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        if (!pattern.isEmpty()) {
            // A cell lying straight between the last one and this one is passed over on the way.
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.row - last.row;
            int dColumn = cell.column - last.column;
            // A middle cell exists only when neither difference is ±1. For example, going from
            // (0,0) to (2,2) gives a middle of (1,1). A jump such as (0,0) to (2,1) has dColumn 1,
            // so nothing lies straight between and this step is skipped.
            if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1) {
                // Halving ±2 gives ±1, and halving 0 gives 0, so the index stays inside the grid.
                Cell middle = cells[last.row + dRow / 2][last.column + dColumn / 2];
                // A middle cell that is already taken is not added again; the line simply passes
                // over it.
                if (!selected[middle.row][middle.column]) {
                    selected[middle.row][middle.column] = true;
                    pattern.add(middle);
                }
            }
        }
        selected[cell.row][cell.column] = true;
        pattern.add(cell);
        // Fires once per drawing, on its first cell. A passed-over middle cell can never be first,
        // because it needs an earlier cell.
        if (pattern.size() == 1 && onPatternListener != null) {
            onPatternListener.onPatternStart();
        }
    }

    private void touchAt(float x, float y) {
        fingerX = x;
        fingerY = y;
        Cell cell = cellAt(x, y);
        // Cells already selected are skipped, so crossing a dot a second time adds nothing.
        if (cell != null && !selected[cell.row][cell.column]) {
            addCell(cell);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves touches on a disabled view unconsumed.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch wipes the previous drawing and its judged colour before starting.
                clearPattern();
                drawing = true;
                touchAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!drawing) {
                    return true;
                }
                // The historical points batched into this MOVE are fed in order, so a fast swipe
                // cannot jump over a dot between samples.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    touchAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                touchAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                // An UP without an active drawing, for example after CANCEL, is consumed without
                // any report.
                if (!drawing) {
                    return true;
                }
                touchAt(event.getX(), event.getY());
                drawing = false;
                // Lifting the finger without having touched any cell reports nothing. A drawing
                // through (2,0), (1,1), (0,2) gives the string "753".
                if (!pattern.isEmpty() && onPatternListener != null) {
                    StringBuilder simplePattern = new StringBuilder();
                    for (Cell cell : pattern) {
                        simplePattern.append(cell.row * 3 + cell.column + 1);
                    }
                    // The listener gets a copy, so keeping or changing it leaves this view's
                    // pattern untouched.
                    onPatternListener.onPatternDetected(new ArrayList<>(pattern), simplePattern.toString());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the drawing without telling the listener.
                clearPattern();
                break;
            default:
                // Other actions, such as a second pointer going down, are not consumed and cause
                // no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // During drawing the mode is Animate, set by clearPattern, so lockColor is used. A
        // setDisplayMode call after the report recolours the finished pattern.
        int color = displayMode == DisplayMode.Correct ? correctColor
                : displayMode == DisplayMode.Wrong ? wrongColor : lockColor;
        float size = Math.min(cellWidth(), cellHeight());

        pathPaint.setColor(color);
        // Line width scales with the cell: 8% of a 100 px cell is 8 px.
        pathPaint.setStrokeWidth(size * 0.08f);
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1);
            Cell to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), pathPaint);
        }
        // The live segment follows the finger only during a gesture; after lifting, the path ends
        // at the last dot.
        if (drawing && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), fingerX, fingerY, pathPaint);
        }

        // Dots are drawn after the lines so they sit on top. Selected dots use 20% of the cell
        // side in the mode colour; the others use 8% in lockColor.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                if (selected[row][column]) {
                    dotPaint.setColor(color);
                    canvas.drawCircle(centerX(column), centerY(row), size * 0.2f, dotPaint);
                } else {
                    dotPaint.setColor(lockColor);
                    canvas.drawCircle(centerX(column), centerY(row), size * 0.08f, dotPaint);
                }
            }
        }
    }
}
