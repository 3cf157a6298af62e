/*
 * Handles one add-to-cart outcome for the drug attributes screen, with the branch picked by kind.
 * Kind 0 reads the selected cart item and, if it has an rxId, posts an order line item for it in
 * the price view model's scope. Kind 1 only logs that adding was blocked. Any other kind shows an
 * error dialog built from the ResponseStatusKtor it receives.
 */
package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import androidx.lifecycle.viewModelScope
import com.ixrilix.cpp.R
import com.ixrilix.modules.prescriptions.models.network.OrderLineItemResponse
import kotlinx.coroutines.launch

internal class AddToCartHandler(private val viewModel: DrugAttributesFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                if (viewModel.activity != null) {
                    val p = viewModel.selectedPosition
                    // With no selected position or no current items, e is null and the tap does
                    // nothing.
                    val e = p?.let {
                        viewModel.getCartViewModel().currentItems()?.get(p.toInt())
                    }
                    val rxId = e?.rxId
                    // The event is logged and the request sent only when the item has an rxId.
                    if (rxId != null) {
                        Analytics.trackEvent(viewModel, "dpc_add_to_cart_cta")
                        val f = viewModel.priceViewModel()
                        if (f != null) {
                            // The line item is posted in the view model's scope, and its answer is
                            // handed to the fragment's add-to-cart hook.
                            f.viewModelScope.launch {
                                val result = OrderLineItemsRequest(f, rxId, null, 0)(this)
                                // The safe cast hands the hook null when the response is of any
                                // other type.
                                viewModel.onAddToCartResponse(result.response as? OrderLineItemResponse)
                            }
                        }
                    }
                }
            }

            1 -> {
                Analytics.trackEvent(viewModel, "dpc_add_to_cart_blocked")
            }

            else -> {
                // Other kinds require p1 to be a ResponseStatusKtor; the cast throws otherwise.
                val errorBody = p1 as ResponseStatusKtor
                // The shared dialog helper is created on first use, and its theme is set before
                // each dialog.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                val context        = viewModel.requireContext()
                val errorMessageRes = DrugPriceUtils.getStatusMessage(errorBody.status2, context)
                dialogUtils.showAlertDialog(message = errorMessageRes)
            }
        }
    }
}
