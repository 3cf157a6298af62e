package garteto;

public final class ContinuationHolder implements ma1 {
    public WaitTarget target;
    public kotlin.coroutines.Continuation continuation;
    public Object result;

    @Override // garteto.ma1
    public final ExecutionContext k() {
        // Always the empty execution context.
        return EmptyExecutionContext.INSTANCE;
    }

    /**
     * Completion drops the continuation reference and keeps only the result.
     */
    @Override // garteto.ma1
    public final void l(Object obj) {
        this.continuation = null;
        this.result = obj;
    }
}
