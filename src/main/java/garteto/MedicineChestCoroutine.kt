/*
 * Collects the medicine chest view model's updateFlow with a DrugSearchCoroutine inside a
 * repeatOnLifecycle block keyed to the STARTED state.
 */
package garteto

import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity

suspend fun MedicineChestActivity.medicineChestCoroutine() {
    PopupOptions.repeatOnLifecycle(this, LifecycleState.STARTED) {
        FlowHelpers.collectWith(
            ((cbViewModel as LazyValue).value as MedicineChestViewModel).updateFlow,
            DrugSearchCoroutine(this@medicineChestCoroutine, null, 22)
        )
    }
}
