/*
 * Holds coroutine state for TransformSteps.run. label records where run suspended, the L$ fields
 * keep run's values across suspensions, and result receives the value it resumes with.
 * invokeSuspend re-enters run, passing this continuation and null for the other arguments.
 */
package garteto;

import java.util.Iterator;
import java.util.List;

public final class SuspendedTransformContinuation extends ContinuationImpl {
    public int label;
    public TransformTarget L$0;
    public Object L$1;
    public TransformSource L$2;
    public List L$3;
    public Iterator L$4;
    public TransformStep L$5;
    public Object result;

    public SuspendedTransformContinuation(final kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return TransformSteps.run((TransformSource) null, null, null, null, null, this);
    }


}
