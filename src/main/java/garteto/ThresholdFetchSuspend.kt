/*
 * Turns a threshold into a result value. A threshold whose absolute value is 1 or less is returned
 * unchanged. A larger one seeds a decay animation driven by the source's decay spec, and the
 * returned value is whatever the update callback leaves in out.
 */
package garteto

import java.util.concurrent.CancellationException
import kotlin.math.absoluteValue

class ThresholdFetchSuspend(
    private val threshold: Float,
    private val source: FetchSource,
    private val transform: ValueTransform,
) {
    suspend operator fun invoke(scope: CoroutineScope): Float {
        // The test is strict: -1.0 and 1.0 are returned as they are, while 1.5 starts the
        // animation.
        return if (threshold.absoluteValue > 1f) {
            val out = FloatResult()
            // out starts at the threshold, so if the callback never writes to it the threshold is
            // what gets returned.
            out.value = threshold
            val redirect = FloatResult()

            val animationState = CoreUtils.createAnimationState(28, threshold)
            try {
                ResponseStatusHelper.runAnimation(
                    animationState,
                    DecayAnimation(
                        source.decaySpec,
                        ResponseUtils.floatConverter,
                        animationState.valueState.value,
                        animationState.velocityVector
                    ),
                    Long.MIN_VALUE,
                    ValueUpdateCallback(redirect, transform, out, source, 2)
                )
            } catch (e: CancellationException) {
                // On cancellation the result falls back to the current velocity
                out.value = animationState.typeConverter.convertFromVector(animationState.velocityVector)
            }
            // After a normal finish this is the callback's last value; after cancellation it is
            // the velocity stored in the catch block.
            out.value
        } else {
            threshold
        }
    }
}
