/*
 * Continuation frame for DrugPriceFetcher.execute2 that keeps the suspend index and last
 * FetchState between resumptions. On resume it stores the result and calls execute2 again with
 * this frame.
 */
package garteto;

public final class ListStateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public int suspendIndex;
    public FetchState lastResult;
    public final DrugPriceFetcher host;

    public ListStateContinuation(DrugPriceFetcher host, ContinuationImpl completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR leaves the lower label bits intact and only adds the sign bit.
        this.label = this.label | Integer.MIN_VALUE;
        return this.host.execute2(this);
    }
}
