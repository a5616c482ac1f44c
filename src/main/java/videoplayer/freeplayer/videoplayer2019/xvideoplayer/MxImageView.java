/*
 * MxImageView measures itself to the aspect ratio held in videoSize. When it is turned sideways,
 * it swaps the width and height specs first. setVideoSize and setRotation call requestLayout only
 * when the value changes, and that makes onMeasure run again with the new ratio or orientation.
 * While videoSize is 0x0, which is how resetVideoSize leaves it, measuring uses the plain default
 * sizes.
 */
package videoplayer.freeplayer.videoplayer2019.xvideoplayer;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class MxImageView extends ImageView {
    /**
     * Writing this field directly skips the requestLayout call that setVideoSize makes.
     */
    public Point videoSize;

    public MxImageView(final Context context) {
        this(context, null);
    }

    public MxImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        this.resetVideoSize();
    }

    public void resetVideoSize() {
        this.videoSize = new Point(0, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cast truncates, and only exactly 90 or 270 swap the specs; -90 or 450, for example,
        // do not.
        final int videoRotation = (int) this.getRotation();

        // When turned sideways, the width and height specs trade places.
        if (videoRotation == 90 || videoRotation == 270) {
            final int swappedSpec = heightMeasureSpec;
            heightMeasureSpec = widthMeasureSpec;
            widthMeasureSpec = swappedSpec;
        }

        final int videoWidth = this.videoSize.x;
        final int videoHeight = this.videoSize.y;
        // These are only kept when either video dimension is zero or less.
        int width = ImageView.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = ImageView.getDefaultSize(videoHeight, heightMeasureSpec);

        if (videoWidth > 0 && videoHeight > 0) {
            final int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
            width = View.MeasureSpec.getSize(widthMeasureSpec);
            final int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
            height = View.MeasureSpec.getSize(heightMeasureSpec);

            if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                // Cross-multiplying compares the two aspect ratios without dividing. With a
                // 1920x1080 video in exact 1000x1000 specs, 1920*1000 > 1000*1080, so the height
                // becomes 1000*1080/1920 = 562 (integer division).
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                // Width is fixed, so the height follows from the ratio; if that overflows an
                // AT_MOST height, the width shrinks to fit instead.
                final int _height = width * videoHeight / videoWidth;

                if (heightSpecMode == View.MeasureSpec.AT_MOST && _height > height) {
                    width = height * videoWidth / videoHeight;
                } else {
                    height = _height;
                }
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                final int _width = height * videoWidth / videoHeight;

                if (widthSpecMode == View.MeasureSpec.AT_MOST && _width > width) {
                    height = width * videoHeight / videoWidth;
                } else {
                    width = _width;
                }
            } else {
                // With neither spec exact, the view starts from the video's own size and scales it
                // down to fit. For 1920x1080 in AT_MOST 1000x800, _width becomes 800*1920/1080 =
                // 1422, which is over 1000, so the height becomes 1000*1080/1920 = 562 and the
                // width stays 1000.
                int _width;

                if (heightSpecMode == View.MeasureSpec.AT_MOST && videoHeight > height) {
                    _width = height * videoWidth / videoHeight;
                } else {
                    height = videoHeight;
                    _width = videoWidth;
                }

                if (widthSpecMode == View.MeasureSpec.AT_MOST && _width > width) {
                    height = width * videoHeight / videoWidth;
                } else {
                    width = _width;
                }
            }
        }

        // When rotated, these sizes were worked out against the swapped specs.
        this.setMeasuredDimension(width, height);
    }

    @Override
    public void setRotation(final float rotation) {
        // onMeasure depends on rotation, so a change must trigger a new layout; an unchanged value
        // skips that pass.
        if (rotation != this.getRotation()) {
            super.setRotation(rotation);
            this.requestLayout();
        }
    }

    public void setVideoSize(final Point videoSize) {
        // Null is ignored rather than resetting the size. Point.equals compares x and y, so an
        // equal size triggers no layout.
        if (videoSize != null && !this.videoSize.equals(videoSize)) {
            this.videoSize = videoSize;
            this.requestLayout();
        }
    }
}
