package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.Member
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.net.UnknownHostException

// Sends a drug price request over the HTTP client and maps the success or failure
// of that call to an ApiResult.
class DrugPriceRequestFetcher(private val client: HttpClient) : ApiService {

    /**
     * A null request is accepted and still posted. Each failure path returns an ApiResult instead
     * of throwing, except for failures in the attribute lookups below, which run before
     * runCatching.
     */
    override suspend fun fetchDrugPrice(
        drugPriceRequest: DrugPriceRequest?
    ): ApiResult {
        // The member data is only attached when a pharmacy is given
        val updatedRequest = if (drugPriceRequest?.pharmacyInput != null) {
            // Member details come from the client's attributes, not from the caller, and replace
            // any member already on the request. A lookup that throws here is not caught by the
            // runCatching below and reaches the caller.
            drugPriceRequest.copy(
                member = Member(
                    clientAccountCode = client.attributes[ConfigKeys.clientAccountCode] as String?,
                    memberNo = client.attributes[ConfigKeys.memberNo] as String?,
                    personCode = client.attributes[ConfigKeys.personCode] as String?,
                    masterPersonId = client.attributes[ConfigKeys.masterPersonId] as String?,
                    accumDate = if (drugPriceRequest.isFutureBenefitOn) {
                        // The accumulation date is sent only when the future benefit flag is on.
                        // Otherwise it is explicitly null.
                        client.attributes[ConfigKeys.futureBenefitStartDate] as String?
                    } else {
                        null
                    }
                )
            )
        } else {
            // Without a pharmacy the request goes out unchanged, and this can still be null.
            drugPriceRequest
        }

        // Any exception from building or sending the call is captured here, so the failure branch
        // below can map it by type.
        val response = runCatching {
            client.post {
                url(DrugPriceNavigation.getUrl())
                contentType(ContentType.Application.Json)
                accept(ContentType.Application.Json)
                // A null request is sent as an empty string body, though the JSON content type is
                // still declared.
                setBody(updatedRequest ?: "")
            }
        }

        return if (response.isFailure) {
            val res = response.exceptionOrNull()
            when (res) {
                is UnknownHostException -> {
                    // A host that cannot be resolved is reported as 503, even though no response
                    // was received.
                    ApiResult(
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
                        false,
                        null,
                        503
                    )
                }
                is NetworkException -> {
                    // Same message as the unknown-host case, but no status code, because no
                    // response exists.
                    ApiResult(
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
                        false,
                        null,
                        null
                    )
                }
                else -> {
                    // The message is the cause's message. It is null when the exception has no
                    // cause.
                    ApiResult(
                        ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    res?.cause?.message,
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
        } else {
            // This cannot throw, because the failure case was handled above.
            val responseValue = response.getOrThrow()
            // Decoding can fail on any status, for example when an error body does not match
            // DrugPriceResponse. So decoding is attempted before the status is examined.
            val responseBody = runCatching { responseValue.body<DrugPriceResponse>() }
            when {
                // This branch must stay first. Every later branch calls getOrThrow on the body and
                // relies on decoding having succeeded.
                responseBody.isFailure -> {
                    val res = responseBody.exceptionOrNull()
                    when (res) {
                        is NetworkException -> {
                            // Unlike the send-time NetworkException, a response exists here, so
                            // its HTTP status is kept.
                            ApiResult(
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
                                false,
                                null,
                                responseValue.status.value
                            )
                        }
                        else -> {
                            // The raw response is passed along so the caller can still inspect the
                            // body that failed to decode.
                            ApiResult(
                                ResponseStatusKtor(
                                    StatusObject(
                                        Status(
                                            res?.cause?.message,
                                            responseValue.status.value,
                                            null,
                                            "FailureException"
                                        )
                                    )
                                ),
                                false,
                                responseValue,
                                responseValue.status.value
                            )
                        }
                    }
                }
                // Either a 2xx HTTP status or a body reporting success counts as success. A
                // non-2xx response whose body says success is therefore treated as successful.
                responseValue.status.isSuccess() || responseBody.getOrThrow().isSuccess() -> {
                    val body = responseBody.getOrThrow()
                    // The decoded body's status is replaced in place, using the HTTP response,
                    // before it is returned as the result.
                    body.status = body.status.setStatusObjFromCode(
                        responseValue
                    )
                    // Only this branch sets isSuccessful to true.
                    ApiResult(
                        body,
                        true,
                        responseValue,
                        responseValue.status.value
                    )
                }
                // 400 to 499 map to ClientRequestException. The message prefers the body's own
                // status. A StatusObject gives "code: message". An IntStatus gives "value: error:
                // message", for example "404: Not Found: no such drug". Otherwise the HTTP status
                // is used, as in "404: Not Found".
                responseValue.status.value in 400 until 500 -> {
                    ApiResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    when {
                                        responseBody.getOrThrow().status is StatusObject -> {
                                            "${(responseBody.getOrThrow().status as StatusObject).status.code}: ${(responseBody.getOrThrow().status as StatusObject).status.message}"
                                        }
                                        responseBody.getOrThrow().status is IntStatus -> {
                                            "${(responseBody.getOrThrow().status as IntStatus).value}: ${responseBody.getOrThrow().error}: ${responseBody.getOrThrow().message}"
                                        }
                                        else -> {
                                            "${responseValue.status.value}: ${responseValue.status.description}"
                                        }
                                    },
                                    when {
                                        // The code also prefers the body's status over the HTTP
                                        // status. So with HTTP 400 and a StatusObject code of
                                        // 1001, the code is 1001.
                                        responseBody.getOrThrow().status is StatusObject -> {
                                            (responseBody.getOrThrow().status as StatusObject).status.code
                                        }
                                        responseBody.getOrThrow().status is IntStatus -> {
                                            (responseBody.getOrThrow().status as IntStatus).value
                                        }
                                        else -> {
                                            responseValue.status.value
                                        }
                                    },
                                    null,
                                    "ClientRequestException"
                                )
                            )
                        ),
                        false,
                        responseValue,
                        when {
                            // statusCode uses the same preference, so it can differ from the HTTP
                            // status of the response that is passed along.
                            responseBody.getOrThrow().status is StatusObject -> {
                                (responseBody.getOrThrow().status as StatusObject).status.code
                            }
                            responseBody.getOrThrow().status is IntStatus -> {
                                (responseBody.getOrThrow().status as IntStatus).value
                            }
                            else -> {
                                responseValue.status.value
                            }
                        }
                    )
                }
                // 500 to 599 map to ServerResponseException, with the same message and code rules
                // as the 4xx branch.
                responseValue.status.value in 500 until 600 -> {
                    ApiResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    when {
                                        responseBody.getOrThrow().status is StatusObject -> {
                                            "${(responseBody.getOrThrow().status as StatusObject).status.code}: ${(responseBody.getOrThrow().status as StatusObject).status.message}"
                                        }
                                        responseBody.getOrThrow().status is IntStatus -> {
                                            "${(responseBody.getOrThrow().status as IntStatus).value}: ${responseBody.getOrThrow().error}: ${responseBody.getOrThrow().message}"
                                        }
                                        else -> {
                                            "${responseValue.status.value}: ${responseValue.status.description}"
                                        }
                                    },
                                    when {
                                        responseBody.getOrThrow().status is StatusObject -> {
                                            (responseBody.getOrThrow().status as StatusObject).status.code
                                        }
                                        responseBody.getOrThrow().status is IntStatus -> {
                                            (responseBody.getOrThrow().status as IntStatus).value
                                        }
                                        else -> {
                                            responseValue.status.value
                                        }
                                    },
                                    null,
                                    "ServerResponseException"
                                )
                            )
                        ),
                        false,
                        responseValue,
                        when {
                            responseBody.getOrThrow().status is StatusObject -> {
                                (responseBody.getOrThrow().status as StatusObject).status.code
                            }
                            responseBody.getOrThrow().status is IntStatus -> {
                                (responseBody.getOrThrow().status as IntStatus).value
                            }
                            else -> {
                                responseValue.status.value
                            }
                        }
                    )
                }
                else -> {
                    // Anything left, such as 1xx or 3xx statuses whose body does not report
                    // success, becomes a generic ResponseException under the same rules.
                    ApiResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    when {
                                        responseBody.getOrThrow().status is StatusObject -> {
                                            "${(responseBody.getOrThrow().status as StatusObject).status.code}: ${(responseBody.getOrThrow().status as StatusObject).status.message}"
                                        }
                                        responseBody.getOrThrow().status is IntStatus -> {
                                            "${(responseBody.getOrThrow().status as IntStatus).value}: ${responseBody.getOrThrow().error}: ${responseBody.getOrThrow().message}"
                                        }
                                        else -> {
                                            "${responseValue.status.value}: ${responseValue.status.description}"
                                        }
                                    },
                                    when {
                                        responseBody.getOrThrow().status is StatusObject -> {
                                            (responseBody.getOrThrow().status as StatusObject).status.code
                                        }
                                        responseBody.getOrThrow().status is IntStatus -> {
                                            (responseBody.getOrThrow().status as IntStatus).value
                                        }
                                        else -> {
                                            responseValue.status.value
                                        }
                                    },
                                    null,
                                    "ResponseException"
                                )
                            )
                        ),
                        false,
                        responseValue,
                        when {
                            responseBody.getOrThrow().status is StatusObject -> {
                                (responseBody.getOrThrow().status as StatusObject).status.code
                            }
                            responseBody.getOrThrow().status is IntStatus -> {
                                (responseBody.getOrThrow().status as IntStatus).value
                            }
                            else -> {
                                responseValue.status.value
                            }
                        }
                    )
                }
            }
        }
    }

}
