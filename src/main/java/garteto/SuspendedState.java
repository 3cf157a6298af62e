/*
 * Continuation state for a suspending preferences fetch. Resuming stores the result, sets the top
 * bit of the flags and calls the owner's fetch method again with this same object.
 */
package garteto;

public final class SuspendedState
extends Continuation2 {
    public int label;
    public final MedicalInfoSuggestionFetcher owner;
    public Object result;
    public HttpResponseBase resultHolder;
    public int suspendFlags;

    public SuspendedState(MedicalInfoSuggestionFetcher g, Continuation2 pa) {
        super(pa);
        this.owner = g;
    }

    @Override
    public final Object resume(Object result) {
        this.result = result;
        // mark as resumed and re-enter the suspending call
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.fetchPreferences(this);
    }
}
