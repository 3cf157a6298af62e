package garteto;

import com.ixrilix.collapsiblecalendarview.widget.CollapsibleCalendar;

/**
 * Refreshes the calendar with its monthShift when run; both mode values do the same thing.
 */
public final class CalendarRefreshTask implements Runnable {
    public final int mode;
    public final CollapsibleCalendar wrappedCalendar;

    public CalendarRefreshTask(CollapsibleCalendar collapsibleCalendar, int i) {
        this.mode = i;
        this.wrappedCalendar = collapsibleCalendar;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CollapsibleCalendar collapsibleCalendar = this.wrappedCalendar;
                // monthShift is read when the task runs, so the latest value at that moment is
                // applied.
                collapsibleCalendar.refresh(collapsibleCalendar.monthShift);
                return;
            default:
                CollapsibleCalendar otherCalendar = this.wrappedCalendar;
                otherCalendar.refresh(otherCalendar.monthShift);
                return;
        }
    }
}
