/*
 * Picks one of two messages: variant 1 names the coroutine scope, and any other value names
 * rememberCoroutineScope.
 */
package garteto;

public final class ScopeLeftException extends PreallocatedCancellationException {

    public ScopeLeftException(int variant) {
        super(variant == 1 ? "The coroutine scope left the composition" : "rememberCoroutineScope left the composition", 1);
    }
}
