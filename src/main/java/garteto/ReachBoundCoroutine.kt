/*
 * Sets up a run on the flow, runs it, and reports how it ended. The input is converted into the
 * current state's vector, and the target and running flags are set. A snapshot of the current
 * state is built, and ResponseStatusUtils.execute runs it with a DispatchLambda that shares a
 * BoundFlag. The flag picks the returned BoundState. endRun is called both on normal return and on
 * CancellationException.
 */
package garteto

import java.util.concurrent.CancellationException

class ReachBoundCoroutine(private val flow: AccessFlowViewModel, private val input: Any?, private val params: RequestParams, private val timeoutMillis: Long) {

    suspend operator fun invoke(): FlowResult {
        try {
            val converted = flow.typeConverter.toVector.invoke(input)
            // The cast throws ClassCastException if the converter returns anything other than an
            // AnimationVector.
            flow.currentState.vector = converted as AnimationVector
            val initialPath = params.target
            flow.targetState.setValue(initialPath)
            flow.runningState.setValue(true)
            val dependencies = flow.currentState
            val source = dependencies.valueState.getValue()
            val middleware = VectorUtils.copy(dependencies.vector)
            val millisUntilFinished = dependencies.lastFrameTime
            val request = dependencies.running
            val snapshot = AccessSnapshot(dependencies.converter, source, middleware, millisUntilFinished, Long.MIN_VALUE, request)
            val state = BoundFlag()
            val block = DispatchLambda(1, flow, snapshot, state)
            ResponseStatusUtils.execute(snapshot, params, timeoutMillis, block)
            // The flag is read only after execute returns: true gives BoundReached, false gives
            // Finished.
            val boundState = when {
                state.value -> {
                    BoundState.BoundReached
                }
                else -> {
                    BoundState.Finished
                }
            }
            AccessFlowViewModel.endRun(flow)
            return FlowResult(7, snapshot, boundState)
        }
        catch (throwable: CancellationException) {
            // The run is ended before the cancellation is rethrown, so callers still see the
            // cancellation.
            AccessFlowViewModel.endRun(flow)
            throw throwable
        }
    }
}
