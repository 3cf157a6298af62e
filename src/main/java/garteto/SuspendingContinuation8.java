package garteto;

public final class SuspendingContinuation8 extends pa1 {
    public hk5 flow;
    public int index;
    public Object result;
    public final DrugSearchPresenter owner;

    public SuspendingContinuation8(DrugSearchPresenter drugSearchPresenter, pa1 continuation) {
        super(continuation);
        this.owner = drugSearchPresenter;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // Here the resume bit is set on index itself, not on a separate state field. The result is
        // stored before loadPrices is re-entered.
        this.index |= Integer.MIN_VALUE;
        return DrugSearchPresenter.loadPrices(this.owner, null, null, this);
    }
}
