/*
 * Resumption state for a suspending fetch: invokeSuspend stores the resumed value, sets the top
 * bit of labelBits and calls owner.fetchCartCount with this object to continue the call.
 */
package garteto;

public final class FetchContinuation2 extends Continuation2 {
    public HttpResponseBase cursor;
    public int index;
    public Object result;
    public int labelBits;

    public final MedicalInfoSuggestionFetcher owner;

    public FetchContinuation2(MedicalInfoSuggestionFetcher medicalinfosuggestionfetcher, Continuation2 continuation) {
        super(continuation);
        owner = medicalinfosuggestionfetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        labelBits |= 0x80000000;
        return owner.fetchCartCount(this);
    }
}
