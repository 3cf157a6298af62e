/*
 * Continuation whose invokeSuspend stores the resumed value in input, sets the top bit of label,
 * and passes itself to invoker.execute, returning whatever execute returns.
 */
package garteto;

public final class ResumingContinuation extends Continuation2 {
    public SuspendingTask frame;
    public Object input;
    public final SuspendingTask invoker;
    public int label;
    public Object result;
    public SuspendState state;

    public ResumingContinuation(SuspendingTask invoker, Continuation2 continuation) {
        super(continuation);
        this.invoker = invoker;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.input = object;
        this.label |= Integer.MIN_VALUE;
        ResumingContinuation resumingContinuation = this;
        return this.invoker.execute(resumingContinuation);
    }
}
