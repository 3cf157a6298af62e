/*
 * Backs a month grid of day cells, where each position is one cell. Positions before the month's
 * first weekday and after its last day are blank; the rest map to day numbers. getFirstDayOffset
 * works out how many blank cells come first. getLastPosition, getItem and getView all build on
 * that offset. The count is fixed, so every month uses the same number of cells.
 */
package garteto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrilix.cpp.R;

import java.util.Calendar;

public final class CalendarDayAdapter extends BaseAdapter
{
    public static final int MAX_WEEKS;
    public final CalendarMonth calendar;
    public final CalendarSettings dateSelector;
    public FlowResult dayStyle;
    public static final int MAX_CELLS;
    
    static {
        // Calendar field 4 is WEEK_OF_MONTH, so this is the largest week-of-month value the
        // calendar allows.
        MAX_WEEKS = CalendarUtils.newCalendar(null).getMaximum(4);
        // Field 5 is DAY_OF_MONTH and field 7 is DAY_OF_WEEK. The most days in a month plus a full
        // week minus one covers any start weekday; for a Gregorian calendar that is 31 + 7 - 1 =
        // 37 cells.
        MAX_CELLS = CalendarUtils.newCalendar(null).getMaximum(5) + CalendarUtils.newCalendar(null).getMaximum(7) - 1;
    }
    
    public CalendarDayAdapter(final CalendarMonth calendar, final CalendarSettings dateSelector) {
        this.calendar = calendar;
        this.dateSelector = dateSelector;
        throw null;
    }
    
    public final int getFirstDayOffset() {
        final int firstDay = this.dateSelector.firstDayOfWeek;
        final CalendarMonth calendar = this.calendar;
        final Calendar monthCalendar = calendar.monthCalendar;
        // Field 7 is the DAY_OF_WEEK of the month calendar, measured against the week's first day
        // below.
        final int value = monthCalendar.get(7);
        int firstDayOfWeek = firstDay;
        // A setting of 0 or less falls back to the calendar's own first day of the week.
        if (firstDay <= 0) {
            firstDayOfWeek = monthCalendar.getFirstDayOfWeek();
        }
        final int n = value - firstDayOfWeek;
        int n2;
        // A negative gap wraps by one week. With a week starting Monday (2) and a month starting
        // Sunday (1), this gives -1 + 7 = 6 blank cells. Tuesday (3) against a Sunday start (1)
        // gives 2.
        if (n < 0) {
            n2 = n + calendar.daysInWeek;
        }
        else {
            n2 = n;
        }
        return n2;
    }
    
    @Override
    public final Long getItem(final int i) {
        Long value;
        if (i >= this.getFirstDayOffset() && i <= this.getLastPosition()) {
            final int dayOfMonth = i - this.getFirstDayOffset() + 1;
            // Works on a copy, so setting the day leaves the shared month calendar unchanged. With
            // offset 2, position 2 becomes day 1.
            final Calendar instance = CalendarUtils.copy(this.calendar.monthCalendar);
            instance.set(5, dayOfMonth);
            value = instance.getTimeInMillis();
        }
        else {
            value = null;
        }
        return value;
    }
    
    public final int getLastPosition() {
        // Index of the last day cell: offset 2 in a 30-day month gives 2 + 30 - 1 = 31.
        return this.getFirstDayOffset() + this.calendar.daysInMonth - 1;
    }
    
    @Override
    public final int getCount() {
        // The count is independent of the month, so the grid always has the same size.
        return CalendarDayAdapter.MAX_CELLS;
    }
    
    @Override
    public final long getItemId(final int n) {
        // Ids are row numbers: with 7-day weeks, positions 14 to 20 all get id 2.
        return n / this.calendar.daysInWeek;
    }
    
    @Override
    public final View getView(final int n, final View view, final ViewGroup viewGroup) {
        final Context context = viewGroup.getContext();
        // The style object is built once, on the first cell drawn, and then reused.
        if (this.dayStyle == null) {
            this.dayStyle = new FlowResult(context, 14);
        }
        TextView text = (TextView)view;
        // A recycled cell is reused when given; otherwise a new one is inflated.
        if (view == null) {
            text = (TextView)LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_day, viewGroup, false);
        }
        // Cells before the first day or past the last day are set GONE and disabled.
        final int n2 = n - this.getFirstDayOffset();
        if (n2 >= 0) {
            final CalendarMonth calendar = this.calendar;
            if (n2 < calendar.daysInMonth) {
                final int n3 = n2 + 1;
                text.setTag(calendar);
                // The day number is formatted with the configuration locale, so the digits follow
                // that locale.
                text.setText(String.format(text.getResources().getConfiguration().locale, "%d", n3));
                text.setVisibility(View.VISIBLE);
                text.setEnabled(true);
            }
            else {
                text.setVisibility(View.GONE);
                text.setEnabled(false);
            }
        }
        else {
            text.setVisibility(View.GONE);
            text.setEnabled(false);
        }
        if (this.getItem(n) != null && text != null) {
            text.getContext();
            CalendarUtils.today().getTimeInMillis();
            throw null;
        }
        return text;
    }
    
    @Override
    public final boolean hasStableIds() {
        return true;
    }
}
