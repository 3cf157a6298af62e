/*
 * Fills a Ktor request for a prescription call. The body is request with its first three fields
 * read from the HTTP client's attributes, and the phone and email attributes go out as headers
 * named after their keys. Index 0 stops there, and any other index also calls header for dashboard
 * with null. A null request gives a null body.
 */
package garteto

import com.ixrilix.modules.prescriptions.models.network.PrescriptionRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody

class PrescriptionRequestBuilder(request: PrescriptionRequest?, client: DrugPriceFetcher, switchIndex: Int) :
    Function1<HttpRequestBuilder, Unit> {

    val request: PrescriptionRequest? = request
    val switchIndex: Int = switchIndex
    val client: DrugPriceFetcher = client

    override fun invoke(builder: HttpRequestBuilder) {
        val httpClient = client.httpClient
        // Fills the first three request fields from the stored attributes; the fourth keeps its default
        val patched = if (request != null) {
            val attributes = httpClient.attributes
            // Ktor's Attributes.get throws when a key holds no value, so all three of these
            // attributes must be stored before this builder runs.
            request.copy(
                attributes.get(ProfileFields.clientAccountCode) as String?,
                attributes.get(ProfileFields.memberNo) as String?,
                attributes.get(ProfileFields.personCode) as String?,
            )
        } else {
            null
        }
        if (switchIndex == 0) {
            builder.setBody(patched)
            val phoneField = ProfileFields.phone
            builder.header(phoneField.name, httpClient.attributes.get(phoneField))
            val emailField = ProfileFields.email
            builder.header(emailField.name, httpClient.attributes.get(emailField))
        } else {
            builder.setBody(patched)
            val phoneField = ProfileFields.phone
            builder.header(phoneField.name, httpClient.attributes.get(phoneField))
            val emailField = ProfileFields.email
            builder.header(emailField.name, httpClient.attributes.get(emailField))
            builder.header("dashboard", null)
        }
    }
}
