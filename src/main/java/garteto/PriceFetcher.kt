package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.Member
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import java.net.UnknownHostException

// Fetches a drug price over the HTTP client and maps any failure to a response result.
class PriceFetcher(val client: HttpClient) : ApiService {

    /**
     * Builds the price request, sends it as a POST and turns every outcome, including transport
     * and parsing failures, into a ResponseResult instead of throwing.
     */
    suspend fun fetchPrice(request: DrugPriceRequest?): ResponseResult {
        val prefereceManager = client.attributes

        var drugPriceRequest = request

        // Member details are attached only when the request carries pharmacy input; otherwise the
        // request is sent exactly as given, even when it is null.
        if (request != null && request.pharmacyInput != null) {
            // Ktor's Attributes.get throws when a key is absent, and this happens outside
            // runCatching, so a missing profile field escapes this function.
            val member = Member(
                clientAccountCode = prefereceManager.get(ProfileFields.clientAccountCode),
                memberNo = prefereceManager.get(ProfileFields.memberNo),
                masterPersonRecCd = prefereceManager.get(ProfileFields.personCode),
                masterPersonId = prefereceManager.get(ProfileFields.masterPersonId),
                futureBenefitEffectiveDate = if (request.isFutureBenefitOn) prefereceManager.get(
                    ProfileFields.futureBenefitStartDate
                ) else null,
            )
            // The member goes on a copy, so the caller's request object is not modified here.
            drugPriceRequest = request.copy(
                member = member
            )
        }

        val requestBlock: HttpRequestBuilder.() -> Unit = {
            setBody(drugPriceRequest)
        }
        DrugPriceEndpoint(requestBlock, null, null)

        val requestResult = runCatching {
            val requestBuilder = HttpRequestBuilder()
            // POST is set both before and after the block runs, so nothing in the block can change
            // the method.
            requestBuilder.method = HttpMethod.Post
            requestBlock(requestBuilder)
            requestBuilder.method = HttpMethod.Post
            HttpStatement(requestBuilder, client).execute()
        }

        // A failed send returns from fetchPrice at once; the body-parsing steps below run only
        // when a response arrived.
        val httpResponse: HttpResponse = requestResult.getOrElse { cause ->

            return when (cause) {

                is UnknownHostException -> {
                    val serverErrorResponse = ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )

                    // An unknown host is reported with status code 503 even though no server
                    // answered.
                    ResponseResult(serverErrorResponse, false, null, HttpStatusCode.ServiceUnavailable.value)
                }
                is ServiceUnavailableException -> {

                    val serverErrorResponse = ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    // Unlike the unknown-host case, this failure carries no status code.
                    ResponseResult(serverErrorResponse, false, null, null)
                }
                else -> {
                    // Other send failures report the message of the underlying cause, which may be
                    // null.
                    val serverErrorResponse = ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                cause.cause?.message,
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )

                    ResponseResult(serverErrorResponse, false, null, null)
                }
            }
        }


        // A body that fails to deserialize is caught here and handled by the failure branch of the
        // fold.
        val result = runCatching {
            httpResponse.body<DrugPriceResponse>()
        }
        return result.fold(
            { drugPriceResponse ->
                if (!httpResponse.status.isSuccess() && !drugPriceResponse.hasErrorStatus) {
                    val statusCode = httpResponse.status.value
                    when (statusCode) {
                        in 400..499 -> {
                            // The code and message prefer the body's own status: a status object
                            // gives "400: text", an int status gives "404: <error>: <message>",
                            // and anything else falls back to the HTTP status, such as "404: Not
                            // Found".
                            val status = drugPriceResponse.status
                            val codeMessagePair = when (status) {
                                is StatusOrInt.StatusObject -> {
                                    status.status.run {
                                        Pair(
                                            code,
                                            "$code: $message"
                                        )
                                    }
                                }
                                is StatusOrInt.IntStatus -> {
                                    Pair(
                                        status.value,
                                        "${status.value}: ${drugPriceResponse.error}: ${drugPriceResponse.message}"
                                    )
                                }
                                else -> {
                                    Pair(
                                        httpResponse.status.value,
                                        "${httpResponse.status.value}: ${httpResponse.status.description}"
                                    )
                                }
                            }
                            // The first element of the pair becomes both the reported status code
                            // and the code inside the Status.
                            ResponseResult(
                                ResponseStatusKtor(
                                    StatusOrInt.StatusObject(
                                        Status(
                                            codeMessagePair.second,
                                            codeMessagePair.first,
                                            null,
                                            "ClientRequestException"
                                        )
                                    )
                                ),
                                false,
                                httpResponse,
                                codeMessagePair.first
                            )
                        }
                        in 500..599 -> {
                            // Same code and message rules as for 4xx; only the exception type
                            // differs.
                            val status = drugPriceResponse.status
                            val codeMessagePair = when (status) {
                                is StatusOrInt.StatusObject -> {
                                    status.status.run {
                                        Pair(
                                            code,
                                            "$code: $message"
                                        )
                                    }
                                }
                                is StatusOrInt.IntStatus -> {
                                    Pair(
                                        status.value,
                                        "${status.value}: ${drugPriceResponse.error}: ${drugPriceResponse.message}"
                                    )
                                }
                                else -> {
                                    Pair(
                                        httpResponse.status.value,
                                        "${httpResponse.status.value}: ${httpResponse.status.description}"
                                    )
                                }
                            }
                            ResponseResult(
                                ResponseStatusKtor(
                                    StatusOrInt.StatusObject(
                                        Status(
                                            codeMessagePair.second,
                                            codeMessagePair.first,
                                            null,
                                            "ServerResponseException"
                                        )
                                    )
                                ),
                                false,
                                httpResponse,
                                codeMessagePair.first
                            )
                        }
                        else -> {

                            // Statuses outside 400 to 599 that still count as unsuccessful, such
                            // as 3xx, are reported as a generic ResponseException.
                            val status = drugPriceResponse.status
                            val codeMessagePair = when (status) {
                                is StatusOrInt.StatusObject -> {
                                    status.status.run {
                                        Pair(
                                            code,
                                            "$code: $message"
                                        )
                                    }
                                }
                                is StatusOrInt.IntStatus -> {
                                    Pair(
                                        status.value,
                                        "${status.value}: ${drugPriceResponse.error}: ${drugPriceResponse.message}"
                                    )
                                }
                                else -> {
                                    Pair(
                                        httpResponse.status.value,
                                        "${httpResponse.status.value}: ${httpResponse.status.description}"
                                    )
                                }
                            }
                            ResponseResult(
                                ResponseStatusKtor(
                                    StatusOrInt.StatusObject(
                                        Status(
                                            codeMessagePair.second,
                                            codeMessagePair.first,
                                            null,
                                            "ResponseException"
                                        )
                                    )
                                ),
                                false,
                                httpResponse,
                                codeMessagePair.first
                            )
                        }
                    }

                }
                else {
                    // The parsed response's status is replaced in place with one resolved against
                    // the HTTP response before it is returned.
                    drugPriceResponse.status = drugPriceResponse.status.resolveStatus(httpResponse)
                    ResponseResult(
                        drugPriceResponse,
                        true,
                        httpResponse,
                        httpResponse.status.value
                    )
                }
            },
            { cause ->
                if (cause is ServiceUnavailableException) {
                    // A ServiceUnavailableException while reading the body gets the same generic
                    // message as a failed send, but keeps the HTTP status code.
                    val serverErrorResponse = ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    ResponseResult(serverErrorResponse,
                        false,
                        null,
                        httpResponse.status.value
                    )

                } else {

                    // Any other parsing failure keeps the HTTP response and reports its status
                    // code alongside the cause's message.
                    ResponseResult(ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                cause.cause?.message,
                                httpResponse.status.value,
                                null,
                                "FailureException"
                            )
                        )
                    ), false, httpResponse, httpResponse.status.value)
                }
            }
        )
    }

}
