package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

public final class MaterialCalendar<S> extends BaseFragment {
  public static boolean isFullscreenTheme(Context context) {
    int themeId = ThemeAttributes.resolveOrThrow(context, MaterialAttr.materialCalendarStyle,
            CalendarFragment.class.getCanonicalName());
    TypedArray array = context.obtainStyledAttributes(themeId,
            new int[] {android.R.attr.windowFullscreen});
    boolean isFullscreen = array.getBoolean(0, false);
    array.recycle();
    return isFullscreen;
  }
}
