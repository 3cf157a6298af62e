/*
 * Keeps a suspended call to TransformingFlow.c resumable: invokeSuspend stores the resume value in
 * input, sets the top bit of stateBits and calls flow.c again with this continuation.
 */
package garteto;

import java.util.Iterator;

public final class FlowContinuation extends Continuation2
{
    public Object input;
    public int stateBits;
    public final TransformingFlow flow;
    public em2 parent;
    public Iterator iterator;
    
    public FlowContinuation(final TransformingFlow flow, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }
    
    @Override
    public final Object invokeSuspend(final Object input) {
        this.input = input;
        this.stateBits |= Integer.MIN_VALUE;
        return this.flow.c(null, this);
    }
}
