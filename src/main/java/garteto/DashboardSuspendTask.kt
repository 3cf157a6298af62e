package garteto

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ixrilix.cpp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The dashboard's prescriptions card (MyPrescriptionFragment) once its list has loaded (kind 0,
 * launched by BackgroundTask stage 18 with the loaded state): the state carries the card's
 * prescriptions (ListWrapper, at most four, PrescriptionSyncCoroutine), each shown as a row of the
 * card's container; an empty or missing list shows the card's empty state. [completion] is the
 * launching lambda's; the caller passes null.
 */
class DashboardSuspendTask(
    private val state: DialogState?,
    private val fragment: MyPrescriptionFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // The rows are views, so they are built on the main thread.
            0 -> withContext(Dispatchers.Main) { showPrescriptions() }
            else -> throw IllegalStateException("DashboardSuspendTask kind $kind is created by no code")
        }
    }

    private fun showPrescriptions() {
        val binding = fragment.binding
        val prescriptions = (state?.data as ListWrapper?)?.prescriptions
        // Cleared first, so a repeated load replaces the rows instead of adding to them.
        binding.prescriptionContainer.removeAllViews()
        if (prescriptions.isNullOrEmpty()) {
            binding.prescriptionListView.visibility = View.GONE
            binding.emptyStateView.visibility = View.VISIBLE
            return
        }
        val inflater = LayoutInflater.from(fragment.requireContext())
        // The rows as the prescription list builds its own: a row's tap opens that one's detail.
        val details = fragment.dashboardItems(prescriptions)
        for ((index, item) in prescriptions.withIndex()) {
            val prescription = item as Prescription2
            val row = DataBindingUtil.inflate<ViewDataBinding>(
                inflater, R.layout.prescription_list_item, binding.prescriptionContainer, false
            ) as PrescriptionListItemBinding
            row.drug = prescription
            row.drugName.text = prescription.drugName
            row.root.setOnClickListener(ClickHandler3(fragment, details[index], index, 11))
            binding.prescriptionContainer.addView(row.root)
        }
        binding.emptyStateView.visibility = View.GONE
        binding.prescriptionListView.visibility = View.VISIBLE
        (fragment.parentFragment as? DashboardFragment)?.let { DashboardFragment.onDashboardShown(it) }
    }
}
