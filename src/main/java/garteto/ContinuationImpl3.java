/*
 * Keeps the suspended state of ViewHelper.awaitResult; on resume it saves the result, sets the
 * sign bit of label and calls awaitResult again with itself.
 */
package garteto;

public final class ContinuationImpl3 extends Continuation2 {
    public CoroutineState state;
    public Object result;
    public int label;

    public ContinuationImpl3(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ViewHelper.INSTANCE.awaitResult(null, null, this);
    }
}
