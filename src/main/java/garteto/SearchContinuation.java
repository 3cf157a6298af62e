/*
 * Suspension state for DrugPriceFetcher.fetchDrugPrice2. On resume it saves the result, sets
 * label's sign bit and calls the fetch again, passing null and itself.
 */
package garteto;

public final class SearchContinuation extends ContinuationImpl {
    public PriceRequest L$0;
    public int I$0;
    public Object result;
    public int label;
    public final DrugPriceFetcher this$0;

    public SearchContinuation(DrugPriceFetcher drugPriceFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = drugPriceFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchDrugPrice2(null, this);
    }
}
