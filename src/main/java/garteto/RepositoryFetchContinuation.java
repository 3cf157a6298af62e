package garteto;

// Continuation state for DrugPriceFetcher.refreshAuthToken
public final class RepositoryFetchContinuation extends Continuation2 {
    /**
     * The repository whose refreshAuthToken this state belongs to, kept with a response holder
     * across suspension.
     */
    public final DrugPriceFetcher repository;
    public Object result;
    public HttpResponseBase resultHolder;
    public int label;
    public int flags;

    public RepositoryFetchContinuation(DrugPriceFetcher repository, Continuation2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of flags marks a resumption, so refreshAuthToken continues from
        // this saved state rather than starting a new one.
        this.flags |= Integer.MIN_VALUE;
        return this.repository.refreshAuthToken(this);
    }
}
