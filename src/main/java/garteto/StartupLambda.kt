package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

private suspend inline fun DrugAttributesFragment.collectEffects() {
    // The screen's effects are the drug price events of its price view model.
    val ax = this
    val holder = ax.getSessionState()
    val effectStream = holder.requestEvents
    val effects = effectStream.source
    effects.collect(UiEffectHandler(11, this))
}


internal suspend fun DrugAttributesFragment.startEffectCollection() {
    // Collection restarts on every STARTED and is cancelled below it, so effects are handled only
    // while started.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectEffects()
    }
}

/**
 * The launch form DrugAttributesFragment.onStart uses: the fragment, no continuation and the mode;
 * mode 1 collects the effects while the fragment is started, mode 0 collects them directly.
 */
class StartupLambda(
    private val fragment: DrugAttributesFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 0) fragment.collectEffects() else fragment.startEffectCollection()
    }
}
