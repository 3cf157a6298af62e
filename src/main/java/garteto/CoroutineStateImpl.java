/*
 * Holds the suspended state of SuspendingProcessor.process: the resume result, a label, and the
 * locals it keeps across suspension points. On resume, invokeSuspend stores the result, flags the
 * label, and calls process again with five nulls and this object. process must therefore take its
 * state from this object and not from those arguments.
 */
package garteto;

public final class CoroutineStateImpl extends Continuation2 {
    public Object result;
    public int label;
    public SuspendingProcessor target;
    public ContextElement contextElement;
    public ComposeModifier modifier;
    public Object value;
    public PendingResult pendingResult;
    public FlowStage flowStage;
    public int index;
    public final SuspendingProcessor owner;

    public CoroutineStateImpl(SuspendingProcessor processor, Continuation2 continuation2) {
        super(continuation2);
        this.owner = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, null, null, null, null, this);
    }
}
