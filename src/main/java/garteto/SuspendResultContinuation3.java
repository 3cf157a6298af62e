/*
 * Resumes CartSessionManager.awaitResult: it stores the delivered result, sets the sign bit of
 * label, and calls awaitResult again with this continuation.
 */
package garteto;

public final class SuspendResultContinuation3 extends Continuation2 {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return CartSessionManager.awaitResult(null, this);
    }

    public SuspendResultContinuation3(final kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
