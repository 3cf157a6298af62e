/*
 * Continuation used to resume PrescriptionFetcher.fetchPrescription. On resume it stores the
 * incoming result, marks the label and calls back into the fetcher with itself. Any return that is
 * not the suspended marker is wrapped in iq5.
 */
package garteto;

public final class ContinuationWrapper extends ContinuationImpl {
    public Object result;
    public final PrescriptionFetcher owner;
    public int label;

    public ContinuationWrapper(PrescriptionFetcher owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object arg) {

        this.result = arg;
        // sign bit marks the continuation as resumed
        this.label = this.label | Integer.MIN_VALUE;
        Object result = this.owner.fetchPrescription(this);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : new iq5(result);
    }
}
