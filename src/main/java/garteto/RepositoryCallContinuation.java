package garteto;

// Continuation state for DrugPriceFetcher.fetchMedicineChest
public final class RepositoryCallContinuation extends Continuation2 {
    /**
     * Kept so invokeSuspend can re-enter fetchMedicineChest on the same repository.
     */
    public final DrugPriceFetcher repository;
    public Object result;
    public HttpResponseBase resultHolder;
    public int label;
    public int flags;

    public RepositoryCallContinuation(DrugPriceFetcher repository, Continuation2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Here the resumption bit goes on flags, not label, and fetchMedicineChest is re-entered
        // with a null first argument so it reads its state from this object instead.
        this.flags |= Integer.MIN_VALUE;
        return this.repository.fetchMedicineChest(null, this);
    }
}
