/*
 * Continuation frame for FocusIndexState.invokeStep: resuming stores the value, sets the state's
 * sign bit as the resumption flag, and re-enters invokeStep with null arguments and this frame.
 */
package garteto;

public final class SuspendDelegate extends Continuation2 {
    public FrameHolder frame;
    public SuspendLambda2 block;
    public Object value;
    public int state;
    public final FocusIndexState owner;

    public SuspendDelegate(FocusIndexState focusIndexState, Continuation2 continuation) {
        super(continuation);
        this.owner = focusIndexState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.invokeStep(null, null, this);
    }
}
