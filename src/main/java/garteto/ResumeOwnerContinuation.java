/*
 * Holds the suspended state of DrugPriceFetcher.fetchAlertsNotifications. On resume it saves the
 * result, sets the sign bit of label and re-enters that method with null and itself.
 */
package garteto;

public final class ResumeOwnerContinuation extends Continuation2 {
    public int label;
    public final DrugPriceFetcher owner;
    public Object result;
    public HttpResponseBase collector;
    public int state;

    public ResumeOwnerContinuation(DrugPriceFetcher drugPriceFetcher, Continuation2 continuation) {
        super(continuation);
        this.owner = drugPriceFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchAlertsNotifications(null, this);
    }
}
