package garteto

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugRequestModel
import kotlinx.coroutines.launch

/**
 * The type picks the branch, and each branch casts the argument to its own type. A caller passing
 * another type fails with ClassCastException. Types 2 and 6, which no code creates, live in
 * PrescriptionHandlerUncreated, out of the build.
 */
class PrescriptionHandler(private val viewModel: PrescriptionListFragment, private val type: Int) : Function1<Any?, Unit> {
    override operator fun invoke(it: Any?) {
        when (type) {
            8 -> {
                val drugRequestModel = it as DrugRequestModel?
                (viewModel.presFilterHolder.value as DrugPriceViewModel).launchRefresh(drugRequestModel!!)
            }
            7 -> {
                val prescription = it as Prescription2
                // Status strings must match exactly. Any other value opens the new-prescription
                // dialog.
                if (prescription.status == "ELIGIBLE") {
                    viewModel.addToCart(viewModel, prescription)
                } else if (prescription.status == "NOT_ELIGIBLE - CALL FOR REFILL") {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "(111) 110-4354", null))
                    viewModel.requireContext().startActivity(intent)
                } else {
                    //show dialog for new request
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    dialogUtils.showAlertDialog(
                        title = "Request New Prescription",
                        message = viewModel.getString(R.string.mid_will_request_description),
                        positiveButton = viewModel.getString(R.string.add_to_cart),
                        positiveListener = RequestNewPrescriptionAction(2, viewModel, viewModel, prescription),
                        negativeButton = viewModel.getString(R.string.dialog_cancel),
                        negativeListener = DialogClickListener3(12))
                }
                return
            }
            3 -> {
                val responseStatusKtor = it as ResponseStatusKtor
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val progressDialogUtils = DialogUtils.instance as DialogUtils
                // The progress indicator tagged "request-prescription" is hidden before the error
                // dialog is shown.
                progressDialogUtils.hideProgress("request-prescription")
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showAlertDialog(
                    message = responseStatusKtor.status2.toErrorMessage(viewModel.requireContext())
                )
            }
            4 -> {
                val responseStatusKtor = it as ResponseStatusKtor
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showAlertDialog(
                    message = responseStatusKtor.status2.toErrorMessage(viewModel.requireContext())
                )
            }
            0 -> {
                // Because of type erasure, only the list itself is checked here. A wrong element
                // type fails later, when it is used.
                val prescriptionsList = it as List<Prescription2>
                viewModel.onFiltersApplied(prescriptionsList)
            }
            1 -> {
                // The sort sheet hands back the picked option's text: the member's prescriptions
                // are sorted by it (the rows' sortOption) and shown as filtered; the sheet ticks it
                // from then on.
                val rows = viewModel.prescriptionRepository()
                rows.sortOption = it as String
                viewModel.getViewModel().dateLabel = rows.sortOption
                viewModel.onFiltersApplied(rows.sortPrescriptions(viewModel.getRxViewModel().currentItems(), false))
            }
            else -> {
                // Types 0, 1 and any unlisted value all treat the argument as prescriptions and
                // apply the deletions.
                val prescriptionsList = it as List<Prescription2>
                viewModel.onFiltersApplied(prescriptionsList)
            }
        }
    }

    /** A list row's refill label (PrescriptionListAdapter). */
    fun onAction(item: PrescriptionItem) = invoke(argumentOf(item))

    /** A row's add icon (PrescriptionClickHandler): the row's entry as the screens show it. */
    fun onPrescriptionSelected(item: CartItem) = invoke(RefillStatusUtils.toPrescription(item))

    /** A row's check-price tap (PrescriptionClickHandler): its drug request. */
    fun requestPricing(model: DrugRequestModel) = invoke(model)

    /**
     * What this kind reads from a list row: type 8 the price request of the row's prescription
     * (built as the detail screen's price button builds it, without an address), the others the
     * prescription itself.
     */
    private fun argumentOf(item: PrescriptionItem): Any? {
        val prescription = item.prescription
        if (type != 8) return prescription
        return DrugRequestModel().apply {
            gcn = prescription?.gcn?.toString()
            ndcCode = prescription?.dispensedNdc
            brandGenericFlag = prescription?.brandGenericIndicator
            name = prescription?.drugName
            quantity = prescription?.quantity
            form = prescription?.dosageForm
        }
    }

}
