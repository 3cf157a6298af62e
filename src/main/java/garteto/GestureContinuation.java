/*
 * Holds the saved locals of a suspended gesture coroutine; on resume it stores the result, sets
 * the sign bit of suspendFlags, and calls the gesture function again with itself as continuation.
 */
package garteto;

public final class GestureContinuation extends Continuation2 {

    public DurationRepository scope;

    public GestureState state;

    public Object pendingValue;

    public int suspendFlags;

    public GestureContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override // garteto.Continuation2
    public final Object invokeSuspend(Object result) {
        this.pendingValue = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        return androidx.compose.foundation.gestures.a.a(null, 0L, this);
    }
}
