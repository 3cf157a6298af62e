/*
 * Continuation for SavingsBaseActivity.awaitSavingsSetup. invokeSuspend stores the result and sets
 * the sign bit of label while keeping its other bits. It then re-enters that method with this
 * continuation.
 */
package garteto;

public final class SuspendCallContinuation5 extends Continuation2 {
    public final SavingsBaseActivity owner;
    public ValueHolder2 pendingCall;
    public Object result;
    public int label;

    public SuspendCallContinuation5(SavingsBaseActivity savingsBaseActivity, Continuation2 continuation) {
        super(continuation);
        this.owner = savingsBaseActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitSavingsSetup(this);
    }
}
