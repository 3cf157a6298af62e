/*
 * Keeps fetchProfile's locals across a suspension and re-enters that method when resumed.
 */
package garteto;

/**
 * Continuation for MedicalInfoSuggestionFetcherImpl#fetchProfile (suspend function).
 */
public final class ContinuationImpl2 extends Continuation2 {
    public MedicalInfoLookupResponse result;
    public int index;
    public Object state;
    public int label;
    public final MedicalInfoSuggestionFetcherImpl owner;

    public ContinuationImpl2(MedicalInfoSuggestionFetcherImpl owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object httpResponseBase) {
        // Stores the resumed value in state and sets label's top bit, then calls fetchProfile
        // again with this same object.
        state = httpResponseBase;
        label |= Integer.MIN_VALUE;
        return owner.fetchProfile(this);
    }
}
