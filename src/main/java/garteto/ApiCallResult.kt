package garteto

import io.ktor.client.statement.HttpResponse

/**
 * Result of a call whose body the caller reads itself: success is the 2xx check, response is
 * null when sending failed (then statusCode is 500).
 */
data class ApiCallResult(
    val success: Boolean,
    val response: HttpResponse?,
    val statusCode: Int?
)
