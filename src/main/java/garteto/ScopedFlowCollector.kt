/*
 * Implements emit in three ways, chosen by mode, each reading the four untyped constructor slots
 * differently. Mode 0 keeps only the newest upstream value active: it cancels and joins the job
 * stored in the first slot, then launches a fresh collecting coroutine for the new value. Mode 1
 * treats each value as an on/off flag and starts or stops the cache handle. Any other mode counts
 * open, subscribe and connect events in three counters and copies whether each is above zero into
 * the shared state. It invalidates that state only when one of the flags changes.
 */
package garteto

public class ScopedFlowCollector(
    private val mode: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val fourth: Any,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val jobHolder = first as ValueHolder2
                val previous = jobHolder.value as JobCallback?
                if (previous != null) {
                    previous.cancel(ChildFlowCancelledException("Child of the scoped flow was cancelled"))
                    // The join waits until the cancelled job has finished before the new one is
                    // launched, so the old and new collectors never run together.
                    previous.join()
                }
                // UNDISPATCHED makes the new coroutine start running on the current thread until
                // it first suspends.
                jobHolder.value = CoroutineBuilders.launch(
                    second as CoroutineScope,
                    null,
                    CoroutineStart.UNDISPATCHED,
                    CollectingCoroutine(
                        third as LatestTransformFlow,
                        fourth as FlowCollector<Any?>,
                        value,
                        null
                    )
                )
            }

            1 -> {
                val enabled: Boolean = value as Boolean
                val owner: CacheOwner = third as CacheOwner
                val handle: CacheHandle = first as CacheHandle
                // Starting needs both a true value and a ready handle; if either is missing the
                // cache is stopped.
                if (enabled && handle.isReady()) {
                    CacheActions.start(
                        second as CacheStore,
                        handle,
                        owner.current(),
                        fourth as CachePolicy,
                        owner.options
                    )
                } else {
                    CacheActions.stop(handle)
                }
            }

            else -> {
                val event = value as InteractionEvent
                val connectCount = third as Counter
                val subscribeCount = second as Counter
                val openCount = first as Counter
                if (event is OpenEvent) {
                    openCount.count++
                } else if (event is CloseEvent) {
                    // Close and Release both decrement the open count; for example open, open,
                    // close leaves a count of 1, so opened stays true.
                    openCount.count--
                } else if (event is ReleaseEvent) {
                    openCount.count--
                } else if (event is SubscribeEvent) {
                    subscribeCount.count++
                } else if (event is UnsubscribeEvent) {
                    subscribeCount.count--
                } else if (event is ConnectEvent) {
                    connectCount.count++
                } else if (event is DisconnectEvent) {
                    connectCount.count--
                }

                // Only a count above zero reads as true, so a count pushed below zero by an
                // unmatched event also reads as false.
                val opened: Boolean = openCount.count > 0
                val subscribed: Boolean = subscribeCount.count > 0
                val connected: Boolean = connectCount.count > 0
                val state: ProgressState = fourth as ProgressState
                var dirty: Boolean = false
                if (state.opened != opened) {
                    state.opened = opened
                    dirty = true
                }
                if (state.subscribed != subscribed) {
                    state.subscribed = subscribed
                    dirty = true
                }
                if (state.connected != connected) {
                    state.connected = connected
                    dirty = true
                }
                // Invalidation runs once per event, even when two or three flags changed together.
                if (dirty) {
                    DrugPriceUtils.invalidate(state)
                }
            }
        }
    }
}
