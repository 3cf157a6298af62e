/*
 * Saved resume state for VaccineDetailFragment.loadVaccineData. On resume it stores the incoming
 * result, sets the sign bit of label and calls loadVaccineData again, passing itself as the
 * continuation.
 */
package garteto;

public final class ContinuationWrapper2 extends Continuation2 {

    public final VaccineDetailFragment owner;

    public int label;

    public Object pendingValue;

    public ValueHolder2 resultHolder;

    public ContinuationWrapper2(VaccineDetailFragment fragment, Continuation2 continuation) {
        super(continuation);
        this.owner = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pendingValue = obj;
        this.label |= Integer.MIN_VALUE;

        return VaccineDetailFragment.loadVaccineData(this.owner, this);
    }
}
