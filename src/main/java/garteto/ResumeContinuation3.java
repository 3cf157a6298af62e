package garteto;

public final class ResumeContinuation3 extends Continuation2 {

    public HttpResponseBase savedFrame;
    public Object result;
    public int label;

    /**
     * Label bits; the sign bit is set each time this continuation is resumed.
     */
    public int stateFlags;
    public final MedicalInfoSuggestionFetcher owner;

    public ResumeContinuation3(MedicalInfoSuggestionFetcher owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object resume(Object input) {
        this.result = input;
        this.stateFlags |= Integer.MIN_VALUE;
        // The result is stored before fetchMedicalInfo2 receives this continuation.
        return owner.fetchMedicalInfo2(this);
    }
}
