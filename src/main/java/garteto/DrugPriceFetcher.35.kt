package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.prescriptions.models.network.PrescriptionDetailResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.http.isSuccess
import garteto.KoinComponent
import java.net.UnknownHostException

class DrugPriceFetcher constructor(
    private val client: HttpClient
) : KoinComponent {
    /**
     * Turns every outcome of the detail request into an ApiResult. A blank medication name is sent
     * as null, and the membership number is read outside the guarded call, so an exception from
     * that read reaches the caller.
     */
    suspend fun getPrescriptionDetail(
        rxNumber: String,
        prescribedMedicationName: String?,
    ): ApiResult {
        // The resource is built before the request so only the request itself is guarded
        val request = DetailByRxIdAndPresNum(
            rxNumber,
            client.attributes[ClientAttributeKeys.MembershipNumber],
            prescribedMedicationName?.takeIf { it.isNotBlank() }
        )
        // Transport failures become a failed Result here and are mapped below, so this method
        // returns an ApiResult rather than throwing for them.
        val apiResult = kotlin.runCatching {
            client.get(request)
        }

        apiResult.onFailure {
            when (it) {
                is UnknownHostException -> {
                    // No response exists for an unknown host, so 503 is reported in its place
                    // alongside the generic message.
                    return ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    message = "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    _source = "ResponseException"
                                )
                            )
                        ),
                        false,
                        null,
                        503
                    )
                }

                is NetworkException -> {
                    return ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    message = "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    _source = "ResponseException"
                                )
                            )
                        ),
                        false,
                        null,
                        null
                    )
                }

                else -> {
                    // The message comes from the cause, so it is null when the exception carries
                    // no cause.
                    return ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    message = it.cause?.message,
                                    _source = "ResponseException"
                                )
                            )
                        ),
                        false,
                        null,
                        null
                    )
                }
            }
        }

        // Every failure branch above returns, so reaching here means the request succeeded and the
        // non-null assertion always holds.
        val httpRes = apiResult.getOrNull()!!
        // Decoding is guarded separately from the request so that a body failure still reports the
        // HTTP status of the response that arrived.
        val result = kotlin.runCatching { httpRes.body<PrescriptionDetailResponse>() }

        if (result.isFailure) {
            result.exceptionOrNull()?.let {
                when (it) {
                    is NetworkException -> {
                        return ApiResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                        _source = "ResponseException"
                                    )
                                )
                            ),
                            false,
                            null,
                            httpRes.status.value
                        )
                    }

                    else -> {
                        // The raw response is kept so the caller can still inspect it. The
                        // "FailureException" source separates decode failures from transport ones.
                        return ApiResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message = it.cause?.message,
                                        code = httpRes.status.value,
                                        _source = "FailureException"
                                    )
                                )
                            ),
                            false,
                            httpRes,
                            httpRes.status.value
                        )
                    }
                }
            }
        }

        // This cannot throw, because every failure case returned above.
        result.getOrThrow().let {
            // Either signal counts as success, so a 2xx with an error body and a non-2xx whose
            // body reports success both return isResponseSuccess = true.
            if (httpRes.status.isSuccess() ||
                it.hasSuccessStatus
            ) {
                // The status is rewritten from the HTTP response before it is handed back.
                it.status = it.status.updateErrorCodeAndMessage(httpRes)
                return ApiResult(
                    it,
                    true,
                    httpRes,
                    httpRes.status.value
                )
            }

            // This covers 400 to 499; "until" excludes 500.
            if (httpRes.status.value in 400 until 500) {
                // The body's own code is preferred over the HTTP status, which is used only when
                // the status is neither variant. For example, HTTP 404 with an IntStatus of 40
                // gives statusCode 40 and a message of "40: error: message".
                val (code, message) = when (it.status) {
                    is StatusOrInt.StatusObject -> {
                        Pair(
                            (it.status as StatusOrInt.StatusObject).status.code,
                            "${(it.status as StatusOrInt.StatusObject).status.code}: ${(it.status as StatusOrInt.StatusObject).status.message}"
                        )
                    }

                    is StatusOrInt.IntStatus -> {
                        Pair(
                            (it.status as StatusOrInt.IntStatus).value,
                            "${(it.status as StatusOrInt.IntStatus).value}: ${it.error}: ${it.message}"
                        )
                    }

                    else -> {
                        Pair(
                            httpRes.status.value,
                            "${httpRes.status.value}: ${httpRes.status.description}"
                        )
                    }
                }
                // statusCode is the chosen code, which can differ from the HTTP status.
                return ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                message = message,
                                code = code,
                                _source = "ClientRequestException"
                            )
                        )
                    ),
                    false,
                    httpRes,
                    code
                )
            }

            // This covers 500 to 599.
            if (httpRes.status.value in 500 until 600) {
                val (code, message) = when (it.status) {
                    is StatusOrInt.StatusObject -> {
                        Pair(
                            (it.status as StatusOrInt.StatusObject).status.code,
                            "${(it.status as StatusOrInt.StatusObject).status.code}: ${(it.status as StatusOrInt.StatusObject).status.message}"
                        )
                    }

                    is StatusOrInt.IntStatus -> {
                        Pair(
                            (it.status as StatusOrInt.IntStatus).value,
                            "${(it.status as StatusOrInt.IntStatus).value}: ${it.error}: ${it.message}"
                        )
                    }

                    else -> {
                        Pair(
                            httpRes.status.value,
                            "${httpRes.status.value}: ${httpRes.status.description}"
                        )
                    }
                }
                return ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                message = message,
                                code = code,
                                _source = "ServerResponseException"
                            )
                        )
                    ),
                    false,
                    httpRes,
                    code
                )
            }

            // Reached only for statuses outside 400 to 599 that were not treated as success, such
            // as 1xx or 3xx.
            val (code, message) = when (it.status) {
                is StatusOrInt.StatusObject -> {
                    Pair(
                        (it.status as StatusOrInt.StatusObject).status.code,
                        "${(it.status as StatusOrInt.StatusObject).status.code}: ${(it.status as StatusOrInt.StatusObject).status.message}"
                    )
                }

                is StatusOrInt.IntStatus -> {
                    Pair(
                        (it.status as StatusOrInt.IntStatus).value,
                        "${(it.status as StatusOrInt.IntStatus).value}: ${it.error}: ${it.message}"
                    )
                }

                else -> {
                    Pair(
                        httpRes.status.value,
                        "${httpRes.status.value}: ${httpRes.status.description}"
                    )
                }
            }
            return ApiResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            message = message,
                            code = code,
                            _source = "ResponseException"
                        )
                    )
                ),
                false,
                httpRes,
                code
            )
        }
    }

}
