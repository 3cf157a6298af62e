package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun BannerFragment.fetchBannerItemsStep() {
    fetchBannerItems()
}

suspend fun BannerFragment.loadPrefsStep() {
    (userPreferenceRepository as UserPreferenceRepository).dataSource.loadPreferences()
}

suspend fun BannerFragment.loadPrefsSecondStep() {
    (userPreferenceRepository as UserPreferenceRepository).dataSource.syncPreferences()
}

suspend fun BannerFragment.fetchBannerItemsSecondStep() {
    refreshBannerItems()
}

/**
 * collectLatest cancels the handling of a state once a newer state arrives.
 */
suspend fun BannerFragment.collectStateFlowStep() {
    userInfoViewModel.uiState.collectLatest { state ->
        handleUiState(state)
    }
}

suspend fun BannerFragment.collectUiEffectsStep() {
    // collect delivers every effect in order and drops none.
    userInfoViewModel.uiEffect.collect(UiEffectCollector(1, this))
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
