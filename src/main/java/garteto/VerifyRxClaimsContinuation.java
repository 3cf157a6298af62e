/*
 * Holds the suspended state of DrugPriceFetcher.verifyRxClaims: invokeSuspend stores the resumed
 * result and calls verifyRxClaims again, passing this object and a null first argument.
 */
package garteto;

// Continuation state for DrugPriceFetcher.verifyRxClaims
public final class VerifyRxClaimsContinuation extends Continuation2 {
    public final DrugPriceFetcher repository;
    public Object result;
    public HttpResponseBase resultHolder;
    public int label;
    public int flags;

    public VerifyRxClaimsContinuation(DrugPriceFetcher repository, Continuation2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit of flags, keeping its other bits, before re-entering
        // verifyRxClaims.
        this.flags |= Integer.MIN_VALUE;
        return this.repository.verifyRxClaims(null, this);
    }
}
