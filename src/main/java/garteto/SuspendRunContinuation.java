/*
 * Resumption state for a suspended fetchDrugPrice call: invokeSuspend stores the result, sets the
 * sign bit of label and re-enters fetchDrugPrice with a null string and itself as the
 * continuation.
 */
package garteto;

public final class SuspendRunContinuation extends Continuation2
{
    public HttpResponseBase owner;
    public int savedInt;
    public Object result;
    public int label;
    public final DrugPriceFetcher coroutine;
    
    public SuspendRunContinuation(final DrugPriceFetcher coroutine, final Continuation2 continuation) {
        super(continuation);
        this.coroutine = coroutine;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.coroutine.fetchDrugPrice((String) null, this);
    }
}
