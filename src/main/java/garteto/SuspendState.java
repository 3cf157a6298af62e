/*
 * Resume state for SuspendCalls.execute: it keeps the result, sets label's top bit, and re-enters
 * execute with itself and null for the other arguments.
 */
package garteto;

public final class SuspendState extends ContinuationBase {

    public JobHandle job;
    public Throwable lastSegment;
    public Object result;
    public int label;

    public SuspendState(Resumable completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return SuspendCalls.execute(null, null, null, this);
    }
}
