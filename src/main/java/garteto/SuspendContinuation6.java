/*
 * Resume frame for DrugPriceFetcher.fetch: invokeStep stores the resumed value and re-enters fetch
 * with this same object.
 */
package garteto;

public final class SuspendContinuation6 extends Continuation2
{
    
    public int index;
    public int state;
    public final DrugPriceFetcher fetcher;
    public Object result;
    public HttpResponseBase flow;
    
    public SuspendContinuation6(final DrugPriceFetcher fetcher, final Continuation2 continuation) {
        super(continuation);
        this.fetcher = fetcher;
    }
    
    @Override
    public final Object invokeStep(final Object result) {
        this.result = result;
        // The OR sets only the sign bit; the low 31 bits of state stay as they were.
        this.state |= Integer.MIN_VALUE;
        return this.fetcher.fetch(this);
    }
}
