/*
 * Collects a BenefitHighlightFragment's UI state. Variant 0 opens the highlights screen for each
 * plan; other variants run variant 0 inside repeatOnLifecycle.
 */
package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class ViewModelCollectCoroutine(
    private val owner: BenefitHighlightFragment,
    private val variant: Int
) {

    suspend fun run() {
        if (variant == 0) {
            // collectLatest cancels an unfinished open when a newer plan arrives.
            owner.viewModel.uiState.collectLatest { plan ->
                owner.openHighlightsScreen(plan)
            }
        } else {
            // Restarts the collection above each time the owner reaches STARTED
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ViewModelCollectCoroutine(owner, 0).run()
            }
        }
    }
}
