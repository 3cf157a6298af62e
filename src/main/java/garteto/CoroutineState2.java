/*
 * Continuation state for fetchPrefs on its owner. On resume it saves the result, sets the sign bit
 * of label and calls fetchPrefs again with this object.
 */
package garteto;

public final class CoroutineState2 extends Continuation2 {
    public final MedicalInfoSuggestionFetcher owner;
    public int label;
    public Object result;
    public FetchState resultState;
    public int spilledInt;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchPrefs(this);
    }

    public CoroutineState2(MedicalInfoSuggestionFetcher medicalInfoSuggestionFetcher, Continuation2 continuation2) {
        super(continuation2);
        this.owner = medicalInfoSuggestionFetcher;
    }
}
