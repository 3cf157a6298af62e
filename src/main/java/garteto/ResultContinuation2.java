package garteto;

/**
 * Continuation state for TransformSource.transform. On resume it re-enters transform with null and
 * this state.
 */
public final class ResultContinuation2 extends pa1 {
    public final TransformSource owner;
    public Object result;
    public int label;

    public ResultContinuation2(TransformSource owner, pa1 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.transform(null, this);
    }
}
