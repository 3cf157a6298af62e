package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.medicinechest.model.response.GraphDetailResponse
import io.ktor.client.HttpClient
import garteto.KoinComponent
import java.net.UnknownHostException

/**
 * This class wraps the graph detail call so that every outcome comes back as a ResponseResult
 * rather than as an exception.
 */
class GraphDetailFetcher(
    private val client: HttpClient
) : KoinComponent {

	suspend fun fetchGraphDetail(
        graphType: String, drugCode: String
    ): ResponseResult {
        // ACCOUNT_ID must be set on the client's attributes as a String before the call. Ktor's
        // Attributes.get throws when the key is absent, and the cast throws for any other type.
        val acId = client.attributes.get(ACCOUNT_ID) as String
        val graphDetailRequest = GraphDetailsRequest(
            accountId = acId,
            detailType = graphType,
            drugCode = drugCode,
        )

        // A failed fetch never reaches parsing. Each kind of failure returns early with success
        // false and no result.
        val jsonResponse = ApiCallImpl(graphDetailRequest).fetchResponse<Any>().getOrElse {
            if (it is UnknownHostException) {
                // A host lookup failure has no HTTP response, but it is still reported with code
                // 503.
                return ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, null, 503,
                )
            } else if (it is NetworkException) {
                // This returns the same message as the host lookup case, but with a null code.
                return ResponseResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ),
                    false, null, null
                )
            } else {
                // The message is the cause's message, so it is null when the failure has no cause.
                return ResponseResult(
                    ResponseStatusKtor(
                        StatusObject(
                            Status(
                                it.cause?.message,
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ),
                    false, null, null
                )
            }
        }

        // Parsing can fail even when the fetch worked. The onFailure branch below then still
        // reports the HTTP status of the response that was fetched.
        val result = jsonResponse.serializeJsonAs<GraphDetailResponse>()

        // Maps the HTTP status and the status inside the body to a ResponseResult
        return result.fold(
            onSuccess = {
                with(jsonResponse) {
                    // Both the status checks and the error text read status, error and message
                    // from the parsed body through this cast.
                    with(it as ResponseStatusKtor) {
                        // The call is reported as successful whenever either check passes, and its
                        // code is then the HTTP status, not any code in the body. Status is
                        // replaced first, so callers get the form chosen by
                        // getStatusAccordingToStatusAvailability.
                        if (isFailure(jsonResponse.status) ||
                            isStatusSuccess(it)
                        ) {
                            status = getStatusAccordingToStatusAvailability(
                                status, jsonResponse
                            )
                            ResponseResult(
                                this, true, jsonResponse,
                                jsonResponse.status.value
                            )
                        } else if (jsonResponse.status.value in
                            400
                            until 500
                        ) {
                            // The code and message come from the body's status when one was
                            // parsed, and from the HTTP status otherwise. For example, a 404 with
                            // no status in the body gives code 404 and the message "404: Not
                            // Found".
                            val (errorCode, errorMessage) = when (status) {
                                is StatusOrInt.IntStatus -> {
                                    Pair(
                                        (status as StatusOrInt.IntStatus).value,
                                        "${(status as StatusOrInt.IntStatus).value}: $error: $message"
                                    )
                                }
                                is StatusOrInt.StatusObject -> {
                                    Pair(
                                        (status as StatusObject).status.code,
                                        "${(status as StatusObject).status.code}: " +
                                                "${(status as StatusObject).status.message}"
                                    )
                                }
                                else -> {
                                    Pair(
                                        jsonResponse.status.value,
                                        "${jsonResponse.status.value}: " +
                                                jsonResponse.status.description
                                    )
                                }
                            }

                            // The code here is the one picked above, so it can differ from the
                            // HTTP status. The errorType tells this 4xx case apart from the 5xx
                            // case and from other statuses.
                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusObject(
                                        Status(
                                            errorMessage,
                                            errorCode,
                                            null,
                                            "ClientRequestException"
                                        )
                                    )
                                ),
                                false,
                                jsonResponse,
                                errorCode,
                            )
                        } else if (
                            jsonResponse.status.value in
                            500
                            until 600
                        ) {
                            // The mapping is the same as in the 4xx case. Because the 4xx range
                            // stops before 500, a 500 always lands here.
                            val (errorCode, errorMessage) = when (status) {
                                is StatusOrInt.IntStatus -> {
                                    Pair(
                                        (status as StatusOrInt.IntStatus).value,
                                        "${(status as StatusOrInt.IntStatus).value}: " +
                                                "$error: $message"
                                    )
                                }
                                is StatusOrInt.StatusObject -> {
                                    Pair(
                                        (status as StatusObject).status.code,
                                        "${(status as StatusObject).status.code}: " +
                                                "${(status as StatusObject).status.message}"
                                    )
                                }
                                else -> {
                                    Pair(
                                        jsonResponse.status.value,
                                        "${jsonResponse.status.value}: " +
                                                jsonResponse.status.description
                                    )
                                }
                            }

                            // ServerResponseException marks the 5xx case. The raw response is kept
                            // as the result, just as it is for 4xx.
                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusObject(
                                        Status(
                                            errorMessage,
                                            errorCode,
                                            null,
                                            "ServerResponseException"
                                        )
                                    )
                                ),
                                false,
                                jsonResponse,
                                errorCode
                            )
                        } else {
                            // This branch takes every status outside 400 to 599 that failed the
                            // first check, such as a 3xx.
                            val (errorCode, errorMessage) = when (status) {
                                is StatusOrInt.IntStatus -> {
                                    Pair(
                                        (status as StatusOrInt.IntStatus).value,
                                        "${(status as StatusOrInt.IntStatus).value}:" +
                                                " $error: $message"
                                    )
                                }
                                is StatusOrInt.StatusObject -> {
                                    Pair(
                                        (status as StatusObject).status.code,
                                        "${(status as StatusObject).status.code}: " +
                                                "${(status as StatusObject).status.message}"
                                    )
                                }
                                else -> {
                                    Pair(
                                        jsonResponse.status.value,
                                        "${jsonResponse.status.value}:" +
                                                " ${jsonResponse.status.description}"
                                    )
                                }
                            }

                            ResponseResult(
                                ResponseStatusKtor(
                                    status = StatusObject(
                                        Status(
                                            errorMessage,
                                            errorCode,
                                            null,
                                            "ResponseException"
                                        )
                                    )
                                ),
                                false,
                                jsonResponse,
                                errorCode,
                            )
                        }
                    }
                }
            },
            onFailure = {
                if (it is NetworkException) {
                    // Unlike the NetworkException raised while fetching, this one keeps the HTTP
                    // status as the code, because a response did arrive.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ),
                        false, null, jsonResponse.status.value
                    )
                } else {
                    // The unparsed response is kept as the result so callers can still inspect it.
                    // The errorType FailureException marks a parse failure rather than an HTTP
                    // error.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    it.cause?.message,
                                    jsonResponse.status.value,
                                    null,
                                    "FailureException"
                                )
                            )
                        ),
                        false, jsonResponse,
                        jsonResponse.status.value
                    )
                }
            }
        )
    }
}
