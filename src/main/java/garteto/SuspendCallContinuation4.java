/*
 * Continuation for DistinctUntilChangedCollector's suspending emit. On resume it stores the
 * result, sets the sign bit of resultLabel to mark a resumed call, and calls emit again with
 * itself so the state machine goes on.
 */
package garteto;


import kotlin.coroutines.Continuation;
public final class SuspendCallContinuation4 extends Continuation2
{
    public Object result;
    public final DistinctUntilChangedCollector owner;
    public int resultLabel;
    
    public SuspendCallContinuation4(final DistinctUntilChangedCollector owner, final Continuation uCont) {
        super(uCont);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.resultLabel |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
