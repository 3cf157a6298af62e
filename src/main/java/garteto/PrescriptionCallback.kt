package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R

/**
 * The dashboard prescriptions card's callbacks: kinds 0 to 2 and 4 (after an add to cart,
 * DialogEventHandler) take the list DashboardViewModel's hideMatching/highlightMatching hands back
 * and show it (refreshPrescriptions); kind 3 is the add-to-cart checks' error step and shows the
 * reply's status message.
 */
class PrescriptionCallback(
    private val fragment: MyPrescriptionFragment,
    private val kind: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            3 -> {
                val responseStatusKtor = value as ResponseStatusKtor
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showAlertDialog(
                    message = responseStatusKtor.status2.toErrorMessage(fragment.requireContext())
                )
            }
            else -> fragment.refreshPrescriptions(value as List<Prescription2>)
        }
    }
}
