package garteto;

import io.ktor.client.statement.HttpResponse;

public final class CoroutineFrameWithOwner extends Continuation2 {

    public Object result;

    public final DrugPriceFetcher owner;

    public HttpResponse state;

    public int label;

    public int resumeIndex;

    public CoroutineFrameWithOwner(DrugPriceFetcher fetcher,
                                   Continuation continuation)
    {
        super(continuation);
        owner = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        // The sign bit of label marks this frame as resumed; result holds what the suspended call
        // produced.
        label |= Integer.MIN_VALUE;
        return owner.resumeFetch(this);
    }
}
