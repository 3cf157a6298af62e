package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ReminderSyncContinuation(
    val host: MyPrescriptionFragment,
    val index: Int,
) : suspend (CoroutineScope) -> Any? {

    /** The launch form the fragment uses: host, no continuation, index. */
    constructor(host: MyPrescriptionFragment, continuation: Continuation<*>?, index: Int) : this(host, index)

    // The index selects which of the blocks below this instance runs.
    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (index) {
            0 -> repeatPrimaryState()
            1 -> collectLatestState()
            2 -> repeatSecondaryState()
            3 -> collectDetailState()
            else -> repeatTertiaryState()
        }

    suspend fun repeatPrimaryState() {
        // Starts the CartStateHolder block each time the host reaches STARTED and cancels it when
        // the host falls below.
        host.repeatOnLifecycle(Lifecycle.State.STARTED, CartStateHolder(host, null, 19))
    }

    /**
     * The collect ends only by cancellation, so nothing is returned. The view model's event flow
     * carries the add-to-cart request's states (DialogEventHandler kind 0).
     */
    suspend fun collectLatestState(): Any? =
        host.getPrescriptionViewModel().eventFlow.collect(DialogEventHandler(host, 0))

    suspend fun repeatSecondaryState() {
        // The nested collection of the event flow follows the same STARTED restart rule.
        host.repeatOnLifecycle(Lifecycle.State.STARTED) { ReminderSyncContinuation(host, 1).invoke(this) }
    }

    /** The view model's state flow carries the balance-due request's states (DialogEventHandler kind 1). */
    suspend fun collectDetailState(): Any? =
        host.getPrescriptionViewModel().stateFlow.collect(DialogEventHandler(host, 1))

    suspend fun repeatTertiaryState() {
        host.repeatOnLifecycle(Lifecycle.State.STARTED) { ReminderSyncContinuation(host, 3).invoke(this) }
    }
}
