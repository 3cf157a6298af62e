/*
 * Resumption state for a suspended updatePayment call: invokeSuspend stores the result, sets the
 * sign bit of label and re-enters updatePayment with null arguments and itself as the
 * continuation.
 */
package garteto;

public final class SuspendCallContinuation3 extends Continuation2
{
    public HttpResponseBase owner;
    public int savedInt;
    public Object result;
    public int label;
    public final MedicalInfoSuggestionFetcher coroutine;
    
    public SuspendCallContinuation3(final MedicalInfoSuggestionFetcher coroutine, final Continuation2 continuation) {
        super(continuation);
        this.coroutine = coroutine;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.coroutine.updatePayment(null, null, this);
    }
}
