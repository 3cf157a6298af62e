package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.Member
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import java.net.UnknownHostException

// Fetches a drug price over the HTTP client and maps network and response failures to an ApiResult.
internal class PriceResultFetcher(
    private val client: HttpClient
) : ApiService {

    /**
     * Never rethrows from the call or from body decoding: every failure caught there, and every
     * non-2xx response with an invalid body status, comes back as an ApiResult with isSuccess
     * false.
     */
    override suspend fun fetchPrice(request: DrugPriceRequest?): ApiResult {
        // Fill in the member from the client's attributes when a pharmacy input is present
        val attributes = client.attributes
        // The member is filled in only when a pharmacy input is present. A null request stays null
        // and is sent unchanged.
        val finalRequest = if (request?.pharmacyInput != null) {
            request.copy(
                member = Member(
                    clientAccountCode = attributes.get(ConfigKeys.clientAccountCode),
                    memberNo = attributes.get(ConfigKeys.memberNo),
                    personCode = attributes.get(ConfigKeys.personCode),
                    masterPersonId = attributes.get(ConfigKeys.masterPersonId),
                    futureBenefitStartDate = if (request.isFutureBenefitOn) {
                        // The start date is left null whenever the flag is off, even if the
                        // attribute is set.
                        attributes.get(ConfigKeys.futureBenefitStartDate)
                    } else null
                )
            )
        } else {
            request
        }

        val response: HttpResponse = try {
            client.patch { setBody(finalRequest) }
        } catch (exception: Throwable) {
            // No response exists here, so rawResponse is always null. An unknown host is reported
            // as 503 even though no server answered, while a NetworkException carries no status
            // code.
            return when(exception) {
                is UnknownHostException -> ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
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
                is NetworkException -> ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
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
                else -> ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(exception.cause?.message, null, null, "ResponseException")
                        )
                    ),
                    false,
                    null,
                    null
                )
            }
        }

        // The decoded DrugPriceResponse is held as ResponseStatusKtor, so the checks below see
        // only the common status fields.
        val responseBodyJson: ResponseStatusKtor = try {
            response.body<DrugPriceResponse>()
        } catch (exception: Throwable) {
            // Decoding failed after a response arrived, so the HTTP status code is kept. The raw
            // response is kept for every failure except a NetworkException.
            return when(exception) {
                is NetworkException -> {
                    ApiResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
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
                        response.status.value
                    )
                }
                else -> ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                exception.cause?.message,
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

        // This is a failure only when both the HTTP status is non-2xx and the body status is
        // invalid. A non-2xx reply with a valid body status, or a 2xx reply with an invalid one,
        // takes the success branch.
        return when {
            !response.status.isSuccess() && !responseBodyJson.isValidStatus() -> when (response.status.value) {
                in 400..499 -> {
                    // The body's own code wins over the HTTP code. For example, HTTP 404 with
                    // IntStatus 7, error "E" and message "M" gives statusCode 7 and "7: E: M".
                    val (statusCode: Int?, error: String) = when (val status = responseBodyJson.status) {
                        is StatusOrInt.StatusObject -> {
                            status.status.code to "${status.status.code}: ${status.status.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            status.value to "${status.value}: ${responseBodyJson.error}: ${responseBodyJson.message}"
                        }
                        else -> {
                            // This applies to any other status shape, including null. The fallback
                            // uses the HTTP status line, for example "404: Not Found".
                            response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                    }

                    ApiResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(error, statusCode, null, "ClientRequestException")
                            )
                        ),
                        false,
                        response,
                        statusCode
                    )
                }
                in 500..599 -> {
                    // This mapping matches the 4xx branch, but the exceptionType is
                    // ServerResponseException.
                    val (statusCode: Int?, error: String) = when (val status = responseBodyJson.status) {
                        is StatusOrInt.StatusObject -> {
                            status.status.code to "${status.status.code}: ${status.status.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            status.value to "${status.value}: ${responseBodyJson.error}: ${responseBodyJson.message}"
                        }
                        else -> {
                            response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                    }

                    ApiResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(error, statusCode, null, "ServerResponseException")
                            )
                        ),
                        false,
                        response,
                        statusCode
                    )
                }
                else -> {
                    // Codes outside 400..599 (for example 3xx) use the same mapping, tagged
                    // ResponseException.
                    val (statusCode: Int?, error: String) = when (val status = responseBodyJson.status) {
                        is StatusOrInt.StatusObject -> {
                            status.status.code to "${status.status.code}: ${status.status.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            status.value to "${status.value}: ${responseBodyJson.error}: ${responseBodyJson.message}"
                        }
                        else -> {
                            response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                    }

                    ApiResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(error, statusCode, null, "ResponseException")
                            )
                        ),
                        false,
                        response,
                        statusCode
                    )
                }
            }
            else -> {
                // The decoded body is changed in place: its status is replaced by
                // withStatusLine(response) before it is returned.
                ApiResult(
                    responseBodyJson.apply { status = status.withStatusLine(response) },
                    true,
                    response,
                    response.status.value
                )
            }
        }
    }
}
