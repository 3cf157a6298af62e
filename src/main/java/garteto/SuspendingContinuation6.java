/*
 * Continuation frame for TypefaceConsumer.read: invokeSuspend saves the result, sets the label's
 * sign bit to signal a resume, then re-enters read with itself.
 */
package garteto;


import kotlin.coroutines.Continuation;
public final class SuspendingContinuation6 extends Continuation2 {
    public ReadBuffer buffer;
    public ReadSource source;
    public Object result;
    public int label;

    public SuspendingContinuation6(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TypefaceConsumer.read(null, this);
    }
}
