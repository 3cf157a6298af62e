/*
 * Holds DrugPriceFetcher.fetch state between resumptions: a saved local, an index, the latest
 * result and a label.
 */
package garteto;

public final class SuspendContinuation15 extends Continuation2 {
    public SpilledLocal savedLocal;
    public int savedIndex;
    public Object state;
    public int label;
    public final DrugPriceFetcher fetcher;

    public SuspendContinuation15(DrugPriceFetcher fetcher, Continuation2 continuation) {
        super(continuation);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.state = obj;
        // Only the sign bit is set, leaving the label's low bits as they were before fetch is
        // re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.fetch(this);
    }
}
