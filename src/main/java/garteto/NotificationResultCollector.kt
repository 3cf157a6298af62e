/*
 * Maps DashboardUiState emissions from NotificationActivity requests to dialogs and list updates,
 * and index picks the delete, list-load or mark-all-read handling. Every branch follows one
 * pattern: Failure shows the shared DialogUtils loader under the branch's tag, AddressErrorEvent
 * and AddressSuccessEvent hide it under that tag, null is ignored, and any other subtype throws
 * IllegalStateCrashException. Error events end in an alert built from the response's status2,
 * except in the list branch, which hides the list and the menu instead. Successful delete and
 * mark-all-read both call refreshNotifications, while a successful list load rebuilds the filtered
 * list, its adapter and the menu.
 */
package garteto

import android.view.View
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.models.AlertsNotificationResponseData
import com.ixrilix.modules.alertsnotification.views.activities.NotificationActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Index 0 handles deleting a notification, 1 loading the notification list,
 * any other index marking all notifications as read.
 */
class NotificationResultCollector(val activity: NotificationActivity, val index: Int) : FlowCollector<DashboardUiState?> {

    override suspend fun emit(value: DashboardUiState?) {
        when (index) {
            // Delete branch, tag "delete-notification"; its error and success handling match
            // mark-all-read except for the menu reset.
            0 -> {
                when (val state = value) {
                    is AddressErrorEvent -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                        DialogUtils.hideLoader(DialogUtils.instance as DialogUtils, "delete-notification", 2)
                        // The data is cast to AlertsNotificationResponseData, then held as
                        // ResponseStatusKtor for its status2; null data or a null status2 leaves
                        // toErrorMessage with a null receiver.
                        val response: ResponseStatusKtor? = state.data as AlertsNotificationResponseData?
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                        // Apart from the instance and 509, the error message is the only non-null
                        // argument.
                        DialogUtils.showAlert(
                            DialogUtils.instance as DialogUtils,
                            null,
                            response?.status2.toErrorMessage(activity),
                            null, null, null, null, null,
                            509
                        )
                    }
                    is Failure -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                        // In this collector a Failure state is what raises the loader, and the
                        // error and success events take it down.
                        DialogUtils.showLoader(DialogUtils.instance as DialogUtils, "delete-notification", null, null, false, 1015)
                    }
                    is AddressSuccessEvent -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                        DialogUtils.hideLoader(DialogUtils.instance as DialogUtils, "delete-notification", 2)
                        // Success does not edit the list here; it only calls refreshNotifications
                        // on the view model.
                        activity.getViewModel().refreshNotifications()
                    }
                    null -> {}
                    else -> throw IllegalStateCrashException(false)
                }
            }
            1 -> {
                when (val state = value) {
                    is AddressErrorEvent -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                        DialogUtils.hideLoader(DialogUtils.instance as DialogUtils, "notifications", 2)
                        (activity.binding as NotificationsActivityBinding).apply {
                            // On error both the spinner and the list are hidden, and
                            // updateMenuVisibility gets false for all three flags.
                            progressBar.visibility = View.GONE
                            recyclerView.visibility = View.GONE
                        }
                        activity.updateMenuVisibility(false, false, false)
                    }
                    is Failure -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                        DialogUtils.showLoader(DialogUtils.instance as DialogUtils, "notifications", null, null, false, 1015)
                    }
                    is AddressSuccessEvent -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                        DialogUtils.hideLoader(DialogUtils.instance as DialogUtils, "notifications", 2)
                        // data may be null, and the unread count that follows is taken from the
                        // full unfiltered list, so popup and banner entries still count toward the
                        // menu flag.
                        val response = state.data as AlertsNotificationResponseData?
                        BaseActivity.updateMenuFlag(NotificationViewModel.countUnreadNotifications(response?.data), activity)
                        // Drops entries whose notificationType is popup, banner or welcomebanner,
                        // ignoring case; for example, types Popup, alert and BANNER keep only
                        // alert. A null list leaves filtered null.
                        val filtered = response?.data?.filter { notification ->
                            val isPopup = notification.notificationType.equals("popup", true)
                            val isBanner = notification.notificationType.equals("banner", true)
                            val isWelcomeBanner = notification.notificationType.equals("welcomebanner", true)
                            isPopup.not() && isBanner.not() && isWelcomeBanner.not()
                        }
                        // Filtered items are copied into an ArrayList for
                        // replaceNotificationPlaceholders, whose result is wrapped in a new
                        // ArrayList; a null result leaves notifications null.
                        activity.notifications = CommonUtils.replaceNotificationPlaceholders(
                            filtered?.toCollection(ArrayList())
                        )?.let(::ArrayList)

                        (activity.binding as NotificationsActivityBinding).recyclerView.visibility = View.VISIBLE
                        // A fresh adapter with selection turned off is created on every successful
                        // load and attached to the recycler view.
                        activity.adapter = CartDialogContext(activity, activity.notifications).apply {
                            selectable = false
                        }
                        (activity.binding as NotificationsActivityBinding).recyclerView.adapter = activity.adapter
                        (activity.binding as NotificationsActivityBinding).progressBar.visibility = View.GONE
                        // The first menu flag follows hasDismissableNotifications, and the other
                        // two stay false.
                        activity.updateMenuVisibility(activity.hasDismissableNotifications(), false, false)
                    }
                    null -> {}
                    else -> throw IllegalStateCrashException(false)
                }
            }
            else -> {
                // Mark-all-read branch: its error data is cast straight to ResponseStatusKtor,
                // unlike the delete branch, which goes through AlertsNotificationResponseData.
                when (val state = value) {
                    is AddressErrorEvent -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                        // Hides the "mark-all-as-read" loader that this branch's Failure case
                        // raised.
                        DialogUtils.hideLoader(DialogUtils.instance as DialogUtils, "mark-all-as-read", 2)
                        // This cast is nullable, so data in this branch may be null, and the
                        // alert then receives a null status.
                        val response = state.data as ResponseStatusKtor?
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                        DialogUtils.showAlert(
                            DialogUtils.instance as DialogUtils,
                            null,
                            response?.status2.toErrorMessage(activity),
                            null, null, null, null, null,
                            509
                        )
                    }
                    is Failure -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                        DialogUtils.showLoader(DialogUtils.instance as DialogUtils, "mark-all-as-read", null, null, false, 1015)
                    }
                    is AddressSuccessEvent -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                        DialogUtils.hideLoader(DialogUtils.instance as DialogUtils, "mark-all-as-read", 2)
                        // The unread flag is set straight to 0 without counting, before the list
                        // is refreshed.
                        BaseActivity.updateMenuFlag(0, activity)
                        activity.getViewModel().refreshNotifications()
                    }
                    null -> {}
                    else -> throw IllegalStateCrashException(false)
                }
            }
        }
    }
}
