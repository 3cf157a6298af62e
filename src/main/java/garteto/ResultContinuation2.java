/*
 * Continuation frame for TransformSource.transform. On resume it stores the result, sets the
 * label's sign bit and calls transform with a null first argument and this frame.
 */
package garteto;

public final class ResultContinuation2 extends ContinuationImpl {
    public final TransformSource owner;
    public Object result;
    public int label;

    public ResultContinuation2(TransformSource owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The compound OR keeps the lower label bits and only adds the sign bit.
        this.label |= Integer.MIN_VALUE;
        return this.owner.transform(null, this);
    }
}
