package garteto;

import kotlinx.coroutines.Job;

/**
 * CoroutineScope.launch under the name the app calls it by, with the default-argument mask
 * (bit 1 leaves the context empty, bit 2 starts DEFAULT).
 */
public final class JobKt {

    private JobKt() {
    }

    public static Job launch(final Object scope, final Object context, final Object start, final Object block, final int mask) {
        return CoroutineLauncher.launch(scope, context, start, block, mask);
    }
}
