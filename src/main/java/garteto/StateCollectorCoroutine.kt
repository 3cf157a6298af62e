/*
 * Holds several coroutine bodies for a base fragment, chosen by mode. Modes 1 and 4 and up wrap
 * modes 0 and 3 in repeatOnLifecycle. That starts the inner body each time the fragment reaches
 * STARTED and cancels it when the fragment drops below STARTED.
 */
package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Coroutine bodies of the base fragment, selected by mode
class StateCollectorCoroutine(val fragment: BaseFragment2<*>, private val mode: Int) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        when (mode) {
            0 -> {
                // Mode 0 forwards every event from the fragment's channel holder to
                // ChannelEventCollector.
                fragment.getChannelHolder().eventFlow.collect(ChannelEventCollector(fragment))
            }
            1 -> {
                fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { StateCollectorCoroutine(fragment, 0)() }
            }
            2 -> {
                val continuation = LaunchedTask(fragment, null, 16) as suspend CoroutineScope.() -> Unit
                fragment.repeatOnLifecycle(Lifecycle.State.STARTED, continuation)
            }
            3 -> {
                val flow = (fragment.getViewModelLazy().value as DashboardViewModel).updateFlow
                val action = ActionCoroutine(fragment, null, 14) as suspend (Any?) -> Unit
                // collectLatest cancels an action that is still running when a newer update
                // arrives.
                flow.collectLatest(action)
            }
            else -> {
                // Every mode outside 0 to 3 lands here.
                fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { StateCollectorCoroutine(fragment, 3)() }
            }
        }
    }
}
