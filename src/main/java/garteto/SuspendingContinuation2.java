package garteto;

public final class SuspendingContinuation2 extends Continuation2 {
    public Object result;
    public int label;
    public final SuspendOwner this$0;

    public SuspendingContinuation2(SuspendOwner suspendOwner, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label tells suspend that this continuation is resuming. The result is
        // stored first so suspend can read it.
        this.label |= Integer.MIN_VALUE;
        this.this$0.suspend(null, this);
        // Always reports suspended. suspend, called with this continuation, produces the real
        // outcome.
        return CoroutineState.COROUTINE_SUSPENDED;
    }
}
