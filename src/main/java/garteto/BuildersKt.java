package garteto;

import kotlinx.coroutines.Job;

/**
 * kotlinx.coroutines.BuildersKt.launch$default for the Java callers that name it: the mask
 * selects the default context (bit 1) and start (bit 2).
 */
public final class BuildersKt {

    private BuildersKt() {
    }

    public static Job launch$default(final Object scope, final Object context, final Object start, final Object block, final int mask) {
        return CoroutineLauncher.launch(scope, context, start, block, mask);
    }

    public static Job launch$default(final Object scope, final Object context, final Object start, final Object block, final int mask, final Object unused) {
        return CoroutineLauncher.launch(scope, context, start, block, mask);
    }
}
