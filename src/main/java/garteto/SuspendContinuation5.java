/*
 * Records the resumed result, sets the sign bit of labelBits, and calls StartupViewModel.h again
 * with null arguments and this continuation.
 */
package garteto;

public final class SuspendContinuation5 extends Continuation2 {
    public String key;
    public Object result;
    public AwaitedValue resultState;
    public final StartupViewModel owner;
    public int labelBits;

    public SuspendContinuation5(StartupViewModel startupViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.owner = startupViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return StartupViewModel.h(this.owner, null, null, null, this);
    }
}
