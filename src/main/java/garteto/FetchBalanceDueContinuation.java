/*
 * Holds resume state for a suspended MedicalInfoSuggestionFetcher.fetchBalanceDue call and also
 * carries the resultsX and index fields. Resuming stores the value in result, sets the top bit of
 * label, and re-enters fetchBalanceDue with this continuation.
 */
package garteto;

public final class FetchBalanceDueContinuation extends Continuation2 {

    public HttpResponseBase resultsX;
    public int index;
    public Object result;
    public int label;
    public final MedicalInfoSuggestionFetcher fetcher;

    public FetchBalanceDueContinuation(MedicalInfoSuggestionFetcher medicalinfosuggestionfetcher, Continuation2 continuation2) {
        super(continuation2);
        fetcher = medicalinfosuggestionfetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= 0x80000000;
        return fetcher.fetchBalanceDue(this);
    }
}
