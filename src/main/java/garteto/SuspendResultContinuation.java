/*
 * Holds resume state for VaccineDetailFragment.loadDrugPrices: a saved PriceLoadState, the last
 * result and a label. On resume, invokeSuspend stores the result, sets the label's sign bit and
 * calls loadDrugPrices again with null, 0.0, 0 and this object.
 */
package garteto;

public final class SuspendResultContinuation extends Continuation2
{
    public PriceLoadState L$0;
    public Object result;
    public int label;
    public final VaccineDetailFragment this$0;
    
    public SuspendResultContinuation(final VaccineDetailFragment this$0, final Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return VaccineDetailFragment.loadDrugPrices(this.this$0, null, 0.0, 0, this);
    }
}
