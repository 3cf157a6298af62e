package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.repeatOnLifecycle
import com.ixrilix.modules.cart.network.response.AddressItem
import com.ixrilix.modules.cart.ui.activities.SubmitOrderActivity
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsModel
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsResponseModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The submit order screen's collectors, launched in its lifecycle scope (initData); each collects
 * while the screen is started. [completion] is the launching lambda's; callers pass null.
 *  - 1: the shipping addresses the account client loads (CoroutineTask 25, run again once an
 *    address was added) or the picker hands back (SuspendTaskLambda 26): the address already
 *    selected (the picker's choice) stays selected, else the address just added (addressGuidInput),
 *    else the primary shipping address, as the submit reads the selected one (shippingAddress()),
 *    and the address row shows it.
 *  - 3: the payment methods the payment view model loads (startTokenRequest, run again once a card
 *    was added): the active cards, the default one selected, become the screen's payment methods
 *    (paymentMethodsInput) and the selected card fills the payment row, as a card picked from the
 *    list does (onActivityResult 200).
 */
class SubmitOrderCoroutine(
    private val activity: SubmitOrderActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val viewModel = activity.viewModel
                viewModel.addressList()!!.asFlow().collect { value ->
                    val addresses = (value as? List<*>)?.filterIsInstance<AddressItem>() ?: return@collect
                    val addedGuid = viewModel.addressGuidInput.value as String?
                    val chosen = addresses.firstOrNull { it.isSelected }
                        ?: addresses.firstOrNull { addedGuid != null && it.addressGuid == addedGuid }
                        ?: addresses.firstOrNull { it.primaryShipping == true }
                        ?: addresses.firstOrNull()
                    addresses.forEach { it.isSelected = it === chosen }
                    chosen?.let { (activity.rootBinding as PriorAuthFormBinding).inputLayout.bind(it) }
                }
            }
            3 -> activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                activity.paymentViewModel.tokenFlowState.collect { state ->
                    // A card picked from the list (onActivityResult 200) stands until a card is added.
                    if (activity.paymentMethodsChanged) return@collect
                    val reply = state as? PaymentMethodsResponseModel
                        ?: (state as? DialogState)?.data as? PaymentMethodsResponseModel
                        ?: return@collect
                    val cards = reply.data?.paymentMethods?.filter { it.cardActive == true } ?: return@collect
                    cards.forEach { it.isSelected = it.defaultCard == true }
                    if (cards.isNotEmpty() && cards.none { it.isSelected }) cards[0].isSelected = true
                    activity.viewModel.paymentMethodsInput.value = ArrayList(cards)
                    activity.viewModel.getSelectedPaymentMethod()?.let { showPaymentMethod(it) }
                }
            }
            else -> throw IllegalStateException("SubmitOrderCoroutine kind $kind is created by no code")
        }
    }

    /** The payment row as onActivityResult fills it for a picked card. */
    private fun showPaymentMethod(method: PaymentMethodsModel) {
        val row = (activity.rootBinding as PriorAuthFormBinding).inputField
        row.bind(method)
        row.cardIconView.setImageResource(activity.viewModel.getPaymentIcon(method))
        row.fsaIconView.visibility = if (method.fsaCard == true) android.view.View.VISIBLE else android.view.View.GONE
    }
}
