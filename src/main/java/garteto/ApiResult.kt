package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import io.ktor.client.statement.HttpResponse

/**
 * Outcome of one backend call, as the API services return it instead of throwing.
 *
 * [response] is the decoded body on success, or a ResponseStatusKtor carrying the error status
 * built for a failure; [success] tells which. [httpResponse] is the raw HTTP response when one
 * arrived (null when the request itself failed), and [statusCode] its status code (503 for an
 * unknown host, null when no response exists). T names the body type expected on success.
 */
data class ApiResult<T>(
    val response: ResponseStatusKtor,
    val success: Boolean,
    val httpResponse: HttpResponse?,
    val statusCode: Int?
)
