/*
 * Continuation for the suspending fetchTimeZone call of MedicalInfoSuggestionFetcher. It stores
 * the resumed result and calls that method again with itself.
 */
package garteto;

public final class SuspendContinuation12 extends Continuation2 {
    public PendingCall call;
    public int index;
    public Object pending;
    public int state;
    public final MedicalInfoSuggestionFetcher owner;

    public SuspendContinuation12(MedicalInfoSuggestionFetcher medicalInfoSuggestionFetcher, Continuation2 continuation2) {
        super(continuation2);
        owner = medicalInfoSuggestionFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pending = obj;
        // Sets the sign bit while keeping the other state bits, then re-enters the owner's method
        // with a null first argument.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchTimeZone(null, this);
    }
}
