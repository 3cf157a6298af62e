/*
 * Suspension state for DrugPriceFetcher.fetchDrugInfo. When resumed, it stores the incoming value
 * and calls fetchDrugInfo again with itself, so the call continues from the saved label, flow and
 * index.
 */
package garteto;

public final class RetryContinuationState extends Continuation2 {
    public FlowState flow;
    public int savedIndex;
    public int labelIndex;
    public final DrugPriceFetcher owner;
    public Object result;

    public RetryContinuationState(DrugPriceFetcher drugPriceFetcher, Continuation2 completion) {
        super(completion);
        this.owner = drugPriceFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the state machine as resumed before re-entering it
        this.labelIndex |= Integer.MIN_VALUE;
        return this.owner.fetchDrugInfo(null, this);
    }
}
