package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.prescriptions.models.network.PrescriptionListDto
import com.ixrilix.modules.prescriptions.models.network.PrescriptionRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.net.UnknownHostException

// Sends the prescription request through the client, parses the response,
// and maps any failure or error status to a ResponseResult.
class PrescriptionsFetcher(private val client: HttpClient) : ApiService {

    /**
     * Never throws for request or parse failures: each one becomes a ResponseResult with isSuccess
     * = false. Only when the HTTP status and the body both signal failure is an error built from
     * the parsed status.
     */
    suspend fun fetchPrescriptions(request: PrescriptionRequest): ResponseResult {
        // Assigned only inside the try, and every catch branch returns, so the code below always
        // has a response.
        val response: HttpResponse
        try {
            response = client.post {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        } catch (e: Throwable) {
            // Handles exceptions from the request
            return when (e) {
                is UnknownHostException -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                ResponseException::class.simpleName
                            )
                        )
                    ), false, null, 503
                )
                is ArgumentException -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                ResponseException::class.simpleName
                            )
                        )
                    ), false, null, null
                )
                else -> {
                    // The message comes from the exception's cause, so it is null when the thrown
                    // exception has no cause.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    e.cause?.message,
                                    null,
                                    null,
                                    ResponseException::class.simpleName
                                )
                            )
                        ), false, null, null
                    )
                }
            }
        }
        // The body is parsed even for error statuses, because the error branches below read the
        // status fields from this DTO.
        val responseStatusKtor: PrescriptionListDto
        try {
            responseStatusKtor = response.body<PrescriptionListDto>()
        } catch (cause: Throwable) {
            // A response did arrive here, so unlike the request failures above, these results
            // carry its HTTP status code.
            return when (cause) {
                is ArgumentException -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                ResponseException::class.simpleName
                            )
                        )
                    ), false, null, response.status.value
                )
                else -> {
                    // The message is null when the parse exception has no cause. The raw response
                    // is attached so the caller can still inspect it.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    cause.cause?.message,
                                    response.status.value,
                                    null,
                                    "FailureException"
                                )
                            )
                        ), false, response, response.status.value
                    )
                }
            }
        }

        // Handles the case where the response status is an error
        return when {
            // An error result needs both a non-2xx HTTP status and a body without success. A 2xx
            // response always takes the success branch, and so does a non-2xx one whose body
            // reports success.
            !response.status.isSuccess() && !responseStatusKtor.hasSuccess() -> {
                // 4xx, 5xx and any other code (such as 3xx) produce the same result shape. Only
                // the type name differs.
                when (response.status.value) {
                    in 400..499 -> {
                        // The body's own status is preferred over the HTTP code. A StatusObject
                        // with code 1001 and message "Invalid" gives "1001: Invalid" with code
                        // 1001, not the HTTP 400.
                        val codeAndMessage: CodeAndMessage = if (responseStatusKtor.status is StatusObject) {
                            CodeAndMessage(
                                code = (responseStatusKtor.status as StatusObject).status.code,
                                message = "${(responseStatusKtor.status as StatusObject).status.code}: ${(responseStatusKtor.status as StatusObject).status.message}"
                            )
                        } else if (responseStatusKtor.status is IntStatus) {
                            // With an integer status, the message joins the value, error and
                            // message fields, e.g. "400: Bad Request: missing id".
                            CodeAndMessage(
                                code = (responseStatusKtor.status as IntStatus).value,
                                message = "${(responseStatusKtor.status as IntStatus).value}: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                            )
                        } else {
                            // With neither status form, the HTTP status is used, e.g. "404: Not
                            // Found".
                            CodeAndMessage(
                                code = response.status.value,
                                message = "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // statusCode is the chosen code, so it can differ from the HTTP status
                        // when the body supplies its own.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        codeAndMessage.message,
                                        codeAndMessage.code,
                                        null,
                                        ClientRequestException::class.simpleName
                                    )
                                )
                            ), false, response, codeAndMessage.code
                        )
                    }
                    in 500..599 -> {
                        // Same code and message choice as the 4xx branch.
                        val codeAndMessage: CodeAndMessage = if (responseStatusKtor.status is StatusObject) {
                            CodeAndMessage(
                                code = (responseStatusKtor.status as StatusObject).status.code,
                                message = "${(responseStatusKtor.status as StatusObject).status.code}: ${(responseStatusKtor.status as StatusObject).status.message}"
                            )
                        } else if (responseStatusKtor.status is IntStatus) {
                            CodeAndMessage(
                                code = (responseStatusKtor.status as IntStatus).value,
                                message = "${(responseStatusKtor.status as IntStatus).value}: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                            )
                        } else {
                            CodeAndMessage(
                                code = response.status.value,
                                message = "${response.status.value}: ${response.status.description}"
                            )
                        }
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        codeAndMessage.message,
                                        codeAndMessage.code,
                                        null,
                                        ServerResponseException::class.simpleName
                                    )
                                )
                            ), false, response, codeAndMessage.code
                        )
                    }
                    else -> {
                        // Same code and message choice as the 4xx branch, for codes outside
                        // 400..599.
                        val codeAndMessage: CodeAndMessage = if (responseStatusKtor.status is StatusObject) {
                            CodeAndMessage(
                                code = (responseStatusKtor.status as StatusObject).status.code,
                                message = "${(responseStatusKtor.status as StatusObject).status.code}: ${(responseStatusKtor.status as StatusObject).status.message}"
                            )
                        } else if (responseStatusKtor.status is IntStatus) {
                            CodeAndMessage(
                                code = (responseStatusKtor.status as IntStatus).value,
                                message = "${(responseStatusKtor.status as IntStatus).value}: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                            )
                        } else {
                            CodeAndMessage(
                                code = response.status.value,
                                message = "${response.status.value}: ${response.status.description}"
                            )
                        }
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        codeAndMessage.message,
                                        codeAndMessage.code,
                                        null,
                                        ResponseException::class.simpleName
                                    )
                                )
                            ), false, response, codeAndMessage.code
                        )
                    }
                }
            }
            else -> {
                // The parsed DTO is changed in place before it is returned, so callers see the
                // status from setErrorAndMessage rather than the parsed one.
                responseStatusKtor.status = responseStatusKtor.status.setErrorAndMessage(response)
                // Unlike the error branches, statusCode here is always the HTTP status value.
                ResponseResult(
                    responseStatusKtor,
                    true,
                    response,
                    response.status.value
                )
            }
        }
    }
}
