package garteto

import com.ixrilix.modules.notificationsettings.models.network.request.PostOrPatchNotificationSettingsNewRequestForEmail

/**
 * Builds the notification-email settings request for the signed-in patient.
 */
internal class NotificationEmailRequestBuilder(
    private val api: MedicalInfoSuggestionFetcher,
    private val emailSettings: PostOrPatchNotificationSettingsNewRequestForEmail,
    private val method: Int
) : Function1<HttpRequestBuilder, Unit> {
    // Method 0 configures the PATCH request, any other value the POST request
    override fun invoke(builder: HttpRequestBuilder) {
        // Both branches set the same URL, body and body type, and neither sets an HTTP method
        // here.
        when (method) {
            0 -> {
                // The profile's masterPersonId goes between the two path pieces.
                HttpRequestUtils.setUrl(
                    "api/mid/patients/",
                    api.client.profile.get(ProfileFields.masterPersonId),
                    "/cpp/notification",
                    builder
                )
                // Throws if masterPersonId is absent or is not a String.
                val personId = (api.client.profile.get(ProfileFields.masterPersonId)) as String
                // The sent userName is always the person id, whatever emailSettings held.
                val email = emailSettings.copy(userName = personId)
                val bodyClass = if (email == null) {
                    builder.body = EmptyContent2
                    ClassReflection.getKotlinClass(PostOrPatchNotificationSettingsNewRequestForEmail::class.java)
                } else {
                    builder.body = email
                    ClassReflection.getKotlinClass(PostOrPatchNotificationSettingsNewRequestForEmail::class.java)
                }
                // A failed type lookup is tolerated, and the body type is then set with a null
                // type.
                val bodyKType = try {
                    ClassReflection.getType(PostOrPatchNotificationSettingsNewRequestForEmail::class.java)
                } catch (e: Throwable) {
                    null
                }
                HttpRequestUtils.setBodyType(bodyClass, bodyKType, builder)
            }
            else -> {
                HttpRequestUtils.setUrl(
                    "api/mid/patients/",
                    api.client.profile.get(ProfileFields.masterPersonId),
                    "/cpp/notification",
                    builder
                )
                val personId = (api.client.profile.get(ProfileFields.masterPersonId)) as String
                val email = emailSettings.copy(userName = personId)
                val bodyClass = if (email == null) {
                    builder.body = EmptyContent2
                    ClassReflection.getKotlinClass(PostOrPatchNotificationSettingsNewRequestForEmail::class.java)
                } else {
                    builder.body = email
                    ClassReflection.getKotlinClass(PostOrPatchNotificationSettingsNewRequestForEmail::class.java)
                }
                val bodyKType = try {
                    ClassReflection.getType(PostOrPatchNotificationSettingsNewRequestForEmail::class.java)
                } catch (e: Throwable) {
                    null
                }
                HttpRequestUtils.setBodyType(bodyClass, bodyKType, builder)
            }
        }
    }
}
