package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels the handling of a state once a newer state arrives.
 */
suspend fun BannerFragment.collectStateFlowStep() {
    userInfoViewModel.stateFlowHolder.collectLatest { state ->
        handleUiState(state)
    }
}

suspend fun BannerFragment.collectUiEffectsStep() {
    // collect delivers every effect in order and drops none.
    userInfoViewModel.eventFlowHolder.collect(UiEffectCollector(1, this))
}

suspend fun BannerFragment.startCollectingStateFlow() {
    // Collection restarts each time the lifecycle is STARTED and is cancelled on stop. The call
    // returns only once the lifecycle is destroyed.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectStateFlowStep()
    }
}

suspend fun BannerFragment.startCollectingUiEffects() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectUiEffectsStep()
    }
}

/**
 * The fragment's coroutine bodies above, picked by kind: 4 and 6 collect the state and the
 * effects, 5 and 7 run those collections while the view is started.
 */
class ReminderCoroutine(private val fragment: BannerFragment, private val kind: Int) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            // Kinds 0 to 3 (banner items and preferences), which nothing creates, are in
            // ReminderCoroutineUncreated.
            4 -> fragment.collectStateFlowStep()
            5 -> fragment.startCollectingStateFlow()
            6 -> fragment.collectUiEffectsStep()
            7 -> fragment.startCollectingUiEffects()
            else -> throw IllegalStateException("ReminderCoroutine kind $kind is created by no code")
        }
    }
}
