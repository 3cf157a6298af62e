/*
 * Reads the NotificationData stored in a view's tag, asks the monitor's card filter for its
 * dismissible cards by NDC codes, and reloads recommendations with that filtered list.
 */
package garteto

import android.view.View
import com.ixrilix.modules.alertsnotification.models.NotificationData
import kotlinx.coroutines.CoroutineScope

/** Reloads recommendations without the dismissible cards of the notification attached to [view]. */
class NotificationDismissCollector(private val monitor: PageLoadTimeMonitor, private val view: View?, val type: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = monitor.recommendationRepository
        val cardFilter = monitor.cardFilter
        // The cast is to a non-null type, so a null view or tag throws rather than loading
        // unfiltered cards.
        val notificationData = view?.tag as NotificationData
        val filterCards = cardFilter.getFilterCards("dismissible", notificationData.ndcCodes)
        repository.loadRecommendations(filterCards)
    }
}
