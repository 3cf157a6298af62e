/*
 * Resumption state for a suspended fetchDrugPrice call, keeping the label, the resumed result and
 * the call state between steps.
 */
package garteto;

public final class FetchContinuation10 extends Continuation2 {
    public CallState callState;
    public int label;
    public Object result;
    public int flags;
    public final DrugPriceFetcher fetcher;

    public FetchContinuation10(DrugPriceFetcher drugPriceFetcher, Continuation2 continuation) {
        super(continuation);
        this.fetcher = drugPriceFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is set on each resume before re-entering with a null first argument.
        this.flags |= Integer.MIN_VALUE;
        return this.fetcher.fetchDrugPrice(null, this);
    }
}
