/*
 * Continuation for MedicalInfoSuggestionFetcher.getPhonesList. When resumed, it stores the result
 * in inner, marks itself and calls getPhonesList again, passing itself so the fetcher can pick up
 * its stored fields.
 */
package garteto;

public final class ChainedCallback extends Continuation2 {

    public int bitField;
    public Object inner;
    public PhoneListArgs param;
    public int savedIndex;
    public final MedicalInfoSuggestionFetcher this$0;

    public ChainedCallback(MedicalInfoSuggestionFetcher medicalInfoSuggestionFetcher, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = medicalInfoSuggestionFetcher;
    }

    @Override
    public final Object invoke(Object object) {
        this.inner = object;
        // flag the continuation as resumed
        bitField |= 0x80000000;
        return this.this$0.getPhonesList(this);
    }
}
