/*
 * Keeps the state of a DrugPriceFetcher.updateAlerts call across suspension: a snapshot, an index,
 * a label and the last result. Each resume re-enters updateAlerts with this object.
 */
package garteto;

public final class RepositoryContinuation extends Continuation2 {
    public AlertSnapshot snapshot;
    public int index;
    public int label;
    public Object result;
    public final DrugPriceFetcher fetcher;

    public RepositoryContinuation(DrugPriceFetcher drugPriceFetcher, Continuation2 continuation) {
        super(continuation);
        this.fetcher = drugPriceFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label before re-entering updateAlerts with null as its first
        // argument and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.updateAlerts(null, this);
    }
}
