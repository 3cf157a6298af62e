/*
 * Continuation that, on resume, stores the result, sets the top bit of label while keeping its
 * lower bits, and passes itself back to the owner's handleResume.
 */
package garteto;

public final class SuspendingContinuation extends Continuation2 {
    public final CacheOwner owner;
    public Object result;
    public int label;
    public CacheOwner delegate;

    public SuspendingContinuation(CacheOwner cacheOwner, Continuation2 continuation2) {
        super(continuation2);
        this.owner = cacheOwner;
    }

    @Override
    public final Object resumeWith(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleResume(this);
    }
}
