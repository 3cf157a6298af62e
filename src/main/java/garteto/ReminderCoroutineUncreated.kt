package garteto

/*
 * Kinds 0 to 3 of ReminderCoroutine (banner items and preferences) and their step bodies, moved out
 * of it unchanged. No code in the tree creates these kinds, so this file stays out of the build
 * (README's list); a kind moves back unchanged once something creates it.
 */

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

class ReminderCoroutineUncreated(private val fragment: BannerFragment, private val kind: Int) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            0 -> fragment.fetchBannerItemsStep()
            1 -> fragment.loadPrefsStep()
            2 -> fragment.loadPrefsSecondStep()
            3 -> fragment.fetchBannerItemsSecondStep()
            else -> throw IllegalStateException("ReminderCoroutineUncreated holds only kinds 0 to 3")
        }
    }
}
