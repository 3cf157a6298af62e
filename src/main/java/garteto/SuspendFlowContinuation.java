/*
 * Holds resume state for DrugPriceFetcher.fetchClaimHistory: a saved ClaimFetchState, an int, the
 * last result and a label. On resume, invokeSuspend stores the result, sets the label's sign bit
 * and calls fetchClaimHistory again with null and this object.
 */
package garteto;

public final class SuspendFlowContinuation extends Continuation2
{
    public ClaimFetchState L$0;
    public int I$0;
    public Object result;
    public int label;
    public final DrugPriceFetcher this$0;
    
    public SuspendFlowContinuation(final DrugPriceFetcher this$0, final Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchClaimHistory(null, this);
    }
}
