package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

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
    int calendarStyle =
        ThemeAttributes.resolveOrThrow(
            context, Attrs.materialCalendarStyle, MaterialCalendar.class.getCanonicalName());
    TypedArray a = context.obtainStyledAttributes(calendarStyle, Styleables.MaterialCalendar);
    int dayStyleId = a.getResourceId(Styleables.MaterialCalendar_dayStyle, 0);
    dayStyle = CalendarItemStyle.from(context, dayStyleId);
    dayInvalidStyle =
        CalendarItemStyle.from(
            context, a.getResourceId(Styleables.MaterialCalendar_dayInvalidStyle, 0));
    daySelectedStyle =
        CalendarItemStyle.from(
            context, a.getResourceId(Styleables.MaterialCalendar_daySelectedStyle, 0));
    dayTodayStyle =
        CalendarItemStyle.from(
            context, a.getResourceId(Styleables.MaterialCalendar_dayTodayStyle, 0));

    ColorStateList rangeFillColorStateList =
        ColorResources.getColorStateList(
            context,
            a,
            Styleables.MaterialCalendar_rangeFillColor);
    yearStyle =
        CalendarItemStyle.from(context, a.getResourceId(Styleables.MaterialCalendar_yearStyle, 0));
    yearSelectedStyle =
        CalendarItemStyle.from(
            context, a.getResourceId(Styleables.MaterialCalendar_yearSelectedStyle, 0));
    yearTodayStyle =
        CalendarItemStyle.from(
            context, a.getResourceId(Styleables.MaterialCalendar_yearTodayStyle, 0));

    paint = new Paint();
    paint.setColor(rangeFillColorStateList.getDefaultColor());

    a.recycle();
  }
}
