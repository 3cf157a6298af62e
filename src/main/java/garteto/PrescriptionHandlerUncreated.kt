package garteto

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/*
 * Types 2 and 6 of PrescriptionHandler, moved out of it unchanged. No code in the tree creates
 * these types, so this file stays out of the build (README's list).
 */
class PrescriptionHandlerUncreated(private val viewModel: PrescriptionListFragment, private val type: Int) : Function1<Any?, Unit> {
    override operator fun invoke(it: Any?) {
        when (type) {
            6 -> {
                it as Throwable?
                viewModel.viewLifecycleOwner.lifecycleScope.launch {
                    // The listener is switched to the fragment only while updateDataList runs,
                    // then the previous one is put back.
                    val listener = viewModel.prescriptionListener
                    viewModel.prescriptionListener = viewModel
                    viewModel.updateDataList()
                    viewModel.prescriptionListener = listener
                }
            }
            2 -> {
                val orderId = it as String
                // Launched in the view lifecycle scope, which is cancelled when the fragment's
                // view is destroyed.
                viewModel.viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.presFilterHolder.value
                        .priceViewModel.getAmount(orderId)
                }
            }
        }
    }
}
