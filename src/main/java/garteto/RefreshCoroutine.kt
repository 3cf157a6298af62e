/*
 * Schedules a refresh on Dispatchers.Default, chosen by stage. Stage 0 takes the focus state from
 * a scrollable node's scroll state and runs RefreshAction with the given index. Any other stage
 * treats the target as a FocusIndexState and runs RefreshStep with index plus one.
 */
package garteto

import kotlinx.coroutines.Dispatchers

class RefreshCoroutine(
    private val target: Any,
    private val index: Int,
    private val stage: Int
) {

    suspend fun run() {
        when (stage) {
            0 -> {
                val repeatableState = (target as ScrollableModifierNode).scrollState
                val scheduler = repeatableState.focusState
                scheduler.runOn(Dispatchers.Default, RefreshAction(scheduler, index, null))
            }
            else -> {
                val scheduler = target as FocusIndexState
                // For example, index 4 schedules RefreshStep with 5.
                scheduler.runOn(Dispatchers.Default, RefreshStep(scheduler, index + 1, null))
            }
        }
    }
}
