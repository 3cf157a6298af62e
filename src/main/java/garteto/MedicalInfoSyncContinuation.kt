/*
 * Runs one of several suspend blocks for a DashboardViewModel2 host, chosen by the index given at
 * construction. Index 3, and any index outside 0 to 4, wraps the collector at index 2 or 4 in
 * repeatOnLifecycle. Each collection then starts when the host reaches STARTED and is cancelled
 * when it falls below. Index 0 sends the active form's items as a Medical_Info alerts update.
 */
package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.ixrilix.modules.alertsnotification.models.UpdateAlertsRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.coroutines.suspendCoroutine

class MedicalInfoSyncContinuation(
    val host: DashboardViewModel2,
    val index: Int,
) : suspend (CoroutineScope) -> Any? {

    // The index selects which of the blocks below this instance runs.
    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (index) {
            0 -> loadMedicalInfoAlerts()
            1 -> awaitLoaded()
            2 -> collectCartState()
            3 -> collectLifecycleState()
            4 -> collectDetailState()
            else -> repeatSecondaryState()
        }

    suspend fun loadMedicalInfoAlerts(): Any? {
        val service = host.alertsServiceLazy.value as AlertsService
        val currentItems = (host.activeFormLazy.value as ActiveForm).items()
        return service.api.updateAlerts(
            UpdateAlertsRequest(
                DrugRequestMapper.map(currentItems),
                "Medical_Info",
                null,
            ),
        )
    }

    /**
     * Returns only after something resumes the continuation handed to ResumeTask, which runs in
     * the host's lifecycleScope.
     */
    suspend fun awaitLoaded(): Any? =
        suspendCoroutine<Any?> { continuation ->
            host.lifecycleScope.launch(block = ResumeTask(host, continuation, null, 3))
        }

    /**
     * Collecting a StateFlow never completes normally, so this ends only by cancellation.
     */
    suspend fun collectCartState(): Nothing =
        host.viewModel.cartState.collect(StateCollector(host, 0))

    suspend fun collectLifecycleState() {
        // Each restart creates a fresh index-2 instance.
        host.repeatOnLifecycle(Lifecycle.State.STARTED) { MedicalInfoSyncContinuation(host, 2).invoke(this) }
    }

    suspend fun collectDetailState(): Nothing =
        host.viewModel.detailState.collect(StateCollector(host, 1))

    suspend fun repeatSecondaryState() {
        host.repeatOnLifecycle(Lifecycle.State.STARTED) { MedicalInfoSyncContinuation(host, 4).invoke(this) }
    }
}
