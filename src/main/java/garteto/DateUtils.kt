package garteto

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Dates as the address forms store them (yyyy-MM-dd) and show them (MM/dd/yyyy). */
object DateUtils {
    private const val ANALYTICS_FORMAT = "yyyy-MM-dd"
    private const val DISPLAY_FORMAT = "MM/dd/yyyy"

    /** The calendar's date in the stored format. */
    @JvmStatic
    fun analyticsFormatDate(calendar: Calendar): String =
        SimpleDateFormat(ANALYTICS_FORMAT, Locale.US).format(calendar.time)

    /** A stored date shown as MM/dd/yyyy; null or unparsable text gives "". */
    @JvmStatic
    fun getAnalyticsDateFormatted(date: String?): String {
        if (date.isNullOrEmpty()) return ""
        return try {
            val parsed = SimpleDateFormat(ANALYTICS_FORMAT, Locale.US).parse(date) ?: return ""
            SimpleDateFormat(DISPLAY_FORMAT, Locale.US).format(parsed)
        } catch (e: ParseException) {
            ""
        }
    }
}
