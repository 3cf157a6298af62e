package garteto

import com.ixrilix.modules.savings.views.activities.SavingsDashboardActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Main-thread steps of the savings screens, chosen by kind: 6 shows the savings groups of the
 * member's last load (SavingsRefreshCoroutine) in the dashboard's expandable list.
 */
class SavingsListTask(
    private val list: Any?,
    private val activity: Any?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            6 -> {
                val screen = activity as SavingsDashboardActivity
                screen.savingsGroups.clear()
                (list as List<*>?)?.filterNotNull()?.let { screen.savingsGroups.addAll(it) }
                screen.adapter.notifyDataSetChanged()
            }
        }
        return Unit
    }
}
