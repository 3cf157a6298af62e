/*
 * Continuation state for the suspendable fetchNpiPrice call on DrugPriceFetcher: resuming stores
 * the result, sets the label's sign bit and calls fetchNpiPrice again with this object.
 */
package garteto;

public final class SuspendContinuation2 extends Continuation2 {
    public int label;
    public final DrugPriceFetcher this$0;
    public Object result;
    public HttpResponseBase owner;
    public int savedInt;

    public SuspendContinuation2(final DrugPriceFetcher this$0, final Continuation2 continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchNpiPrice(null, this);
    }
}
