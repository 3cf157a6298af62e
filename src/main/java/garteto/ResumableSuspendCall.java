package garteto;

public final class ResumableSuspendCall extends ContinuationImpl {
    public HttpResponseBase currentState;
    public int savedInt;
    public Object savedResult;
    public int labelBits;
    public final MedicalInfoSuggestionFetcher fetcher;

    public ResumableSuspendCall(MedicalInfoSuggestionFetcher medicalInfoSuggestionFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.fetcher = medicalInfoSuggestionFetcher;
    }

    // Stores the result, sets the sign bit of the label and re-enters the suspending call.
    @Override
    public final Object invokeSuspend(Object object) {
        this.savedResult = object;
        // The sign bit marks a resumption, so postNotificationSettings continues from its saved
        // state instead of starting over.
        this.labelBits |= Integer.MIN_VALUE;
        return this.fetcher.postNotificationSettings(null, this);
    }
}
