package garteto

import com.ixrilix.modules.medicalinfo.widget.MedicalInfoSearchWidget
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that collects one view-model flow. A caseIndex of 0 collects the allergy
 * suggestions (the view model's success flow, which its mode 0 fetch fills), and any other value
 * the condition suggestions (its dismiss flow, filled by the mode 1 fetch). In both cases the flow
 * is collected with a MedicalInfoSearchCollectorAction built with the same index.
 */
class MedicalInfoSearchCollector(
    val widget: MedicalInfoSearchWidget,
    val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If the view model is null, the block ends at once and nothing is collected.
        val viewModel = widget.viewModel ?: return
        // The collection never completes normally.
        if (caseIndex == 0) {
            viewModel.success.collect(MedicalInfoSearchCollectorAction(widget, 0))
        } else {
            viewModel.dismiss.collect(MedicalInfoSearchCollectorAction(widget, 1))
        }
    }
}
