package garteto;

/** kotlin.Result's steps under the name the access bodies use. */
public final class ResultSupport {

    private ResultSupport() {
    }

    /** throwOnFailure: rethrows the exception a failed resume carries. */
    public static void checkResult(final Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** createFailure: the failed result holding the exception (what runCatching keeps). */
    public static Object failure(final Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    /** isFailure: whether the value is a failed result. */
    public static boolean isFailure(final Object value) {
        return value instanceof kotlin.Result.Failure;
    }

    /** exceptionOrNull: the exception of a failed result, or null. */
    public static Throwable exceptionOrNull(final Object value) {
        return value instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) value).exception : null;
    }
}
