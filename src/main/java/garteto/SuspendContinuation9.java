/*
 * Saves the locals of LongArgumentTask.run while it is suspended; on resume it stores the result,
 * sets the top bit of flags and calls run again with 0 and itself.
 */
package garteto;

public final class SuspendContinuation9 extends Continuation2 {
    public long lastIndex;
    public Object stateResult;
    public int flags;
    public final LongArgumentTask owner;

    public SuspendContinuation9(LongArgumentTask owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.stateResult = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.run(0L, this);
    }
}
