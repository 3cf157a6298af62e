/*
 * Handles a button click in a dialog shown by AlertsDetailActivity, branching on the constructor's
 * kind and the activity's current notification. A non-zero kind records an event, closes the
 * dialog and opens the notification's URL. Kind zero either starts the vaccine reports navigation
 * or refetches notifications by log id.
 */
package garteto

import android.content.DialogInterface
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.views.activities.AlertsDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlertDialogClickListener(private val activity: AlertsDetailActivity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when {
            // Any non-zero kind takes this branch, whatever the notification type is.
            kind != 0 -> {
                activity.trackEvent("exit_confirmation_message_ok_confirm", screenName = "ALERTS AND NOTIFICATION SCREEN")
                dialog?.dismiss()
                CommonUtils.openLink(activity.notificationData?.url)
            }
            activity.notificationData?.notificationType == "Vaccine" -> {
                // DialogUtils.instance is created lazily, so later clicks reuse the same object.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                // The style is assigned before showLoader is called on the shared instance.
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showLoader("coroutine")
                // The coroutine runs on the main dispatcher with activity.configCursor added to
                // its context, so the navigation starts only after onClick returns.
                CoroutineScope(Dispatchers.Main).launch(activity.configCursor) {
                    activity.goToVaccineReportsScreen()
                }
            }
            else -> {
                // If notificationData or its notificationLogId is null, nothing is fetched.
                activity.notificationData?.notificationLogId?.toString()?.let { id -> activity.alertsViewModel.fetchNotifications(id) }
            }
        }
    }
}
