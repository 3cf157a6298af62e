package garteto

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import java.util.Calendar

/**
 * The date picker answer of the claim history range: isFrom picks the from-date, otherwise the
 * to-date. The picked day goes into that calendar of the fragment and into dateView, and the
 * claims are loaded again for the new range.
 */
class DateRangeListener(
    private val fragment: ClaimHistoryFragment,
    private val dateView: View,
    private val isFrom: Boolean,
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, dayOfMonth)
        if (isFrom) {
            fragment.fromCalendar = calendar
        } else {
            fragment.toCalendar = calendar
        }
        CommonUtils.setDateText(fragment.context, dateView, calendar)
        fragment.loadClaims(false)
    }
}
