/*
 * Saves suspended state for fetchMedicineChestList. On resume it stores the result, sets the
 * label's sign bit and re-enters that method with itself.
 */
package garteto;

public final class SuspendResolveContinuation extends ContinuationImpl {
    public FetchState L$0;
    public int I$0;
    public int label;
    public Object result;
    public final DrugPriceFetcher source;

    public SuspendResolveContinuation(DrugPriceFetcher drugPriceFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.source = drugPriceFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.fetchMedicineChestList(this);
    }
}
