/*
 * Suspended state for DrugPriceFetcher.fetchBenefitCard. invokeSuspend stores the result, sets
 * label's top bit and calls fetchBenefitCard again with null and this continuation.
 */
package garteto;

public final class OwnerContinuation extends Continuation2 {
    public Object result;
    public final DrugPriceFetcher owner;
    public int label;
    public HttpResponseBase ownerState;
    public int stateIndex;

    public OwnerContinuation(DrugPriceFetcher owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchBenefitCard(null, this);
    }
}
