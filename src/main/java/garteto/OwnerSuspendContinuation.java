/*
 * Suspended state for ScrollStateHolder.awaitState. invokeSuspend stores the result, sets label's
 * top bit and calls awaitState again with the owner, null and this continuation.
 */
package garteto;

public final class OwnerSuspendContinuation extends Continuation2 {
    public Object result;
    public final ScrollStateHolder owner;
    public int label;
    public PendingState ownerState;

    public OwnerSuspendContinuation(ScrollStateHolder owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ScrollStateHolder.awaitState(this.owner, null, this);
    }
}
