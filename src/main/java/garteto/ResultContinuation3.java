/*
 * Suspension state for a call handled by ResultSupport.process. Resuming stores the result, sets
 * the sign bit of label, and re-enters process with this object.
 */
package garteto;


import kotlin.coroutines.Continuation;
public final class ResultContinuation3 extends Continuation2 {

    public PeekableSource source;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ResultSupport.process(null, this);
    }

    public ResultContinuation3(final Continuation continuation) {
        super(continuation);
    }
}
