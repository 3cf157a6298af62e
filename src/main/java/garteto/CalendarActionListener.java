package garteto;

import android.content.Context;

import com.ixrilix.collapsiblecalendarview.widget.CollapsibleCalendar;

public final class CalendarActionListener extends GestureTouchListener {

    public final int mode;
    public final Object owner;

    public CalendarActionListener(MedicineChestFragment fragment, Context context) {
        this.mode = 0;
        this.owner = fragment;
        super(context);
    }

    @Override
    public final void onDoubleTap() {
        switch (this.mode) {
            default: {
                final ExpandableCalendarView calendarView = (ExpandableCalendarView) this.owner;
                final int state = calendarView.getState();
                final int state_WEEK = ExpandableCalendarView.STATE_WEEK;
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
                final CollapsibleCalendar calendar = ((MedicineChestFragmentBinding)((MedicineChestFragment) this.owner).getBinding()).calendar;
                if (calendar.getSelectedItemPosition() == 0) {
                    calendar.k();
                    final tp0 adapter = calendar.a0;
                    ee3.n(adapter);
                    final tp0 lastAdapter = calendar.a0;
                    ee3.n(lastAdapter);
                    adapter.b(lastAdapter.d.size() - 1).performClick();
                    calendar.b();
                    return;
                }
                final tp0 adapter = calendar.a0;
                ee3.n(adapter);
                adapter.b(calendar.getSelectedItemPosition() - 1).performClick();
                final int position = calendar.getSelectedItemPosition() - 1;
                final tp0 currentAdapter = calendar.a0;
                ee3.n(currentAdapter);
                final int week = (currentAdapter.b.getFirstDayOfWeek() + position) / 7;
                final int weekIndex = calendar.g0;
                if (week < weekIndex) {
                    if (weekIndex - 1 < 0) {
                        calendar.g0 = -1;
                        calendar.k();
                        return;
                    }
                    calendar.g0 = weekIndex - 1;
                    calendar.e(calendar.g0);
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
                final CollapsibleCalendar calendar = ((MedicineChestFragmentBinding)((MedicineChestFragment) this.owner).getBinding()).calendar;
                final tp0 adapter = calendar.a0;
                ee3.n(adapter);
                if (calendar.getSelectedItemPosition() == adapter.d.size() - 1) {
                    calendar.i();
                    final tp0 firstAdapter = calendar.a0;
                    ee3.n(firstAdapter);
                    firstAdapter.b(0).performClick();
                    calendar.b();
                    calendar.g0 = 0;
                    calendar.e(0);
                    return;
                }
                final tp0 nextAdapter = calendar.a0;
                ee3.n(nextAdapter);
                nextAdapter.b(calendar.getSelectedItemPosition() + 1).performClick();
                final int selectedItemPosition = calendar.getSelectedItemPosition();
                final tp0 currentAdapter = calendar.a0;
                ee3.n(currentAdapter);
                if ((selectedItemPosition + 1 - currentAdapter.b.getFirstDayOfWeek()) / 7 > calendar.g0) {
                    calendar.j();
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
                if (!((MedicineChestFragmentBinding) medicineChestFragment.getBinding()).calendar.getExpanded()) {
                    ((MedicineChestFragmentBinding) medicineChestFragment.getBinding()).calendar.f();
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
                if (((MedicineChestFragmentBinding) medicineChestFragment.getBinding()).calendar.getExpanded()) {
                    ((MedicineChestFragmentBinding) medicineChestFragment.getBinding()).calendar.d();
                    break;
                }
                break;
            }
        }
    }

    public CalendarActionListener(Context context, ExpandableCalendarView calendarView) {
        this.mode = 1;
        this.owner = calendarView;
        super(context);
    }
}
