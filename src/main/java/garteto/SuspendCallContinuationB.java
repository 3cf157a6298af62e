/*
 * Continuation frame for DrugPriceFetcher.fetchNdcDrugDetail that keeps the suspend index and last
 * FetchState across suspension. On resume it saves the result, flags the label and re-enters
 * fetchNdcDrugDetail with a null argument and this frame.
 */
package garteto;

public final class SuspendCallContinuationB extends ContinuationImpl {
    public Object result;
    public int label;
    public int suspendIndex;
    public FetchState lastResult;
    public final DrugPriceFetcher host;

    public SuspendCallContinuationB(DrugPriceFetcher host, ContinuationImpl continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.host.fetchNdcDrugDetail(null, this);
    }
}
