/*
 * Continuation frame for CacheFetcher.fetch: invokeSuspend stores the result, sets the label's
 * sign bit to mark a resumption, and calls fetch again with this frame.
 */
package garteto;


import kotlin.coroutines.Continuation;
public final class ResumableContinuation2 extends Continuation2 {
    public Object savedState;
    public CacheFetcher source;
    public Object result;
    public int label;
    public final CacheFetcher fetcher;

    public ResumableContinuation2(CacheFetcher cacheFetcher, Continuation continuation) {
        super(continuation);
        this.fetcher = cacheFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.fetch(null, this);
    }
}
