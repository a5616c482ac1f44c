/*
 * Reports whether the theme's material calendar style asks for a fullscreen window.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.fragment.app.DialogFragment;
import com.google.android.material.resources.MaterialAttributes;

public final class MaterialCalendar<S> extends DialogFragment {
  public static boolean isFullscreenTheme(Context context) {
    // resolveOrThrow fails when the theme lacks materialCalendarStyle, and the class name goes
    // into that error.
    int themeId = MaterialAttributes.resolveOrThrow(context, R.attr.materialCalendarStyle,
            MaterialCalendar.class.getCanonicalName());
    TypedArray array = context.obtainStyledAttributes(themeId,
            new int[] {android.R.attr.windowFullscreen});
    // A style without windowFullscreen counts as false. The TypedArray is recycled before
    // returning because Android pools these arrays.
    boolean isFullscreen = array.getBoolean(0, false);
    array.recycle();
    return isFullscreen;
  }
}
