/*
 * Collects dialog states for the delete or update request of a notification detail screen and
 * turns each state into loader, message dialog, navigation or unread-count changes. kind 0 handles
 * delete and any other value handles update. Each flow shows and dismisses its loader under its
 * own tag. A Failure state shows the loader, an AddressErrorEvent swaps it for a status message,
 * and an AddressSuccessEvent dismisses it and then finishes the screen or marks the notification
 * read.
 */
package garteto

import android.app.Activity
import android.content.Intent
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.models.AlertsNotificationResponseData
import com.ixrilix.modules.alertsnotification.views.activities.AlertsDetailActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import kotlinx.coroutines.flow.FlowCollector

class NotificationActionCollector(
    val activity: AlertsDetailActivity,
    val kind: Int,
) : FlowCollector<DialogState?> {

    override suspend fun emit(value: DialogState?) {
        val activity = activity
        // A null value, or a state of any other type, matches no branch and does nothing.
        when (kind) {
            0 -> {
                // On collecting delete notification state
                when {
                    value is AddressErrorEvent -> {
                        // Hiding progress and showing message to user on fail
                        dialogUtils().dismissLoader("delete-notification")
                        // If the response is absent, a null status is passed on to
                        // getStatusMessage.
                        val response = value.data as AlertsNotificationResponseData?
                        dialogUtils().showMessageDialog(
                            message = DrugPriceUtils.getStatusMessage(
                                response?.status2, activity
                            )
                        )
                    }
                    value is Failure -> {
                        // Showing progress while the request is running
                        dialogUtils()
                            .showLoader("delete-notification")
                    }
                    value is AddressSuccessEvent -> {
                        // Hiding progress on success
                        dialogUtils().dismissLoader("delete-notification")
                        // isNotified is checked before isBanner. A notified screen restarts
                        // HomeActivity in a cleared task, a banner screen returns RESULT_OK with
                        // the notification, and otherwise result code 445 is returned with ACTION
                        // set to DELETE.
                        if (activity.isNotified) {
                            val i = Intent(activity, HomeActivity::class.java)
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                            activity.startActivity(i)
                        } else if (activity.isBanner) {
                            val intent = Intent()
                            intent.putExtra("notification", activity.notificationData)
                            activity.setResult(Activity.RESULT_OK, intent)
                        } else {
                            val intent = Intent()
                            intent.putExtra(
                                "ACTION", "DELETE"
                            )
                            activity.setResult(445, intent)
                        }
                        // finish runs after each of the three branches, so the result set above is
                        // the one delivered.
                        activity.finish()
                    }
                }
            }
            else -> {
                // On collecting update notification state
                when {
                    value is AddressErrorEvent -> {
                        // Hiding progress and showing message to user on fail
                        dialogUtils().dismissLoader("update-notification")
                        val response = value.data as AlertsNotificationResponseData?
                        dialogUtils().showMessageDialog(
                            message = DrugPriceUtils.getStatusMessage(
                                response?.status2,
                                activity
                            )
                        )
                    }
                    value is Failure -> {
                        // Showing progress while the request is running
                        dialogUtils()
                            .showLoader("update-notification")
                    }
                    value is AddressSuccessEvent -> {
                        // Hiding progress on success
                        dialogUtils().dismissLoader("update-notification")
                        // copy keeps every other field and clears only unread. If notificationData
                        // is null, it stays null.
                        activity.notificationData =
                            activity.notificationData?.copy(unread = 0)
                        // The menu flag gets the shared count minus one; for example, a count of 3
                        // passes 2.
                        BaseActivity.updateMenuFlag(
                            UnreadAlerts.count - 1, activity
                        )
                    }
                }
            }
        }
    }

    // Returns the shared dialog helper, using the alert dialog style
    private fun dialogUtils(): DialogUtils {
        // The shared instance is created on first use. The theme is reassigned on every call, not
        // only at creation.
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
        return DialogUtils.instance as DialogUtils
    }
}
