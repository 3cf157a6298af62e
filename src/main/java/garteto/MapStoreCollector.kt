/*
 * Forwards each tokenFlowState value from the store's view model to its UI effect handler as a
 * UiEffect.TokenFlowState, collecting only while the store is at least STARTED and restarting on
 * each start.
 */
package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class MapStoreCollector(
    private val store: CardPaymentTarget
) {
    suspend fun collectWhenStarted() {
        store.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectTokenFlowState()
        }
    }

    private suspend fun collectTokenFlowState() {
        store.viewModelLazy.value.tokenFlowState.flow
            .collect { state ->
                store.getUiEffectHandler().invoke(UiEffect.TokenFlowState(state))
            }
    }

}
