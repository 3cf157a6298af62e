package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Collects the account store state of [PriorAuthFragment] while the fragment is resumed.
 * Kind 0 collects the state, any other kind repeats kind 0 on every resume.
 */
class PrescriptionListCoroutine(
    private val fragment: PriorAuthFragment,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // For kind 0, collect suspends until the coroutine is cancelled.
        when (kind) {
            0 -> {
                val accountStore = fragment.viewModel.accountStore
                accountStore.state.collect(StateCollector(26, fragment))
            }
            else -> {
                // This starts a fresh kind-0 collector on each resume and cancels it when the
                // fragment leaves RESUMED.
                fragment.repeatOnLifecycle(Lifecycle.State.RESUMED, PrescriptionListCoroutine(fragment, null, 0))
            }
        }
    }
}
