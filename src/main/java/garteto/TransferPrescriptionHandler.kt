/*
 * Each instance dispatches one callback of the drug search screen, with the branch fixed by
 * caseIndex. The type of value depends on the branch: a price CTA, a suggestions response, a
 * picked filter string, an error status or a transfer-details response. Most branches work on the
 * host's binding, cast to PrescriptionSearchBinding, and on its view models. They update the CTA
 * button and suggestion list, push filter changes into the drug request and start a refresh, show
 * error dialogs, or open transfer screens.
 */
package garteto

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugPriceCTA
import com.ixrilix.modules.dpc.api.DrugSuggestionsResponse
import com.ixrilix.modules.dpc.api.RightFaxTransferDetailsRequest
import com.ixrilix.modules.dpc.api.RightFaxTransferDetailsResponse
import com.ixrilix.modules.dpc.ui.transfer.NonMIDTransferPrescriptionActivity
import com.ixrilix.modules.prescriptions.presentation.ui.activities.TransferPrescriptionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/** Callbacks of the drug search screen, selected by [caseIndex]. */
class TransferPrescriptionHandler(
    val fragment: DrugSearchHost,
    val caseIndex: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (this.caseIndex) {
            0 -> {
                // The CTA is stored on the host even when null. The button shows only for a
                // non-null CTA that is not flagged hidden. Its enabled state is the inverse of
                // isDisable, and a null ctaText leaves the label empty.
                val drugPriceCTA = value as DrugPriceCTA?
                fragment.drugPriceCTA = drugPriceCTA
                if (drugPriceCTA != null && !drugPriceCTA.isHideVisibility) {
                    (fragment.binding as PrescriptionSearchBinding).ctaLayout.ctaRow.ctaButton.visibility = View.VISIBLE
                    (fragment.binding as PrescriptionSearchBinding).ctaLayout.ctaRow.ctaButton.text =
                        drugPriceCTA.ctaText?.uppercase(Locale.getDefault())
                    (fragment.binding as PrescriptionSearchBinding).ctaLayout.ctaRow.ctaButton.isEnabled =
                        !drugPriceCTA.isDisable
                } else {
                    (fragment.binding as PrescriptionSearchBinding).ctaLayout.ctaRow.ctaButton.visibility = View.GONE
                }
            }
            9 -> {
                // Voice search and loading are reset before the response is examined, so the
                // search bar comes back even when the response is null or failed.
                val drugSuggestionsResponse = value as DrugSuggestionsResponse?
                fragment.voiceSearchManager.observerRegistered = false
                (fragment.binding as PrescriptionSearchBinding).setVoiceSearchActive(false)
                (fragment.binding as PrescriptionSearchBinding).setSearchVisible(true)
                (fragment.binding as PrescriptionSearchBinding).setLoading(false)
                if (drugSuggestionsResponse != null) {
                    val status = drugSuggestionsResponse.status2
                    if (status != null) {
                        val code = status.code
                        // Only status code 200 changes the result area. A null response, a null
                        // status or any other code leaves the previous suggestions or no-result
                        // state as it was.
                        if (code != null && code == 200) {
                            val suggestions = drugSuggestionsResponse.suggestions
                            // A null list and an empty list are treated alike: both show the
                            // no_drug_found message.
                            if (suggestions != null) {
                                if (suggestions.isNotEmpty()) {
                                    // The adapter gets the current query text along with the
                                    // suggestions. If the adapter is null, showDropDown still
                                    // runs.
                                    fragment.suggestionAdapter?.updateItems(
                                        (fragment.binding as PrescriptionSearchBinding).searchLayout.searchInput.text.toString(),
                                        suggestions)
                                    (fragment.binding as PrescriptionSearchBinding).searchLayout.searchInput.showDropDown()
                                    (fragment.binding as PrescriptionSearchBinding).setNoResult(false)
                                } else {
                                    (fragment.binding as PrescriptionSearchBinding).setNoResult(true)
                                    (fragment.binding as PrescriptionSearchBinding).noResultText.setText(
                                        fragment.getString(R.string.no_drug_found))
                                }
                            } else {
                                (fragment.binding as PrescriptionSearchBinding).setNoResult(true)
                                (fragment.binding as PrescriptionSearchBinding).noResultText.setText(
                                    fragment.getString(R.string.no_drug_found))
                            }
                        }
                    }
                }
            }
            1 -> {
                // Here value is the picked days-supply string. It is trimmed and parsed, so a
                // non-numeric pick reaches formatTwoDecimals as null.
                val selectedValue = value as String
                fragment.trackEvent("pl_dpc_light_daysselect")
                (fragment.binding as PrescriptionSearchBinding).filterLayout.daysSupplyFilter.valueText.setText(
                    CommonUtils.formatTwoDecimals(selectedValue.trim().toDoubleOrNull()))
                // Both request fields are read back from the filter texts, not from value, so the
                // model matches what the two filters display.
                val model = fragment.drugPriceViewModel.getDrugRequestModel()
                if (model != null) {
                    model.quantity = (fragment.binding as PrescriptionSearchBinding)
                        .filterLayout.quantityFilter.valueText.text.toString().toDouble()
                }
                if (model != null) {
                    model.daysSupply = (fragment.binding as PrescriptionSearchBinding)
                        .filterLayout.daysSupplyFilter.valueText.text.toString().toDouble().toInt()
                }
                fragment.drugPriceViewModel.updateDrugRequest(model)
                // The !! assertions require the view model to hold a request with a daysSupply by
                // this point. The analytics call receives the values just written.
                val quantity = model?.quantity!!
                val daysSupply = model!!.daysSupply!!
                PharmacyAnalytics.onQuantityChanged(quantity, daysSupply, fragment.drugPriceState)
                // The refresh runs on Dispatchers.IO in the view's lifecycle scope, so it is
                // cancelled when the view is destroyed. QuantityUpdateLambda is given 0 after a
                // days-supply change and 1 after a quantity change.
                fragment.viewLifecycleOwner.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = QuantityUpdateLambda(fragment, 0))
            }
            2 -> {
                // These are the same steps as the days-supply branch, except that the picked
                // string fills the quantity filter and a different event is tracked.
                val selectedValue = value as String
                fragment.trackEvent("pl_dpc_light_quantityselect")
                (fragment.binding as PrescriptionSearchBinding).filterLayout.quantityFilter.valueText.setText(
                    CommonUtils.formatTwoDecimals(selectedValue.trim().toDoubleOrNull()))
                val model = fragment.drugPriceViewModel.getDrugRequestModel()
                if (model != null) {
                    model.quantity = (fragment.binding as PrescriptionSearchBinding)
                        .filterLayout.quantityFilter.valueText.text.toString().toDouble()
                }
                if (model != null) {
                    // daysSupply is re-read and truncated here as well, so the request carries
                    // both current filter values.
                    model.daysSupply = (fragment.binding as PrescriptionSearchBinding)
                        .filterLayout.daysSupplyFilter.valueText.text.toString().toDouble().toInt()
                }
                fragment.drugPriceViewModel.updateDrugRequest(model)
                val quantity = model?.quantity!!
                val daysSupply = model!!.daysSupply!!
                PharmacyAnalytics.onQuantityChanged(quantity, daysSupply, fragment.drugPriceState)
                fragment.viewLifecycleOwner.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = QuantityUpdateLambda(fragment, 1))
            }
            3 -> {
                // This opens TransferPrescriptionActivity with no extras, and value is ignored.
                fragment.startActivity(Intent(fragment.activity, TransferPrescriptionActivity::class.java))
            }
            4 -> {
                // Branches 4, 5 and 7 are identical: each shows value's status2 as a localized
                // error message in an alert.
                val error = value as ResponseStatusKtor
                // DialogUtils keeps one shared instance, created on first use. Its theme is shared
                // too and is set before each show.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showAlertDialog(
                    message = error.status2.toErrorMessage(fragment.requireContext()))
            }
            5 -> {
                val error = value as ResponseStatusKtor
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showAlertDialog(
                    message = error.status2.toErrorMessage(fragment.requireContext()))
            }
            6 -> {
                // value is ignored, and the host opens the request-prescription flow.
                fragment.openRequestPrescription()
            }
            7 -> {
                val error = value as ResponseStatusKtor
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showAlertDialog(
                    message = error.status2.toErrorMessage(fragment.requireContext()))
            }
            8 -> {
                // Only drugName is filled, from the located drug's brand name. It is null if any
                // link of the price response chain is null.
                val rightFaxTransferDetailsRequest = RightFaxTransferDetailsRequest()
                rightFaxTransferDetailsRequest.drugName =
                    fragment.drugPriceState.drugPriceResponse?.data?.locatedDrug?.brandName
                fragment.pharmacyLocatorViewModel.transferDetailsRequest.setValue(rightFaxTransferDetailsRequest)
            }
            else -> {
                // Every caseIndex outside 0 to 9 lands here, with value as a transfer-details
                // response that may be null.
                val response = value as RightFaxTransferDetailsResponse?
                if (ConfigManager.hasTransferFlag(response, fragment.drugPriceState.drugPriceResponse)) {
                    // When ConfigManager reports the drug as already transferred, an alert gives
                    // the contact number instead of opening the transfer screen.
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    // Locale.US keeps the numbers in the formatted message from being rendered
                    // with locale-specific digits.
                    val locale: Locale = Locale.US
                    val format: String = fragment.getString(R.string.already_transferred_drug)
                    dialogUtils.showAlertDialog(
                        message = String.format(locale,
                            format,
                            ConfigManager.getTransferContactNumber(response, fragment.drugPriceState.drugPriceResponse)),
                        positiveListener = DialogClickListener(29))
                } else {
                    // Otherwise the transfer screen receives the filter texts as shown, the
                    // located drug and pharmacy as parcelables, and the pharmacy's name, address
                    // and phone.
                    val intent = Intent(fragment.activity, NonMIDTransferPrescriptionActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("Quantity",
                        (fragment.binding as PrescriptionSearchBinding).filterLayout.quantityFilter.valueText.text.toString())
                    bundle.putString("DaysSupply",
                        (fragment.binding as PrescriptionSearchBinding).filterLayout.daysSupplyFilter.valueText.text.toString())
                    bundle.putParcelable("DrugName",
                        fragment.drugPriceState.drugPriceResponse?.data?.locatedDrug)
                    bundle.putParcelable("NewPharmacyInfo", (fragment.binding as PrescriptionSearchBinding).pharmacy)
                    bundle.putString("NewPharmacyName",
                        (fragment.binding as PrescriptionSearchBinding).pharmacy?.pharmacyIdentity?.pharmacyName)
                    val addressLine1 = (fragment.binding as PrescriptionSearchBinding).detailPanel.tvAddressLine1.text
                    // The address is the two detail-panel lines joined with ", ".
                    bundle.putString("NewPharmacyAddress",
                        addressLine1?.toString() + ", " +
                            (fragment.binding as PrescriptionSearchBinding).detailPanel.tvAddressLine2.text)
                    bundle.putString("NewPharmacyPhoneNo",
                        (fragment.binding as PrescriptionSearchBinding).pharmacy?.pharmacyContact?.phone?.phoneNumber)
                    val patientPayAmount = (fragment.binding as PrescriptionSearchBinding)
                        .drugPriceRow?.pricingInformation?.memberCost?.patientPayAmount
                    // The copay key is added only when a patient pay amount exists, so the
                    // receiving screen must handle its absence.
                    if (patientPayAmount != null) {
                        bundle.putDouble("NewPharmacyCopayAmount", patientPayAmount.toDouble())
                    }
                    intent.putExtras(bundle)
                    // Because it is launched from the host activity, the result for request code
                    // 123 goes to the activity's onActivityResult. Nothing starts if the activity
                    // is null.
                    fragment.activity?.startActivityForResult(intent, 123)
                }
            }
        }
    }
}
