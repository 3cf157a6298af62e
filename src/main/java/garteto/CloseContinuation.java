/*
 * Suspension frame for ResourceCloser.closeResources, holding the saved closer, index, label and
 * result between resumptions.
 */
package garteto;

public final class CloseContinuation extends Continuation2 {
    public ResourceCloser closer;
    public int savedIndex;
    public int label;
    public final ResourceCloser owner;
    public Object result;

    public CloseContinuation(ResourceCloser resourceCloser, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = resourceCloser;
    }

    @Override // garteto.Continuation2
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets the top bit of label before calling closeResources
        // again with this frame.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.closeResources(this);
    }
}
