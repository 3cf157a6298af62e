/*
 * Holds the suspended state of MedicalInfoSuggestionFetcher.postNotificationSettingsForEmail. On
 * resume it stores the result, sets the sign bit of label and calls that method again with null
 * and this continuation.
 */
package garteto;

public final class ResumeContinuation5 extends Continuation2 {
    public int label;
    public final MedicalInfoSuggestionFetcher owner;
    public Object result;
    public HttpResponseBase collector;
    public int state;

    public ResumeContinuation5(MedicalInfoSuggestionFetcher medicalInfoSuggestionFetcher, Continuation2 continuation) {
        super(continuation);
        this.owner = medicalInfoSuggestionFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.postNotificationSettingsForEmail(null, this);
    }
}
