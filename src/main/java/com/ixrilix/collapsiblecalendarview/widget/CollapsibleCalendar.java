/*
 * Lays out the shown month as rows of seven day views in tableBody and shows either every row or
 * only the row in monthShift, depending on the base view's state, where state 0 counts as
 * expanded. reload rebuilds the title, weekday header and rows from dayProvider and fades days
 * outside params. redraw then paints markers, today and the selection. reload also sets
 * waitingForUpdate, so the next onMeasure redraws, posts a refresh task and calls onDataUpdate.
 * The month and week buttons move dayProvider's calendar or monthShift, and params, when set,
 * limit both the clickable days and how far the months can be paged.
 */
package com.ixrilix.collapsiblecalendarview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixrilix.collapsiblecalendarview.view.ExpandIconView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Locale;

import garteto.CalendarClickListener;
import garteto.CalendarDay;
import garteto.CalendarDayMarker;
import garteto.CalendarDayProvider;
import garteto.CalendarRefreshTask;
import garteto.CalendarWeekInfo;
import garteto.ExpandableCalendarView;
import garteto.ClickHandler3;

/**
 * Month calendar of the medicine chest. Collapsed it shows one week (monthShift is that week's row),
 * expanded the whole month. Days can be selected and carry markers; the listener hears of new months.
 */
public final class CollapsibleCalendar extends ExpandableCalendarView {

    /** Days before and after today that can be picked. */
    public static final class Params {
        /**
         * Both are counts of days from today's midnight; inRange and prevMonth use them as given,
         * while nextMonth turns nextDays into whole months by integer division by 30.
         */
        public final int prevDays;
        public final int nextDays;

        public Params(int prevDays, int nextDays) {
            this.prevDays = prevDays;
            this.nextDays = nextDays;
        }
    }

    public interface CalendarListener {
        void onDataUpdate();

        void onDaySelect();

        void onItemClick(View v);

        void onClickListener();

        void onDateSelect(LocalDate day);

        void onMonthChange();

        void onItemLongClick(View v);

        boolean onHighlight();

        void onUpdateWeekClicked();

        void onCurrentStretchGoal(CalendarWeekInfo calendarStreakWeekInfo);

        void onSwipeFragment(int orientation, Integer weeklyDistance);

        void onSwipeListener();

        void onSwipeDrug();
    }

    public CalendarDayProvider dayProvider;
    public CalendarListener calendarListener;
    // Row of the week shown while collapsed; -1 stands for the last row.
    public int monthShift;
    /**
     * reload sets this and the next onMeasure clears it, so each reload gets one redraw, one
     * refresh post and one onDataUpdate call after layout.
     */
    private boolean waitingForUpdate;
    /**
     * Null means no day is picked, and the getters below then fall back to today.
     */
    private CalendarDay selectedItem;
    private Params params;

    public CollapsibleCalendar(Context context) {
        this(context, null);
    }

    public CollapsibleCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All six controls share the CalendarClickListener class bound to this calendar, told
        // apart by the codes 0 to 5.
        this.mBtnPrevMonth.setOnClickListener(new CalendarClickListener(this, 0));
        this.mBtnNextMonth.setOnClickListener(new CalendarClickListener(this, 1));
        this.mBtnPrevWeek.setOnClickListener(new CalendarClickListener(this, 2));
        this.mBtnNextWeek.setOnClickListener(new CalendarClickListener(this, 3));
        this.expandIconView.setOnClickListener(new CalendarClickListener(this, 4));
        this.mBtnGraph.setOnClickListener(new CalendarClickListener(this, 5));
        this.expandIconView.setState(ExpandIconView.MORE, false);

        // reload runs before suitableRowIndex so the provider has been refreshed when positions
        // are looked up.
        this.dayProvider = new CalendarDayProvider(context, Calendar.getInstance());
        reload();
        this.monthShift = suitableRowIndex();
        // post queues the CalendarRefreshTask with code 0 on the view's message queue, so it runs
        // after the constructor has returned.
        post(new CalendarRefreshTask(this, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The flag is cleared before redraw and the listener call, so a layout they request does
        // not run this block again.
        if (this.waitingForUpdate) {
            this.waitingForUpdate = false;
            redraw();
            post(new CalendarRefreshTask(this, 1));
            if (this.calendarListener != null) {
                this.calendarListener.onDataUpdate();
            }
        }
    }

    public void setCalendarListener(CalendarListener listener) {
        this.calendarListener = listener;
    }

    public void setParams(Params params) {
        this.params = params;
        // Reloading applies the range again: days outside it become unclickable and faded, and
        // days inside get click handlers.
        reload();
    }

    public boolean getExpanded() {
        // State 0 is the expanded state; expand sets it and collapse sets STATE_WEEK.
        return getState() == 0;
    }

    // True while the whole month is open.
    public boolean isExpanding() {
        return getExpanded();
    }

    public int getYear() {
        return this.dayProvider.getCalendar().get(Calendar.YEAR);
    }

    public int getMonth() {
        return this.dayProvider.getCalendar().get(Calendar.MONTH);
    }

    // The selected day, or today when none is selected.
    public CalendarDay getSelectedDay() {
        // With no selection, each call builds a new CalendarDay for today, whose month is the
        // 0-based Calendar.MONTH value like every CalendarDay here.
        if (this.selectedItem == null) {
            Calendar today = Calendar.getInstance();
            return new CalendarDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        }
        return this.selectedItem;
    }

    public void setSelectedDay(CalendarDay day) {
        this.selectedItem = day;
        redraw();
    }

    public void setSelectedItem(CalendarDay day) {
        this.selectedItem = day;
    }

    // The selected day as dd-MMM-yy.
    public String getSelectedDateStr() {
        CalendarDay day = getSelectedDay();
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so only the date is formatted, with the month name in
        // the default locale.
        calendar.clear();
        calendar.set(day.getYear(), day.getMonth(), day.getDay());
        return new SimpleDateFormat("dd-MMM-yy", Locale.getDefault()).format(calendar.getTime());
    }

    // Position of the selected day in the shown weeks, else of today, else -1.
    public int getSelectedItemPosition() {
        // A selection outside the shown weeks, for which indexOf gives -1, falls back to today's
        // position, which is -1 again when today is not shown either.
        if (this.selectedItem != null) {
            int position = this.dayProvider.indexOf(this.selectedItem.getYear(), this.selectedItem.getMonth(), this.selectedItem.getDay());
            if (position != -1) {
                return position;
            }
        }
        Calendar today = Calendar.getInstance();
        return this.dayProvider.indexOf(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    private int suitableRowIndex() {
        int position = getSelectedItemPosition();
        // Positions run row by row, seven to a row, so position 17 is in row 2; with no position
        // the first row is used.
        return position == -1 ? 0 : position / 7;
    }

    public void setExpandIconColor(int color) {
        this.expandIconView.setColor(color);
    }

    public void setExpandIconVisible(boolean visible) {
        this.expandIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // The tour points at the collapsed week of the selected day.
    public void initCalendarWalkthrough() {
        this.monthShift = suitableRowIndex();
        collapse();
    }

    // Draws the drawable behind the given day, if it is among the shown weeks.
    public void setDayDrawable(int year, int month, int day, Drawable drawable) {
        int position = this.dayProvider.indexOf(year, month, day);
        if (position != -1) {
            this.dayProvider.getView(position).setBackground(drawable);
        }
    }

    // Rebuilds the weeks of the shown month.
    public void reload() {
        CalendarDayProvider provider = this.dayProvider;
        provider.refresh();
        Calendar shown = provider.getCalendar();
        // The year is added to the title only for months outside the current year.
        String pattern = shown.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ? "MMMM" : "MMMM yyyy";
        this.title.setText(new SimpleDateFormat(pattern, Locale.getDefault()).format(shown.getTime()));
        this.tableHead.removeAllViews();
        this.tableBody.removeAllViews();
        TableRow head = new TableRow(getContext());
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(getContext());
            name.setGravity(Gravity.CENTER);
            // getShortWeekdays is indexed 1 to 7 starting from Sunday, with index 0 unused, and
            // the formula rotates the header to start on the calendar's first weekday. With Monday
            // first (2), i = 0 gives index 2, and i = 6 gives (6 + 1) % 7 + 1 = 1, which is
            // Sunday.
            name.setText(weekdays[(i + shown.getFirstDayOfWeek() - 1) % 7 + 1]);
            head.addView(name, new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        this.tableHead.addView(head);
        Calendar today = Calendar.getInstance();
        // today is cut to midnight so that inRange compares whole days with dates that clear()
        // also sets to midnight.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        TableRow row = null;
        for (int i = 0; i < provider.getCount(); i++) {
            // A new row starts at every seventh day, so day i goes into row i / 7, the same
            // arithmetic suitableRowIndex uses.
            if (i % 7 == 0) {
                row = new TableRow(getContext());
                this.tableBody.addView(row);
            }
            View view = provider.getView(i);
            CalendarDay day = provider.getDay(i);
            // Without params every day is clickable; with them, only days in range get a
            // ClickHandler3 for their index, and the rest are faded to 30% opacity.
            if (this.params != null && !inRange(day, today)) {
                view.setClickable(false);
                view.setAlpha(0.3f);
            } else {
                view.setOnClickListener(new ClickHandler3(this, i, provider, 1));
            }
            row.addView(view, new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        redraw();
        // requestLayout leads to onMeasure, which sees the flag and finishes the update once the
        // new rows are measured.
        this.waitingForUpdate = true;
        requestLayout();
    }

    private boolean inRange(CalendarDay day, Calendar today) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(day.getYear(), day.getMonth(), day.getDay());
        // Dividing by one day in milliseconds and rounding absorbs days of 23 or 25 hours. A day
        // three days after today gives 3, which is in range for prevDays 7 and nextDays 30; a day
        // 31 days ahead is not.
        long diff = Math.round((date.getTimeInMillis() - today.getTimeInMillis()) / 86400000d);
        return diff >= -this.params.prevDays && diff <= this.params.nextDays;
    }

    // Redraws today, the selected day and the day markers.
    public void redraw() {
        CalendarDayProvider provider = this.dayProvider;
        Calendar today = Calendar.getInstance();
        for (int i = 0; i < provider.getCount(); i++) {
            CalendarDay day = provider.getDay(i);
            TextView view = (TextView) provider.getView(i);
            // Each cell is reset first, so markers and a selection from an earlier redraw do not
            // linger.
            view.setBackground(null);
            view.setTextColor(Color.BLACK);
            view.setTypeface(Typeface.DEFAULT);
            // When several markers fall on one day, the last one in the list sets the background.
            for (CalendarDayMarker marker : provider.events) {
                if (marker.year == day.getYear() && marker.month == day.getMonth() && marker.day == day.getDay()) {
                    view.setBackground(marker.drawable);
                }
            }
            if (day.getYear() == today.get(Calendar.YEAR) && day.getMonth() == today.get(Calendar.MONTH) && day.getDay() == today.get(Calendar.DAY_OF_MONTH)) {
                view.setTypeface(Typeface.DEFAULT_BOLD);
            }
            CalendarDay selected = this.selectedItem;
            // The selection is painted after the markers, so its dark background replaces a
            // marker's drawable on that day.
            if (selected != null && selected.getYear() == day.getYear() && selected.getMonth() == day.getMonth() && selected.getDay() == day.getDay()) {
                view.setTextColor(Color.WHITE);
                view.setBackgroundColor(Color.DKGRAY);
            }
        }
    }

    // Collapsed: shows only the week in row weekIndex (-1 is the last row). Expanded: every week.
    public void refresh(int weekIndex) {
        int rows = this.tableBody.getChildCount();
        if (rows == 0) {
            return;
        }
        // Any index outside the rows, such as -1, picks the last row: with 5 rows, -1 or 7 both
        // give 4, which is also stored in monthShift.
        int index = weekIndex < 0 || weekIndex >= rows ? rows - 1 : weekIndex;
        this.monthShift = index;
        boolean expanded = getExpanded();
        for (int i = 0; i < rows; i++) {
            this.tableBody.getChildAt(i).setVisibility(expanded || i == index ? View.VISIBLE : View.GONE);
        }
        // Collapsed, the week buttons page through rows; expanded, the month buttons page through
        // months.
        this.mBtnPrevWeek.setVisibility(expanded ? View.GONE : View.VISIBLE);
        this.mBtnNextWeek.setVisibility(expanded ? View.GONE : View.VISIBLE);
        this.mBtnPrevMonth.setVisibility(expanded ? View.VISIBLE : View.GONE);
        this.mBtnNextMonth.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    public void prevMonth() {
        Calendar shown = this.dayProvider.getCalendar();
        Calendar now = Calendar.getInstance();
        // Params keep the month within prevDays of today.
        now.add(Calendar.DAY_OF_MONTH, this.params == null ? 0 : -this.params.prevDays);
        // Months are compared as year * 12 + month. With prevDays 45, today moves back about a
        // month and a half, so paging back stops once the shown month reaches the month of that
        // earlier day.
        if (this.params != null && now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH)
                >= shown.get(Calendar.YEAR) * 12 + shown.get(Calendar.MONTH)) {
            return;
        }
        // Only the calendar's month changes here; reload then rebuilds the title and rows from it.
        shown.add(Calendar.MONTH, -1);
        reload();
        if (this.calendarListener != null) {
            this.calendarListener.onMonthChange();
        }
    }

    public void nextMonth() {
        Calendar shown = this.dayProvider.getCalendar();
        // The forward limit is today's month plus nextDays / 30 whole months: nextDays 60 allows
        // two months ahead, while nextDays 20 gives 0 and stops at the current month.
        Calendar now = Calendar.getInstance();
        // Params keep the month within nextDays of today.
        if (this.params != null && now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + this.params.nextDays / 30
                <= shown.get(Calendar.YEAR) * 12 + shown.get(Calendar.MONTH)) {
            return;
        }
        shown.add(Calendar.MONTH, 1);
        reload();
        if (this.calendarListener != null) {
            this.calendarListener.onMonthChange();
        }
    }

    public void nextWeek() {
        // From the last row the week moves to row 0 of the next month. If params block nextMonth,
        // the month stays the same and the old row is put back.
        if (this.monthShift + 1 >= this.tableBody.getChildCount()) {
            int shift = this.monthShift, month = getMonth();
            this.monthShift = 0;
            nextMonth();
            if (month == getMonth()) {
                this.monthShift = shift;
            }
        } else {
            this.monthShift++;
            // Inside the month only the row index changes, and refresh shows that row.
            refresh(this.monthShift);
        }
    }

    public void collapse() {
        // collapse and expand both reuse monthShift, so collapsing again shows the week that was
        // shown before expanding.
        setState(STATE_WEEK);
        this.expandIconView.setState(ExpandIconView.MORE, true);
        refresh(this.monthShift);
    }

    public void expand() {
        setState(0);
        this.expandIconView.setState(ExpandIconView.LESS, true);
        refresh(this.monthShift);
    }
}
