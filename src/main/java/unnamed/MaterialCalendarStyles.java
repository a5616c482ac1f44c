/*
 * Reads the calendar style from the context's theme and resolves the day and year item styles,
 * plus a paint for range fill. The constructor resolves materialCalendarStyle, opens its
 * MaterialCalendar attributes, and turns each style resource id into a CalendarItemStyle. It then
 * builds the paint from the range fill colour and recycles the TypedArray, so every field is final
 * and set once.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

/** Class that can be used to obtain day and year styles defined in a theme. */
public final class MaterialCalendarStyles {

  public final CalendarItemStyle dayStyle;
  public final CalendarItemStyle dayInvalidStyle;
  public final CalendarItemStyle daySelectedStyle;
  public final CalendarItemStyle dayTodayStyle;
  public final Paint paint;
  public final CalendarItemStyle yearStyle;
  public final CalendarItemStyle yearSelectedStyle;
  public final CalendarItemStyle yearTodayStyle;

  public MaterialCalendarStyles(Context context) {
    // Throws if the theme does not define materialCalendarStyle. The MaterialCalendar name is
    // passed to resolveOrThrow for that failure.
    int calendarStyle =
        MaterialAttributes.resolveOrThrow(
            context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName());
    TypedArray a = context.obtainStyledAttributes(calendarStyle, R.styleable.MaterialCalendar);
    // An attribute that is not set yields id 0, which is passed to CalendarItemStyle.from
    // unchanged. The same holds for each style below.
    int dayStyleId = a.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0);
    dayStyle = CalendarItemStyle.from(context, dayStyleId);
    dayInvalidStyle =
        CalendarItemStyle.from(
            context, a.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
    daySelectedStyle =
        CalendarItemStyle.from(
            context, a.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
    dayTodayStyle =
        CalendarItemStyle.from(
            context, a.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));

    // The colour list must be read here, before a.recycle() at the end, because the TypedArray
    // can't be read once it is recycled.
    ColorStateList rangeFillColorStateList =
        MaterialResources.getColorStateList(
            context,
            a,
            R.styleable.MaterialCalendar_rangeFillColor);
    yearStyle =
        CalendarItemStyle.from(context, a.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
    yearSelectedStyle =
        CalendarItemStyle.from(
            context, a.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
    yearTodayStyle =
        CalendarItemStyle.from(
            context, a.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));

    paint = new Paint();
    // Only the default colour of the list is used, so any state-specific range fill colours do not
    // reach the paint.
    paint.setColor(rangeFillColorStateList.getDefaultColor());

    // This must be the last use of a: all attribute reads above depend on it still being valid.
    a.recycle();
  }
}
