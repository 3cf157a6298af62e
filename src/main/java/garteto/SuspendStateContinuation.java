/*
 * Saves the locals of CollectingSource.collect while it is suspended. On resume it stores the
 * value, sets the top bit of flags, and calls collect again with a null first argument and itself,
 * so collect continues from the saved fields.
 */
package garteto;

public final class SuspendStateContinuation extends Continuation2 {
    public CollectingSource stateMachine;
    public Object firstArg;
    public CollectorSlot pending;
    public Object secondArg;
    public Object argValue;
    public int flags;
    public final CollectingSource owner;

    public SuspendStateContinuation(CollectingSource owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.argValue = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
