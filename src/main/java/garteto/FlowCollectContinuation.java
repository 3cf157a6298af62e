/*
 * Continuation frame for FlowCollectHelper.collect. Its fields keep the failure, collector,
 * iterator and index across suspension, and invokeSuspend re-enters collect with this frame.
 */
package garteto;

import java.util.Iterator;

public final class FlowCollectContinuation extends ContinuationImpl {
    public Throwable failure;
    public CollectTarget collector;
    public Iterator iterator;
    public int index;
    public Object result;
    public int label;

    public FlowCollectContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumed frame while the low bits keep the state label, so
        // label 1 becomes 0x80000001.
        this.label = this.label | Integer.MIN_VALUE;
        return FlowCollectHelper.collect(null, null, null, this);
    }
}
