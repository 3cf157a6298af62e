package garteto

import io.ktor.client.plugins.Sender
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.takeFrom

/**
 * One suspend block whose behaviour depends on kind. owner must have the type that kind casts it
 * to. Kind 1 is the user info client's send interceptor (DrugPriceFetcher.fetchUserInfo); the
 * other kinds were renamed library internals and live in HttpResponseSuspendLambdaLibraryCopies,
 * out of the build.
 */
class HttpResponseSuspendLambda(private val owner: Any?, private val kind: Int) :
    suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            1 -> {
                val client = (owner as DrugPriceFetcher).client
                val sender = first as Sender
                val original = second as HttpRequestBuilder
                // Copy the request and replace the token header with a bearer authorization header
                val builder = HttpRequestBuilder()
                builder.takeFrom(original)
                val tokenKey = ProfileFields.authorization
                val headers = builder.headers
                // The token header is removed from the copy even when no token is stored. The
                // original builder is left untouched.
                headers.remove(tokenKey.name)
                val token = client.attributes.getOrNull(tokenKey)
                if (token != null) {
                    // The host is rewritten only when a token is present.
                    builder.url.host = "service-api.example"
                    BackendHost.applyTo(builder.url)
                    HttpClientFactory.setHeader(builder, "Authorization", "Bearer ".plus(token))
                }
                val attributes = client.attributes
                val extraHeaderKey = ProfileFields.xRequestId
                val extraHeaderValue = attributes.getOrNull(extraHeaderKey)
                if (extraHeaderValue != null) {
                    // Appends the value, so any existing values under this name are kept.
                    headers.append(extraHeaderKey.name, extraHeaderValue)
                }
                return sender.execute(builder)
            }
            else -> throw IllegalStateException("HttpResponseSuspendLambda kind $kind is created by no code")
        }
    }
}
