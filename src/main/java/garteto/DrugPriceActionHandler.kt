/*
 * Turns results and events from the drug price screen into changes on its fragment. Each handler
 * is built with one fragment and one integer action code, and is passed wherever a one-argument
 * callback is expected. When invoke runs, it casts the argument to the type that code expects. It
 * then updates shared fragment state such as drugPriceResponse, isInCart, hasCurrentPharmacy and
 * drugPriceCta, shows a dialog, starts an activity, launches a coroutine, or restyles the
 * call-to-action button in the fragment's DrugPriceBinding.
 */
package garteto

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugPriceCTA
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.RightFaxTransferDetailsResponse
import com.ixrilix.modules.dpc.ui.transfer.NonMIDTransferPrescriptionActivity
import com.ixrilix.modules.prescriptions.models.network.OrderLineItemResponse
import com.ixrilix.modules.prescriptions.presentation.ui.activities.RequestPrescriptionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Callbacks of the drug price screen; [action] selects which one runs.
 */
class DrugPriceActionHandler(
    val fragment: DrugPriceFragment,
    val action: Int
) : (Any?) -> Unit {

    /**
     * The argument's runtime type must match the branch picked by action, because each branch uses
     * an unchecked-at-compile-time cast that throws ClassCastException on a mismatch.
     */
    override fun invoke(o: Any?) {
        // Codes 0 to 11 have their own branches, with 4, 5, 7 and 11 sharing one. Any other value,
        // such as 12 or -1, falls through to the button setup at the end.
        when (action) {
            0 -> {
                // Result of adding the prescription to the cart
                val item = o as OrderLineItemResponse.OrderLineItem?
                if (item != null) {
                    // A non-null item counts as success and is logged before its message status is
                    // checked. A null item is the only case logged as failure.
                    fragment.logAnalyticsEvent("dpc_add_to_cart_success")
                    // The button and cart state change only when messageStatus is exactly true; a
                    // null or false status leaves the screen unchanged.
                    if (item.messageStatus != null) {
                        if (item.messageStatus == true) {
                            // This runs in the view lifecycle scope, so the cart count refresh is
                            // cancelled if the fragment's view is destroyed first.
                            fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.refreshCartCount() }
                            // The cached response and the isInCart flag are both updated, so a
                            // later rebind of the button sees the item as already in the cart.
                            fragment.drugPriceResponse?.data?.currentPharmacy?.prescription?.prescriptionsResponse?.inCart = true
                            fragment.isInCart = true
                            (fragment.binding() as DrugPriceBinding).ctaButton.text = "IN CART"
                            (fragment.binding() as DrugPriceBinding).ctaButton.isEnabled = false
                        }
                    }
                } else {
                    // Reached only when the result is null.
                    fragment.logAnalyticsEvent("dpc_add_to_cart_failure")
                }
            }
            // DrugPriceHelper compares the fax transfer details with the fragment's cached drug
            // price response to decide between a warning dialog and a new transfer.
            1 -> {
                // Transfer details: warn if already transferred, else open the transfer screen
                val response = o as RightFaxTransferDetailsResponse?
                if (DrugPriceHelper.isAlreadyTransferred(response, fragment.drugPriceResponse)) {
                    // DialogUtils is created lazily as a shared instance and reused by every later
                    // call.
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    // The style is set again before each dialog, so it holds even if other code
                    // changed the shared style in between.
                    DialogUtils.style = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    val format = fragment.getString(R.string.already_transferred_drug)
                    // The format string from resources takes one argument, the transfer detail
                    // from DrugPriceHelper, and is formatted with Locale.US. The positive listener
                    // adds no action of its own.
                    dialogUtils.showDialog(
                        message = String.format(
                            Locale.US,
                            format,
                            DrugPriceHelper.alreadyTransferredDetail(response, fragment.drugPriceResponse)
                        ),
                        positiveListener = { }
                    )
                } else {
                    val intent = Intent(fragment.context, NonMIDTransferPrescriptionActivity::class.java)
                    // The constructor gets placeholder nulls and false flags, and every field is
                    // then filled from the current pharmacy in the cached response.
                    val currentPharmacyInfo = CurrentPharmacyInfo(null, null, null, null, null, false, false)
                    currentPharmacyInfo.claimPricingInformation =
                        fragment.drugPriceResponse?.data?.currentPharmacy?.claimInformation?.pricingInformation
                    currentPharmacyInfo.prescriptionPricingInformation =
                        fragment.drugPriceResponse?.data?.currentPharmacy?.prescription?.pricingInformation
                    currentPharmacyInfo.prescriptionPharmacy =
                        fragment.drugPriceResponse?.data?.currentPharmacy?.prescription?.pharmacyLocateResult
                    currentPharmacyInfo.claimPharmacy =
                        fragment.drugPriceResponse?.data?.currentPharmacy?.claimInformation?.pharmacyLocateResult
                    // Both flags are true only when the matching object exists, even if all its
                    // inner fields are null.
                    currentPharmacyInfo.hasClaimInformation =
                        fragment.drugPriceResponse?.data?.currentPharmacy?.claimInformation != null
                    currentPharmacyInfo.hasPrescription =
                        fragment.drugPriceResponse?.data?.currentPharmacy?.prescription != null
                    currentPharmacyInfo.claimBenefit =
                        fragment.drugPriceResponse?.data?.currentPharmacy?.claimInformation?.benefit
                    val bundle = Bundle()
                    // The fragment's arguments are copied first, so the extras set below replace
                    // any argument with the same key.
                    bundle.putAll(fragment.arguments)
                    bundle.putParcelable("CurrentPharmacy", currentPharmacyInfo)
                    bundle.putParcelable("DrugName", fragment.drugPriceResponse?.data?.locatedDrug)
                    bundle.putParcelable("NewPharmacyInfo", fragment.selectedRow?.pharmacyLocateResult)
                    // Quantity and days supply come from what is on screen now, not from the
                    // cached response.
                    bundle.putString("Quantity", (fragment.binding() as DrugPriceBinding).drugDetailsView.quantityInput.value)
                    bundle.putString("DaysSupply", (fragment.binding() as DrugPriceBinding).drugDetailsView.daysSupplyInput.value)
                    bundle.putString("NewPharmacyName", (fragment.binding() as DrugPriceBinding).pharmacyView.pharmacyName)
                    // The two address lines are joined with a comma and a space, for example "12
                    // Main St" and "Springfield" give "12 Main St, Springfield".
                    bundle.putString(
                        "NewPharmacyAddress",
                        (fragment.binding() as DrugPriceBinding).pharmacyView.addressLine1 + ", " +
                            (fragment.binding() as DrugPriceBinding).pharmacyView.addressLine2
                    )
                    bundle.putString("NewPharmacyPhoneNo", (fragment.binding() as DrugPriceBinding).pharmacyView.phoneNumber)
                    // The copay is added only when the whole chain down to patientPayAmount is
                    // non-null. Otherwise the key is left out of the bundle.
                    if (fragment.selectedRow?.pricingInformation != null) {
                        if (fragment.selectedRow?.pricingInformation?.memberCost != null) {
                            if (fragment.selectedRow?.pricingInformation?.memberCost?.patientPayAmount != null) {
                                val copay = fragment.selectedRow?.pricingInformation?.memberCost?.patientPayAmount
                                if (copay != null) {
                                    bundle.putDouble("NewPharmacyCopayAmount", copay)
                                }
                            }
                        }
                    }
                    intent.putExtras(bundle)
                    // The transfer screen's result returns to this fragment with request code 123.
                    fragment.startActivityForResult(intent, 123)
                }
            }
            // A new price result is applied only when data is present, status2.code equals 200,
            // and data has a current pharmacy. Any other response is ignored.
            2 -> {
                // Updated drug price for the current pharmacy
                val response = o as DrugPriceResponse?
                if (response != null && response.data != null) {
                    if (response.status2?.code != null) {
                        val status = response.status2
                        if (status != null) {
                            val code = status.code
                            if (code != null && code == 200) {
                                if (response.data?.currentPharmacy != null) {
                                    fragment.hasCurrentPharmacy = true
                                    // Safe calls mean nothing is stored when the fragment has no
                                    // cached response yet, though hasCurrentPharmacy is still set
                                    // to true.
                                    fragment.drugPriceResponse?.data?.currentPharmacy = response.data?.currentPharmacy
                                    // The mail order days supply and quantity are copied from the
                                    // current drug request, so the located drug reflects what was
                                    // requested.
                                    fragment.drugPriceResponse?.data?.locatedDrug?.reqMailOrderDaysSupply =
                                        fragment.drugRequestViewModelDelegate.value.currentDrugRequest()?.mailOrderDaysSupply
                                    fragment.drugPriceResponse?.data?.locatedDrug?.reqMailOrderQuantity =
                                        fragment.drugRequestViewModelDelegate.value.currentDrugRequest()?.mailOrderQuantity
                                    // A prescription takes priority over claim information; if
                                    // neither exists, no row is bound.
                                    if (DrugPriceHelper.hasPrescription(response)) {
                                        fragment.bindDrugPriceRow(response.data?.currentPharmacy?.prescription)
                                    } else if (DrugPriceHelper.hasClaimInformation(response)) {
                                        fragment.bindDrugPriceRow(response.data?.currentPharmacy?.claimInformation)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            3 -> {
                // The Int argument is only type-checked here; reloading does not depend on its
                // value.
                o as Int
                // A new IO scope is created here rather than the fragment's lifecycle scope, and
                // failures go to the fragment's exceptionHandler.
                CoroutineScope(Dispatchers.IO).launch(fragment.exceptionHandler) { fragment.reloadPrices() }
            }
            4, 5, 7, 11 -> {
                // All four error codes share this path: the status in the error is turned into a
                // message for the context, then shown in the shared dialog.
                val error = o as ResponseStatusKtor
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.style = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showDialog(
                    message = ErrorMessageHelper.getErrorMessage(error.status2, fragment.requireContext())
                )
            }
            6 -> {
                o as Int
                val intent = Intent(fragment.context, RequestPrescriptionActivity::class.java)
                val bundle = Bundle()
                // The fragment's arguments are passed through, and the located drug is added under
                // its own key.
                bundle.putAll(fragment.arguments)
                bundle.putParcelable("LOCATED_DRUG", fragment.drugPriceResponse?.data?.locatedDrug)
                intent.putExtras(bundle)
                fragment.startActivity(intent)
            }
            8 -> {
                // The Int argument is type-checked and then handed off to onActionSelected.
                o as Int
                fragment.onActionSelected()
            }
            9 -> {
                // Add the selected prescription to the cart
                o as Int
                // Nothing happens unless a row is selected, it has a prescription response, and
                // that response has an rxId.
                if (fragment.selectedRow != null && fragment.selectedRow?.prescriptionsResponse != null) {
                    val rxId = fragment.selectedRow?.prescriptionsResponse?.rxId
                    if (rxId != null) {
                        fragment.logAnalyticsEvent("dpc_add_to_cart_cta")
                        val cartViewModel = fragment.cartViewModel()
                        val cartRxId = fragment.selectedRow?.prescriptionsResponse?.rxId
                        // The add runs in the cart view model's scope, so it is not cancelled with
                        // the fragment's view.
                        cartViewModel.viewModelScope.launch { cartViewModel.addToCart(cartRxId) }
                    }
                }
            }
            10 -> {
                // The blocked state is only type-checked; the event log is the whole effect.
                o as CartBlockedState
                fragment.logAnalyticsEvent("dpc_add_to_cart_blocked")
            }
            else -> {
                // Configure the call-to-action button
                fragment.drugPriceCta = o as DrugPriceCTA?
                val inCart = fragment.selectedRow?.prescriptionsResponse?.inCart == true
                // A prescription already in the cart always shows a disabled "IN CART" button,
                // whatever the CTA says.
                if (inCart) {
                    (fragment.binding() as DrugPriceBinding).ctaButton.text = "IN CART"
                    (fragment.binding() as DrugPriceBinding).ctaButton.isEnabled = false
                } else {
                    val cta = fragment.drugPriceCta
                    // The button is shown when there is no CTA or its hide flag is false, and gone
                    // otherwise.
                    if (!(cta != null && cta.isHideVisibility)) {
                        (fragment.binding() as DrugPriceBinding).ctaButton.visibility = View.VISIBLE
                        val view: TextView = (fragment.binding() as DrugPriceBinding).ctaButton
                        val text: String?
                        if (!fragment.drugPriceCta?.ctaText.equals("Fill Here", ignoreCase = true)) {
                            // "Fill Here" and "InActive/Discontinued", matched case-insensitively,
                            // both show "IN-STORE PICKUP" in the default locale. Any other text,
                            // including null, is shown as is.
                            val ctaText = fragment.drugPriceCta?.ctaText
                            if (!(ctaText != null && ctaText.equals("InActive/Discontinued", ignoreCase = true))) {
                                text = fragment.drugPriceCta?.ctaText
                            } else {
                                text = "In-Store Pickup".uppercase(Locale.getDefault())
                            }
                        } else {
                            text = "In-Store Pickup".uppercase(Locale.getDefault())
                        }
                        // The button is disabled only when the CTA's isDisable flag is true; a
                        // null CTA leaves it enabled.
                        view.text = text
                        (fragment.binding() as DrugPriceBinding).ctaButton.isEnabled =
                            !(fragment.drugPriceCta?.isDisable ?: false)
                    } else {
                        (fragment.binding() as DrugPriceBinding).ctaButton.visibility = View.GONE
                    }
                }
                // Auto-refill can override the label and enabled state set above, including on the
                // in-cart path.
                val list = fragment.prescriptionsViewModelDelegate.value.prescriptionItems()
                if (list != null) {
                    val match = list.firstOrNull {
                        fragment.selectedRow?.prescriptionsResponse?.rxId == it.rxId
                    }
                    // Once a matching prescription is found, the method returns whether or not it
                    // is enrolled. The auto-refill view model below is asked only when there is no
                    // list or no match.
                    if (match != null) {
                        val autoRefill = match.autoRefill
                        if (autoRefill != null && autoRefill.isEnrolled) {
                            (fragment.binding() as DrugPriceBinding).ctaButton.isEnabled = false
                            val view: TextView = (fragment.binding() as DrugPriceBinding).ctaButton
                            view.text = fragment.getString(R.string.auto_refill_on).uppercase(Locale.getDefault())
                        }
                        return
                    }
                }
                // This fallback uses the selected row's rxId, which may be null, and leaves the
                // button as set above unless auto-refill is enabled.
                val autoRefillViewModel = fragment.autoRefillViewModelDelegate.value
                if (autoRefillViewModel.isAutoRefillEnabled(fragment.selectedRow?.prescriptionsResponse?.rxId)) {
                    (fragment.binding() as DrugPriceBinding).ctaButton.isEnabled = false
                    val view: TextView = (fragment.binding() as DrugPriceBinding).ctaButton
                    view.text = fragment.getString(R.string.auto_refill_on).uppercase(Locale.getDefault())
                }
            }
        }
    }
}
