package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R

/**
 * The prescription list's callbacks: kinds 0 (DashboardViewModel.hideMatching's list) and 5
 * (AutoRefillViewModel.updateDrugRefill's list) show the list handed back (onFiltersApplied);
 * kind 4 is the add-to-cart checks' error step and shows the reply's status message; kind 6 runs
 * when the application's sync job completes and sets the filter button idle, as setupViews does
 * when no sync is running.
 */
class PrescriptionListCallback(
    private val fragment: PrescriptionListFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            4 -> {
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
            6 -> fragment.binding.filterBar.filterButton.showIdle(true)
            else -> fragment.onFiltersApplied(value as List<*>?)
        }
    }
}
