package garteto

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Reloads the dashboard (kind 1: after the member or dependent shown changed,
 * DashboardFragment.setStatusBarTheme): the widget settings are asked for again through the view
 * model's startup request (SuspendStateMachine kind 13); the settings observer
 * (DashboardObserveJob kind 1) lays the widgets out with the answer.
 */
class DashboardRefreshJob(
    private val fragment: DashboardFragment,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> SuspendStateMachine(fragment.viewModel, null, 13).invoke(scope)
        }
    }
}
