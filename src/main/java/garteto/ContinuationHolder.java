/*
 * Minimal continuation that runs in the empty context and, when resumed, stores the result and
 * drops its reference to the held continuation.
 */
package garteto;

public final class ContinuationHolder implements kotlin.coroutines.Continuation {
    public WaitTarget target;
    public kotlin.coroutines.Continuation continuation;
    public Object result;

    @Override // kotlin.coroutines.Continuation
    public final ExecutionContext getContext() {
        return EmptyExecutionContext.INSTANCE;
    }

    @Override // kotlin.coroutines.Continuation
    public final void resumeWith(Object obj) {
        this.continuation = null;
        this.result = obj;
    }
}
