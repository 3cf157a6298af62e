/*
 * Loads the dashboard's prescriptions and publishes them on the view model's channels. Both list
 * channels first receive Failure(). One of three paths then runs: republish the application's
 * cached and saved lists, fetch prescriptions and mark each one refillable from its Rx details, or
 * run a full sync. Every path, including the error exits, ends by emitting SyncEvent.DONE on
 * refreshChannel. On error, both list channels receive AddressErrorEvent(null).
 */
package garteto

import com.ixrilix.IxriLix
import com.ixrilix.modules.prescriptions.models.network.ActiveInActiveRxDetailsGetResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlin.coroutines.Continuation

/**
 * Runs as a suspend lambda over a CoroutineScope, and the scope is used only to start the details
 * request.
 */
class PrescriptionSyncCoroutine(
        private val viewModel: DashboardViewModel,
        private val fullSync: Boolean,
        completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        val previewState = viewModel.updateChannel
        val prescriptionsState = viewModel.alertChannel

        prescriptionsState.emit(Failure())
        previewState.emit(Failure())

        // Entered when fullSync is false or items already exist, so a full sync with items present
        // republishes the stored lists instead of syncing.
        if (!fullSync || viewModel.hasItems()) {
            // items are already loaded: publish the lists kept in the application
            if (viewModel.hasItems()) {
                val cached = RefillStatusUtils.toPrescriptionList(((repository as PrescriptionRepositoryImpl).application as IxriLix).cachedList)
                prescriptionsState.emit(AddressSuccessEvent(ListWrapper(cached)))

                val saved = RefillStatusUtils.toPrescriptionList(((repository as PrescriptionRepositoryImpl).application as IxriLix).savedList)
                previewState.emit(AddressSuccessEvent(saved))

                viewModel.refreshChannel.emit(SyncEvent.DONE)
                return
            }

            // Reached only when no items are held and fullSync is false.
            val result = viewModel.fetchPrescriptions()
            if (result.exceptionOrNull() != null) {
                prescriptionsState.emit(AddressErrorEvent(null))
                previewState.emit(AddressErrorEvent(null))
                viewModel.refreshChannel.emit(SyncEvent.DONE)
                return
            }

            val items = result.getOrThrow()

            // load the details that decide whether each prescription can be refilled
            val detailsDeferred = scope.async { viewModel.fetchDetails() }
            // If the details request fails, every prescription is stored with its refill flag set
            // to true.
            if (!detailsDeferred.await().isSuccess) {
                RefillStatusUtils.toPrescriptionList(items)?.let { prescriptions ->
                    // activeRxState is the refill flag; every other field keeps its value.
                    viewModel.storeItems(prescriptions.map { Prescription2.copy(it, null, null, false, null, null, null, true, false, false, -1, 0x20000.inv()) })
                }
            } else {
                // A second await returns the already completed result without running fetchDetails
                // again; the cast expects that response type.
                val data = detailsDeferred.await().response as ActiveInActiveRxDetailsGetResponse
                RefillStatusUtils.toPrescriptionList(items)?.let { prescriptions ->
                    val updatedList = prescriptions.map { prescription ->

                        // the last matching entry wins
                        val details = data.activeRxGetDetailsList?.findLast {
                            // The prescription's gcn is compared through its string form, because
                            // the details carry it as text.
                            it.gcn == prescription.gcn.toString()
                                    && it.rxId == prescription.rxId
                        }

                        // without matching details the prescription stays refillable
                        val refillAllowed = if (details != null) {
                            // Refill is allowed only when both ids are present and the entry is
                            // active, and a missing active value counts as 1. For example, details
                            // with rxId "A1", gcn "5" and active 0 give false.
                            !details.rxId.isNullOrEmpty()
                                    && !details.gcn.isNullOrEmpty()
                                    && prescription.gcn != null
                                    && !prescription.rxId.isNullOrEmpty()
                                    && (details.active ?: 1) == 1
                        } else {
                            true
                        }

                        Prescription2.copy(prescription, null, null, false, null, null, null, refillAllowed, false, false, -1, 0x20000.inv())
                    }

                    viewModel.storeItems(updatedList)
                }
            }
            // The deferred has already completed through await, so this join returns at once.
            detailsDeferred.join()

            // This path publishes the saved preview list before the full cached list, the reverse
            // of the order used above.
            val saved = RefillStatusUtils.toPrescriptionList(((viewModel.repository as PrescriptionRepositoryImpl).application as IxriLix).savedList)
            viewModel.updateChannel.emit(AddressSuccessEvent(saved))

            val cached = RefillStatusUtils.toPrescriptionList(((viewModel.repository as PrescriptionRepositoryImpl).application as IxriLix).cachedList)
            viewModel.alertChannel.emit(AddressSuccessEvent(ListWrapper(cached)))

            viewModel.refreshChannel.emit(SyncEvent.DONE)
            return
        }

        // Runs only when fullSync is true and no items are held.
        val syncResult = viewModel.syncPrescriptions()
        if (syncResult.exceptionOrNull() != null) {
            prescriptionsState.emit(AddressErrorEvent(null))
            viewModel.updateChannel.emit(AddressErrorEvent(null))
            viewModel.refreshChannel.emit(SyncEvent.DONE)
            return
        }

        val items = syncResult.getOrThrow()
        val prescriptions = RefillStatusUtils.toPrescriptionList(items)
        prescriptionsState.emit(AddressSuccessEvent(ListWrapper(prescriptions)))

        // the preview holds at most four prescriptions
        viewModel.updateChannel.emit(AddressSuccessEvent(prescriptions?.take(if (items.size <= 4) items.size else 4)))

        viewModel.refreshChannel.emit(SyncEvent.DONE)
    }
}
