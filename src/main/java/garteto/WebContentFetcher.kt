package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.home.models.WebContentV2ResponseModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import java.net.UnknownHostException

// Requests web content and maps the response, its status code or any failure to an ApiResult.
class WebContentFetcher(
    val client: HttpClient
) : ApiService {

    /**
     * Every network and decoding failure is turned into an ApiResult with isSuccess = false, so
     * callers check the result instead of catching exceptions.
     */
    suspend fun getWebContent(
        locale: String,
        entryId: Int?,
        brandId: Int?
    ): ApiResult {
        // Assigned only inside the try. Every catch branch returns, so it is always set when the
        // body is read below.
        var httpResponse: HttpResponse

        try {
            httpResponse = client.get("cms/webContent") {
                url {
                    this.parameters.append("locale", locale)
                    // Int?.toString() turns a null entryId or brandId into the literal text
                    // "null", so the parameter is still sent.
                    this.parameters.append("entryId", entryId.toString())
                    this.parameters.append("brandId", brandId.toString())
                }
            }
        } catch (e: Throwable) {
            // A host lookup failure reports 503 with the generic message. An ArgumentException
            // gets the same message but no code. Any other error passes on its cause's message,
            // which is null when there is no cause.
            when (e) {
                is UnknownHostException -> return ApiResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            status = Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ),
                    false,
                    null,
                    HttpStatusCode.ServiceUnavailable.value
                )
                is ArgumentException -> return ApiResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            status = Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ),
                    false,
                    null,
                    null
                )
                else -> return ApiResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            status = Status(
                                e.cause?.message,
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ),
                    false,
                    null,
                    null
                )
            }
        }

        // Decoding errors are caught here instead of thrown, so the failure branch can still
        // report the HTTP status.
        val responseBodyResult = runCatching {
            httpResponse.body<WebContentV2ResponseModel>()
        } as Result<ResponseStatusKtor>

        // A 2xx HTTP status or a body that reports success is enough to succeed. On a decode
        // failure, an ArgumentException drops the response but keeps its status as errorCode. Any
        // other failure keeps both and is labelled "FailureException".
        responseBodyResult.fold(
            onSuccess = {
                return if (httpResponse.status.isSuccess() || it.isResponseSuccessful()) {
                    // The status is re-parsed against the raw response before returning. errorCode
                    // carries the HTTP status even on success.
                    it.status = it.status.parseErrorBodyStatus(receivedResponse = httpResponse)
                    ApiResult(
                        it,
                        true,
                        httpResponse,
                        httpResponse.status.value
                    )
                } else {
                    // For 4xx, the body's own code wins over the HTTP status. A StatusObject with
                    // code 1001 and message "Bad" gives errorCode 1001 and the message "1001:
                    // Bad".
                    if (httpResponse.status.value in 400..499) {
                        // Falls back to the HTTP status and its description only when the body
                        // status is neither a StatusObject nor an IntStatus.
                        val responseDetail = when (val status = it.status) {
                            is StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                            is IntStatus -> status.value to "${status.value}: ${it.error}: ${it.message}"
                            else -> httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
                        }

                        // errorCode holds the chosen code, which need not match the HTTP status.
                        return ApiResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    status = Status(
                                        responseDetail.second,
                                        responseDetail.first,
                                        null,
                                        "ClientRequestException"
                                    )
                                ),
                            ),
                            false,
                            httpResponse,
                            responseDetail.first
                        )
                    } else if (httpResponse.status.value in 500..599) {
                        // Same code selection as the 4xx branch, labelled
                        // "ServerResponseException".
                        val responseDetail = when (val status = it.status) {
                            is StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                            is IntStatus -> status.value to "${status.value}: ${it.error}: ${it.message}"
                            else -> httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
                        }

                        return ApiResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    status = Status(
                                        responseDetail.second,
                                        responseDetail.first,
                                        null,
                                        "ServerResponseException"
                                    )
                                )
                            ),
                            false,
                            httpResponse,
                            responseDetail.first
                        )
                    } else {
                        // Covers every other non-success status outside 400..599, labelled
                        // "ResponseException".
                        val responseDetail = when (val status = it.status) {
                            is StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                            is IntStatus -> status.value to "${status.value}: ${it.error}: ${it.message}"
                            else -> httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
                        }

                        return ApiResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    status = Status(
                                        responseDetail.second,
                                        responseDetail.first,
                                        null,
                                        "ResponseException"
                                    )
                                ),
                            ),
                            false,
                            httpResponse,
                            responseDetail.first
                        )
                    }
                }
            },
            onFailure = { error ->
                when (error) {
                    is ArgumentException -> return ApiResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                status = Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ),
                        false,
                        null,
                        httpResponse.status.value
                    )
                    else -> return ApiResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                status = Status(
                                    error.cause?.message,
                                    httpResponse.status.value,
                                    null,
                                    "FailureException"
                                )
                            )
                        ),
                        false,
                        httpResponse,
                        httpResponse.status.value
                    )
                }
            }
        )
    }
}
