/*
 * Maps four gestures from GestureTouchListener onto calendar navigation for one of two owners,
 * chosen by the constructor: mode 0 drives the CollapsibleCalendar in a MedicineChestFragment's
 * binding, and mode 1 drives an ExpandableCalendarView. Each callback switches on mode and casts
 * owner to the matching type, so owner and mode must stay paired. For mode 1, a state of 1 is
 * handled as week view and 0 as month view. Double tap and long press click that view's next or
 * previous button, while single tap and fling click the expand icon. For mode 0, double tap and
 * long press move the day selection back or forward, and single tap or fling expand or collapse
 * the calendar.
 */
package garteto;

import android.content.Context;

import com.ixrilix.collapsiblecalendarview.widget.CollapsibleCalendar;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarActionListener extends GestureTouchListener {

    /**
     * 0 when owner is a MedicineChestFragment, 1 when it is an ExpandableCalendarView; the default
     * branch of every switch handles 1.
     */
    public final int mode;
    public final Object owner;

    public CalendarActionListener(MedicineChestFragment fragment, Context context) {
        super(context);
        this.mode = 0;
        this.owner = fragment;
    }

    @Override
    public final void onDoubleTap() {
        switch (this.mode) {
            default: {
                final ExpandableCalendarView calendarView = (ExpandableCalendarView) this.owner;
                final int state = calendarView.getState();
                final int state_WEEK = ExpandableCalendarView.STATE_WEEK;
                // Week view advances by a week, month view by a month, and any other state does
                // nothing.
                if (state == 1) {
                    calendarView.getMBtnNextWeek().performClick();
                    break;
                }
                if (calendarView.getState() == 0) {
                    calendarView.getMBtnNextMonth().performClick();
                    break;
                }
                break;
            }
            case 0: {
                final CollapsibleCalendar calendar = ((MedicineChestFragment) this.owner).getBinding().calendar;
                // Position 0 is the first cell of the month, so moving back crosses into the
                // previous month: after prevMonth the provider holds that month's cells, and its
                // last cell, at getCount() - 1, is clicked.
                if (calendar.getSelectedItemPosition() == 0) {
                    calendar.prevMonth();
                    final CalendarDayProvider adapter = calendar.dayProvider;
                    Intrinsics.checkNotNull(adapter);
                    final CalendarDayProvider lastAdapter = calendar.dayProvider;
                    Intrinsics.checkNotNull(lastAdapter);
                    adapter.getView(lastAdapter.getCount() - 1).performClick();
                    calendar.reload();
                    return;
                }
                final CalendarDayProvider adapter = calendar.dayProvider;
                Intrinsics.checkNotNull(adapter);
                adapter.getView(calendar.getSelectedItemPosition() - 1).performClick();
                // Row of the selection, taken as the selected position read after the click less
                // one, offset by the calendar's first day of week; for example firstDayOfWeek 1
                // and position 6 give (1 + 6) / 7 = 1, the second row.
                final int position = calendar.getSelectedItemPosition() - 1;
                final CalendarDayProvider currentAdapter = calendar.dayProvider;
                Intrinsics.checkNotNull(currentAdapter);
                final int week = (currentAdapter.getCalendar().getFirstDayOfWeek() + position) / 7;
                final int weekIndex = calendar.monthShift;
                // When the selection lands in a row above the one shown by monthShift, the visible
                // week moves back one row; if that row is already 0, monthShift is set to -1 and
                // the previous month is loaded instead.
                if (week < weekIndex) {
                    if (weekIndex - 1 < 0) {
                        calendar.monthShift = -1;
                        calendar.prevMonth();
                        return;
                    }
                    calendar.monthShift = weekIndex - 1;
                    calendar.refresh(calendar.monthShift);
                    return;
                }
                break;
            }
        }
    }

    @Override
    public final void onLongPress() {
        switch (this.mode) {
            default: {
                final ExpandableCalendarView calendarView = (ExpandableCalendarView) this.owner;
                final int state = calendarView.getState();
                final int state_WEEK = ExpandableCalendarView.STATE_WEEK;
                if (state == 1) {
                    calendarView.getMBtnPrevWeek().performClick();
                    break;
                }
                if (calendarView.getState() == 0) {
                    calendarView.getMBtnPrevMonth().performClick();
                    break;
                }
                break;
            }
            case 0: {
                final CollapsibleCalendar calendar = ((MedicineChestFragment) this.owner).getBinding().calendar;
                final CalendarDayProvider adapter = calendar.dayProvider;
                Intrinsics.checkNotNull(adapter);
                // The last cell is the end of the month, so the next month is loaded, its first
                // cell is clicked and the view is reset to week row 0.
                if (calendar.getSelectedItemPosition() == adapter.getCount() - 1) {
                    calendar.nextMonth();
                    final CalendarDayProvider firstAdapter = calendar.dayProvider;
                    Intrinsics.checkNotNull(firstAdapter);
                    firstAdapter.getView(0).performClick();
                    calendar.reload();
                    calendar.monthShift = 0;
                    calendar.refresh(0);
                    return;
                }
                final CalendarDayProvider nextAdapter = calendar.dayProvider;
                Intrinsics.checkNotNull(nextAdapter);
                nextAdapter.getView(calendar.getSelectedItemPosition() + 1).performClick();
                final int selectedItemPosition = calendar.getSelectedItemPosition();
                final CalendarDayProvider currentAdapter = calendar.dayProvider;
                Intrinsics.checkNotNull(currentAdapter);
                // Row test for the selection read after the click: with firstDayOfWeek 1 and
                // selected position 13, (13 + 1 - 1) / 7 = 1, which exceeds a monthShift of 0, so
                // the calendar moves on to the next week.
                if ((selectedItemPosition + 1 - currentAdapter.getCalendar().getFirstDayOfWeek()) / 7 > calendar.monthShift) {
                    calendar.nextWeek();
                    return;
                }
                break;
            }
        }
    }

    @Override
    public final void onSingleTap() {
        switch (this.mode) {
            default: {
                final ExpandableCalendarView calendarView = (ExpandableCalendarView) this.owner;
                final int state = calendarView.getState();
                final int state_WEEK = ExpandableCalendarView.STATE_WEEK;
                if (state == 1) {
                    calendarView.getExpandIconView().performClick();
                    break;
                }
                break;
            }
            case 0: {
                final MedicineChestFragment medicineChestFragment = (MedicineChestFragment) this.owner;
                // A tap only opens a collapsed calendar; an expanded one is left as it is.
                if (!medicineChestFragment.getBinding().calendar.getExpanded()) {
                    medicineChestFragment.getBinding().calendar.expand();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void onFling() {
        switch (this.mode) {
            default: {
                final ExpandableCalendarView calendarView = (ExpandableCalendarView) this.owner;
                final int state = calendarView.getState();
                final int state_WEEK = ExpandableCalendarView.STATE_WEEK;
                if (state == 0) {
                    calendarView.getExpandIconView().performClick();
                    break;
                }
                break;
            }
            case 0: {
                final MedicineChestFragment medicineChestFragment = (MedicineChestFragment) this.owner;
                // A fling only closes an expanded calendar.
                if (medicineChestFragment.getBinding().calendar.getExpanded()) {
                    medicineChestFragment.getBinding().calendar.collapse();
                    break;
                }
                break;
            }
        }
    }

    public CalendarActionListener(Context context, ExpandableCalendarView calendarView) {
        super(context);
        this.mode = 1;
        this.owner = calendarView;
    }
}
