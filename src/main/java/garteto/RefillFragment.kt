/*
 * Drives a prescription refill lookup from a typed Rx number to a decision on the refill.
 * submitRxNumber hands the number to the DPC view model. Order details then arrive and are stored,
 * and their dispensed NDC is passed on. The NDC drug detail becomes a price request, and the price
 * response is combined with the stored order status. That status either opens the order list or
 * shows a dialog. The orderDetails field is the state shared by these callbacks, and the NDC and
 * price callbacks read whatever it holds when they run.
 */
package garteto

import android.content.DialogInterface
import android.content.Intent
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.barcode.ui.orderlist.OrderListActivity
import com.ixrilix.modules.cart.network.response.OrderCartDetail
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.drugsearch.api.NdcDrugDetailResponse
import com.ixrilix.modules.prescriptions.models.network.OrderDetailsResponse
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

class RefillFragment : BaseFragment2<RefillBinding>() {
    /**
     * Null until order details arrive; each new response replaces it, even a null one.
     */
    private var orderDetails: OrderDetailsResponse? = null

    private val refillViewModel: RefillViewModel by viewModel()
    private val pharmacyDpcViewModel: DpcViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.refill_fragment

    override fun setupViews() {
        binding.etPrescriptionNumber.setMaxLength(30)

        // Returning true consumes the keyboard action, so the IME action and the button both
        // submit.
        binding.etPrescriptionNumber.editText?.setOnEditorActionListener { _, _, _ ->
            submitRxNumber()
            true
        }
        binding.btnSubmitNumber.setOnClickListener { submitRxNumber() }
        setLoadingState(false, showLoader = false)
    }

    override fun observeViewModel() = observeRefillLookups(refillViewModel, pharmacyDpcViewModel)

    override fun onNdcDetailLoaded(response: NdcDrugDetailResponse?) {
        // Only a non-null response whose status code is 200 continues; anything else shows the
        // not-found dialog. All drug fields come from the first entry of data.
        if (response != null && response.status2?.code == 200) {
            with(refillViewModel) {
                val drugRequestModel = DrugRequestModel(
                    gcn = response.data?.get(0)?.gcn,
                    form = response.data?.get(0)?.dosageForm,
                    strength = response.data?.get(0)?.strengthDescription,
                    name = response.data?.get(0)?.brandName,
                    ndcCode = response.data?.get(0)?.ndcCode?.toString(),
                    mailOrderDaysSupply = orderDetails?.data?.daysSupply,
                    mailOrderQuantity = orderDetails?.data?.quantity,
                    // Uses the first cart item's NPI, else the configured one, else a fixed default
                    configuredNpis =
                    (cartRepository as ClientRepository).getCartItems()?.firstOrNull { it.type != "RX-CLAIM" }?.npi?.toString().run {
                        // If every cart item is RX-CLAIM or has no NPI, the chain gives null and
                        // falls through to the configured NPI. Only a blank configured value
                        // yields the fixed default.
                        if (!isNullOrEmpty()) this else settingsRepository.getConfiguredNpi().run {
                            if (isBlank()) "1831520006" else this
                        }
                    }
                )
                // Hands the model to the DPC view model paired with a label naming the request
                // source.
                pharmacyDpcViewModel.drugPriceRequest.value = Pair(drugRequestModel, "REFILL PRESCRIPTION")
            }
        } else {
            showRxNotFoundDialog()
        }
    }

    override fun onOrderDetailsLoaded(response: OrderDetailsResponse?) {
        // Stored before the null check, so a null response also clears earlier details.
        orderDetails = response
        // The assignment in the lambda makes let return Unit, so the not-found dialog appears only
        // when the response, its data or dispensedNdc is null.
        response?.data?.dispensedNdc?.let { dispensedNdc ->
            getDpcViewModel()?.ndcNumber?.value = dispensedNdc
        } ?: run {
            showRxNotFoundDialog()
        }
    }

    override fun handleDrugPrice(response: DrugPriceResponse?) {
        // Takes the patient pay amount from the first mail-order entry and overwrites patientPay
        // on the stored details as a Double.
        response?.data?.mailorderDetails?.get(0)?.pricingInformation?.memberCost?.patientPayAmount?.let {
            orderDetails?.data?.patientPay = it.toDouble()
        }

        // With no stored order details nothing happens, not even the not-found dialog.
        orderDetails?.let { details ->
            details.data?.apply {
                // The three status comparisons ignore case. A null status makes each comparison
                // false, so a controlledSubstance of 2 with a null status still shows the
                // prescriber dialog.
                if (controlledSubstance?.toInt() == 2
                    && !status.equals("ELIGIBLE", true)
                    && !status.equals("NOT_ELIGIBLE - REFILL PROCESSING", true)
                    && !status.equals("NOT_ELIGIBLE - PLAN NOT STARTED", true)
                ) {
                    // DialogUtils is a lazily created shared instance, and its theme is set before
                    // every dialog this class shows.
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    (DialogUtils.instance as DialogUtils).showAlertDialog(
                        message = "Call your Prescriber to refill",
                        positiveListener = DialogInterface.OnClickListener { _, _ -> }
                    )
                    return
                }

                // Requires a non-null status. Any status containing the recommended-refill-date
                // text, such as one with extra text appended, collapses to that exact string so
                // the when below can match it.
                status = if (status!!.contains("NOT_ELIGIBLE - RECOMMENDED REFILL DATE")) {
                    "NOT_ELIGIBLE - RECOMMENDED REFILL DATE"
                } else {
                    status
                }
                // Matching here is exact and case-sensitive, unlike the check above. The else
                // branch yields null, which the check after the when turns into the not-found
                // dialog.
                val nullableReturn = when (status) {
                    "ELIGIBLE" -> {
                        // Requires refillsRemaining to be non-null. Zero or a negative count asks
                        // for a new prescription instead of opening the order list.
                        if (refillsRemaining!! > 0) {
                            openOrderList(this)
                        } else {
                            showRequestNewPrescriptionDialog(this)
                        }
                    }

                    "NOT_ELIGIBLE - PLAN NOT STARTED",
                    "NOT_ELIGIBLE - CALL FOR REFILL",
                    "NOT_ELIGIBLE - REFILL PROCESSING",
                    -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                        (DialogUtils.instance as DialogUtils).showAlertDialog(
                            title = getString(R.string.prescription_title),
                            message = String.format(
                                Locale.US,
                                getString(R.string.refill_processing_detail),
                                getString(R.string.call_877_391_1099)
                            ),
                            positiveListener = DialogInterface.OnClickListener { _, _ -> },
                        )
                    }

                    "NOT_ELIGIBLE - REFILL CANCELED",
                    "AUTH_REQ - NO REFILLS LEFT",
                    "AUTH_REQ - RX EXPIRED",
                    -> {
                        showRequestNewPrescriptionDialog(this)
                    }

                    "NOT_ELIGIBLE - RECOMMENDED REFILL DATE" -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                        (DialogUtils.instance as DialogUtils).showAlertDialog(
                            message = String.format(
                                Locale.US,
                                getString(R.string.recommended_refill_date_detail),
                                recommendedRefillDate?.run {
                                    // Converts a timestamp like 2020-01-31T00:00:00 to 01/31/2020.
                                    // A failed reformat gives an empty string, and a missing date
                                    // gives the N/A text.
                                    CommonUtils.reformatDate(
                                        this,
                                        "yyyy-MM-dd'T'HH:mm:ss",
                                        "MM/dd/yyyy"
                                    ) ?: ""
                                } ?: getString(R.string.na_only)
                            ),
                            positiveListener = DialogInterface.OnClickListener { _, _ -> },
                        )
                    }
                    else -> null
                }
                if (nullableReturn == null) {
                    showRxNotFoundDialog()
                }
            } ?: run {
                // Reached when the stored details have no data.
                showRxNotFoundDialog()
            }
        }
    }

    fun submitRxNumber() {
        // Assumes the field has an EditText; surrounding spaces are dropped before the checks.
        val rxNumber = binding.etPrescriptionNumber.editText!!.text.toString().trim()
        if (!rxNumber.isBlank()) {
            var isAlreadyExist = false
            (activity?.application as IxriLix).refillPrescriptionList.forEach {
                if (it.rxId == rxNumber) {
                    isAlreadyExist = true
                    return@forEach
                }
            }
            if (isAlreadyExist) {
                CommonUtils.showToast(0, getString(R.string.prescription_already_exists))
            } else {
                // A new number goes to the DPC view model's rxNumber, and this method does nothing
                // else with it.
                getDpcViewModel()?.rxNumber?.value = rxNumber
            }
        } else {
            CommonUtils.showToast(0, getString(R.string.please_enter_rx_number))
        }
    }

    fun openOrderList(detail: OrderCartDetail) {
        // Clears the input, then records the detail in the app-wide list before starting the
        // activity, so the duplicate check in submitRxNumber rejects the same number later.
        binding.etPrescriptionNumber.editText!!.setText("")
        val intent = Intent(activity, OrderListActivity::class.java)
        (activity?.application as IxriLix).refillPrescriptionList.add(detail)
        startActivity(intent)
    }

    /**
     * Confirm still opens the order list with this detail. Cancel finishes the hosting activity
     * instead of just dismissing the dialog.
     */
    fun showRequestNewPrescriptionDialog(detail: OrderCartDetail) {
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
        (DialogUtils.instance as DialogUtils).showAlertDialog(
            title = getString(R.string.request_new_prescription),
            message = getString(R.string.request_new_prescription_detail),
            positiveButton = getString(R.string.confirm),
            positiveListener = DialogInterface.OnClickListener { _, _ ->
                openOrderList(detail)
            },
            negativeButton = getString(R.string.cancel),
            negativeListener = DialogInterface.OnClickListener { _, _ ->
                requireActivity().finish()
            },
        )
    }

    fun showRxNotFoundDialog() {
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
        (DialogUtils.instance as DialogUtils).showAlertDialog(
            message = getString(R.string.rx_number_not_found_description),
            title = getString(R.string.rx_number_not_found),
            positiveListener = DialogInterface.OnClickListener { _, _ -> },
        )
    }
}
