/*
 * Connects a suspended pointer-input handler to its PointerInputNode. awaitPhase parks its
 * continuation and the requested phase in pendingContinuation and pointerPhase. runWithTimeout
 * launches a job on the node's coroutine scope; after the delay, that job fails the parked
 * continuation with PointerTimeoutException. As a Continuation itself, resumeWith removes this
 * object from the node's pending collection under the node lock. It then forwards the result to
 * resultContinuation outside the lock.
 */
package garteto

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resumeWithException
import kotlin.math.max
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasureScopeImpl(
    val layoutNode: PointerInputNode,
    val resultContinuation: CancellableContinuation<Any?>
) : Density by layoutNode, Continuation<Any?> {

    override val context: CoroutineContext = EmptyCoroutineContext

    var pointerPhase: PointerPhase = PointerPhase.Main

    var pendingContinuation: CancellableContinuation<Any?>? = null

    override fun resumeWith(result: Result<Any?>) {
        synchronized(layoutNode.lock) {
            layoutNode.pending.remove(this)
        }
        resultContinuation.resumeWith(result)
    }

    // Half of the gap between the minimum touch target and the node size, both axes packed as floats
    fun calculateCenteredOffset(): Long {
        val minimumSize = layoutNode.toSize(requireOwnerNode(layoutNode).viewConfiguration.minimumTouchTargetSize)
        val size = layoutNode.size
        // For example, a 48x48 minimum and a 40x30 node give width (48-40)/2 = 4 and height
        // (48-30)/2 = 9. A node larger than the minimum gives 0. The halves of minimumSize are
        // read as float bits, while the halves of size are read as integers.
        val width = max(0f, Float.fromBits((minimumSize shr 32).toInt()) - (size shr 32).toInt()) / 2f
        val height = max(0f, Float.fromBits((minimumSize and 0xffffffffL).toInt()) - (size and 0xffffffffL).toInt()) / 2f
        return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
    }

    val viewConfiguration: ViewConfiguration
        get() = requireOwnerNode(layoutNode).viewConfiguration

    suspend fun awaitPhase(
        phase: PointerPhase
    ): Any? = suspendCancellableCoroutine<Any?> { continuation ->
        pointerPhase = phase
        pendingContinuation = continuation
    }

    suspend fun <T> runWithTimeout(
        timeoutMillis: Long,
        block: suspend MeasureScopeImpl.() -> T
    ): T {
        // A timeout of zero or less fails the parked continuation at once, before the block runs;
        // the delay job is still launched.
        if (timeoutMillis <= 0L) {
            pendingContinuation?.resumeWithException(PointerTimeoutException(timeoutMillis))
        }
        val timeoutJob = layoutNode.coroutineScope.launch {
            delay(timeoutMillis)
            pendingContinuation?.resumeWithException(PointerTimeoutException(timeoutMillis))
        }
        try {
            return block()
        } finally {
            // Cancelling in finally stops the timer whether the block returns or throws, so it
            // cannot fire after the block ends.
            timeoutJob.cancel(TimeoutCancellation)
        }
    }

    suspend fun <T> runWithTimeoutOrNull(
        timeoutMillis: Long,
        block: suspend MeasureScopeImpl.() -> T
    ): T? = try {
        runWithTimeout(timeoutMillis, block)
    } catch (e: PointerTimeoutException) {
        null
    }
}
