package garteto;

/** kotlin.ResultKt: throwOnFailure rethrows the exception a failed Result holds. */
public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
