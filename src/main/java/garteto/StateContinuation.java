/*
 * Saved resume state for DrugPriceFetcher.fetchDrugPrice. On resume it stores the result, sets the
 * sign bit of flags (not label) and re-enters fetchDrugPrice with a null first argument and
 * itself.
 */
package garteto;

public final class StateContinuation extends Continuation2 {
    public final DrugPriceFetcher owner;
    public int label;
    public Object pendingValue;
    public HttpResponseBase resultHolder;
    public int flags;

    public StateContinuation(DrugPriceFetcher fetcher, Continuation2 prev) {
        super(prev);
        this.owner = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pendingValue = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.fetchDrugPrice(null, this);
    }
}
