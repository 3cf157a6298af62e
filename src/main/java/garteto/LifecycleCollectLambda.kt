/*
 * Collects the price view model's canSaveFlow (variant 0) or canSubmitFlow (variant 2) into a
 * StateCollectorBlock of kind 0 or 1. Variants 1 and 3 wrap those collections so they run only
 * while the fragment is at least STARTED.
 */
package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleCollectLambda(
    private val viewModel: SavingsFragment,
    private val variant : Int
){
    suspend operator fun invoke(){
        when(variant){
            0 -> {
                viewModel.priceViewModel.value.canSaveFlow.flow.collect(
                    StateCollectorBlock(viewModel, 0)
                )
            }
            // repeatOnLifecycle cancels the inner collection when the fragment drops below STARTED
            // and starts it again from scratch each time it returns.
            1 -> {
                // the fragment itself is the lifecycle owner here
                viewModel.repeatOnLifecycle(Lifecycle.State.STARTED){
                    LifecycleCollectLambda(viewModel, 0).invoke()
                }
            }
            2 -> {
                viewModel.priceViewModel.value.canSubmitFlow.flow.collect(
                    StateCollectorBlock(viewModel, 1)
                )
            }
            else -> {
                viewModel.repeatOnLifecycle(Lifecycle.State.STARTED){
                    LifecycleCollectLambda(viewModel, 2).invoke()
                }
            }
        }
    }
}
