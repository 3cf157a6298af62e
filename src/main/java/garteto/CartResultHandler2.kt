package garteto

import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.network.response.DeleteCartItemResponse
import com.ixrilix.modules.cart.network.response.OrderCartData
import com.ixrilix.modules.cart.ui.activities.CartActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects cart states for CartActivity. Kind 0 handles the cart load, and any other kind handles
 * the result of removing an item.
 */
class CartResultHandler2(
    val activity: CartActivity,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val cart = activity
        when (kind) {
            0 -> {
                // A null state is ignored, and any DialogState other than the three handled below
                // throws.
                val cEvent = value as DialogState?
                when {
                    cEvent is AddressErrorEvent -> {
                        // The shared DialogUtils is created on first use, and its theme is
                        // reapplied before every dialog call.
                        DialogUtils.instance = DialogUtils.instance ?: DialogUtils()
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.instance?.hideProgress("checkout")
                        cart.showLoadingState()
                        Unit
                    }

                    // Shows the checkout progress, hides the totals and footer, and disables
                    // checkout until a later state restores them.
                    cEvent is Failure -> {
                        DialogUtils.instance = DialogUtils.instance ?: DialogUtils()
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.instance?.showProgress("checkout")
                        // 8 is View.GONE and 0 is View.VISIBLE.
                        activity.getRootBinding().totalPriceText.visibility = 8
                        activity.getRootBinding().totalTitleText.visibility = 8
                        activity.getRootBinding().footerLayout.visibility = 8
                        activity.getRootBinding().checkoutButton.isEnabled = false
                    }

                    cEvent is AddressSuccessEvent -> {
                        DialogUtils.instance = DialogUtils.instance ?: DialogUtils()
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.instance?.hideProgress("checkout")
                        val data = cEvent.value as OrderCartData?
                        cart.cartData = data
                        // A null or empty detail list falls to the else branch and shows the
                        // loading state.
                        if (!data?.orderCartDetails.isNullOrEmpty()) {
                            activity.getRootBinding().emptyCartLayout.visibility = 8
                            activity.getRootBinding().cartRecyclerView.visibility = 0
                            cart.getRootBinding().checkoutButton.isEnabled = true
                            activity.getRootBinding().totalPriceText.visibility = 0
                            activity.getRootBinding().totalTitleText.visibility = 0
                            activity.getRootBinding().footerLayout.visibility = 0
                            val cartDetails = cart.cartData?.orderCartDetails
                            // A total is shown only if at least one item has patientPay. Otherwise
                            // the pricing-unavailable text is shown at 24sp.
                            if (cartDetails.isNullOrEmpty() || !cartDetails.any { item -> item.patientPay != null }) {
                                activity.getRootBinding().totalPriceText.text = cart.getString(R.string.pricing_unavailable)
                                ResultUtils.markUnavailable(activity.getRootBinding().totalPriceText)
                                activity.getRootBinding().totalPriceText.textSize = 24.0f
                                Unit
                            } else {
                                val text =
                                    String.format(
                                        cart.getString(R.string.value_with_doller),
                                        NumberFormats.formatAmount(
                                            cart.getCartSummaryViewModel().calculateTotal(
                                                cart.cartData?.orderCartDetails
                                            )
                                        )
                                    )
                                activity.getRootBinding().totalPriceText.text = text
                            }
                            // Not null here, because the emptiness check above already passed.
                            val cartData = cart.cartData?.orderCartDetails!!
                            val foo =
                                cart.patientDetails.value
                            // cartMedications must be non-null and an ArrayList, or this throws.
                            val cartMedication = cart.cartItemsState.value.cartMedications()!!
                            val cartMedicationData2 =
                                cart.getRefillViewModel()
                            val cart2 = ArrayList<Any?>()
                            for (obj in cartData) {
                                cart2.add(CartItemMapper.map(obj, foo, cartMedication as ArrayList<*>, cartMedicationData2))
                            }
                            // Each successful load builds a new adapter and a new layout manager.
                            cart.cartAdapter =
                                CartDialogContext(
                                    cart,
                                    cart2,
                                    CartItemActionListener(3, cart),
                                    CartItemClickAction(2, cart),
                                )
                            cart.getRootBinding().cartRecyclerView.layoutManager =
                                LinearLayoutManager(cart)
                            cart.getRootBinding().cartRecyclerView.adapter = cart.cartAdapter
                            Unit
                        } else {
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
                val cEvent = value as DialogState?
                when {
                    cEvent is AddressErrorEvent -> {
                        DialogUtils.instance = DialogUtils.instance ?: DialogUtils()
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.instance?.hideProgress("remove-cart")
                        // On a removal error the progress is hidden, then the server's status
                        // message is shown.
                        val cartWebServiceResults = cEvent.value as ResponseStatusKtor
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
                        DialogUtils.instance?.showProgress("remove-cart")
                        Unit
                    }

                    cEvent is AddressSuccessEvent -> {
                        DialogUtils.instance = DialogUtils.instance ?: DialogUtils()
                        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.instance?.hideProgress("remove-cart")
                        val data = cEvent.value as DeleteCartItemResponse
                        // Nothing changes unless messageStatus is true and rxID is non-empty.
                        if (data.data?.messageStatus == true) {
                            val deletedId = data.data?.rxID
                            if (!deletedId.isNullOrEmpty()) {
                                val rxId = data.data?.rxID!!
                                // deletedRxIds builds up over removals and is passed whole to
                                // removeItems.
                                cart.deletedRxIds?.add(rxId)
                                val response =
                                    (cart.getRefillViewModel().session as SessionHolder).currentItems()
                                if (response != null) {
                                    val mutableList = ListCopies.copy(response)
                                    if (mutableList != null) {
                                        val cartMedications = ArrayList<Any?>()
                                        for (cartItem in mutableList) {
                                            var m = cartItem as DrugItem
                                            // Only the item with the removed rxId gets its
                                            // priorAuth rebuilt. Every other item is kept
                                            // unchanged and in order.
                                            if (m.rxId == rxId) {
                                                val priorAuth = m.priorAuth
                                                val priorAuthResponse =
                                                    if (priorAuth != null) {
                                                        Prescription2.copyOf(
                                                            priorAuth,
                                                            priorAuth.info,
                                                        )
                                                    } else null
                                                m = m.copy(priorAuth = priorAuthResponse)
                                            }
                                            cartMedications.add(m)
                                        }
                                        // autoRefillChanged is set before submitting the new list.
                                        cart.autoRefillChanged = true
                                        cart.submitCartItems(cartMedications)
                                        cart.cartItemsState.value.removeItems(
                                            cart.deletedRxIds,
                                            CartRefreshCallback(4, cart),
                                        )
                                        Unit
                                    }
                                }
                                val currentCartData = cart.cartData
                                if (currentCartData != null) {
                                    // The rxId is dropped from both orderCartDetails and
                                    // orderLineItems so the two lists stay in step.
                                    currentCartData.orderCartDetails =
                                        currentCartData.orderCartDetails?.filter { it.rxId != rxId }
                                    val orderCart = currentCartData.ordercart
                                    if (orderCart != null) {
                                        orderCart.orderLineItems =
                                            cart.cartData?.ordercart?.orderLineItems?.filter { it.rxId != rxId }
                                    }
                                    currentCartData.ordercart = orderCart
                                }
                                val summaryViewModel = cart.getCartSummaryViewModel()
                                // Publishing the trimmed cart data as a success state lets
                                // cartState collectors redraw without the removed item.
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
