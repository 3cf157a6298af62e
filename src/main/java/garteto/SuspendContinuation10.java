/*
 * Continuation state for a suspending DrugRequestMapper.process call; it keeps the last result,
 * the label and the saved values across resumptions. invokeSuspend stores the result, sets the
 * sign bit of the label, and calls process again with this object, passing null for its other
 * arguments.
 */
package garteto;

public final class SuspendContinuation10 extends Continuation2
{
    public TypeInfo collector;
    public Object result;
    public PeekableSource sourceState;
    public int label;
    
    public SuspendContinuation10(final SuspendFrame continuation) {
        super(continuation);
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return DrugRequestMapper.process(null, null, null, null, this);
    }
}
