/*
 * Handles clicks for a drug search host, with the action value fixed at construction choosing what
 * a click does. It can rewrite the drug request's address from the selected pharmacy's postal
 * code, run the call-to-action button, open a quantity or days-supply picker, reset the search
 * (optionally starting voice search), or launch prior authorization. The call-to-action branch
 * reads the host's cta and its lazily held helpers. It then either validates checkout with a
 * request type and TransferPrescriptionHandler callbacks, starts an activity directly, or shows an
 * alert through the shared DialogUtils instance. The picker branches build FilterQsDs options from
 * the price response and prefill the dialog with the field's current value.
 */
package garteto

import android.content.Intent
import android.view.View

import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.FilterQsDs
import com.ixrilix.modules.dpc.api.PharmacyIdentity
import com.ixrilix.modules.drugsearch.ui.main.PharmacyDpcActivity
import com.ixrilix.modules.prescriptions.presentation.ui.activities.TransferPrescriptionActivity
import com.ixrilix.modules.priorauth.views.activities.RequestPriorAuthComposeActivity

class PharmacyDpcClickListener(
    val fragment: DrugSearchHost, val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        var str: String
        // str1 stays null unless a pharmacy identity is found, so the pharmacy name falls back to
        // an empty string.
        var str1: String? = null
        var string: String?
        var pharmacyIdentity: PharmacyIdentity?
        when (action) {
            0 -> {
                Analytics.trackEvent(fragment, "pl_dpc_light_detailedinformation")
                // A missing request model is replaced by a new DrugRequestModel, so the update
                // below always sends a model, even one that holds only the address.
                var drugRequestModel = fragment.drugPriceViewModel.getDrugRequestModel()
                if (drugRequestModel == null) {
                    drugRequestModel = DrugRequestModel()
                }
                val postalCode = fragment.selectedPharmacy?.pharmacyContact?.pharmacyAddress?.postalCode
                // The postal code comes through a null-safe chain, so any missing link from
                // selectedPharmacy down passes null to getFirstSegment.
                string = ConfigManager.getFirstSegment(postalCode)
                // A null or blank segment, such as "" or "  ", is stored as null rather than as
                // text.
                drugRequestModel.address = if (!string.isNullOrBlank()) string else null
                fragment.drugPriceViewModel.updateDrugRequest(drugRequestModel)
            }

            1 -> {
                val formStateLazy = fragment.formStateLazy
                val requestHandlerLazy = fragment.requestHandlerLazy
                val flowStateLazy = fragment.flowStateLazy
                val cta = fragment.cta
                // Nothing happens when the host has no cta or when the button already reads IN
                // CART. The text is compared ignoring case, so "In Cart" also blocks the action.
                if (cta != null && !(fragment.binding as PrescriptionSearchBinding).ctaLayout
                        .ctaRow.ctaButton.text.toString().equals("IN CART", true)
                ) {
                    // The flags are tried in the order isShowTransform, isRequestRX, isDialogShow.
                    // Only the first true one acts, and a cta with none of them set does nothing.
                    if (cta.isShowTransform) {
                        // With the member's mail-order cart enabled, the action goes through the
                        // checkout validation. Otherwise TransferPrescriptionActivity is started
                        // directly.
                        if (((formStateLazy as Lazy<*>).value as UserData).isCartEnabled()) {
                            ((flowStateLazy as Lazy<*>).value as CheckoutValidationHelper).validateCheckout(
                                fragment.requireActivity() as PharmacyDpcActivity,
                                (requestHandlerLazy as Lazy<*>).value as SortOptions,
                                RequestType.TRANSFER_RX,
                                false,
                                TransferPrescriptionHandler(fragment, 3),
                                LambdaDispatcher2(27),
                                TransferPrescriptionHandler(fragment, 5)
                            )
                        } else {
                            fragment.startActivity(
                                Intent(
                                    fragment.activity,
                                    TransferPrescriptionActivity::class.java
                                )
                            )
                        }
                    } else if (cta.isRequestRX) {
                        // Same split as the transfer path: checkout validation with REQUEST_NEW_RX
                        // when the cart is enabled, otherwise the host opens the request screen
                        // itself.
                        if (((formStateLazy as Lazy<*>).value as UserData).isCartEnabled()) {
                            ((flowStateLazy as Lazy<*>).value as CheckoutValidationHelper).validateCheckout(
                                fragment.requireActivity() as PharmacyDpcActivity,
                                (requestHandlerLazy as Lazy<*>).value as SortOptions,
                                RequestType.REQUEST_NEW_RX,
                                false,
                                TransferPrescriptionHandler(fragment, 6),
                                LambdaDispatcher2(28),
                                TransferPrescriptionHandler(fragment, 7)
                            )
                        } else {
                            fragment.openRequestPrescription()
                        }
                    } else if (cta.isDialogShow) {
                        if (cta.isTwoButtonDialog) {
                            // DialogUtils.instance is created on first use and then reused. The
                            // theme is set on it before each dialog, and every dialog path in this
                            // listener repeats this pair of steps.
                            if (DialogUtils.instance == null) {
                                DialogUtils.instance = DialogUtils()
                            }
                            DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                            val dialogUtils = DialogUtils.instance as DialogUtils
                            dialogUtils.showAlertDialog(
                                cta.dialogTitle,
                                (cta.dialogDescription ?: "").format(
                                    ConfigManager.getBrandNameOrEmpty(fragment.drugPriceState.drugPriceResponse),
                                    ConfigManager.getResultPhoneNumber(
                                        (fragment.binding as PrescriptionSearchBinding).pharmacy
                                    )
                                ),
                                cta.positiveButton,
                                DialogClickListener6(2),
                                cta.negativeButton,
                                DialogClickListener6(3)
                            )
                        } else {
                            // Single-button path. The first format argument is the pharmacy name
                            // for the refill and transfer titles, and the brand name for any other
                            // title.
                            str = ConfigManager.getBrandNameOrEmpty(fragment.drugPriceState.drugPriceResponse)
                            if (cta.dialogTitle == fragment.getString(R.string.refilling_a_prescription) || cta.dialogTitle == "Transfer a Prescription") {
                                pharmacyIdentity =
                                    (fragment.binding as PrescriptionSearchBinding).pharmacy?.pharmacyIdentity
                                if (pharmacyIdentity != null) {
                                    str1 = pharmacyIdentity.pharmacyName
                                }
                                string = str1 ?: ""
                            } else {
                                string = str
                            }
                            // Only the refill title is tracked here. The transfer title is matched
                            // against literal text rather than a string resource, so the cta title
                            // must equal it exactly.
                            if (cta.dialogTitle == fragment.getString(R.string.refilling_a_prescription)) {
                                Analytics.trackEvent(fragment, "pl_dpc_light_fillhere")
                            }
                            if (cta.dialogTitle == "Transfer a Prescription") {
                                val rightfaxIntegration = fragment.config
                                    .getFeatureSuppression().rightfaxIntegration
                                // When rightfaxIntegration is exactly 1, the transfer skips this
                                // block and shows the generic dialog below. Null or any other
                                // value enters the block.
                                if (rightfaxIntegration == null || rightfaxIntegration != 1) {
                                    val pharmacyLocateResult = fragment.drugPriceState.drugPriceResponse
                                        ?.data?.currentPharmacy?.prescription?.pharmacyLocateResult
                                    // The locate result is looked up on the prescription first and
                                    // then on the claim information. Checkout validation runs when
                                    // either one is present.
                                    if (pharmacyLocateResult == null) {
                                        val claimInformation = fragment.drugPriceState.drugPriceResponse
                                            ?.data?.currentPharmacy?.claimInformation?.pharmacyLocateResult
                                        if (claimInformation == null) {
                                            if (DialogUtils.instance == null) {
                                                DialogUtils.instance = DialogUtils()
                                            }
                                            DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                                            val dialogUtils = DialogUtils.instance as DialogUtils
                                            dialogUtils.showAlertDialog(
                                                cta.dialogTitle,
                                                (cta.dialogDescription ?: "").format(
                                                    string,
                                                    ConfigManager.getResultPhoneNumber(
                                                        (fragment.binding as PrescriptionSearchBinding).pharmacy
                                                    )
                                                ),
                                                cta.positiveButton,
                                                DialogClickListener6(0)
                                            )
                                            // Returning here keeps the generic dialog below from
                                            // also showing. With no locate result on either path,
                                            // the user gets a one-button dialog wired to listener
                                            // 0.
                                            return
                                        }
                                    }
                                    ((flowStateLazy as Lazy<*>).value as CheckoutValidationHelper).validateCheckout(
                                        fragment.requireActivity() as PharmacyDpcActivity,
                                        (requestHandlerLazy as Lazy<*>).value as SortOptions,
                                        RequestType.NON_MID_TRANSFER_RX,
                                        false,
                                        TransferPrescriptionHandler(fragment, 8),
                                        LambdaDispatcher2(29),
                                        TransferPrescriptionHandler(fragment, 4)
                                    )
                                    // Also returns, so the transfer checkout is not followed by
                                    // the generic dialog.
                                    return
                                }
                            }
                            // Reached by every single-button title other than the transfer one,
                            // and by the transfer title when rightfaxIntegration is 1.
                            if (DialogUtils.instance == null) {
                                DialogUtils.instance = DialogUtils()
                            }
                            DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                            val dialogUtils = DialogUtils.instance as DialogUtils
                            dialogUtils.showAlertDialog(
                                cta.dialogTitle,
                                (cta.dialogDescription ?: "").format(
                                    string,
                                    ConfigManager.getResultPhoneNumber(
                                        (fragment.binding as PrescriptionSearchBinding).pharmacy
                                    )
                                ),
                                cta.positiveButton,
                                DialogClickListener6(1)
                            )
                        }
                    }
                }
            }

            3 -> {
                // Each quantity in the response's price filter becomes one FilterQsDs option, in
                // response order. A missing response or filter gives an empty list.
                val arrayList: ArrayList<FilterQsDs> = ArrayList()
                val response = fragment.drugPriceState.drugPriceResponse
                val quantities = response?.data?.drugPriceFilter?.quantities
                if (quantities != null) {
                    for (quantity in quantities) {
                        arrayList.add(FilterQsDs(quantity.quantity))
                    }
                }
                val quantityTitle: String = fragment.getString(R.string.quantity)
                val quantity1: String = fragment.getString(R.string.enter_quantity)
                val quantityError: String = fragment.getString(R.string.enter_valid_quantity)
                // The field's current text prefills the dialog: "30" gives 30.0, while empty, null
                // or non-numeric text such as "abc" falls back to 0.0.
                val parseDoubleOrNull =
                    (fragment.binding as PrescriptionSearchBinding).filterLayout.quantityFilter.valueText.text
                        ?.let { it.toString().toDoubleOrNull() } ?: 0.0
                val handler = TransferPrescriptionHandler(fragment, 2)
                // The quantity and days-supply dialogs use the same tag under childFragmentManager
                // and differ in the handler code passed: 2 here and 1 for days supply.
                DpcQuantityDialogFragment(
                    "LOCAL PRICE",
                    quantityTitle,
                    quantity1,
                    quantityError,
                    arrayList,
                    parseDoubleOrNull,
                    handler
                )
                    .show(fragment.childFragmentManager, "qsds_dialog_fragment_tag")
            }

            4 -> {
                val arrayList2: ArrayList<FilterQsDs> = ArrayList()
                val response2 = fragment.drugPriceState.drugPriceResponse
                val daysSupply = response2?.data?.drugPriceFilter?.daysSupply
                if (daysSupply != null) {
                    val size = daysSupply.size
                    for (index in 0 until size) {
                        val daysSupply2 = daysSupply[index].daysSupply
                        // A null daysSupply is kept as a null option instead of being skipped, so
                        // the option list always has the same length as the response list.
                        arrayList2.add(FilterQsDs(daysSupply2?.toDouble()))
                    }
                }
                val daysSupplyTitle: String = fragment.getString(R.string.days_supply)
                val days_supply: String = fragment.getString(R.string.enter_days_supply)
                val days_supply2: String = fragment.getString(R.string.enter_valid_days_supply)
                val daysSupplyText =
                    (fragment.binding as PrescriptionSearchBinding).filterLayout.daysSupplyFilter.valueText.text
                // Same parsing as the quantity branch, written out step by step: any text that
                // does not parse leaves the 0.0 default.
                var parseDoubleOrNull2: Double = 0.0
                if (daysSupplyText != null) {
                    val doubleBint = daysSupplyText.toString()
                    val text: Double? = doubleBint.toDoubleOrNull()
                    if (text != null) {
                        parseDoubleOrNull2 = text.toDouble()
                    }
                }
                val daysSupplyHandler = TransferPrescriptionHandler(fragment, 1)
                DpcQuantityDialogFragment(
                    "LOCAL PRICE",
                    daysSupplyTitle,
                    days_supply,
                    days_supply2,
                    arrayList2,
                    parseDoubleOrNull2,
                    daysSupplyHandler
                )
                    .show(fragment.childFragmentManager, "qsds_dialog_fragment_tag")
            }

            5 -> {
                fragment.resetSearch()
            }

            6 -> {
                // The search is reset before voice search starts. The host's activity must be an
                // AppActivity, or the cast throws.
                fragment.resetSearch()
                fragment.voiceSearchManager.startVoiceSearch(fragment.activity as AppActivity)
            }

            else -> {
                // Any action not matched above, such as 2 or 7, opens prior authorization.
                // Launching through activityResultLauncher lets the host receive that activity's
                // result.
                val intent = Intent(fragment.context, RequestPriorAuthComposeActivity::class.java)
                intent.putExtra("pharmacy-locator", true)
                fragment.activityResultLauncher.launch(intent)
            }
        }
    }
}
