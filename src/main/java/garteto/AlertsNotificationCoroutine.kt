package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.modules.alertsnotification.models.AlertsNotificationResponseData
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * mode picks the target for every post: 0 is unreadCount, 1 is readEvents, and any other value is
 * errorMessage.
 */
internal class AlertsNotificationCoroutine(private val viewModel: NotificationViewModel, private val alertId: String, private val mode: Int) :
    suspend (LaunchScope) -> Unit {

    /** The launch form the Java callers use: view model, id text, no continuation, mode. */
    constructor(viewModel: NotificationViewModel, alertId: String, completion: Continuation<*>?, mode: Int) : this(viewModel, alertId, mode)

    override suspend fun invoke(scope: LaunchScope) {
        // Failure() is posted to the target before the request starts, and the result replaces it
        // afterwards.
        when (mode) {
            0 -> viewModel._unreadCount.value = Failure()
            1 -> viewModel._readEvents.emit(Failure())
            else -> viewModel._errorMessage.value = Failure()
        }
        val deferred = CoroutineLauncher.async(scope, null, alertsNotificationBlock(viewModel, alertId, null, mode), 3)
        val first = deferred.await()
        when {
            (first as ApiResult).isSuccess -> {
            when (mode) {
                0 -> {
                viewModel._unreadCount.value = AddressSuccessEvent(((deferred.await() as ApiResult).response as AlertsNotificationResponseData))
            }
                1 -> {
                viewModel._readEvents.emit(AddressSuccessEvent(((deferred.await() as ApiResult).response as AlertsNotificationResponseData)))
            }
                else -> {
                viewModel._errorMessage.value = AddressSuccessEvent(((deferred.await() as ApiResult).response as AlertsNotificationResponseData))
            }
            }
            return
        }
            else -> when (mode) {
            0 -> UiStateTools.postError((deferred.await() as ApiResult).response, viewModel._unreadCount, null)
            // Only mode 1 emits the error itself, and it throws ClassCastException if the data is
            // not a ResponseStatusKtor.
            1 -> {
            viewModel._readEvents.emit(AddressErrorEvent((deferred.await() as ApiResult).response))
        }
            else -> UiStateTools.postError((deferred.await() as ApiResult).response, viewModel._errorMessage, null)
        }
        }
    }
}

/**
 * The request of one AlertsNotificationCoroutine mode, run as its child async through the view
 * model's repository (AccountRepository) on the member's alert log: mode 0 deletes the alerts
 * whose log ids alertId holds (comma-joined), 1 marks them read, any other mode reads them.
 */
internal fun alertsNotificationBlock(viewModel: NotificationViewModel, alertId: String, completion: Continuation<*>?, mode: Int): suspend CoroutineScope.() -> ApiResult = {
    val repository = viewModel.repository as AccountRepository
    when (mode) {
        0 -> repository.deleteNotifications(alertId)
        1 -> repository.markAsRead(alertId)
        else -> repository.drugPriceFetcher.updateNotificationLog(HttpMethod.Get, alertId)
    }
}
