package garteto;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * kotlinx.coroutines.flow operators and kotlin.Result's check under the names the app calls them
 * by. The suspending ones take the caller's continuation.
 */
public final class FlowSupport {

    private FlowSupport() {
    }

    /** Result.throwOnFailure: throws the exception a failed result holds. */
    public static void throwOnFailure(final Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** Flow.first(predicate): the first value the predicate accepts. */
    public static Object firstMatching(final Flow flow, final Object predicate, final Continuation continuation) {
        return FlowKt.first(flow, (Function2) predicate, continuation);
    }

    /** Flow.distinctUntilChanged(). */
    public static Flow distinctChanges(final Flow flow) {
        return FlowKt.distinctUntilChanged(flow);
    }

    /** Flow.collectLatest(action): collection restarts for each new value. */
    public static Object collectLatestValues(final Flow flow, final Object action, final Continuation continuation) {
        return FlowKt.collectLatest(flow, (Function2) action, continuation);
    }
}
