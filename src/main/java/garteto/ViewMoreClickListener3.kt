/*
 * Handles clicks on the view more screen, and the index fixed at construction picks the action.
 * Index 0 opens the request access screen and 1 closes this one. Index 2 logs a decline and asks
 * for confirmation in an alert. Any other index logs a request and sends an access request for the
 * clicked view's tag together with the formatted member id.
 */
package garteto

import android.content.Intent
import android.view.View
import com.ixrilix.cpp.R
import com.ixrilix.modules.usersettings.ui.activities.RequestAccessActivity
import com.ixrilix.modules.usersettings.ui.activities.ViewMoreActivity

class ViewMoreClickListener3(
    val context: ViewMoreActivity,
    val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                context.startActivity(
                    Intent(
                        context,
                        RequestAccessActivity::class.java
                    )
                )
            }

            1 -> {
                context.finish()
            }

            2 -> {
                context.logActivityEvent("decline")
                // The shared DialogUtils instance is created on first use and reused afterwards,
                // and the theme is set again before every alert.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialog = DialogUtils.instance as DialogUtils
                // The confirm listener gets the activity and the clicked view, and a separate
                // listener handles Cancel.
                dialog.showAlert(
                    "Decline Access",
                    "Please confirm you would NOT like to let %1s view your profile.\n\nNote: The requestor will not be notified.",
                    "Confirm",
                    DialogClickListener2(22, context, view),
                    "Cancel",
                    ViewMoreCancelListener(context, 0)
                )
            }

            else -> {
                context.logActivityEvent("request")
                // The clicked view's tag must be a String or the cast throws.
                val tag = view.tag as String
                val sessionAccountInfo = context.sessionState.value
                val mapped = formatMemberId(
                    sessionAccountInfo.getMemberId()
                )
                context.accessViewModel.value.requestAccess(tag, mapped)
            }
        }
    }
}
