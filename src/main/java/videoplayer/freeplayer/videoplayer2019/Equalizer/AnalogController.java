/*
 * Draws a rotary knob and turns circular drags into a stepped value. The circle is split into 24
 * positions of 15 degrees each. value holds a position from 3 to 21, exposed as progress 1 to 19
 * by subtracting 2. onTouchEvent maps each touch to a sector index with the same angle convention
 * onDraw uses for its dots, adjusts value by sector changes, and invalidates so onDraw repaints
 * the lit arc and pointer. A registered listener is told the progress on every touch event.
 */
package videoplayer.freeplayer.videoplayer2019.Equalizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AnalogController extends View {
    public float centerX;
    public float centerY;
    /**
     * currentSector and lastSector hold sector indices 0 to 23 as floats. lastSector is the
     * reference that the next move is measured against.
     */
    public float currentSector;
    public int lineColor;
    public float lastSector;
    public Paint linePaint;
    public String label;
    public int progressColor;
    public Paint progressPaint;
    public Paint ringPaint;
    public Paint textPaint;
    /**
     * Knob position in 24ths of a turn, kept between 3 and 21 by the touch handling.
     */
    public float value;

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }

    public OnProgressChangedListener progressListener;

    public AnalogController(Context context) {
        super(context);
        // Starts at the lowest drawn position, which is progress 1.
        this.value = 3.0f;
        initPaints();
    }

    public AnalogController(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.value = 3.0f;
        initPaints();
    }

    public AnalogController(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.value = 3.0f;
        initPaints();
    }

    public void initPaints() {
        this.textPaint = new Paint();
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextSize(33.0f);
        this.textPaint.setFakeBoldText(true);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.ringPaint = new Paint();
        this.ringPaint.setColor(Color.parseColor("#222222"));
        this.ringPaint.setStyle(Paint.Style.FILL);
        this.progressPaint = new Paint();
        int accentColor = Color.parseColor("#B24242");
        this.progressPaint.setColor(accentColor);
        this.progressPaint.setStyle(Paint.Style.FILL);
        this.linePaint = new Paint();
        this.linePaint.setColor(accentColor);
        this.linePaint.setStrokeWidth(7.0f);
        this.label = "Label";
    }

    public String getLabel() {
        return this.label;
    }

    public int getLineColor() {
        return this.lineColor;
    }

    /**
     * Positions 3 to 21 map to progress 1 to 19.
     */
    public int getProgress() {
        return (int) (this.value - 2.0f);
    }

    public int getProgressColor() {
        return this.progressColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.centerX = (float) (canvas.getWidth() / 2);
        this.centerY = (float) (canvas.getHeight() / 2);
        // The dot ring radius is 0.90625 of the smaller half-dimension. On a 200 by 200 canvas
        // that is 90, which gives dots of radius 6, discs of radius 78 and 66, and a pointer
        // running from 36 to 54 from the center.
        int min = (int) (((float) Math.min(this.centerX, this.centerY)) * 0.90625f);
        float max = (float) ((int) Math.max(3.0f, this.value));
        float min2 = Math.min(this.value, 21.0f);
        // Dot i sits at angle (1 - i/24) full turns, with x from sine and y from cosine. So i = 0
        // lands straight below the center, i = 6 to the left and i = 12 above, and indices climb
        // clockwise. Unlit dots run from the current position to 21. Positions 22, 23, 0, 1 and 2
        // are never drawn, which leaves a gap at the bottom.
        for (int i = (int) max; i < 22; i++) {
            this.ringPaint.setColor(Color.parseColor("#111111"));
            canvas.drawCircle(this.centerX + ((float) (Math.sin((1.0d - ((double) (((float) i) / 24.0f))) * 6.283185307179586d) * ((double) min))), this.centerY + ((float) (((double) min) * Math.cos((1.0d - ((double) (((float) i) / 24.0f))) * 6.283185307179586d))), ((float) min) / 15.0f, this.ringPaint);
        }
        // Lit dots from 3 up to the value are drawn after the unlit ones, so the dot at the
        // current position ends up in the progress color.
        int i2 = 3;
        while (((float) i2) <= min2) {
            canvas.drawCircle(this.centerX + ((float) (((double) min) * Math.sin((1.0d - ((double) (((float) i2) / 24.0f))) * 6.283185307179586d))), this.centerY + ((float) (((double) min) * Math.cos((1.0d - ((double) (((float) i2) / 24.0f))) * 6.283185307179586d))), ((float) min) / 15.0f, this.progressPaint);
            i2++;
        }
        float f = (float) min;
        // The pointer endpoints lie at 0.4 and 0.6 of the radius, along the current value's angle.
        float sin = this.centerX + ((float) (((double) (0.4f * f)) * Math.sin((1.0d - ((double) (this.value / 24.0f))) * 6.283185307179586d)));
        float cos = this.centerY + ((float) (((double) (0.4f * f)) * Math.cos((1.0d - ((double) (this.value / 24.0f))) * 6.283185307179586d)));
        float sin2 = this.centerX + ((float) (((double) (f * 0.6f)) * Math.sin((1.0d - ((double) (this.value / 24.0f))) * 6.283185307179586d)));
        float cos2 = this.centerY + ((float) (((double) (f * 0.6f)) * Math.cos((1.0d - ((double) (this.value / 24.0f))) * 6.283185307179586d)));
        this.ringPaint.setColor(Color.parseColor("#222222"));
        canvas.drawCircle(this.centerX, this.centerY, 0.8666667f * f, this.ringPaint);
        this.ringPaint.setColor(Color.parseColor("#000000"));
        canvas.drawCircle(this.centerX, this.centerY, f * 0.73333335f, this.ringPaint);
        canvas.drawText(this.label, this.centerX, this.centerY + ((float) (((double) min) * 1.1d)), this.textPaint);
        // The line is drawn after both discs, so the pointer stays visible on top of them.
        canvas.drawLine(sin, cos, sin2, cos2, this.linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Reports the progress as it stands before this event changes it, and does so on every
        // event, including down and up.
        this.progressListener.onProgressChanged((int) (this.value - 2.0f));
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // atan2 measures from the positive x axis with y pointing down. Subtracting 90 and
            // wrapping into 0 to 360 makes straight below read as 0, which matches onDraw's index
            // 0. Dividing by 15 and flooring gives a sector from 0 to 23; for example, a touch
            // directly left reads 180 - 90 = 90 degrees, which is sector 6.
            this.lastSector = (float) ((Math.atan2(motionEvent.getY() - this.centerY, motionEvent.getX() - this.centerX) * 180.0d) / Math.PI);
            this.lastSector -= 90.0f;
            if (this.lastSector < 0.0f) {
                this.lastSector += 360.0f;
            }
            this.lastSector = (float) Math.floor((double) (this.lastSector / 15.0f));
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            this.currentSector = (float) ((Math.atan2(motionEvent.getY() - this.centerY, motionEvent.getX() - this.centerX) * 180.0d) / Math.PI);
            this.currentSector -= 90.0f;
            if (this.currentSector < 0.0f) {
                this.currentSector += 360.0f;
            }
            this.currentSector = (float) Math.floor((double) (this.currentSector / 15.0f));
            // Crossing the bottom from sector 23 to 0 counts as one step forward, and from 0 to 23
            // as one step back, instead of the raw difference of 23.
            if (this.currentSector == 0.0f && this.lastSector == 23.0f) {
                this.value += 1.0f;
                if (this.value > 21.0f) {
                    this.value = 21.0f;
                }
                this.lastSector = this.currentSector;
            } else if (this.currentSector == 23.0f && this.lastSector == 0.0f) {
                this.value -= 1.0f;
                if (this.value < 3.0f) {
                    this.value = 3.0f;
                }
                this.lastSector = this.currentSector;
            } else {
                // Other moves add the sector difference; for example, last 5 and current 7 adds 2.
                // The result is then clamped to 3 to 21. lastSector is updated in every branch, so
                // each move counts only the new change.
                this.value += this.currentSector - this.lastSector;
                if (this.value > 21.0f) {
                    this.value = 21.0f;
                }
                if (this.value < 3.0f) {
                    this.value = 3.0f;
                }
                this.lastSector = this.currentSector;
            }
            invalidate();
        } else if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(motionEvent);
        }
        return true;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The paint changes as well and takes effect on the next draw. Until a setter runs, both color
     * fields read 0, while the paints use the initial accent.
     */
    public void setLineColor(int color) {
        this.lineColor = color;
        this.linePaint.setColor(color);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        this.progressListener = onProgressChangedListener;
    }

    public void setProgress(int progress) {
        // Stored as given, with no clamping and no invalidate. Progress 1 gives value 3.
        this.value = progress + 2;
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        this.progressPaint.setColor(color);
    }
}
