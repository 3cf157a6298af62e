package garteto;

/**
 * Continuation for getMedicineChests on DrugPriceFetcher. On resume it stores the result and calls
 * the owner again with itself.
 */
public final class SuspendContinuationWithOwner extends Continuation2 {
    public PendingCall call;
    public int index;
    public Object result;
    public int flags;
    public final DrugPriceFetcher owner;

    public SuspendContinuationWithOwner(DrugPriceFetcher drugPriceFetcher, Continuation2 continuation2) {
        super(continuation2);
        owner = drugPriceFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is ORed in, so the lower flag bits survive the resume.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.getMedicineChests(null, this);
    }
}
