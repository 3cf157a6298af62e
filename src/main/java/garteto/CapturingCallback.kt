package garteto

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * The prescription list's callbacks that carry a value taken when they were made. Kind 3 is made
 * by the list's Rx-detail result (request 101) with the deleted Rx ids: it gets the list
 * DashboardViewModel.highlightMatching hands back; without deleted ids that list is shown
 * (onFiltersApplied), otherwise the deleted ids are hidden from it first, as request 1001 does.
 * Kind 2 is the add-to-cart checks' passed step, made with the prescription to add: its refill
 * goes into the cart as an order line (the patient services client, as the prior authorization
 * details add theirs), the list is published again, and a refused add shows the answer's message
 * as the checks' error step (PrescriptionListCallback kind 4) does.
 */
class CapturingCallback(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            3 -> {
                val fragment = first as PrescriptionListFragment
                @Suppress("UNCHECKED_CAST")
                val deletedRxs = second as List<String>?
                if (deletedRxs == null) {
                    fragment.onFiltersApplied(value as List<*>?)
                } else {
                    fragment.getRxViewModel().storeItems(value as List<*>?)
                    fragment.getRxViewModel().hideMatching(deletedRxs, PrescriptionListCallback(fragment, 0))
                }
            }
            2 -> {
                val prescription = first as Prescription2
                val fragment = second as PrescriptionListFragment
                val api = KoinJavaComponent.get<MedicalInfoSuggestionFetcher>(MedicalInfoSuggestionFetcher::class.java)
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    val result = api.fetchOrderLineItems(prescription.rxId.orEmpty())
                    if (result.isSuccess) fragment.getRxViewModel().refresh() else PrescriptionListCallback(fragment, 4)(result.response)
                }
            }
            else -> throw IllegalStateException("CapturingCallback kind $kind is not written yet")
        }
    }
}
