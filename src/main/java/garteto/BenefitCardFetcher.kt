package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.benefitcard.models.BenefitCardRequestData
import com.ixrilix.modules.benefitcard.models.BenefitCardResponseData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import garteto.KoinComponent
import org.koin.core.qualifier.qualifier
import java.net.UnknownHostException

// Fetches benefit card data and maps the response and its failures to a ResponseResult.
class BenefitCardFetcher : KoinComponent {

    /**
     * The client is resolved once, at construction, from Koin under the HTTP_CLIENT qualifier.
     * Construction fails if no such definition is registered.
     */
    val client: HttpClient = getKoin().get(qualifier(Key.HTTP_CLIENT))

    suspend fun fetchBenefitCard(requestData: BenefitCardRequestData): ResponseResult {
        return runCatching {
            client.post<HttpResponse> {
                body = requestData
                // encodedPath is used as given, so the endpoint value must already be URL-encoded.
                url { encodedPath = "${Endpoints.DRUG_PRICE.GET_BENEFIT_CARD}" }
                header("Content-Type", "application/json")
                header("Authorization", "Bearer YOUR_API_TOKEN")
            }
        }.getOrElse {
            // The return leaves fetchBenefitCard directly, so a failed request never reaches the
            // body-parsing step below, where httpResponse would otherwise be needed.
            return run {
                when (it) {
                    is UnknownHostException -> {
                        // No response exists for an unresolved host, yet the result reports 503 so
                        // callers can treat it as a service outage.
                        ResponseResult(ResponseStatusKtor<BenefitCardResponseData>(
                            status = StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ), false, null, HttpStatusCode.ServiceUnavailable.value)
                    }
                    is ArgumentException -> {
                        ResponseResult(ResponseStatusKtor<BenefitCardResponseData>(
                            status = StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ), false, null, null)
                    }
                    else -> {
                        // The message is taken from the cause and is null when the throwable has
                        // none.
                        ResponseResult(ResponseStatusKtor<BenefitCardResponseData>(
                            StatusObject(
                                Status(
                                    it.cause?.message,
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ), false, null, null)
                    }
                }
            }
        }.let {
            // A body that cannot be read as BenefitCardResponseData goes to onFailure. There the
            // HTTP status is still known and reported.
            runCatching {
                it.body<BenefitCardResponseData>()
            }.fold(
                onSuccess = { response ->
                    if (!it.status.isNoContent() && !ResponseStatusUtils.hasStatus(response)) {
                        if (it.status.value in 400..499) {
                            // A status in the body is preferred over the HTTP status. For example,
                            // an IntStatus of 404 with error "Not Found" and message "x" gives
                            // (404, "404: Not Found: x"). With no usable body status, an HTTP 403
                            // gives (403, "403: Forbidden").
                            val codeMsg = when (val s = response.status) {
                                is StatusObject -> s.status.code to "${s.status.code}: ${s.status.message}"
                                is IntStatus -> s.value to "${s.value}: ${response.error}: ${response.message}"
                                else -> it.status.value to "${it.status.value}: ${it.status.description}"
                            }

                            // httpStatusCode is the chosen code, so it can differ from the HTTP
                            // status when the body supplies its own code.
                            ResponseResult(
                                ResponseStatusKtor<BenefitCardResponseData>(
                                    status = StatusObject(
                                        Status(
                                            codeMsg.second,
                                            codeMsg.first,
                                            null,
                                            "ClientRequestException"
                                        )
                                    )
                                ), false, it, codeMsg.first
                            )
                        } else if (it.status.value in 500..599) {
                            val codeMsg = when (val s = response.status) {
                                is StatusObject -> s.status.code to "${s.status.code}: ${s.status.message}"
                                is IntStatus -> s.value to "${s.value}: ${response.error}: ${response.message}"
                                else -> it.status.value to "${it.status.value}: ${it.status.description}"
                            }

                            ResponseResult(
                                ResponseStatusKtor<BenefitCardResponseData>(
                                    status = StatusObject(
                                        Status(
                                            codeMsg.second,
                                            codeMsg.first,
                                            null,
                                            "ServerResponseException"
                                        )
                                    )
                                ), false, it, codeMsg.first
                            )
                        } else {
                            // This covers statuses outside 400–599, such as a 2xx or 3xx reply
                            // whose body lacks a status.
                            val codeMsg = when (val s = response.status) {
                                is StatusObject -> s.status.code to "${s.status.code}: ${s.status.message}"
                                is IntStatus -> s.value to "${s.value}: ${response.error}: ${response.message}"
                                else -> it.status.value to "${it.status.value}: ${it.status.description}"
                            }
                            ResponseResult(
                                ResponseStatusKtor<BenefitCardResponseData>(
                                    status = StatusObject(
                                        Status(
                                            codeMsg.second,
                                            codeMsg.first,
                                            null,
                                            "ResponseException"
                                        )
                                    )
                                ), false, it, codeMsg.first
                            )
                        }
                    } else {
                        // merge the status when there is no content or the body carries a status
                        response.status = ResponseStatusUtils.mergeStatus(response.status, it)
                        // On success the merged status goes into the body, while httpStatusCode
                        // stays the raw HTTP value.
                        ResponseResult(
                            response, true, it, it.status.value
                        )
                    }
                },
                onFailure = { throwable ->
                    when (throwable) {
                        is ArgumentException -> ResponseResult(ResponseStatusKtor<BenefitCardResponseData>(
                            status = StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ), false, null, it.status.value)
                        else -> ResponseResult(ResponseStatusKtor<BenefitCardResponseData>(
                            status = StatusObject(
                                Status(
                                    throwable.cause?.message,
                                    it.status.value,
                                    null,
                                    "FailureException"
                                )
                            )
                        ), false, it, it.status.value)
                    }
                }
            )
        }
    }

}
