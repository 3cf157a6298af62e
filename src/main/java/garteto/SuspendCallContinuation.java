/*
 * Continuation frame for DrugPriceFetcher.getCalendarSummary that keeps the suspend index and last
 * FetchState between resumptions. On resume it stores the result, sets the label's sign bit and
 * calls getCalendarSummary with null arguments and this frame.
 */
package garteto;

public final class SuspendCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public int suspendIndex;
    public FetchState lastResult;
    public final DrugPriceFetcher host;

    public SuspendCallContinuation(DrugPriceFetcher host, ContinuationImpl completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.host.getCalendarSummary(null, null, this);
    }
}
