package garteto;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;

import kotlin.jvm.functions.Function2;

/**
 * Compose's LaunchedEffect for Java callers: launch(key, composer, block) runs block in the
 * composition's coroutine scope and restarts it when key changes.
 */
public final class CoroutineJobs {

    private CoroutineJobs() {
    }

    public static void launch(Object key, Composer composer, Function2 block) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }
}
