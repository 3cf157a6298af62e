/*
 * A restricted coroutine that runs a one-argument block once, passing itself as the continuation.
 * label moves from 0 to 1 on the first invokeSuspend and from 1 to 2 on the resume, and any later
 * call throws IllegalStateException.
 */
package garteto;

import kotlin.jvm.functions.Function1;

public final class RunBlockCoroutine extends RestrictedSuspendCoroutine {
    public int label;
    public final ReflectiveFunctionReference block;

    public RunBlockCoroutine(Function1 function1) {
        super(AppUtils.vectorDrawableAttrs);
        this.block = (ReflectiveFunctionReference) function1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.label;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException("This coroutine had already completed");
            }
            this.label = 2;
            // A failed result is rethrown; otherwise the resumed value becomes the coroutine's
            // result.
            ResultUtils.rethrowIfFailure(obj);
            return obj;
        }
        this.label = 1;
        ResultUtils.rethrowIfFailure(obj);
        ReflectiveFunctionReference function = this.block;
        DrawableUtils.checkArity(1, function);
        return ((Function1) function).invoke(this);
    }
}
