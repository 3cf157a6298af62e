/*
 * Feeds pointer input to block in one of two ways. Mode 0 waits for the first press, consumes it
 * and hands block a Delay built from the press position, then waits for a release on the Main
 * pass. Any other mode loops on Initial-pass events until the coroutine is cancelled.
 */
package garteto

class PollingJob(
    private val mode: Int,
    private val block: (Any) -> Unit,
) {
    suspend operator fun invoke(scope: MeasureScopeImpl) {
        when (mode) {
            0 -> pollOnce(scope)
            else -> pollLoop(scope)
        }
    }

    private suspend inline fun pollOnce(scope: MeasureScopeImpl) {
        val down: PointerChange = DistanceAndFlip.awaitFirstPress(scope)
        down.consume()

        val position = down.position
        block(
            Delay(position)
        )

        // A null release result skips the consume call.
        PointerGestures.awaitRelease(scope, EventPass.Main)?.consume()
    }

    // Runs until the coroutine is cancelled
    private suspend inline fun pollLoop(scope: MeasureScopeImpl) {
        var event = scope.awaitPhase(EventPass.Initial)
        while (true) {
            // block receives the negation of hasPressedPointer for the current event.
            block(
                CoroutineJobs.hasPressedPointer(event).not()
            )
            event = scope.awaitPhase(EventPass.Initial)
        }
    }
}
