package garteto;

import android.graphics.drawable.Drawable;

/**
 * A background drawn behind one day of the calendar (taken or missed doses). month is zero-based.
 */
public final class CalendarDayMarker {
    public final int year;
    public final int month;
    public final int day;
    public final Drawable drawable;

    public CalendarDayMarker(int year, int month, int day, Drawable drawable) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.drawable = drawable;
    }
}
