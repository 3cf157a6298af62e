package garteto;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The days of the month a CollapsibleCalendar shows, in whole weeks (the end of the month before
 * and the start of the month after fill the first and last week), with one view per day and the
 * day markers to draw.
 */
public final class CalendarDayProvider {
    private final Context context;
    private final Calendar calendar;
    private final List<CalendarDay> days = new ArrayList<>();
    private final List<View> views = new ArrayList<>();
    public final List<CalendarDayMarker> events = new ArrayList<>();

    public CalendarDayProvider(Context context, Calendar calendar) {
        this.context = context;
        this.calendar = calendar;
        this.calendar.set(Calendar.DAY_OF_MONTH, 1);
        refresh();
    }

    // The shown month; its day is kept at 1.
    public Calendar getCalendar() {
        return this.calendar;
    }

    public int getCount() {
        return this.days.size();
    }

    public CalendarDay getDay(int position) {
        return this.days.get(position);
    }

    public View getView(int position) {
        return this.views.get(position);
    }

    public int indexOf(int year, int month, int day) {
        for (int i = 0; i < this.days.size(); i++) {
            CalendarDay item = this.days.get(i);
            if (item.getYear() == year && item.getMonth() == month && item.getDay() == day) {
                return i;
            }
        }
        return -1;
    }

    // Rebuilds the days and their views for the shown month.
    public void refresh() {
        this.days.clear();
        this.views.clear();
        int year = this.calendar.get(Calendar.YEAR);
        int month = this.calendar.get(Calendar.MONTH);
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month, 1);
        int lead = (first.get(Calendar.DAY_OF_WEEK) - this.calendar.getFirstDayOfWeek() + 7) % 7;
        Calendar day = (Calendar) first.clone();
        day.add(Calendar.DAY_OF_MONTH, -lead);
        int count = lead + first.getActualMaximum(Calendar.DAY_OF_MONTH);
        count += (7 - count % 7) % 7;
        for (int i = 0; i < count; i++) {
            CalendarDay item = new CalendarDay(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            this.days.add(item);
            TextView view = new TextView(this.context);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 12, 0, 12);
            view.setText(String.valueOf(item.getDay()));
            // Days of the months around the shown one are dimmed.
            if (item.getMonth() != month) {
                view.setAlpha(0.4f);
            }
            this.views.add(view);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
