/*
 * Reacts to one value sent to a BaseActivity, with caseId picking how the value is read. Case 2
 * takes the value as a number, stores it as the notification count and rebuilds the options menu.
 * Any other caseId takes it as a DialogState, shows or hides the progress dialog tagged
 * "alert-notification" and, on success, recounts the unread alerts and updates the notification
 * icon. Every dialog call goes through the DialogUtils singleton, which is created on first use
 * and set to the alert theme before each use.
 */
package garteto

import com.ixrilix.modules.alertsnotification.models.AlertsNotificationResponseData
import com.ixrilix.utils.dialog.DialogUtils

/*
 * Cases 2 (a notification count) and the alert-notification state (any other caseId) of
 * NotificationEventHandler, moved out of it unchanged. No code in the tree creates these cases, so this
 * file stays out of the build (README's list).
 */
class NotificationEventHandlerUncreated(
    val activity: BaseActivity,
    val caseId  : Int
) : CoroutineBlock
{
    override suspend fun invoke(arrayList: Any?): Unit
    {
        val hostActivity = activity
        when (caseId)
        {
            2 ->
            {
                // The cast throws when the value is not a Number; a fractional number is cut to an
                // Int.
                val count : Int = (arrayList as Number).toInt()
                (hostActivity.getViewModel() as ActivityViewModel).repository.preferences.putInt(PreferenceKey.NOTIFICATION_COUNT, count)
                // Asks Android to rebuild the options menu, so a menu reading the stored count
                // shows the new one.
                hostActivity.invalidateOptionsMenu()
                return Unit
            }

            else ->
            {
                val dialogState : DialogState = arrayList as DialogState
                when (dialogState)
                {
                    is AddressErrorEvent ->
                    {
                        // Each branch creates the shared instance on first use and sets the static
                        // theme again before showing or hiding anything.
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        val dialogUtils = DialogUtils.instance as DialogUtils
                        dialogUtils.hideProgress("alert-notification")
                    }
                    is Failure ->
                    {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        val dialogUtils = DialogUtils.instance as DialogUtils
                        dialogUtils.showProgress("alert-notification")
                    }
                    is AddressSuccessEvent ->
                    {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        val dialogUtils = DialogUtils.instance as DialogUtils
                        dialogUtils.hideProgress("alert-notification")
                        // A null response passes null on to countUnreadNotifications.
                        val responseData : AlertsNotificationResponseData? = dialogState.data as AlertsNotificationResponseData?
                        val notificationViewModel = hostActivity.notificationViewModel
                        // The unread count is worked out from the response's data before the icon
                        // is refreshed.
                        BaseActivity.submitUpdate(notificationViewModel.countUnreadNotifications(responseData?.data), hostActivity)
                        hostActivity.updateNotificationIcon()
                    }
                }
                // Any other DialogState reaches this line with no dialog change.
                return Unit
            }
        }
    }
}
