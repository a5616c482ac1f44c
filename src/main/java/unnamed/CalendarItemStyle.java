/*
 * Describes how one calendar day cell looks: fill, text and stroke colours, stroke width, shape
 * and insets. from() reads these from a style resource using the MaterialCalendarItem attributes.
 * applyTo() turns them into the TextView's text colour and background drawable. The constructor
 * rejects negative insets, so every instance has insets of zero or more.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.widget.TextView;

import androidx.core.util.Preconditions;
import androidx.core.view.ViewCompat;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class CalendarItemStyle {
    public final Rect insets;
    public final ColorStateList textColor;
    public final ColorStateList fillColor;
    public final ColorStateList strokeColor;
    public final ShapeAppearanceModel shapeAppearance;
    public final int strokeWidth;

    /**
     * Any negative inset makes checkArgumentNonnegative throw IllegalArgumentException before any
     * field is set.
     */
    public CalendarItemStyle(
            ColorStateList fillColor,
            ColorStateList textColor,
            ColorStateList strokeColor,
            int strokeWidth,
            ShapeAppearanceModel shapeAppearance,
            Rect insets) {
        Preconditions.checkArgumentNonnegative(insets.left);
        Preconditions.checkArgumentNonnegative(insets.top);
        Preconditions.checkArgumentNonnegative(insets.right);
        Preconditions.checkArgumentNonnegative(insets.bottom);
        this.insets = insets;
        this.textColor = textColor;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * A style id of 0 is rejected. Inset and stroke attributes missing from the style default to
     * 0. Insets use getDimensionPixelOffset, which truncates to whole pixels, while the stroke
     * uses getDimensionPixelSize, which rounds and keeps any non-zero size at least 1 pixel.
     */
    public static CalendarItemStyle from(
            Context context, int styleResId) {
        Preconditions.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray array = context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem);
        int insetLeft = array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0);
        int insetTop = array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0);
        int insetRight = array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0);
        int insetBottom = array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0);
        Rect insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);
        ColorStateList itemFillColor = MaterialResources.getColorStateList(context, array, R.styleable.MaterialCalendarItem_itemFillColor);
        ColorStateList itemTextColor = MaterialResources.getColorStateList(context, array, R.styleable.MaterialCalendarItem_itemTextColor);
        ColorStateList itemStrokeColor = MaterialResources.getColorStateList(context, array, R.styleable.MaterialCalendarItem_itemStrokeColor);
        int itemStrokeWidth = array.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
        // The shape comes from the base appearance resource with the overlay resource applied on
        // top. Either id is 0 when its attribute is absent.
        ShapeAppearanceModel shapeAppearance =
                ShapeAppearanceModel.builder(context, array.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearance, 0),
                        array.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0))
                        .build();
        // The TypedArray is recycled only after every attribute has been read, because it must not
        // be used afterwards.
        array.recycle();
        return new CalendarItemStyle(
                itemFillColor, itemTextColor, itemStrokeColor, itemStrokeWidth, shapeAppearance, insets);
    }

    public int getInsetTop() {
        return insets.top;
    }

    public int getInsetBottom() {
        return insets.bottom;
    }

    public void applyTo(TextView textView) {
        // Two drawables share the same shape. Only the background gets fill and stroke, while the
        // foreground serves as the ripple mask, which keeps the ripple inside the shape.
        MaterialShapeDrawable background = new MaterialShapeDrawable();
        MaterialShapeDrawable foreground = new MaterialShapeDrawable();

        background.setShapeAppearanceModel(shapeAppearance);
        foreground.setShapeAppearanceModel(shapeAppearance);

        background.setFillColor(fillColor);
        background.setStroke(strokeWidth, strokeColor);

        textView.setTextColor(textColor);

        Drawable backgroundDrawable;
        if (Build.VERSION.SDK_INT >= 21) {
            // The ripple is the text colour with alpha 30 of 255, about 12 percent opacity. A null
            // textColor would throw NullPointerException here.
            backgroundDrawable =
                    new RippleDrawable(textColor.withAlpha(30), background, foreground);
        } else {
            backgroundDrawable = background;
        }

        // The background is drawn inside the view's bounds minus the insets. For example, an inset
        // top of 4 starts it 4 pixels below the view's top edge.
        InsetDrawable inset =
                new InsetDrawable(backgroundDrawable, insets.left, insets.top, insets.right, insets.bottom);

        ViewCompat.setBackground(textView, inset);
    }
}
