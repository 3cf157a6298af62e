/*
 * Resume state for ScrollStateHolder.restoreScrollState. On resume the value goes into result, the
 * sign bit of resultState is set, and the method is re-entered with this continuation.
 */
package garteto;

public final class OwnerContinuationD extends ContinuationImpl {
    public Object result;
    public int resultState;
    public final ScrollStateHolder owner;

    public OwnerContinuationD(ScrollStateHolder scrollStateHolder, ContinuationImpl continuation) {
        super(continuation);
        this.owner = scrollStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return ScrollStateHolder.restoreScrollState(this.owner, this);
    }
}
