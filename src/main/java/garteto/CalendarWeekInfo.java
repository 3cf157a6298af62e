package garteto;

/**
 * Week summary type of CollapsibleCalendar.CalendarListener.onCurrentStretchGoal; the calendar
 * passes none here.
 */
public final class CalendarWeekInfo {
}
