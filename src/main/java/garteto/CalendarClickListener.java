/*
 * Turns a click into one calendar action on the CollapsibleCalendar, picked by the kind fixed at
 * construction. Kind 0 moves to the previous month and 1 to the next month. Kind 2 steps
 * monthShift back by one, 3 moves to the next week and 4 toggles expansion. Any other kind records
 * a graph event and opens MCGraphActivity.
 */
package garteto;

import android.content.Intent;
import android.view.View;

import com.ixrilix.IxriLix;
import com.ixrilix.collapsiblecalendarview.widget.CollapsibleCalendar;
import com.ixrilix.modules.medicinechest.views.activities.MCGraphActivity;

/**
 * kind picks one calendar action.
 */
public final class CalendarClickListener implements View.OnClickListener
{
    /**
     * Values 0 to 4 pick a calendar action; every other value takes the default branch.
     */
    public final int kind;
    public final CollapsibleCalendar calendar;
    
    public CalendarClickListener(final CollapsibleCalendar calendar, final int kind) {
        this.kind = kind;
        this.calendar = calendar;
    }
    
    @Override
    public final void onClick(final View view) {
        final CollapsibleCalendar calendar = this.calendar;
        switch (this.kind) {
            case 0: {
                calendar.prevMonth();
                return;
            }
            case 1: {
                calendar.nextMonth();
                return;
            }
            case 2: {
                final int index = calendar.monthShift;
                // Steps monthShift back by one. From 0 it becomes -1 and prevMonth() runs instead
                // of refresh(). Example: monthShift = 3 calls refresh(2).
                if (index - 1 < 0) {
                    calendar.monthShift = -1;
                    calendar.prevMonth();
                }
                else {
                    // The decremented shift is stored on the calendar before refresh() reads it,
                    // so the calendar and this listener agree on the current shift.
                    calendar.refresh(calendar.monthShift = index - 1);
                }
                return;
            }
            case 3: {
                calendar.nextWeek();
                return;
            }
            case 4: {
                // The expanded state decides between collapse() and expand().
                if (calendar.getExpanded()) {
                    calendar.collapse();
                }
                else {
                    calendar.expand();
                }
                return;
            }
            default: {
                final IxriLix instance = IxriLix.instance;
                // The event is tracked before the activity starts. The activity is launched from
                // the calendar view's own context, so no separate Context is held here.
                IxriLix.trackEvent(AppContainer.getInstance(), "graph", null, calendar, 2);
                calendar.getContext().startActivity(new Intent(calendar.getContext(), MCGraphActivity.class));
                return;
            }
        }
    }
}
