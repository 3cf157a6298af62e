/*
 * Holds the suspended state of fetchPrescriptions: the pending call, an index, the last result and
 * a state label; each resume stores the result and re-enters the fetch with this continuation.
 */
package garteto;

public final class SuspendContinuation17 extends Continuation2 {
    public PendingCall pendingCall;
    public int pendingIndex;
    public Object result;
    public int label;
    public final DrugPriceFetcher fetcher;

    public SuspendContinuation17(DrugPriceFetcher drugPriceFetcher, Continuation2 continuation) {
        super(continuation);
        this.fetcher = drugPriceFetcher;
    }

    @Override
    public final Object resumeWith(Object obj) {
        this.result = obj;
        // high bit marks this call as a resumption of the suspended fetch
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.fetchPrescriptions(null, this);
    }
}
