/*
 * Adds nothing to Kotlin's ContinuationImpl; the constructor only passes completion on.
 */
package garteto;

/** kotlin.coroutines.jvm.internal.ContinuationImpl. */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
