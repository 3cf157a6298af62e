package garteto

import com.ixrilix.modules.notificationsettings.models.network.request.PostOrPatchNotificationSettingsNewRequest
import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsNewActivity
import com.ixrilix.modules.alertsnotification.views.activities.NotificationPhonesActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Blocks launched for a screen, a view model or a receiver; kind picks the block. Its creators pass
 * the owner, the block's arguments, the continuation slot (null) and the kind.
 *  - 1: the phone picker's observer (NotificationPhonesActivity): shows each user info state
 *    its account view model's loadUserInfo posts.
 *  - 20: the modality value of the notification settings' save: the id of the phone picked for
 *    the chosen modality ("sms" or "phone"), into the given ValueBox; none for the others.
 *  - 21: the notification settings' save itself (push/SMS/call) through the screen's repository;
 *    gives its ResponseResult.
 */
class CoroutineTaskLambda2(
    private val target: Any?,
    private val first: Any?,
    private val second: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    constructor(target: Any?, first: Any?, completion: Continuation<*>?, kind: Int) :
        this(target, first, null, completion, kind)

    constructor(target: Any?, completion: Continuation<*>?, kind: Int) :
        this(target, null, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (kind) {
            1 -> {
                val activity = target as NotificationPhonesActivity
                activity.accountViewModel.userInfoState.collect { activity.showUserInfoState(it) }
            }
            20 -> {
                val valueRef = target as ValueBox
                val activity = first as NotificationSettingsNewActivity
                valueRef.value = when (activity.communicationType) {
                    "sms" -> activity.smsPhoneId
                    "phone" -> activity.automatedCallPhoneId
                    else -> null
                }
                null
            }
            21 -> {
                val activity = target as NotificationSettingsNewActivity
                (activity.getViewModel().repository as NetworkDataSource).service
                    .postNotificationSettings(first as PostOrPatchNotificationSettingsNewRequest)
            }
            else -> throw IllegalStateException("CoroutineTaskLambda2 kind $kind is not written yet")
        }
}
