/*
 * Runs the savings dashboard's refresh on the main dispatcher, suspending the caller until each
 * task returns. In every mode, the list task receives the activity's viewModel.historyList as read
 * at that moment. The extra task in non-zero modes completes before that read.
 */
package garteto

import com.ixrilix.modules.savings.views.activities.SavingsDashboardActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * Coroutine body for SavingsDashboardActivity: mode 0 passes the view model's history list to the
 * main-thread list task; other modes first run a separate main-thread task.
 */
class SavingsRefreshCoroutine(private val activity: SavingsDashboardActivity, private val i : Int) {
    @Suppress("UNCHECKED_CAST")
    public suspend fun refresh() {
        // Mode 0 skips the preliminary SuspendTask and passes the list at once.
        when (i) {
            0 -> {
                val historyList = activity.viewModel.historyList
                withContext(
                    Dispatchers.Main,
                    SavingsListTask(historyList, activity, null, 6) as suspend CoroutineScope.() -> Any?
                )
            }
            else -> {
                withContext(
                    Dispatchers.Main,
                    SuspendTask(2, null, 18) as suspend CoroutineScope.() -> Any?
                )
                // The list is read only after the first main-thread task has returned, so it
                // reflects that task's changes.
                val historyList = activity.viewModel.historyList
                withContext(
                    Dispatchers.Main,
                    SavingsListTask(historyList, activity, null, 6) as suspend CoroutineScope.() -> Any?
                )
            }
        }
    }
}
