/*
 * Resume state for DrugPriceFetcher.fetchAlertsNotifications; invokeSuspend saves the result, sets
 * the sign bit of resultState and re-enters that method with this object.
 */
package garteto;

public final class OwnerContinuation3 extends ContinuationImpl {
    public j63 flow;
    public int index;
    public Object rawResult;
    public int resultState;
    public final DrugPriceFetcher owner;

    public OwnerContinuation3(DrugPriceFetcher drugPriceFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.owner = drugPriceFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.rawResult = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.fetchAlertsNotifications(this);
    }
}
