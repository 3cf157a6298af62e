/*
 * Fills in a Ktor request builder for the patient notification settings endpoint. The path is
 * built from the master person id kept in the client's attributes, and the email settings become
 * the body. The HTTP verb is not set here, so the caller has to choose it.
 */
package garteto

import com.ixrilix.modules.notificationsettings.models.network.request.PostOrPatchNotificationSettingsNewRequestForEmail
import io.ktor.client.request.setBody
import io.ktor.client.request.url

internal class NotificationEmailRequestBuilder(
    private val api: MedicalInfoSuggestionFetcher,
    private val emailSettings: PostOrPatchNotificationSettingsNewRequestForEmail,
    private val method: Int
) : Function1<HttpRequestBuilder, Unit> {
    // Method 0 configures the PATCH request, any other value the POST request
    override fun invoke(builder: HttpRequestBuilder) {
        when (method) {
            0 -> {
                builder.url("api/mid/patients/" + api.client.attributes[ProfileFields.masterPersonId] + "/cpp/notification")
                builder.setBody(emailSettings)
            }
            else -> {
                builder.url("api/mid/patients/" + api.client.attributes[ProfileFields.masterPersonId] + "/cpp/notification")
                builder.setBody(emailSettings)
            }
        }
    }
}
