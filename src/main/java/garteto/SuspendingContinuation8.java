/*
 * Resume state for DrugSearchPresenter.loadPrices. Unlike its siblings it marks the resume by
 * setting the sign bit of index. It then re-enters loadPrices with two null arguments and itself.
 */
package garteto;

public final class SuspendingContinuation8 extends ContinuationImpl {
    public hk5 flow;
    public int index;
    public Object result;
    public final DrugSearchPresenter owner;

    public SuspendingContinuation8(DrugSearchPresenter drugSearchPresenter, ContinuationImpl continuation) {
        super(continuation);
        this.owner = drugSearchPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.index |= Integer.MIN_VALUE;
        return DrugSearchPresenter.loadPrices(this.owner, null, null, this);
    }
}
