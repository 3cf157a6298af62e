/*
 * Saves suspended state for updateRightFaxTransfer. On resume it stores the result, sets the
 * label's sign bit and calls the method again with a null first argument.
 */
package garteto;

public final class SuspendFetchContinuation extends ContinuationImpl {
    public FetchState L$0;
    public int I$0;
    public int label;
    public Object result;
    public final DrugPriceFetcher source;

    public SuspendFetchContinuation(DrugPriceFetcher drugPriceFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.source = drugPriceFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.updateRightFaxTransfer(null, this);
    }
}
