/*
 * Continuation frame for DrugPriceFetcher.fetchLetter. It holds the resumed result, a state word
 * and saved frame fields, and on resume it re-enters fetchLetter with itself as the continuation.
 */
package garteto;

public final class ResumeContinuation extends Continuation2 {
    public HttpResponseBase frame;
    public int index;
    public Object result;
    public int state;
    public final DrugPriceFetcher fetcher;

    public ResumeContinuation(DrugPriceFetcher fetcher, Continuation2 continuation) {
        super(continuation);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        return this.fetcher.fetchLetter(this);
    }
}
