package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend inline fun EffectsFragment.collectEffects() {
    val ax = this
    val holder = ax.state
    val effectStream = holder.effects
    val effects = effectStream.delegate
    effects.collect(UiEffectHandler(11, this))
}


internal suspend fun EffectsFragment.startEffectCollection() {
    // Collection restarts on every STARTED and is cancelled below it, so effects are handled only
    // while started.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectEffects()
    }
}
