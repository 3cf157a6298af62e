package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionDetailActivity

/**
 * The prescription list's callbacks: kinds 0 (DashboardViewModel.hideMatching's list) and 5
 * (AutoRefillViewModel.updateDrugRefill's list) show the list handed back (onFiltersApplied);
 * kind 4 is the add-to-cart checks' error step and shows the reply's status message; kind 6 runs
 * when the application's sync job completes and sets the filter button idle, as setupViews does
 * when no sync is running. Made with the detail screen (its status update, kind 3), the list
 * handed to onResult is the cached list with the new refill status: the screen stores it and
 * refreshes, as the list's onFiltersApplied does.
 */
class PrescriptionListCallback(
    private val fragment: PrescriptionListFragment?,
    private val kind: Int
) : (Any?) -> Unit {

    private var detailActivity: PrescriptionDetailActivity? = null

    /** The refill status the detail screen's list was marked with. */
    var refillRequested: Boolean = false
        private set

    constructor(activity: PrescriptionDetailActivity, refillRequested: Boolean, kind: Int) : this(null, kind) {
        this.detailActivity = activity
        this.refillRequested = refillRequested
    }

    fun onResult(prescriptions: List<Prescription2>) = invoke(prescriptions)

    override fun invoke(value: Any?) {
        val activity = detailActivity
        if (activity != null) {
            @Suppress("UNCHECKED_CAST")
            activity.refreshPrescriptions(value as List<Prescription2>)
            activity.updateRefillButton()
            return
        }
        val fragment = fragment!!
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
