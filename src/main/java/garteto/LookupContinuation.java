/*
 * Suspension state for ContextCache.lookup. Resuming stores the result, sets label's sign bit and
 * re-enters lookup with the owning cache and this continuation.
 */
package garteto;

public final class LookupContinuation extends ContinuationImpl {
    public ContextCache L$0;
    public Object result;
    public int label;
    public final ContextCache this$0;

    public LookupContinuation(ContextCache this$0, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ContextCache.lookup(this.this$0, this);
    }
}
