package garteto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class DelayedRefreshContinuation(
    private val vm: RefreshingViewModel,
    private val param: Int
) : suspend (CoroutineScope) -> Unit {

    /** The launch form LoadPharmacyCoroutine uses: view model, no continuation, param. */
    constructor(vm: RefreshingViewModel, completion: Continuation<*>?, param: Int) : this(vm, param)

    // Starts the refresh, waits 500 ms, then publishes its result.
    override suspend operator fun invoke(scope: CoroutineScope): Unit = with(scope) {
        // Started before the delay so both overlap: the result is published after 500 ms or when
        // the refresh ends, whichever is later.
        val deferred = async(block = refreshTask(vm, param))
        delay(500L)
        vm.resultState.value = deferred.await()
    }
}
