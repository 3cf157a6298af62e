/*
 * Continuation for DrugPriceFetcher.updateNextSteps; on resume it stores the result, sets the sign
 * bit of stateFlags, and re-enters updateNextSteps with a null first argument and itself.
 */
package garteto;

public final class ContinuationState3 extends Continuation2 {
    public HttpResponseBase stateOwner;
    public int stateIndex;
    public Object pendingValue;
    public int stateFlags;
    public final DrugPriceFetcher fetcher;

    public ContinuationState3(DrugPriceFetcher drugPriceFetcher, Continuation2 continuation2) {
        super(continuation2);
        this.fetcher = drugPriceFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pendingValue = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.fetcher.updateNextSteps(null, this);
    }
}
