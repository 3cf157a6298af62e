/*
 * Saves notification settings in two stages run inside a coroutine scope. A launched task first
 * stores the modality value in a ValueBox; after joining it the progress is hidden, and if no
 * value was stored the settings are reloaded instead. Otherwise a loader is shown, a request is
 * built from the activity and the arguments, and an async task posts it. Once that finishes the
 * loader is hidden, and success runs an activity task on the main dispatcher while failure reloads
 * the settings.
 */
package garteto

import com.ixrilix.cpp.R
import com.ixrilix.modules.notificationsettings.models.network.request.PostOrPatchNotificationSettingsNewRequest
import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsNewActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The save of the notification settings as the block NotificationSettingsClickListener launches
 * (its Java form passes the continuation slot, null, last).
 */
class PostNotificationSettingsCoroutine(
    val activity: NotificationSettingsNewActivity,
    val modality: Int,
    val timeZone: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * The completion argument is discarded.
     */
    constructor(activity: NotificationSettingsNewActivity, modality: Int, timeZone: String, completion: Continuation<*>?) :
        this(activity, modality, timeZone)

    override suspend fun invoke(scope: CoroutineScope) = scope.postNotificationSettingsCoroutine(activity, modality, timeZone)
}

suspend fun TaskScope.postNotificationSettingsCoroutine(
    activity: NotificationSettingsNewActivity,
    modality: Int,
    timeZone: String
) {
    // The modality value is fetched first; without one the settings are reloaded instead of posted.
    val modalityValueRef = ValueBox()
    val k =
        CoroutineLauncher.launch(this, null, null, CoroutineTaskLambda2(modalityValueRef, activity, null, 20), 3)
    // Joining ensures the fetch has filled modalityValueRef before it is read.
    k.join()
    // The DialogManager singleton is created on first use and its theme is set again before each
    // dialog call.
    if (DialogManager.instance == null) {
        DialogManager.instance = DialogManager()
    }
    DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
    (DialogManager.instance as DialogManager).hideProgress("post_notification")

    if (modalityValueRef.value == null) {
        NotificationSettingsNewActivity.loadSettings(activity)
        return
    }

    if (DialogManager.instance == null) {
        DialogManager.instance = DialogManager()
    }
    DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
    (DialogManager.instance as DialogManager).showLoader("post_notification")

    val postOrPatchNotificationSettingsNewRequest = PostOrPatchNotificationSettingsNewRequest()

    // Falls back to 0 when the activity has no pending request code.
    postOrPatchNotificationSettingsNewRequest.id = activity.pendingRequestCode ?: 0
    postOrPatchNotificationSettingsNewRequest.modalityTypeId = modality
    // The fetch must have stored a Long here.
    postOrPatchNotificationSettingsNewRequest.modalityValueId = modalityValueRef.value as Long
    postOrPatchNotificationSettingsNewRequest.includePHI = false
    postOrPatchNotificationSettingsNewRequest.optIn =
        (activity.binding as CartItemViewHolder).model.optInSwitch.isChecked
    postOrPatchNotificationSettingsNewRequest.timeZone = timeZone
    // The preferred start and end times are the same fixed value.
    postOrPatchNotificationSettingsNewRequest.preferredStartTime = "12:00:00"
    postOrPatchNotificationSettingsNewRequest.preferredEndTime = "12:00:00"

    val p =
        CoroutineLauncher.async(this, null, CoroutineTaskLambda2(activity, postOrPatchNotificationSettingsNewRequest, null, 21), 3)
    // Joining before hiding keeps the loader up for the whole request, so the later await returns
    // the finished result.
    p.join()
    if (DialogManager.instance == null) {
        DialogManager.instance = DialogManager()
    }
    DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
    (DialogManager.instance as DialogManager).hideProgress("post_notification")
    // On success the kind 23 ActivityTaskLambda runs on Dispatchers.Main.
    if ((p.await() as ResponseResult).isSuccess) {
        kotlinx.coroutines.withContext(
            kotlinx.coroutines.Dispatchers.Main,
            ActivityTaskLambda(activity, null, 23)
        )
    } else {
        NotificationSettingsNewActivity.loadSettings(activity)
    }
}
