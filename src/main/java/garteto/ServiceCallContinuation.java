/*
 * Suspension state for DrugPriceFetcher.fetchOrderCartList. It keeps the fetcher, the last resumed
 * result, a flag word and saved locals. Resuming sets the top bit of flags and calls
 * fetchOrderCartList again with this object.
 */
package garteto;

public final class ServiceCallContinuation extends Continuation2 {

    public Object result;
    public int flags;
    public int index;
    public HttpResponseBase state;
    public final DrugPriceFetcher repository;

    public ServiceCallContinuation(final DrugPriceFetcher repository, final Continuation2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return repository.fetchOrderCartList(this);
    }
}
