/*
 * Carries the suspended state of ResponseUtils.x: invokeSuspend stores the resumed result, sets
 * the top bit of labelBits and calls x again with this continuation.
 */
package garteto;

public final class SuspendContinuation18 extends ContinuationImpl {

    public Object result;
    public int labelBits;
    public ResourceCloser emitter;
    public bn0 collector;

    public SuspendContinuation18(final kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.labelBits |= 0x80000000;
        return ResponseUtils.x(null, null, this);
    }
}
