/*
 * Continuation for a suspending call in AppContext.resumeInternal. When resumed, invokeSuspend
 * stores the result, flags the label and re-enters that function with this object.
 */
package garteto;


import kotlin.coroutines.Continuation;
public final class CoroutineStateMachine extends Continuation2 {
    public MeasureScopeImpl collector;
    public Object result;
    public int label;

    public CoroutineStateMachine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entry and leaves the low bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return AppContext.resumeInternal(null, this);
    }
}
