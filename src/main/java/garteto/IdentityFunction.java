/*
 * Suspending step that rethrows a failed result and otherwise returns the incoming value
 * unchanged.
 */
package garteto;

public final class IdentityFunction extends RestrictedSuspendCoroutine {
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        return obj;
    }

    public IdentityFunction(Resumable continuation) {
        super(continuation);
    }
}
