/*
 * Runs one of seven suspend tasks, picked by kind when the object is built: a task between its
 * before and after hooks, publishing a state holder's value under its mutex, the add-address
 * request flow, putting awaited vaccine records or media data into a store, fetching a drug price,
 * or filtering and publishing a vaccine list. Each constructor puts its arguments into firstArg,
 * secondArg and thirdArg, and each branch casts those slots to the types it expects. A kind paired
 * with a constructor that fills the slots differently therefore fails with a ClassCastException
 * when the object is invoked.
 */
package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.registration.models.ValidateAddressResponse
import com.ixrilix.modules.vaccine.models.network.VaccineMediaResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withLock

/**
 * Several suspend blocks sharing one class; [kind] selects which one runs.
 */
class AddressFlowCoroutine : suspend (CoroutineScope) -> Any? {
    /**
     * Picks the branch in invoke; any value outside 0..5 runs the filter-and-publish branch.
     */
    private val kind: Int
    private val firstArg: Any?
    private val secondArg: Any?
    private val thirdArg: Any?

    constructor(p0: Any?, p1: Any?, kind: Int) {
        this.kind = kind
        firstArg = p0
        secondArg = p1
        thirdArg = null
    }

    /**
     * Puts its only argument in secondArg, which matches kinds 1 and 2 because those branches read
     * only secondArg.
     */
    constructor(p0: Any?, kind: Int) {
        this.kind = kind
        firstArg = null
        secondArg = p0
        thirdArg = null
    }

    /**
     * Kind 6 falls to the else branch; the view model goes in thirdArg because firstArg and
     * secondArg hold the two filter strings.
     */
    constructor(viewModel: VaccineListViewModel, first: String, second: String) {
        kind = 6
        thirdArg = viewModel
        firstArg = first
        secondArg = second
    }

    /**
     * Kinds 0 to 2, and kind 4 after a failed result, return Unit; the other branches return
     * whatever the store, API or publish call returns.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                val task = firstArg as HookedTask
                try {
                    task.beforeHook?.run()
                    (secondArg as TaskAction).execute(task)
                } finally {
                    // The after hook runs on success and before any failure is rethrown
                    task.afterHook?.run()
                }
                return Unit
            }
            1 -> {
                val holder = secondArg as StateHolder
                // The trace is recorded before the lock is taken, so it is logged even while this
                // coroutine waits on the mutex.
                TraceRegistry.tracer.trace(holder, TraceRegistry.category, holder.tag)
                // lastValue and the pending result change together inside the lock; pendingResult
                // is set to null afterwards, so the next run of this branch has nothing left to
                // complete.
                holder.mutex.withLock {
                    holder.lastValue = holder.state.value
                    holder.pendingResult?.complete(holder.state.value)
                    holder.pendingResult = null
                }
                return Unit
            }
            2 -> {
                val viewModel = secondArg as AddressViewModel
                val events = viewModel.uiEvents
                // The loading event goes out before the dialog opens and before the request
                // starts.
                events.emit(LoadingEvent())
                // The shared DialogUtils instance is created on first use, and the dialog style is
                // reset on every run before the dialog is shown.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                DialogUtils.showDialog(dialogUtils, "add-address", null, null, false, 1015)
                // The request runs as a child of the same scope; awaiting it again after it
                // completes returns the same result without running it a second time.
                val request = scope.async(block = AddressRequestCoroutine(viewModel, 1))
                // On failure the response is a ResponseStatusKtor sent as an error event; on
                // success the validated address data is sent as a DataEvent of type 2.
                if (!(request.await() as ApiResult).isSuccess) {
                    val status = (request.await() as ApiResult).response as ResponseStatusKtor
                    events.emit(ErrorEvent(status))
                    return Unit
                }
                val response = (request.await() as ApiResult).response as ValidateAddressResponse
                events.emit(DataEvent(2, response.data))
                return Unit
            }
            3 -> {
                val store = (firstArg as BaseVaccineViewModel).vaccineStore()
                // Suspends until the deferred records are ready; the cast fails if the awaited
                // value is not a List.
                val records = (secondArg as Deferred<*>).await()
                return store.update(records as List<*>)
            }
            4 -> {
                val store = (firstArg as BaseVaccineViewModel).vaccineStore()
                // On success the value is a VaccineMediaResponse; only its data reaches the store.
                val result = (secondArg as Deferred<*>).await() as ApiResult
                // A failed result leaves the store unchanged.
                if (!result.isSuccess) {
                    return Unit
                }
                return store.update((result.response as VaccineMediaResponse).data)
            }
            5 -> {
                val repository = (firstArg as DrugPriceViewModel).repository
                val request = (secondArg as Deferred<*>).await() as DrugPriceRequest
                // The repository is cast to its implementation to reach its api.
                return (repository as DrugPriceRepositoryImpl).api.fetchDrugPrice(request)
            }
            else -> {
                val viewModel = thirdArg as VaccineListViewModel
                // The two strings are passed in constructor order, first then second.
                val list = viewModel.vaccineStore().filter(firstArg as String, secondArg as String)
                return viewModel.publish(list)
            }
        }
    }
}
