/*
 * Suspension state for DrugPriceFetcher.addDrug. When resumed, it stores the incoming value and
 * calls addDrug again with itself, so the call continues from the saved label, flow and index.
 */
package garteto;

public final class ContinuationState2 extends Continuation2 {
    public FlowState flow;
    public int savedIndex;
    public int labelIndex;
    public final DrugPriceFetcher owner;
    public Object result;

    public ContinuationState2(DrugPriceFetcher drugPriceFetcher, Continuation2 completion) {
        super(completion);
        this.owner = drugPriceFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the state machine as resumed before re-entering it
        this.labelIndex |= Integer.MIN_VALUE;
        return this.owner.addDrug(null, this);
    }
}
