/*
 * Provides a frame clock that is also a coroutine context element, and its mode is fixed by the
 * constructor used. Mode 0 suspends until the next Choreographer frame and queues the frame
 * callback on the UiDispatcher when that dispatcher drives the same Choreographer. Mode 1 wraps
 * another FrameClock with a new FrameLatch, makes callers wait while the latch is closed, then
 * delegates to the wrapped clock. Context operations go through CoroutineLauncher under
 * frameClockKey.
 */
package garteto

import android.view.Choreographer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

class FrameSyncFlow : FrameClock {
    /**
     * Mode 0 holds a Choreographer in choreographer and a UiDispatcher in holder; mode 1 holds the
     * wrapped FrameClock and a FrameLatch.
     */
    val mode: Int
    val choreographer: Any
    val holder: Any

    constructor(choreographer: Choreographer, holder: UiDispatcher) {
        mode = 0
        this.choreographer = choreographer
        this.holder = holder
    }

    constructor(upstream: FrameClock) {
        mode = 1
        choreographer = upstream
        holder = FrameLatch()
    }

    private suspend fun awaitNextFrame(onFrame: (Long) -> Any?): Any? {
        val dispatcher = holder as UiDispatcher
        return suspendCancellableCoroutine<Any?> { continuation ->
            val frameCallback = FrameResumeCallback(continuation, this, onFrame)
            // With a shared Choreographer, the callback joins the dispatcher's pending list under
            // its lock, and frameScheduled ensures only one dispatchCallback is posted for that
            // list until the flag is cleared.
            if (dispatcher.choreographer == choreographer as Choreographer) {
                synchronized(dispatcher.lock) {
                    dispatcher.pendingFrameCallbacks.add(frameCallback)
                    if (!dispatcher.frameScheduled) {
                        dispatcher.frameScheduled = true
                        dispatcher.choreographer.postFrameCallback(dispatcher.dispatchCallback)
                    }
                }
                // On cancellation the callback is passed to FrameCallbackRemover with the
                // dispatcher here, or with this clock in the direct-post branch.
                continuation.invokeOnCancellation(FrameCallbackRemover(5, dispatcher, frameCallback))
            } else {
                (choreographer as Choreographer).postFrameCallback(frameCallback)
                continuation.invokeOnCancellation(FrameCallbackRemover(6, this, frameCallback))
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        // fold sees only this single element.
        return operation(initial, this)
    }

    override val key: CoroutineContext.Key<*>
        get() = DefaultKeyType.frameClockKey

    override fun plus(context: CoroutineContext): CoroutineContext {
        return CoroutineLauncher.plus(this, context)
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return CoroutineLauncher.minusKey(this, key)
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return CoroutineLauncher.get(this, key)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <R> withFrame(onFrame: (Long) -> R): R {
        if (mode == 0) {
            // The unchecked cast relies on onFrame's result passing through awaitNextFrame
            // unchanged.
            return awaitNextFrame(onFrame) as R
        }
        // waits until the latch is open, then defers to the wrapped clock
        val latch = holder as FrameLatch
        // When the latch is already open, no suspension happens and the call goes straight to the
        // wrapped clock.
        if (!latch.isOpen()) {
            suspendCancellableCoroutine<Unit> { continuation ->
                synchronized(latch.lock) {
                    (latch.awaiters as ArrayList<Any?>).add(continuation)
                }
                // A cancelled waiter is handed to AwaiterCleanup together with the latch so it can
                // be dropped from the awaiters list.
                continuation.invokeOnCancellation(AwaiterCleanup(3, latch, continuation))
            }
        }
        return (choreographer as FrameClock).withFrame(onFrame)
    }
}
