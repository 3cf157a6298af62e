/*
 * Handles clicks on the request-access screen, with the action chosen by the index given at
 * construction. Index 0 checks first name, last name, date of birth and member id in that order.
 * It then logs an event and asks for confirmation, with Confirm and Cancel wired to
 * RequestAccessDialogListener indices 0 and 1. Index 1 logs a cancel event and closes the
 * activity. Any other index opens a date picker that writes to the dob field and is tinted with
 * the repository's primary color.
 */
package garteto

import android.app.DatePickerDialog
import android.text.TextUtils
import android.view.View
import com.ixrilix.cpp.R
import com.ixrilix.modules.usersettings.ui.activities.RequestAccessActivity
import java.util.Calendar

class RequestAccessClickListener(private val activity: RequestAccessActivity, private val index: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                // Stops at the first empty field, so each click shows at most one toast. For
                // example, with first name filled and last name empty, only the last-name message
                // appears, and dob and member id are not checked.
                if (TextUtils.isEmpty((activity.binding as RequestAccessBinding).firstName.getText())) {
                    CommonUtils.showToast(0, activity.getString(R.string.please_enter_firstname))
                    return
                }
                if (TextUtils.isEmpty((activity.binding as RequestAccessBinding).lastName.getText())) {
                    CommonUtils.showToast(0, activity.getString(R.string.please_enter_lastname))
                    return
                }
                if (TextUtils.isEmpty((activity.binding as RequestAccessBinding).dob.getText())) {
                    CommonUtils.showToast(0, activity.getString(R.string.please_enter_dob))
                    return
                }
                if (TextUtils.isEmpty((activity.binding as RequestAccessBinding).memberId.getText())) {
                    CommonUtils.showToast(0, activity.getString(R.string.please_enter_member_id))
                    return
                }
                BaseActivity.trackEvent(activity, "request_access", null, "DEPENDENT SETTINGS", 2)
                // Creates the shared DialogUtils instance on first use and sets the class-level
                // theme before the alert is shown.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                val instance = DialogUtils.instance as DialogUtils
                instance.showAlertDialog("Request View Access", "Please confirm you would like to request to view access for this user. In order to send this request, we will show the user your first and last name and your email address.", "Confirm", RequestAccessDialogListener(activity, 0), "Cancel", RequestAccessDialogListener(activity, 1), null)
            }
            1 -> {
                BaseActivity.trackEvent(activity, "cancel", null, "DEPENDENT SETTINGS", 2)
                activity.finish()
            }
            else -> {
                // Uses the light picker style only when the primary hex exactly equals one of two
                // values. The String equals check is case-sensitive, so "#702c91" gets the dark
                // style.
                val dialogTheme = if (!((activity.getRequestState().repository as SettingsRepository).getPrimaryColorHex()).equals("#702C91") && !((activity.getRequestState().repository as SettingsRepository).getPrimaryColorHex()).equals("#515151")) R.style.datepickerDark else R.style.datepicker
                // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based, as DatePickerDialog
                // expects) and DAY_OF_MONTH of the activity's selected date.
                val datePickerDialog = DatePickerDialog(activity, dialogTheme, DateSetListener(activity, (activity.binding as RequestAccessBinding).dob), activity.selectedDate.get(1), activity.selectedDate.get(2), activity.selectedDate.get(5))
                // Caps selection at the current moment, so future dates cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis())
                datePickerDialog.show()
                // Buttons are looked up only after show(), since an AlertDialog's buttons are not
                // created before then.
                val color = (activity.getRequestState().repository as SettingsRepository).getPrimaryColor()
                // -1, -2 and -3 are the positive, negative and neutral button ids. The null checks
                // skip any button the dialog lacks.
                val positiveButton = datePickerDialog.getButton(-1)
                if (positiveButton != null) {
                    positiveButton.setTextColor(color)
                }
                val negativeButton = datePickerDialog.getButton(-2)
                if (negativeButton != null) {
                    negativeButton.setTextColor(color)
                }
                val neutralButton = datePickerDialog.getButton(-3)
                if (neutralButton != null) {
                    neutralButton.setTextColor(color)
                }
            }
        }
    }
}
