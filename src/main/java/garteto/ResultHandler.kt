/*
 * Handles one observed result by branching on `kind`, which picks both the activity that `target`
 * is cast to and the response type that the value is cast to. Kind 0 returns a deleted-drug result
 * to the caller and closes the screen. Kind 1 filters payment cards, moves the default card to the
 * front and publishes the list. Kind 2 handles adding a prior-auth prescription to the cart. Any
 * other kind handles a submitted order. Error paths share the static `DialogManager.instance`,
 * which is created on first use, and `dialogTheme` is set each time just before a dialog is shown.
 */
package garteto

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.ixrilix.cpp.R
import com.ixrilix.modules.autorefill.network.UpdateAutoRefillRequest
import com.ixrilix.modules.cart.network.response.ShippingOption
import com.ixrilix.modules.cart.network.response.SubmitOrderResponse
import com.ixrilix.modules.cart.ui.activities.SubmitOrderActivity
import com.ixrilix.modules.makepayment.views.MakePaymentActivity
import com.ixrilix.modules.medicinechest.model.response.MedicineChestResponse
import com.ixrilix.modules.medicinechest.views.activities.MCDrugManageActivity
import com.ixrilix.modules.prescriptions.models.network.OrderLineItemResponse
import com.ixrilix.modules.priorauth.views.activities.PriorAuthDetailsActivity
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsModel
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsResponseModel

import java.io.Serializable
import java.util.Collections
import kotlinx.coroutines.launch

/**
 * `kind` must match the concrete type of `target`; otherwise the cast at the top of the branch
 * throws ClassCastException on the first change.
 */
class ResultHandler(
    val target: BaseActivity,
    val kind: Int,
) : Observer<Any?> {
    /**
     * Only the branch for `kind` runs, and each call is handled on its own; no state is kept in
     * this observer between calls.
     */
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val  target = target as MCDrugManageActivity
                // A null resource, or any status code other than 200, leaves the activity
                // unchanged with no toast and no result.
                val resource = it as MedicineChestResponse?
                when(resource?.status2?.code){
                    200 -> {
                        val resultIntent = Intent()
                        // The id extra is always put, with a fallback when drugInfo or its id is
                        // null; as text, which the chest reads it as (getString).
                        val userDrugId: Serializable = target.drugInfo?.userDrugId?.toString() ?: ""
                        resultIntent.putExtra("mc_drug_id", userDrugId)
                        resultIntent.putExtra("mc_drug_deleted", true)

                        // The result is set before `finish()` so that the calling screen receives
                        // the two extras once this activity closes.
                        target.setResult(Activity.RESULT_OK, resultIntent)
                        CommonUtils.showToast(Toast.LENGTH_SHORT, target.getString(
                            R.string.drug_deleted_successfully))

                        target.finish()
                    }
                }
            }
            1 -> {
                val target = target as MakePaymentActivity
                // A null response, null data, a null list or an empty list all take the else
                // branch, which shows the no-cards dialog.
                val it = it as PaymentMethodsResponseModel?
                if (it?.data != null && it.data!!.paymentMethods != null && it.data!!.paymentMethods!!.size > 0) {
                    val paymentMethods = it.data!!.paymentMethods!!
                    var selected = -1

                    // Active cards only; the default card is marked as selected
                    val updatedList = ArrayList<PaymentMethodsModel>()
                    // `cardActive` and `defaultCard` are force-unwrapped, so a card with either
                    // flag null throws NullPointerException here. Example: with A active, B active
                    // and default, and C inactive, the list becomes [A, B] and `selected` becomes
                    // 1 when B is seen.
                    paymentMethods.forEach { model ->
                        if (model.cardActive!!) {
                            updatedList.add(model)
                        }
                        // selected holds an index into updatedList. If several active cards are
                        // default, the last one wins. A default card at index 0 leaves selected at
                        // -1.
                        if (model.defaultCard!! && model.cardActive!! && updatedList.size > 1) {
                            selected = updatedList.size - 1
                        }
                        // This runs for inactive default cards too, although they are not in
                        // `updatedList`.
                        if (model.defaultCard!!) {
                            model.isSelected = true
                        }
                    }

                    // Continuing the example, swapping index 0 with 1 gives [B, A]. Whenever
                    // `selected` is set it is at least 1, so only -1 skips the swap.
                    if (selected > 0)
                        updatedList.let { Collections.swap(it, 0, selected) }

                    target.paymentViewModel.paymentMethods.value = updatedList
                } else {
                    // If no dialog manager exists yet, one is created and stored in the shared
                    // field, so later branches reuse it.
                    if (DialogManager.instance == null) {
                        DialogManager.instance = DialogManager()
                    }
                    DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                    DialogManager.instance!!.showAlertDialog(
                        message = target.getString(R.string.no_cards_add_new_card),
                        positiveListener = DialogClickListener(14, target),
                    )

                }
            }
            2 -> {
                val target = target as PriorAuthDetailsActivity
                val value = it as OrderLineItemResponse?
                when(value?.status2?.code) {
                    -1 -> {
                        // Status -1, 204 and any other code other than 200 all show the same
                        // default error.
                        if (DialogManager.instance == null) {
                            DialogManager.instance = DialogManager()
                        }
                        DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                        DialogManager.instance!!.showDefaultError()
                    }
                    200 -> {
                        CommonUtils.showToast(Toast.LENGTH_SHORT, AppContext.context()
                            .getString(R.string.prescription_added_to_cart))
                        // The job runs in the activity's lifecycle scope, so it is cancelled if
                        // the activity is destroyed. The button and flag updates below do not wait
                        // for it.
                        target.lifecycleScope.launch { PriorAuthLoadJob(target, 0).run() }
                        (target.rootBinding as ActivityPriorAuthDetailsBinding).ctaButton.text = "IN CART"
                        (target.rootBinding as ActivityPriorAuthDetailsBinding).ctaButton.isEnabled = false
                        // The local summary is marked as in cart so it agrees with the disabled
                        // "IN CART" button.
                        target.summaryInfo?.prescriptionDetails?.inCart = true
                    }
                    204 -> {
                        if (DialogManager.instance == null) {
                            DialogManager.instance = DialogManager()
                        }
                        DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                        DialogManager.instance!!.showDefaultError()
                    }
                    else -> {
                        if (DialogManager.instance == null) {
                            DialogManager.instance = DialogManager()
                        }
                        DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                        DialogManager.instance!!.showDefaultError()
                    }
                }
            }
            else -> {
                // This branch handles every `kind` outside 0 to 2.
                val target = target as SubmitOrderActivity
                val result = it as SubmitOrderResponse?
                when(result?.data){
                    null -> {
                        if (DialogManager.instance == null) {
                            DialogManager.instance = DialogManager()
                        }
                        DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                        DialogManager.instance!!.showDefaultError()
                    }
                    else -> {
                        // Data without an order id is treated as a failure. `return` leaves
                        // `onChanged`, so no event is tracked and no refill requests are built.
                        if (result.data?.orderId == null){
                            if (DialogManager.instance == null) {
                                DialogManager.instance = DialogManager()
                            }
                            DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                            DialogManager.instance!!.showDefaultError()
                            return
                        }
                        var bundle: Bundle? = null
                        // The presenter's current value is read as the chosen shipping option.
                        // When it or its name is null, `bundle` stays null and the event is
                        // tracked without parameters.
                        val selectedShipping = target.viewModel.getPresenter()?.value as ShippingOption?
                        if (selectedShipping?.name != null) {
                            bundle = Bundle()
                            bundle.putString("shipping_type", selectedShipping.name)
                        }

                        target.trackEvent("submit_order_success", bundle, "SUBMIT ORDER SCREEN")


                        val sessionViewModel = target.sessionViewModel
                        val refillResult = target.sessionViewModel.onCancelRefill
                        val requests = ArrayList<UpdateAutoRefillRequest>()
                        // Items with auto refill switched on that is not active yet (the stored
                        // prescriptions that are in the cart)
                        val newAutoRefills = (sessionViewModel.userRepository as ClientRepository).getCartItems()?.filter { item ->
                            val autoRefill = item.manageAutoRefill
                            // All four conditions are needed: the item is in the cart and has
                            // refill settings, those settings are enabled, and they are not active
                            // yet.
                            item.isInCart && autoRefill != null && autoRefill.enabled && !autoRefill.isActive
                        }
                        // Each matching item becomes one request that turns auto refill on for its
                        // `rxId`.
                        newAutoRefills?.forEach { item ->
                            requests.add(UpdateAutoRefillRequest(item.rxId, true))
                        }
                        // This is called even when the list is empty, including when getCartItems()
                        // returns null.
                        sessionViewModel.showTurnOffDialog(requests, refillResult)
                    }
                }
            }
        }

    }
}
