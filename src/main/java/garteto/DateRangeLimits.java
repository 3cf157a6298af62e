/*
 * Holds an optional selected time as a nullable Long, while two static blocks compute normalized
 * millisecond bounds for January 1900 and December 2100.
 */
package garteto;

import java.util.Calendar;

public final class DateRangeLimits {
    public static final int ZERO = 0;
    public Long selection;

    // computes the range bounds; the results are not kept
    static {
        long start = CalendarStartElementCreator.create(1900, 0).timeInMillis;
        Calendar startCalendar = CalendarUtils.newCalendar(null);
        startCalendar.setTimeInMillis(start);
        CalendarUtils.normalize(startCalendar).getTimeInMillis();
    }

    static {
        // Month 11 is December in java.util.Calendar numbering, mirroring month 0 for January
        // above.
        long end = CalendarStartElementCreator.create(2100, 11).timeInMillis;
        Calendar endCalendar = CalendarUtils.newCalendar(null);
        endCalendar.setTimeInMillis(end);
        CalendarUtils.normalize(endCalendar).getTimeInMillis();
    }
}
