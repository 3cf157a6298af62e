/*
 * repeatOnLifecycle suspends until the owner is destroyed. It restarts MedicalInfoSearchCollector
 * each time the owner reaches STARTED and cancels it when the owner drops below that state. A
 * caseIndex of 0 passes index 0 to the collector, and any other value passes 1.
 */
package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoSearchWidget
import kotlinx.coroutines.CoroutineScope

/** Collects the widget's search results while the owner is at least started. */
class MedicalInfoSearchCoroutine(
    val lifecycleOwner: LifecycleOwner,
    val widget: MedicalInfoSearchWidget,
    val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, MedicalInfoSearchCollector(widget, 0))
            else -> lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, MedicalInfoSearchCollector(widget, 1))
        }
    }
}
