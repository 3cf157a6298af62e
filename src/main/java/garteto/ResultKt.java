/*
 * Java callers reach Kotlin's Result helpers here: throwOnFailure rethrows a failed Result's
 * exception, and createFailure wraps one.
 */
package garteto;

/** kotlin.ResultKt. */
public final class ResultKt {
    private ResultKt() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
