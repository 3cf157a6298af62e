package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.prescriptions.models.network.ActiveInActiveRxDetailsGetResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import java.net.UnknownHostException

class ActiveInActivePrescriptionDetailsFetcher(
    val client: HttpClient,
) : ApiService {

    suspend fun fetchActiveInActivePrescriptionDetails(): ApiResult {
        val httpResponse: HttpResponse
        try {
            // Catch order matters: UnknownHostException is handled before the NetworkException and
            // Throwable branches, so only it maps to a 503 code.
            httpResponse = client.get { configureActiveInActiveRxDetailsRequest() }
        } catch (ex: UnknownHostException) {
            val result = ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(
                        "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException"
                    )
                )
            )
            // No response exists here, so the response slot is null and 503 is reported as the
            // status code.
            return ApiResult(result, false, null, 503)
        } catch (ex: NetworkException) {
            val result = ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(
                        "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException"
                    )
                )
            )
            return ApiResult(result, false, null, null)
        } catch (ex: Throwable) {
            // The message comes from the exception's cause, so it is null when the exception has
            // no cause.
            val result = ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(
                        ex.cause?.message,
                        null,
                        null,
                        "ResponseException"
                    )
                )
            )
            return ApiResult(result, false, null, null)
        }

        // Decoding runs only after a response arrived, so every failure branch below can report
        // the real HTTP status code.
        val responseBody = try {
            httpResponse
                .body<ActiveInActiveRxDetailsGetResponse>()
        } catch (ex: Throwable) {
            return when (ex) {
                is NetworkException -> {
                    val result = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    ApiResult(result, false, null, httpResponse.status.value)
                }
                else -> {
                    val result = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(ex.cause?.message, httpResponse.status.value, null, "FailureException")
                        )
                    )
                    // Unlike the NetworkException branch, this one keeps the response so callers
                    // can inspect it.
                    ApiResult(result, false, httpResponse, httpResponse.status.value)
                }
            }
        }

        // A result counts as a failure only when both the HTTP status and the body's own status
        // are unsuccessful. A non-2xx reply whose body reports success takes the success branch.
        return when {
            // Handling the HTTP Status codes that are treated as failures
            !httpResponse.status.isSuccess() && !responseBody.hasSuccessStatus() -> {

                // The error type follows the HTTP status code range
                val baseTypeForUnhandledFailure = when (httpResponse.status.value) {
                    in 400 until 500 -> "ClientRequestException"
                    in 500 until 600 -> "ServerResponseException"
                    else -> "ResponseException"
                }

                val failureResult = when (val errorCodeMessage = responseBody.status) {

                    is StatusOrInt.StatusObject -> {
                        Status(
                            "${errorCodeMessage.status.code}: ${errorCodeMessage.status.message}",
                            errorCodeMessage.status.code,
                            null,
                            baseTypeForUnhandledFailure
                        )
                    }

                    is StatusOrInt.IntStatus -> {
                        // Example: a body status of 404, error "Not Found" and message "x" gives
                        // "404: Not Found: x".
                        Status(
                            "${errorCodeMessage.status}: ${responseBody.error}: ${responseBody.message}",
                            errorCodeMessage.status,
                            null,
                            baseTypeForUnhandledFailure
                        )
                    }

                    // If the response body has no usable status, the HTTP status line is used
                    else -> {
                        Status(
                            "${httpResponse.status.value}: ${httpResponse.status.description}",
                            httpResponse.status.value,
                            null,
                            baseTypeForUnhandledFailure
                        )
                    }
                }


                val result = ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(failureResult)
                )

                // The returned code is the body's code when it has one, which may differ from the
                // HTTP status.
                ApiResult(result, false, httpResponse, failureResult.code)
            }
            else -> {

                // The body's status is combined with the HTTP response before the body is returned
                // as the success payload.
                responseBody.status = responseBody.status.withResponseStatus(httpResponse)

                ApiResult(responseBody, true, httpResponse, httpResponse.status.value)
            }
        }
    }
}
