package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import java.net.UnknownHostException

// Fetches a drug price over the HTTP client and maps the outcome, including failures, to a ResponseResult.
class RxDrugPriceFetcher(private val client: HttpClient) : DrugPriceApi {

    /**
     * prescriptionRx is used directly as the request URL. Request failures and body failures are
     * returned as a ResponseResult with isSuccess = false instead of being thrown.
     */
    override suspend fun fetchDrugPrice(
        prescriptionRx: String
    ): ResponseResult {
        val ktorResponse = try {
            client.get(urlString = prescriptionRx)
        } catch (e: UnknownHostException) {
            // A failed host lookup is reported as 503 even though no response exists. ktorResponse
            // is null here.
            return ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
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
        } catch (e: ArgumentException) {
            // Unlike the host-lookup case, statusCode is null here because no response was
            // received.
            return ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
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
        } catch (e: Throwable) {
            // The message comes from the cause, not from e itself, so it is null when e has no
            // cause.
            return ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(e.cause?.message, null, null, "ResponseException")
                    )
                ),
                false,
                null,
                null
            )
        }

        // The body is parsed before the status check, so error responses must also parse as
        // DrugPriceResponse. If parsing fails, the method returns early and the status ranges
        // below never apply.
        val ktorResponseDeserialized = try {
            ktorResponse.body<DrugPriceResponse>()
        } catch (e: Throwable) {
            // An ArgumentException gets the generic message and drops the response, but keeps the
            // HTTP status code. Any other failure keeps the response and reports the cause message
            // with type FailureException.
            return when (e) {
                is ArgumentException -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ),
                        false,
                        null,
                        ktorResponse.status.value
                    )
                }
                else -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    e.cause?.message,
                                    ktorResponse.status.value,
                                    null,
                                    "FailureException"
                                )
                            )
                        ),
                        false,
                        ktorResponse,
                        ktorResponse.status.value
                    )
                }
            }
        }
        // A non-2xx response whose body does not report success is mapped to an error by HTTP status range.
        return if (!ktorResponse.status.isSuccess() && !ktorResponseDeserialized.hasSuccessStatus()) {
            // This is reached only when the HTTP status is not 2xx and the body does not report
            // success. 4xx maps to ClientRequestException, 5xx to ServerResponseException, and
            // anything else, such as 3xx, to ResponseException.
            when (ktorResponse.status.value) {
                in 400..499 -> {
                    // The code comes from the body status when there is one. A StatusObject gives
                    // "code: message". An IntStatus gives "value: error: message", so IntStatus
                    // 1001 yields "1001: error: message". With neither, the HTTP status is used,
                    // giving "404: Not Found".
                    val (code, message) = when (ktorResponseDeserialized.status) {
                        is StatusOrInt.StatusObject -> Pair(
                            (ktorResponseDeserialized.status as StatusOrInt.StatusObject).status.code,
                            "${(ktorResponseDeserialized.status as StatusOrInt.StatusObject).status.code}: ${(ktorResponseDeserialized.status as StatusOrInt.StatusObject).status.message}"
                        )
                        is StatusOrInt.IntStatus -> Pair(
                            (ktorResponseDeserialized.status as StatusOrInt.IntStatus).value,
                            "${(ktorResponseDeserialized.status as StatusOrInt.IntStatus).value}: ${ktorResponseDeserialized.error}: ${ktorResponseDeserialized.message}"
                        )
                        else -> Pair(
                            ktorResponse.status.value,
                            "${ktorResponse.status.value}: ${ktorResponse.status.description}"
                        )
                    }
                    // statusCode is the code taken from the body, so it can differ from the HTTP
                    // status of ktorResponse.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(message, code, null, "ClientRequestException")
                            )
                        ),
                        false,
                        ktorResponse,
                        code
                    )
                }
                in 500..599 -> {
                    val (code, message) = when (ktorResponseDeserialized.status) {
                        is StatusOrInt.StatusObject -> Pair(
                            (ktorResponseDeserialized.status as StatusOrInt.StatusObject).status.code,
                            "${(ktorResponseDeserialized.status as StatusOrInt.StatusObject).status.code}: ${(ktorResponseDeserialized.status as StatusOrInt.StatusObject).status.message}"
                        )
                        is StatusOrInt.IntStatus -> Pair(
                            (ktorResponseDeserialized.status as StatusOrInt.IntStatus).value,
                            "${(ktorResponseDeserialized.status as StatusOrInt.IntStatus).value}: ${ktorResponseDeserialized.error}: ${ktorResponseDeserialized.message}"
                        )
                        else -> Pair(
                            ktorResponse.status.value,
                            "${ktorResponse.status.value}: ${ktorResponse.status.description}"
                        )
                    }
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(message, code, null, "ServerResponseException")
                            )
                        ),
                        false,
                        ktorResponse,
                        code
                    )
                }
                else -> {
                    val (code, message) = when (ktorResponseDeserialized.status) {
                        is StatusOrInt.StatusObject -> Pair(
                            (ktorResponseDeserialized.status as StatusOrInt.StatusObject).status.code,
                            "${(ktorResponseDeserialized.status as StatusOrInt.StatusObject).status.code}: ${(ktorResponseDeserialized.status as StatusOrInt.StatusObject).status.message}"
                        )
                        is StatusOrInt.IntStatus -> Pair(
                            (ktorResponseDeserialized.status as StatusOrInt.IntStatus).value,
                            "${(ktorResponseDeserialized.status as StatusOrInt.IntStatus).value}: ${ktorResponseDeserialized.error}: ${ktorResponseDeserialized.message}"
                        )
                        else -> Pair(
                            ktorResponse.status.value,
                            "${ktorResponse.status.value}: ${ktorResponse.status.description}"
                        )
                    }
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(message, code, null, "ResponseException")
                            )
                        ),
                        false,
                        ktorResponse,
                        code
                    )
                }
            }
        } else {
            // This branch also covers a non-2xx response whose body reports success. statusCode
            // still carries the raw HTTP value.
            ktorResponseDeserialized.status = ktorResponseDeserialized.status.ifNot(ktorResponse = ktorResponse)
            ResponseResult(
                ktorResponseDeserialized,
                true,
                ktorResponse,
                ktorResponse.status.value
            )
        }
    }
}
