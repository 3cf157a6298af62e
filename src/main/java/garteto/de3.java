package garteto;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

/** kotlin's Result steps and kotlinx.coroutines' delay under the short names the coroutine bodies use. */
public final class de3 {

    private de3() {
    }

    /** throwOnFailure: rethrows the exception a failed resume carries. */
    public static void j0(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** createFailure: the failed result for the exception. */
    public static Object y(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** delay, called with the caller's continuation. */
    public static Object z(long timeMillis, Continuation continuation) {
        return DelayKt.delay(timeMillis, continuation);
    }
}
