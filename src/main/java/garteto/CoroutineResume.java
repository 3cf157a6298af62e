/*
 * Holds the suspended state of the owner's fetchAlertsNotification coroutine. On each resumption
 * it stores the result and re-enters that method with itself, so the method can continue from
 * label.
 */
package garteto;

public final class CoroutineResume extends Continuation2 {
    public Object result;
    public int label;
    public j63 collector;
    public int index;
    public final DrugPriceFetcher owner;


    public CoroutineResume(DrugPriceFetcher owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this frame as being resumed rather than freshly
        // started.
        label |= Integer.MIN_VALUE;
        return this.owner.fetchAlertsNotification(null, this);
    }
}
