package garteto;

public final class OwnerContinuationD extends pa1 {
    public Object result;
    public int resultState;
    public final ScrollStateHolder owner;

    public OwnerContinuationD(ScrollStateHolder scrollStateHolder, pa1 continuation) {
        super(continuation);
        this.owner = scrollStateHolder;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // The result is stored first, then the sign bit marks this as a resume for
        // restoreScrollState.
        this.resultState |= Integer.MIN_VALUE;
        return ScrollStateHolder.restoreScrollState(this.owner, this);
    }
}
