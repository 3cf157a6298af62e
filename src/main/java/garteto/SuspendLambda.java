/*
 * Exposes Kotlin's internal SuspendLambda as a public Java base class, passing both constructors
 * straight through.
 */
package garteto;

/** kotlin.coroutines.jvm.internal.SuspendLambda: the state of a suspend lambda. */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    /**
     * The completion is the continuation resumed with this lambda's result when it finishes.
     */
    public SuspendLambda(int arity, kotlin.coroutines.Continuation<Object> completion) {
        super(arity, completion);
    }

    public SuspendLambda(int arity) {
        super(arity);
    }
}
