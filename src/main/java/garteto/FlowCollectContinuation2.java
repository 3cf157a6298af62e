/*
 * Continuation frame for SuspendingCounter.execute. invokeSuspend stores the value it is resumed
 * with, sets the sign bit of label, and calls execute again with a null first argument and this
 * frame. L$0 and L$1 are public slots that execute can read and write.
 */
package garteto;

public final class FlowCollectContinuation2 extends ContinuationFrame {
    public Object L$0;
    public CollectorState L$1;
    public int label;
    public Object result;
    public final SuspendingCounter this$0;

    public FlowCollectContinuation2(SuspendingCounter suspendingCounter, ContinuationFrame continuation) {
        super(continuation);
        this.this$0 = suspendingCounter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, this);
    }
}
