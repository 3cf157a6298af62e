package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.medicalinfo.api.MedicalInfoPostResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.net.UnknownHostException

// Posts medical info and turns request, response and decoding failures into an ApiResult.
class MedicalInfoPoster(private val ktorHttpClient: HttpClient) : ApiService {

    /**
     * Every outcome comes back as an ApiResult rather than an exception. The response field is
     * null when no response was received, and also after a j26 decoding failure.
     */
    override suspend fun postMedicalInfo(requestBody: List<ApiPatientCondition2>): ApiResult {
        // Any exception thrown while sending returns at once, so the decoding and status handling
        // below only ever see a received response.
        val response = try {
            ktorHttpClient.post("patien-conditions") {
                contentType(ContentType.Application.Json)
                setBody(requestBody)
            }
        } catch (e: Throwable) {
            // Only UnknownHostException gets a code (503), though no server replied. The j26
            // branch uses the generic message with a null code. Any other exception uses its
            // cause's message, which is null when there is no cause.
            when (e) {
                is UnknownHostException -> return ApiResult(
                    ResponseStatusKtor(
                        StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later." +
                                                "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ),false, null, 503
                )

                is j26 -> return ApiResult(
                    ResponseStatusKtor(
                        StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later." +
                                                "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, null, null
                )

                else -> return ApiResult(
                    ResponseStatusKtor(
                        StatusObject(
                            Status(
                                e.cause?.message,
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, null, null
                )
            }
        }

        // Decoding runs only after a response arrived, so every failure here can report the real
        // HTTP status code.
        val status: MedicalInfoPostResponse = try {
            response.body()
        } catch (e: Throwable) {
            when (e) {
                is j26 -> {
                    // This branch drops the response and shows the generic support message, though
                    // the HTTP code is still returned.
                    return ApiResult(
                        ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later." +
                                                    "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ),
                        false,
                        null,
                        response.status.value
                    )
                }

                else -> {
                    // Other decoding failures keep the raw response for the caller and are tagged
                    // FailureException, unlike every other failure in this method.
                    return ApiResult(
                        ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    e.cause?.message,
                                    response.status.value,
                                    null,
                                    "FailureException"
                                )
                            )
                        ),
                        false,
                        response,
                        response.status.value
                    )
                }
            }
        }

        // The call counts as success when either the HTTP status is 2xx or the decoded body
        // reports a success code, so a non-2xx reply whose body says success is still returned
        // with success = true.
        return if (response.status.isSuccess() || status.isSuccessCode()) {
            // The body's own status is replaced by one merged with the HTTP response before it is
            // handed on as data.
            status.status = mergeResponseStatus(status.status, response)
            ApiResult(
                status, true, response, response.status.value
            )
        } else {
            // The HTTP range only picks errorName. The reported code prefers the body's status: a
            // 404 whose body holds IntStatus 1002 yields code 1002 and the message "1002: <error>:
            // <message>", while with neither status form it yields code 404 and "404: Not Found".
            when (response.status.value) {
                in 400..499 -> ApiResult(
                    ResponseStatusKtor(StatusObject(Status(
                        when (status.status) {
                            is StatusObject -> Pair(
                                (status.status as StatusObject).status.code,
                                "${(status.status as StatusObject).status.code}: ${(status.status as StatusObject).status.message}"
                            )
                            is IntStatus -> Pair(
                                (status.status as IntStatus).value,
                                "${(status.status as IntStatus).value}: ${status.error}: ${status.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }.second,
                        when (status.status) {
                            is StatusObject -> (status.status as StatusObject).status.code
                            is IntStatus -> (status.status as IntStatus).value
                            else -> response.status.value
                        },
                        null,
                        "ClientRequestException"
                    ))),
                    false,
                    response,
                    when (status.status) {
                        is StatusObject -> (status.status as StatusObject).status.code
                        is IntStatus -> (status.status as IntStatus).value
                        else -> response.status.value
                    })
                in 500..599 -> ApiResult(
                    ResponseStatusKtor(StatusObject(Status(
                        when (status.status) {
                            is StatusObject -> Pair(
                                (status.status as StatusObject).status.code,
                                "${(status.status as StatusObject).status.code}: ${(status.status as StatusObject).status.message}"
                            )
                            is IntStatus -> Pair(
                                (status.status as IntStatus).value,
                                "${(status.status as IntStatus).value}: ${status.error}: ${status.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }.second,
                        when (status.status) {
                            is StatusObject -> (status.status as StatusObject).status.code
                            is IntStatus -> (status.status as IntStatus).value
                            else -> response.status.value
                        },
                        null,
                        "ServerResponseException"
                    ))),
                    false,
                    response,
                    when (status.status) {
                        is StatusObject -> (status.status as StatusObject).status.code
                        is IntStatus -> (status.status as IntStatus).value
                        else -> response.status.value
                    })
                else -> ApiResult(
                    ResponseStatusKtor(StatusObject(Status(
                        when (status.status) {
                            is StatusObject -> Pair(
                                (status.status as StatusObject).status.code,
                                "${(status.status as StatusObject).status.code}: ${(status.status as StatusObject).status.message}"
                            )
                            is IntStatus -> Pair(
                                (status.status as IntStatus).value,
                                "${(status.status as IntStatus).value}: ${status.error}: ${status.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }.second,
                        when (status.status) {
                            is StatusObject -> (status.status as StatusObject).status.code
                            is IntStatus -> (status.status as IntStatus).value
                            else -> response.status.value
                        },
                        null,
                        "ResponseException"
                    ))),
                    false,
                    response,
                    when (status.status) {
                        is StatusObject -> (status.status as StatusObject).status.code
                        is IntStatus -> (status.status as IntStatus).value
                        else -> response.status.value
                    })
            }
        }
    }
}
