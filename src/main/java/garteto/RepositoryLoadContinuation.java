/*
 * Saved state for resuming DataStoreRepository.load. The fields keep values across suspension, and
 * invokeSuspend stores the resumed result and calls load again with this object.
 */
package garteto;

public final class RepositoryLoadContinuation extends Continuation2 {
    public PendingValue pendingValue;
    public boolean savedFlag;
    /**
     * Resume point within load; the sign bit set in invokeSuspend marks it as resumed.
     */
    public int label;
    public final DataStoreRepository repository;
    public Object result;
    public DataStoreRepository savedRepository;

    public RepositoryLoadContinuation(final DataStoreRepository repository, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Flag the resume and re-enter the suspending call
        this.label |= Integer.MIN_VALUE;
        // Passes false as the flag argument and this continuation as the saved state.
        return DataStoreRepository.load(this.repository, false, this);
    }
}
