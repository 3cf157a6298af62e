package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.medicinechest.model.response.MedicineChestListResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import java.net.UnknownHostException

// Fetches the medicine chest list over the HTTP client, turns any transport failure or error status
// into an ApiResult, and keeps the response body when the call succeeds.
class MedicineChestListFetcher(private val client: HttpClient) : ApiService {

    override suspend fun fetchMedicineChestList(): ApiResult {
        val resource = MedicineChestResource(client.attributes[PathUrlKey])
        val request = MedicineChestListRequest(resource)
        return safeExecute<MedicineChestListResponse> {
            get(resource, request.builder)
        }
    }

    /**
     * Inline and reified so body<T>() can decode the concrete response type.
     */
    private suspend inline fun <reified T : ResponseStatusKtor> safeExecute(
        block: suspend HttpClient.() -> HttpResponse,
    ): ApiResult {
        val response = runCatching { client.block() }

        response.exceptionOrNull()?.let {
            // Transport failures carry no HttpResponse. Only an unknown host sets a code (503),
            // and the fallback message comes from the cause, so it may be null.
            return when (it) {
                is UnknownHostException -> ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))), false, null, 503)
                is NetworkException -> ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, null, null
                )
                else -> ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(it.cause?.message, null, null, "ResponseException"))), false, null, null)
            }
        }

        // The failure case has already returned, so this never throws.
        return handleResponse(response.getOrThrow())
    }

    private suspend inline fun <reified T : ResponseStatusKtor> handleResponse(response: HttpResponse): ApiResult {
        // A failure here means the reply arrived but its body could not be read as T. Such
        // failures keep the HTTP status code.
        val responseWithKtor = runCatching { response.body<T>() }
        return when (val throwable = responseWithKtor.exceptionOrNull()) {
            null -> {
                // This cannot throw, because the exception was checked to be null.
                val statusObject: ResponseStatusKtor = responseWithKtor.getOrThrow()

                when {
                    // A non-2xx reply still counts as success when the decoded body reports
                    // success, so this check must stay ahead of the 400..499 and 500..599 ranges.
                    response.status.isSuccess() || statusObject.isSuccess() -> {
                        statusObject.status = statusObject.status.handleSuccessStatus(response)
                        ApiResult(statusObject, true, response, response.status.value)
                    }
                    response.status.value in 400..499 -> {
                        // The code comes from the body's status when there is one, so it can
                        // differ from the HTTP status or be null. For example, HTTP 404 with a
                        // body code of 1001 gives the code 1001 and a message starting "1001: ".
                        val (code, message) = statusObject.getStatusInfo(response)
                        ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ClientRequestException"))), false, response, code)
                    }
                    response.status.value in 500..599 -> {
                        val (code, message) = statusObject.getStatusInfo(response)
                        ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ServerResponseException"))), false, response, code)
                    }
                    else -> {
                        // Covers any non-success status outside 400..599, such as 1xx or 3xx.
                        val (code, message) = statusObject.getStatusInfo(response)
                        ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ResponseException"))), false, response, code)
                    }
                }
            }

            is NetworkException -> ApiResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                ), false, null, response.status.value
            )

            else -> ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(throwable.cause?.message, response.status.value, null, "FailureException"))), false, response, response.status.value)
        }
    }

    // Pairs the error code with a readable message, taken from the body's status or else from the HTTP status.
    private inline fun ResponseStatusKtor.getStatusInfo(response: HttpResponse): Pair<Int?, String> =
        when (status) {
            is StatusOrInt.StatusObject -> Pair(
                (status as StatusOrInt.StatusObject).status.code,
                "${(status as StatusOrInt.StatusObject).status.code}: ${(status as StatusOrInt.StatusObject).status.message}"
            )
            is StatusOrInt.IntStatus -> Pair(
                (status as StatusOrInt.IntStatus).value,
                "${(status as StatusOrInt.IntStatus).value}: $error: $message"
            )
            else -> Pair(response.status.value, "${response.status.value}: ${response.status.description}")
        }
}
