/*
 * Declares a single suspending call that posts a notification settings request and returns a
 * ResponseResult.
 */
package garteto

import com.ixrilix.modules.notificationsettings.models.network.request.PostOrPatchNotificationSettingsNewRequest

/** Sends the notification settings (MedicalInfoSuggestionFetcher). */
interface NotificationSettingsDataSource {
    /**
     * Must be called from a coroutine or another suspend function.
     */
    suspend fun postNotificationSettings(request: PostOrPatchNotificationSettingsNewRequest): ResponseResult
}
