/*
 * Handles a notification preference response for the settings screen, using kind to decide whether
 * the response is a load or a save. A successful load (status code 200 with data) fills in missing
 * preference groups, stores the data on the activity, binds the three contact sections and sets
 * the click listeners. A successful save compares each group's existingType with what
 * getContactType reports now, records any change and logs one analytics event for it, then marks
 * the screen unchanged. A save must follow a successful load, because it reads activity.prefData
 * with !!, and only the load branch sets that field.
 */
package garteto

import android.os.Bundle
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.notificationsettings.models.network.response.NotificationPrefResponse
import com.ixrilix.modules.notificationsettings.models.network.response.PrefData
import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsActivity

/**
 * Handles notification preference responses for [NotificationSettingsActivity].
 *
 * Kind 0 handles the loaded preferences, any other kind handles the result of saving them.
 */
class NotificationPrefHandler(
    val activity: NotificationSettingsActivity,
    // selects which response is handled, see invoke body
    val kind: Int
) : kotlin.jvm.functions.Function1<Any?, kotlin.Unit> {

    /**
     * Both branches return Unit, so the caller learns nothing from the result and all effects
     * happen on the activity.
     */
    override fun invoke(response: Any?): kotlin.Unit {
        when (kind) {
            // load prefs success
            0 -> {
                // A null response fails the check below and falls through to the return; a
                // non-null response of another type would throw at this cast.
                var responseTyped = response as NotificationPrefResponse?
                if (responseTyped != null && responseTyped.status2 != null
                    && responseTyped.status2!!.code != null
                    && responseTyped.status2!!.code == 200 && responseTyped.data != null) {

                    // Missing preference groups get an empty entry of their notification type
                    if (responseTyped.data!!.cms == null) {
                        // Filling every missing group here lets the bindContactSection calls below use
                        // !! on cms, refillReminder and orderShipped without throwing.
                        var tempPrefData = PrefData()
                        // The groups filled in here get notification types 1, 2 and 3 for cms,
                        // refillReminder and orderShipped.
                        tempPrefData.notificationType = 1
                        responseTyped.data!!.cms = tempPrefData
                    }
                    if (responseTyped.data!!.refillReminder == null) {
                        var tempPrefData = PrefData()
                        tempPrefData.notificationType = 2
                        responseTyped.data!!.refillReminder = tempPrefData
                    }
                    if (responseTyped.data!!.orderShipped == null) {
                        var tempPrefData = PrefData()
                        tempPrefData.notificationType = 3
                        responseTyped.data!!.orderShipped = tempPrefData
                    }
                    // This must be set before updateSubmitButton and the bindContactSection calls,
                    // because they are reached through activity.prefData.
                    activity.prefData = responseTyped.data
                    activity.updateSubmitButton()
                    // The rootBinding cast assumes the activity inflated a
                    // NotificationPreferenceBinding; any other binding type throws here.
                    activity.bindContactSection(activity.prefData!!.refillReminder!!, NotificationType.REFILL_REMINDER,
                        (activity.rootBinding as NotificationPreferenceBinding).refillReminderContent)
                    activity.bindContactSection(activity.prefData!!.orderShipped!!, NotificationType.SHIPPING_NOTIFICATION,
                        (activity.rootBinding as NotificationPreferenceBinding).shippingNotificationsContent)
                    // The sections pair refillReminder with REFILL_REMINDER, orderShipped with
                    // SHIPPING_NOTIFICATION and cms with MEDICATION_REQUEST. The listeners below
                    // use kinds 0, 1 and 2 in that same order for the reminder, shipping and
                    // request actions.
                    activity.bindContactSection(activity.prefData!!.cms!!, NotificationType.MEDICATION_REQUEST,
                        (activity.rootBinding as NotificationPreferenceBinding).medicationRequestContent)
                    (activity.rootBinding as NotificationPreferenceBinding).reminderAction
                        .setOnClickListener(NotificationPrefClickListener(activity, 0))
                    (activity.rootBinding as NotificationPreferenceBinding).shippingAction
                        .setOnClickListener(NotificationPrefClickListener(activity, 1))
                    (activity.rootBinding as NotificationPreferenceBinding).requestAction
                        .setOnClickListener(NotificationPrefClickListener(activity, 2))
                    // The submit button saves the preferences.
                    (activity.rootBinding as NotificationPreferenceBinding).actionButton
                        .setOnClickListener(NotificationPrefClickListener(activity, 3))
                }
                // This is also reached when the check fails, so an unsuccessful load leaves the
                // sections unbound and shows no error, unlike a failed save.
                return kotlin.Unit
            }
            else -> {
                // save prefs success
                var responseTyped = response as NotificationPrefResponse?
                if (responseTyped != null && responseTyped.status2 != null
                    && responseTyped.status2!!.code != null
                    && responseTyped.status2!!.code == 200 && responseTyped.data != null) {

                    // The save branch works on the activity's own prefData, not on the returned
                    // data, which is only checked for null. This throws if no load has stored
                    // prefData.
                    val postData = activity.prefData!!
                    activity.prefData = postData
                    val refillReminder = postData.refillReminder!!
                    // existingType holds the contact type from the last save. If the user changed
                    // this group's channel since then, getContactType returns a different value
                    // and this block runs; an unchanged group logs nothing.
                    if (refillReminder.existingType
                        != NotificationSettingsActivity.getContactType(refillReminder)) {
                        refillReminder.existingType = NotificationSettingsActivity.getContactType(refillReminder)
                        // The flags are tested in the order email, phone, text, so email wins when
                        // several are true. If none is true, the key stays null and logEvent is
                        // still called with it.
                        var analyticsEventKey: String? = null
                        if (refillReminder.isEmail == true) {
                            analyticsEventKey = "email_notification_refill_reminder"
                        } else if (refillReminder.isPhone == true) {
                            analyticsEventKey = "automated_calls_refill_reminder"
                        } else if (refillReminder.isText == true) {
                            analyticsEventKey = "sms_refill_reminder"
                        }
                        (activity.application as IxriLix).logEvent(Bundle(), "NOTIFICATION PREFERENCE SCREEN",
                            analyticsEventKey)
                    }
                    val orderShipped = postData.orderShipped!!
                    // This follows the same steps as refillReminder, with the shipping event keys.
                    if (orderShipped.existingType
                        != NotificationSettingsActivity.getContactType(orderShipped)) {
                        orderShipped.existingType = NotificationSettingsActivity.getContactType(orderShipped)
                        var analyticsEventKey: String? = null
                        if (orderShipped.isEmail == true) {
                            analyticsEventKey = "email_notification_shipping"
                        } else if (orderShipped.isPhone == true) {
                            analyticsEventKey = "automated_calls_shipping"
                        } else if (orderShipped.isText == true) {
                            analyticsEventKey = "sms_shipping"
                        }
                        (activity.application as IxriLix).logEvent(Bundle(), "NOTIFICATION PREFERENCE SCREEN",
                            analyticsEventKey)
                    }
                    val cms = postData.cms!!
                    // This follows the same steps for cms, whose event keys name prescription
                    // requests.
                    if (cms.existingType
                        != NotificationSettingsActivity.getContactType(cms)) {
                        cms.existingType = NotificationSettingsActivity.getContactType(cms)
                        var analyticsEventKey: String? = null
                        if (cms.isEmail == true) {
                            analyticsEventKey = "email_notification_prescription_request"
                        } else if (cms.isPhone == true) {
                            analyticsEventKey = "automated_calls_prescription_request"
                        } else if (cms.isText == true) {
                            analyticsEventKey = "sms_prescription_request"
                        }
                        (activity.application as IxriLix).logEvent(Bundle(), "NOTIFICATION PREFERENCE SCREEN",
                            analyticsEventKey)
                    }
                    // This runs after all three existingType values are updated: the saved choices
                    // are now the current ones, so submit stays off until the next change.
                    activity.isUnchanged = true
                    activity.updateSubmitButton()
                } else {
                    // The shared dialog helper is created the first time it is needed and reused
                    // after that.
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    // The theme is set before showDefaultError so that the dialog uses this style.
                    // It is a shared static value and is not reset here.
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                    (DialogUtils.instance as DialogUtils).showDefaultError()
                }
                return kotlin.Unit
            }
        }
    }
}
