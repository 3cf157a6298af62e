/*
 * Continuation for a suspended CharsetMappingCollector.collect call, keeping its result, label,
 * owner block and index between resumptions.
 */
package garteto;


import kotlin.coroutines.Continuation;
public final class SuspendContinuation8 extends Continuation2
{
    public Object result;
    public int label;
    public CoroutineBlock owner;
    public int lastIndex;
    public final CharsetMappingCollector stateHolder;
    
    public SuspendContinuation8(final CharsetMappingCollector stateHolder, final Continuation continuation) {
        super(continuation);
        this.stateHolder = stateHolder;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit of label marks this call as a resume, so collect continues from the saved
        // state rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return this.stateHolder.collect(null, this);
    }
}
