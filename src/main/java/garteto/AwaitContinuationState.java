/*
 * Continuation used while awaiting another SuspendCall, held in deferred, that reports why it was
 * cancelled by reading that call's current state through SuspendCall.STATE.
 */
package garteto;

public final class AwaitContinuationState extends CancellableResume {

    public final SuspendCall deferred;

    public AwaitContinuationState(kotlin.coroutines.Continuation delegate, SuspendCall deferred) {
        super(1, delegate);
        this.deferred = deferred;
    }

    @Override
    public final String debugName() {
        return "AwaitContinuation";
    }

    // Prefers the awaited call's root cause, then its failure cause, then the given call's cancellation exception.
    @Override
    public final Throwable cancellationCause(SuspendCall instance) {
        SuspendCall deferred = this.deferred;
        Object state = SuspendCall.STATE.get(deferred);
        // A finishing state without a root cause falls through to the completion check below.
        if (state instanceof FinishingState) {
            Throwable cause = ((FinishingState) state).rootCause();
            if (cause != null) {
                return cause;
            }
        }
        if (state instanceof CompletionState) {
            return ((CompletionState) state).cause;
        }
        // Reached when the awaited call's state is neither finishing with a cause nor a completion
        // state.
        return instance.cancellationException();
    }
}
