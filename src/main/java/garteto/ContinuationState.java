/*
 * Saves the progress of a suspended MedicalInfoSuggestionFetcher.fetchSuggestions call so that
 * resuming re-enters it.
 */
package garteto;

public final class ContinuationState extends Continuation2 {
    public HttpResponseBase owner;
    public final MedicalInfoSuggestionFetcher parent;
    public Object result;
    public int flags;
    public int index;

    public ContinuationState(MedicalInfoSuggestionFetcher medicalInfoSuggestionFetcher, Continuation2 continuation2) {
        super(continuation2);
        this.parent = medicalInfoSuggestionFetcher;
    }

    /**
     * Stores the delivered value in result, then calls fetchSuggestions again with null and this
     * object, which carries result, flags and index back in.
     */
    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        // sign bit marks the call as resumed
        this.flags |= Integer.MIN_VALUE;
        return this.parent.fetchSuggestions(null, this);
    }
}
