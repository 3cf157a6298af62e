/*
 * Holds the resumption state of a suspended DrugPriceFetcher.fetchSingle call and re-enters
 * fetchSingle, with itself as the continuation, when resumed.
 */
package garteto;

public final class ChainedContinuationB extends Continuation2 {
    public Object result;
    public int label;
    public SuspendedCall suspendedCall;
    public int savedIndex;
    public final DrugPriceFetcher fetcher;

    public ChainedContinuationB(DrugPriceFetcher drugPriceFetcher, Continuation2 continuation) {
        super(continuation);
        this.fetcher = drugPriceFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so label's lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.fetchSingle(null, this);
    }
}
