package garteto

/**
 * One day of the medicine chest calendar. month is zero-based, as in java.util.Calendar.
 */
class CalendarDay(val year: Int, val month: Int, val day: Int)
