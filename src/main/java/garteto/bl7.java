package garteto;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

/**
 * kotlinx.coroutines builders and context element defaults under short names; each hands on to
 * the same member of CoroutineLauncher.
 */
public final class bl7 {

    private bl7() {
    }

    /** CoroutineScope.launch with the default-argument mask. */
    public static Job S(final Object scope, final Object context, final Object start, final Object block, final int mask) {
        return CoroutineLauncher.launch(scope, context, start, block, mask);
    }

    /** CoroutineScope.async with the default-argument mask. */
    public static Deferred m(final Object scope, final Object context, final Object block, final int mask) {
        return CoroutineLauncher.async(scope, context, block, mask);
    }

    /** withContext(context, block), called with the caller's continuation. */
    public static Object A0(final Object context, final Object block, final Continuation continuation) {
        return CoroutineLauncher.withContext(context, block, continuation);
    }

    public static CoroutineContext Z(final CoroutineContext.Element element, final CoroutineContext context) {
        return CoroutineLauncher.plusContext(element, context);
    }

    public static CoroutineContext V(final CoroutineContext.Element element, final CoroutineContext.Key key) {
        return CoroutineLauncher.minusKey(element, key);
    }

    public static CoroutineContext.Element I(final CoroutineContext.Element element, final CoroutineContext.Key key) {
        return CoroutineLauncher.getElement(element, key);
    }
}
