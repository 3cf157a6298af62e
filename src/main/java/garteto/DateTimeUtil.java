/*
 * Breaks a millisecond timestamp, or the current time when null, into GMT calendar fields and
 * packs them into a GmtDateTime.
 */
package garteto;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import kotlin.jvm.internal.Intrinsics;

public abstract class DateTimeUtil {
    public static final TimeZone GMT_ZONE = TimeZone.getTimeZone("GMT");

    public static final GmtDateTime fromMillis(Long l) {
        Calendar instance = Calendar.getInstance(GMT_ZONE, Locale.ROOT);
        Intrinsics.checkNotNull(instance);
        if (l != null) {
            instance.setTimeInMillis(l.longValue());
        }
        // Zone offset plus daylight-saving offset
        int i = instance.get(15) + instance.get(16);
        int i2 = instance.get(13);
        int i3 = instance.get(12);
        int i4 = instance.get(11);
        // Shifts Calendar's Sunday-first 1 to 7 day number to a Monday-first index: Monday 2
        // becomes 0, Sunday 1 becomes 6.
        int i5 = (instance.get(7) + 5) % 7;
        Weekday.COMPANION.getClass();
        Weekday weekday = (Weekday) Weekday.VALUES.get(i5);
        int i6 = instance.get(5);
        int i7 = instance.get(6);
        CalendarMonthCompanion monthCompanion = CalendarMonth.COMPANION;
        int i8 = instance.get(2);
        monthCompanion.getClass();
        // The month index comes from Calendar.MONTH, which is zero-based; the final value adds the
        // offsets, both zero for the GMT zone, so it equals the timestamp.
        return new GmtDateTime(i2, i3, i4, weekday, i6, i7, (CalendarMonth) CalendarMonth.VALUES.get(i8), instance.get(1), instance.getTimeInMillis() + ((long) i));
    }
}
