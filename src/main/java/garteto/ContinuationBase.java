package garteto;

/**
 * kotlin.coroutines.jvm.internal.ContinuationImpl: the state of a suspend function written in Java.
 * Subclasses implement invokeSuspend, which re-enters the function with this state.
 */
public abstract class ContinuationBase extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationBase(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
