package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import java.net.UnknownHostException
import java.util.HashMap
import garteto.KoinComponent
import org.koin.core.component.inject

// Sends drug price requests and turns the response, or any failure, into a result; the
// brand/generic indicator of the located drug is also stored as a preference.
class DrugPriceFetcher (
    private val drugInfoFetcher: DrugInfoFetcher,
    private val drugAlternativeFetcher: DrugAlternativeFetcher,
    val client: DrugPriceHttpClient
) : KoinComponent {

    /**
     * Resolved lazily through Koin on first use, so building this class never touches the
     * preference store.
     */
    private val preferences: PreferenceStore by inject()

    /**
     * Failures come back as a ResponseResult with success false rather than being thrown. The DAW
     * preference is written on every path before returning.
     */
    suspend fun fetchDrugPrice(searchBody: HashMap<*, *>): ResponseResult<Throwable, DrugPriceResponse> {
        // Any throwable from the request, including DNS or connection errors, is captured here, so
        // nothing below has to catch it.
        val token = runCatching {
            client.httpClient.post {
                url(DrugPriceRoutes.FindDrugEndPoints.DRUG_PRICE)
                setBody(searchBody)
            }
        }
        val result: ResponseResult<Throwable, DrugPriceResponse>
        if (token.exceptionOrNull() != null) {
            val exception = token.exceptionOrNull()
            // An unresolvable host means no HTTP exchange happened, so the result carries no
            // response, the fixed user-facing message and status code 503.
            result = if (exception is UnknownHostException) {
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                errorClassName = "ResponseException"
                            )
                        )
                    ), false, null, 503
                )
            } else if (exception is ArgumentException) {
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                errorClassName = "ResponseException"
                            )
                        )
                    ), false, null, null
                )
            } else {
                // The message comes from the exception's cause, so an exception without a cause
                // yields a status with a null message.
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(exception?.cause?.message, errorClassName = "ResponseException")
                        )
                    ), false, null, null
                )
            }
        } else {
            // Cannot throw here, because the failure case was handled above.
            val response: HttpResponse = token.getOrThrow()
            // Body decoding is caught on its own so the HTTP status code can still be reported
            // when the payload cannot be read.
            val value = runCatching {
                response.body<DrugPriceResponse>()
            }

            val valueException = value.exceptionOrNull()
            if (valueException == null) {
                // Relies on DrugPriceResponse being a ResponseStatusKtor; any other type would
                // throw ClassCastException here.
                val responseStatus = value.getOrNull() as ResponseStatusKtor
                result = when {
                    // Checked before the error ranges, so a body carrying a response status counts
                    // as success even with a 4xx or 5xx code. The status is resolved against the
                    // response before being wrapped.
                    response.status.isNoContent() || responseStatus.hasResponseStatus -> {
                        responseStatus.status = responseStatus.status.resolveStatus(response)
                        ResponseResult(responseStatus, true, response, response.status.value)
                    }
                    // The code and message come from the body's status when it has one, falling
                    // back to the HTTP line. For example, IntStatus 404 with error "Not Found" and
                    // message "x" gives "404: Not Found: x"; the fallback gives "404: Not Found".
                    response.status.value in 400..499 -> {
                        val (errorCode, message) = when (val responseStatusObject = responseStatus.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (responseStatus.status as StatusOrInt.StatusObject).status.code,
                                "${(responseStatus.status as StatusOrInt.StatusObject).status.code}: ${(responseStatus.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (responseStatus.status as StatusOrInt.IntStatus).value,
                                "${(responseStatus.status as StatusOrInt.IntStatus).value}: ${responseStatus.error}: ${responseStatus.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        // The extracted code is used both as the status code and as the result's
                        // code, so the two always match.
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        message = message,
                                        code = errorCode,
                                        errorClassName = "ClientRequestException"
                                    )
                                )
                            ), false,
                            response, errorCode
                        )
                    }

                    // Same extraction as the 4xx branch, labelled ServerResponseException.
                    response.status.value in 500..599 -> {
                        val (serverErrorCode, message) = when (val responseStatusObject = responseStatus.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (responseStatus.status as StatusOrInt.StatusObject).status.code,
                                "${(responseStatus.status as StatusOrInt.StatusObject).status.code}: ${(responseStatus.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (responseStatus.status as StatusOrInt.IntStatus).value,
                                "${(responseStatus.status as StatusOrInt.IntStatus).value}: ${responseStatus.error}: ${responseStatus.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        message = message,
                                        code = serverErrorCode,
                                        errorClassName = "ServerResponseException"
                                    )
                                )
                            ),
                            false,
                            response, serverErrorCode
                        )
                    }
                    else -> {
                        // Covers any other code without a body response status, such as 3xx or a
                        // 2xx that is not 204, labelled ResponseException.
                        val (errorCode, message) = when (val responseStatusObject = responseStatus.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                (responseStatus.status as StatusOrInt.StatusObject).status.code,
                                "${(responseStatus.status as StatusOrInt.StatusObject).status.code}: ${(responseStatus.status as StatusOrInt.StatusObject).status.message}"
                            )
                            is StatusOrInt.IntStatus -> Pair(
                                (responseStatus.status as StatusOrInt.IntStatus).value,
                                "${(responseStatus.status as StatusOrInt.IntStatus).value}: ${responseStatus.error}: ${responseStatus.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(message = message, code = errorCode, errorClassName = "ResponseException")
                                )
                            ), false,
                            response, errorCode
                        )
                    }
                }
            } else {
                // A decoding ArgumentException keeps the HTTP code but drops the response. Any
                // other decoding error keeps both and takes its message from the cause.
                result = when (valueException) {
                    is ArgumentException -> ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    errorClassName = "ResponseException"
                                )
                            )
                        ), false, null, response.status.value
                    )
                    else -> ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    code = response.status.value,
                                    message = valueException.cause?.message,
                                    errorClassName = "FailureException"
                                )
                            )
                        ),
                        false, response, response.status.value
                    )
                }
            }
        }

        // Brand ("B") is stored as 2, generic ("G") as 0, anything else or a failure as -1
        when {
            // Success is only set in the response-status branch, whose value is the decoded
            // DrugPriceResponse, so this cast holds. Missing data or a missing located drug stores
            // -1.
            result.success -> {
                preferences.put(
                    ProfileFields.DAW_CODE_FIND_DRUG, when ((result.value as DrugPriceResponse).data?.locatedDrug?.brandGenericIndicator) {
                        "B" -> 2
                        "G" -> 0
                        else -> -1
                    }
                )
            }
            else -> preferences.put(
                ProfileFields.DAW_CODE_FIND_DRUG, -1)
        }
        return result
    }

}
