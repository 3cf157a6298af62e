/*
 * Drives remainingValue toward zero one frame at a time through the context's frame clock, calling
 * onFrame after each frame. running rejects overlapping calls, and the finally block resets the
 * per-run state.
 */
package garteto

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class FloatAnimatable(spec: FloatAnimationSpec) {
    @JvmField
    var running = false

    @JvmField
    var remainingValue = 0f

    @JvmField
    val vectorSpec = spec.vectorize(VectorConverters.FLOAT)

    @JvmField
    var lastFrameTime = Long.MIN_VALUE

    @JvmField
    var valueHolder = ZERO

    suspend fun animateToZero(
        animation: DispatchLambda,
        onFrame: ConfirmAction
    ) {
        if (running) {
            RuntimeChecks.illegalState("animateToZero called while previous animation is running")
        }

        val context = coroutineContext
        // A scale of 0 makes the do-while run a single step, then fall through to the final frame
        // below.
        val durationScale = (context[DurationScaleKey.KEY] as DurationScale?)?.scaleFactor() ?: 1f

        running = true

        try {
            do {
                // Example: a remainder of 0.005 ends the loop, and because it is not exactly 0 the
                // final frame still runs.
                if (abs(remainingValue) < 0.01f) break

                // Each frame step updates remainingValue
                FrameClocks.frameClockOf(context).awaitFrame(AnimationFrameStep(this, durationScale, animation))
                onFrame()
            } while (durationScale != 0f)

            if (abs(remainingValue) != 0f) {
                FrameClocks.frameClockOf(context).awaitFrame(IndexedFrameCallback(21, this, animation))
                onFrame()
            }
        } finally {
            // The reset also happens on cancellation or an exception, so a later call is not
            // refused as still running.
            lastFrameTime = Long.MIN_VALUE
            valueHolder = ZERO
            running = false
        }
    }

    companion object {
        @JvmField
        val ZERO = yn(0f)
    }
}
