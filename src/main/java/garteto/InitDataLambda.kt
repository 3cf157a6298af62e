package garteto

import com.ixrilix.modules.alertsnotification.views.activities.NotificationPhonesActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The phone picker's load when it is opened from the notification settings (kind 21): the
 * member's info is asked for through the account client on the main dispatcher, without the
 * screen's account view model, and its phones are listed.
 */
class InitDataLambda(
    private val activity: NotificationPhonesActivity,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        activity.showUserInfoState(Failure())
        val result = KoinHolder.get().get<AccountApiClient>().getUserInfo()
        activity.showUserInfoState(if (result.isSuccess) AddressSuccessEvent(result.response) else AddressErrorEvent(result.response))
        return null
    }
}
