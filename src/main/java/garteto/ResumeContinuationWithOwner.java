/*
 * Continuation frame for DrugPriceFetcher.fetchMedicineChestList. It saves the resumed result and
 * state, then re-enters that method with null as the first argument and itself as the
 * continuation.
 */
package garteto;

public final class ResumeContinuationWithOwner extends Continuation2 {
    public HttpResponseBase frame;
    public int index;
    public Object result;
    public int state;
    public final DrugPriceFetcher fetcher;

    public ResumeContinuationWithOwner(DrugPriceFetcher drugPriceFetcher, Continuation2 continuation2) {
        super(continuation2);
        this.fetcher = drugPriceFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        return this.fetcher.fetchMedicineChestList(null, this);
    }
}
