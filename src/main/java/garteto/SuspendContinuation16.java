/*
 * Continuation state for the suspending TypefaceConsumer.await. Its fields keep locals across
 * suspension, and invokeSuspend stores the result and re-enters await.
 */
package garteto;

public final class SuspendContinuation16 extends Continuation2 {
    public AwaitReceiver L$0;
    public AwaitState L$1;
    public long J$0;
    public long J$1;
    public Object result;
    public int label;

    public SuspendContinuation16(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label tells await that it is resuming this continuation, not
        // starting a new call.
        this.label |= Integer.MIN_VALUE;
        return TypefaceConsumer.await(null, 0L, this);
    }
}
