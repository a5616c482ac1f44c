/*
 * Turns a tint list and a blend mode into a color filter for the drawable's current state, or
 * returns null when either of them is missing.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public final class DrawableTintUtils {
    @Nullable
    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        if (colorStateList == null || mode == null) return null;
        // A state the list does not cover yields transparent.
        return new PorterDuffColorFilter(
                colorStateList.getColorForState(drawable.getState(), Color.TRANSPARENT),
                mode);
    }
}
