package garteto;

import android.content.Intent;
import android.view.View;

import com.ixrilix.IxriLix;
import com.ixrilix.collapsiblecalendarview.widget.CollapsibleCalendar;
import com.ixrilix.modules.medicinechest.views.activities.MCGraphActivity;

/**
 * kind picks one calendar action. The one-letter calendar methods are called as they stand.
 */
public final class CalendarClickListener implements View.OnClickListener
{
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
                // Reading i0 has no effect on the action.
                final int ignored = CollapsibleCalendar.i0;
                calendar.k();
                return;
            }
            case 1: {
                final int ignored = CollapsibleCalendar.i0;
                calendar.i();
                return;
            }
            case 2: {
                final int ignored = CollapsibleCalendar.i0;
                final int index = calendar.g0;
                // Steps g0 back by one. From 0 it becomes -1 and k() runs instead of e(). Example:
                // g0 = 3 calls e(2).
                if (index - 1 < 0) {
                    calendar.g0 = -1;
                    calendar.k();
                }
                else {
                    calendar.e(calendar.g0 = index - 1);
                }
                return;
            }
            case 3: {
                final int ignored = CollapsibleCalendar.i0;
                calendar.j();
                return;
            }
            case 4: {
                // c0 decides between d() and f().
                if (calendar.c0) {
                    calendar.d();
                }
                else {
                    calendar.f();
                }
                return;
            }
            default: {
                // Records a "graph" event, then opens MCGraphActivity with the calendar's context.
                final IxriLix instance = IxriLix.instance;
                IxriLix.trackEvent(AppContainer.getInstance(), "graph", null, calendar, 2);
                calendar.getContext().startActivity(new Intent(calendar.getContext(), MCGraphActivity.class));
                return;
            }
        }
    }
}
