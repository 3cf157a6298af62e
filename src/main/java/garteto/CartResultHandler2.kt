/*
 * Handles the results of the cart screen's two request flows as a collector of DialogState events:
 * kind 0 handles loading the cart and any other kind handles removing an item. Each event first
 * shows or hides a progress dialog tagged "checkout" or "remove-cart", so that the later hide
 * matches the earlier show. A successful load stores the cart data on the activity, fills the
 * total and copay views, and builds a new list adapter. A successful removal trims the removed
 * prescription from the activity's item list and cart data. It then posts the trimmed cart to the
 * summary view model's cartState as a new AddressSuccessEvent.
 */
package garteto

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.network.response.DeleteCartItemResponse
import com.ixrilix.modules.cart.network.response.OrderCartData
import com.ixrilix.modules.cart.ui.activities.CartActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * The kind is fixed at construction and picks the flow for every value this collector receives.
 */
class CartResultHandler2(
    val activity: CartActivity,
    val kind: Int,
) : FlowCollector<Any?> {
    // The cart layout's binding: the empty-cart message (subtitle), the list, the total
    // (helperText) under its title (caption), the copay note (title) and the checkout button.
    private val binding: BaseBinding
        get() = activity.rootBinding as BaseBinding

    /**
     * Each value is cast to DialogState?. A null value does nothing, and any event type other than
     * the three handled ones throws IllegalStateCrashException.
     */
    override suspend fun emit(value: Any?) {
        val cart = activity
        when (kind) {
            0 -> {
                val cEvent = value as DialogState?
                when {
                    cEvent is AddressErrorEvent -> {
                        // The shared DialogUtils instance is created on first use, and the theme
                        // is set again before each dialog call.
                        DialogUtils.instance = DialogUtils.instance ?: DialogUtils()
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.instance?.hideProgress("checkout")
                        cart.showLoadingState()
                        Unit
                    }

                    cEvent is Failure -> {
                        DialogUtils.instance = DialogUtils.instance ?: DialogUtils()
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        // Failure shows the "checkout" progress dialog, hides the total, its
                        // caption and the copay note, and disables checkout until a success event
                        // turns them back on.
                        DialogUtils.instance?.showProgress(tag = "checkout")
                        binding.helperText.visibility = View.GONE
                        binding.caption.visibility = View.GONE
                        binding.title.visibility = View.GONE
                        binding.button.isEnabled = false
                    }

                    cEvent is AddressSuccessEvent -> {
                        DialogUtils.instance = DialogUtils.instance ?: DialogUtils()
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.instance?.hideProgress("checkout")
                        // The data is stored on the activity before the emptiness check, so
                        // cartData is replaced even when the cart comes back null or empty.
                        val data = cEvent.data as OrderCartData?
                        cart.cartData = data
                        if (!data?.orderCartDetails.isNullOrEmpty()) {
                            binding.subtitle.visibility = View.GONE
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.button.isEnabled = true
                            binding.helperText.visibility = View.VISIBLE
                            binding.caption.visibility = View.VISIBLE
                            binding.title.visibility = View.VISIBLE
                            val cartDetails = cart.cartData?.orderCartDetails
                            // If no item has a patientPay, the large "pricing unavailable" text is
                            // shown instead of a total. For example, two items whose patientPay is
                            // null and 5.0 have one non-null value, so the formatted total copay
                            // is shown.
                            if (cartDetails.isNullOrEmpty() || !cartDetails.any { item -> item.patientPay != null }) {
                                binding.helperText.text = cart.getString(R.string.pricing_unavailable)
                                ResultUtils.markUnavailable(binding.helperText)
                                binding.helperText.textSize = 24.0f
                                Unit
                            } else {
                                val text =
                                    String.format(
                                        cart.getString(R.string.value_with_doller),
                                        CommonUtils.formatAmount(
                                            cart.getCartSummaryViewModel().getTotalCopay(
                                                cart.cartData?.orderCartDetails
                                            )
                                        )
                                    )
                                binding.helperText.text = text
                            }
                            // The assertion holds because this branch runs only when the list just
                            // stored is non-empty.
                            val cartData = cart.cartData?.orderCartDetails!!
                            // patientDetails and cartItemsState are read through their Lazy value.
                            val foo =
                                (cart.patientDetails as Lazy<*>).value as PasswordChangeState?
                            // The stored prescriptions must be non-null, or this throws.
                            val cartMedication = ((cart.cartItemsState as Lazy<*>).value as PrescriptionViewModel).items!!
                            val cartMedicationData2 =
                                cart.getRefillViewModel()
                            // One row is built per cart detail, in the same order, and each row
                            // gets its own copy of the prescription list.
                            val cart2 = ArrayList<Any?>()
                            for (obj in cartData) {
                                cart2.add(RegistryConstructorParam.toCartItem(obj, foo, ArrayList(cartMedication), cartMedicationData2))
                            }
                            // A new adapter and layout manager are set on every successful load,
                            // replacing any earlier ones.
                            cart.cartAdapter =
                                CartDialogContext(
                                    cart,
                                    cart2,
                                    ActionFunction3(3, cart),
                                    ActionFunction(2, cart),
                                )
                            binding.recyclerView.layoutManager =
                                LinearLayoutManager(cart)
                            binding.recyclerView.adapter = cart.cartAdapter
                            Unit
                        } else {
                            // An empty or null cart leaves the list as it is and calls
                            // showLoadingState.
                            cart.showLoadingState()
                            Unit
                        }
                    }

                    cEvent == null -> Unit
                    else -> throw IllegalStateCrashException(false)
                }
                Unit
            }

            else -> {
                // The removal flow uses the "remove-cart" progress tag in all three handled
                // events.
                val cEvent = value as DialogState?
                when {
                    cEvent is AddressErrorEvent -> {
                        DialogUtils.instance = DialogUtils.instance ?: DialogUtils()
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.instance?.hideProgress("remove-cart")
                        // The error event's data must be a ResponseStatusKtor; the alert shows its
                        // status2 message, which may be null.
                        val cartWebServiceResults = cEvent.data as ResponseStatusKtor
                        DialogUtils.instance =
                            DialogUtils.instance ?: DialogUtils()
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.instance?.showAlertDialog(
                            message = cartWebServiceResults.status2?.message,
                        )
                        Unit
                    }

                    cEvent is Failure -> {
                        DialogUtils.instance = DialogUtils.instance ?: DialogUtils()
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.instance?.showProgress(tag = "remove-cart")
                        Unit
                    }

                    cEvent is AddressSuccessEvent -> {
                        DialogUtils.instance = DialogUtils.instance ?: DialogUtils()
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.instance?.hideProgress("remove-cart")
                        val data = cEvent.data as DeleteCartItemResponse
                        // The item lists and cart data change only when messageStatus is true and
                        // rxID is non-empty; otherwise the event just hides the progress dialog.
                        if (data.data?.messageStatus == true) {
                            val deletedId = data.data?.rxID
                            if (!deletedId.isNullOrEmpty()) {
                                val rxId = data.data?.rxID!!
                                // deletedRxIds builds up over removals; the screen's back result
                                // reports it whole.
                                cart.deletedRxIds?.add(rxId)
                                // If the stored item list is null, this step is skipped, but the
                                // cart data below is still trimmed.
                                val response =
                                    ((cart.cartItemsState as Lazy<*>).value as PrescriptionViewModel).items
                                if (response != null) {
                                    val cartMedications = ArrayList<Any?>()
                                    for (cartItem in response) {
                                        var m = cartItem
                                        // Only the item with the removed rxId is copied, with its
                                        // in-cart flag cleared. Every other item is kept
                                        // unchanged and in order.
                                        if (m.rxId == rxId) {
                                            m = Prescription2.copy(m, null, null, false, null, null, null,
                                                false, false, false, -1, 1572863)
                                        }
                                        cartMedications.add(m)
                                    }
                                    // autoRefillChanged is set before the new list is submitted.
                                    cart.autoRefillChanged = true
                                    cart.submitCartItems(cartMedications)
                                }
                                // Filtering keeps the order of the remaining entries and leaves a
                                // null list null. For example, details with rxIds A, B and C
                                // become A and C when B is removed.
                                val currentCartData = cart.cartData
                                if (currentCartData != null) {
                                    currentCartData.orderCartDetails =
                                        currentCartData.orderCartDetails?.filter { it.rxId != rxId }
                                    val orderCart = currentCartData.ordercart
                                    if (orderCart != null) {
                                        // cart.cartData here is the same object as
                                        // currentCartData, so the line items are filtered from the
                                        // current cart.
                                        orderCart.orderLineItems =
                                            cart.cartData?.ordercart?.orderLineItems?.filter { it.rxId != rxId }
                                    }
                                    currentCartData.ordercart = orderCart
                                }
                                val summaryViewModel = cart.getCartSummaryViewModel()
                                // The new event wraps the trimmed cartData, so whatever collects
                                // cartState receives the cart without the removed item.
                                summaryViewModel.cartState.value = AddressSuccessEvent(cart.cartData)
                            }
                        }
                        Unit
                    }

                    cEvent == null -> Unit
                    else -> throw IllegalStateCrashException(false)
                }
                Unit
            }
        }
    }
}
