/*
 * Resumption state for DrugPriceFetcher.getDrugImage: invokeSuspend stores the incoming result,
 * sets the sign bit of label and re-enters getDrugImage with a null first argument and this
 * continuation.
 */
package garteto;

public final class SuspendResultContinuation2 extends Continuation2 {
    public HttpResponseBase response;
    public int attempt;
    public Object result;
    public int label;
    public final DrugPriceFetcher owner;

    public SuspendResultContinuation2(DrugPriceFetcher owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        this.label |= Integer.MIN_VALUE;
        return owner.getDrugImage(null, this);
    }
}
