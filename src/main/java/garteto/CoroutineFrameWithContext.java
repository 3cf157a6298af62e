/*
 * Keeps the state of a suspended DrugPriceFetcher.execute call: an HttpResponse and the resume
 * counters. invokeSuspend records the result, sets the sign bit of label and re-enters execute
 * with this frame.
 */
package garteto;

import io.ktor.client.statement.HttpResponse;

public final class CoroutineFrameWithContext extends Continuation2 {

    public Object result;

    public final DrugPriceFetcher context;

    public HttpResponse state;

    public int label;

    public int resumeIndex;

    public CoroutineFrameWithContext(DrugPriceFetcher fetcher,
                                     Continuation2 continuation)
    {
        super(continuation);
        context = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        label |= Integer.MIN_VALUE;
        return context.execute(null, this);
    }
}
