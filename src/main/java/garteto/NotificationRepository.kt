package garteto

import com.ixrilix.modules.alertsnotification.models.FeatureSuppression

/**
 * The notifications screens' repository (NotificationViewModel.repository, bound as Marker13; the
 * dialog notification screen resolves it by this type). The alert detail screen asks it for the
 * signed-in user's feature suppression: a profile value of 1 hides the account CTAs.
 */
interface NotificationRepository : Marker13 {
    fun getUserInfo(): FeatureSuppression
}

/** Reads the user's feature suppression from the stored profile through SettingsRepository. */
class NotificationRepositoryImpl(private val settingsRepository: SettingsRepository) : NotificationRepository {
    override fun getUserInfo(): FeatureSuppression = settingsRepository.getFeatureSuppression()
}
