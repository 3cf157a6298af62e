package garteto

import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import kotlin.coroutines.Continuation

/**
 * Reloads the member's alerts and notifications for NotificationViewModel.refreshNotifications:
 * Failure() while loading, then the reply (an AlertsNotificationResponseData) or its error on
 * _notifications, which the list screen collects.
 */
class RefreshNotificationsCoroutine(private val viewModel: NotificationViewModel) : suspend (CoroutineScope) -> Unit {

    /** The launch form the Java view model uses: view model, no continuation, index 0. */
    constructor(viewModel: NotificationViewModel, completion: Continuation<*>?, index: Int) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._notifications.value = Failure()
        // The alerts come from the same request as the dashboard's alert count.
        val result = GlobalContext.get().get<DrugPriceFetcher>().fetchNextSteps()
        viewModel._notifications.value =
            if (result.isSuccess) AddressSuccessEvent(result.response) else AddressErrorEvent(result.response)
    }
}
