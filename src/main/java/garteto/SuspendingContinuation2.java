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
        // Reports whatever suspend, called with this continuation, produces: either the real
        // outcome or suspended.
        return this.this$0.suspend(null, this);
    }
}
