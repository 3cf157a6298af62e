/*
 * Base continuation for coroutines with restricted suspension. The constructor rejects any
 * completion whose context is not EmptyContext.INSTANCE, and getContext returns that same empty
 * context.
 */
package garteto;


import kotlin.coroutines.Continuation;
public abstract class RestrictedSuspendCoroutine extends ContinuationImpl {
    public RestrictedSuspendCoroutine(Continuation continuation) {
        super(continuation);
        // A null completion passes the check.
        if (continuation != null && continuation.getContext() != EmptyContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final Flow getContext() {
        return EmptyContext.INSTANCE;
    }
}
