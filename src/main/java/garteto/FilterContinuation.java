/*
 * Holds suspended state for DrugPriceFetcher.refreshDrugPrice. On resume it stores the result,
 * sets the sign bit of label and calls the function again, passing null and itself.
 */
package garteto;

public final class FilterContinuation extends ContinuationImpl {
    public PriceRequest L$0;
    public int I$0;
    public Object result;
    public int label;
    public final DrugPriceFetcher this$0;

    public FilterContinuation(DrugPriceFetcher drugPriceFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = drugPriceFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshDrugPrice(null, this);
    }
}
