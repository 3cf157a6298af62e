/*
 * Runs one update step moving a ReviewHolder toward a new value. A changed value resets the
 * animator to that target from time zero; an unchanged value already shown returns early. Pending
 * animations then run in scope before awaiting an update and syncing.
 */
package garteto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Moves [ref] to [value], restarting [animator] when the value differs from [prevValue].
 */
class SliderValueCoroutine(
    val value: Any?,
    val prevValue: Any?,
    val ref: ReviewHolder,
    val animator: SliderAnimator,
    val duration: Float
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        if (value != prevValue) {
            ref.prepareNewTarget()
        } else {
            ref.runningAnimation = null
            // Only an unchanged value that is already current stops here.
            if (ref.currentValue.value == value) return
        }
        if (value != prevValue) {
            animator.updateTarget(value)
            animator.setPlayTime(0L)
            ref.targetValue.value = value
            animator.resetAnimations(duration)
        }
        ref.updateDuration(duration)
        if (ref.pendingAnimations.isNotEmpty()) {
            scope.launch { ref.runPendingAnimations() }
        } else ref.lastFrameTime = Long.MIN_VALUE

        ref.awaitUpdate()
        ref.syncAnimations()
    }
}
