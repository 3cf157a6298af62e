/*
 * Saved state for resuming CharsetMappingCollector.collect. The spilled fields survive suspension,
 * and invokeSuspend stores the result and calls collect again with this object.
 */
package garteto;

public final class ScopeContinuation extends Continuation2 {
    public SpilledValue spilledValue;
    public int spilledInt;
    public final CharsetMappingCollector collector;
    public Object result;
    /**
     * Resume point within collect; the sign bit is set when resuming.
     */
    public int label;

    public ScopeContinuation(final CharsetMappingCollector collector, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(final Object value) {
        this.result = value;
        // Flag the resume and re-enter the suspending call
        this.label |= Integer.MIN_VALUE;
        // Passes null as the first argument and this object as the continuation.
        return this.collector.collect(null, this);
    }
}
