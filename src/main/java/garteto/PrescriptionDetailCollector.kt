package garteto

import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionDetailActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The flow collectors PrescriptionDetailActivity.initData launches in its lifecycleScope. index
 * picks one of ActivityLoadCoroutine's outer steps, numbered in the order that class lists its
 * steps (0 to 10; the inner steps are only called from these).
 */
class PrescriptionDetailCollector(
    private val activity: PrescriptionDetailActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val loader = ActivityLoadCoroutine(activity)
        when (index) {
            2 -> loader.loadPrescriptionScreenStateWithLifecycle()
            4 -> loader.loadPrescriptionRepositoryStateFlowWithLifecycle()
            5 -> loader.loadPreferenceFlowWithLifecycle()
            7 -> loader.loadPreferencesStateFlowWithLifecycle()
            9 -> loader.loadPrescriptionCartStateFlowWithLifecycle()
            else -> loader.loadPharmacyViewModel()
        }
    }
}
