/*
 * Suspension state for DrugPriceFetcher.fetchPrescriptions2. On resume it stores the result, sets
 * the sign bit of resultState as the resume mark and calls that method again with itself.
 */
package garteto;

public final class FetchPrescriptionsContinuation extends ContinuationImpl {
    public j63 flow;
    public int index;
    public Object rawResult;
    public int resultState;
    public final DrugPriceFetcher owner;

    public FetchPrescriptionsContinuation(DrugPriceFetcher drugPriceFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.owner = drugPriceFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.rawResult = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.fetchPrescriptions2(null, this);
    }
}
