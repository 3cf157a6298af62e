/*
 * Resumption state for a suspending observe call: invokeSuspend stores the resumed value, sets the
 * sign bit of labelBits (-2147483648 is 0x80000000) and re-enters owner.observeInfo with a null
 * first argument and this object.
 */
package garteto;

public final class ObserveContinuation extends Continuation2 {
    public HttpResponseBase cursor;
    public int index;
    public Object result;
    public int labelBits;
    public final MedicalInfoSuggestionFetcher owner;

    public ObserveContinuation(MedicalInfoSuggestionFetcher medicalinfosuggestionfetcher, Continuation2 continuation2) {
        super(continuation2);
        owner = medicalinfosuggestionfetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        labelBits |= -2147483648;
        return owner.observeInfo(null, this);
    }
}
