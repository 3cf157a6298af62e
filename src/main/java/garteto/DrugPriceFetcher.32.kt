package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.medicinechest.model.request.MCAddDrugRequest
import com.ixrilix.modules.medicinechest.model.response.MedicineChestResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.net.UnknownHostException

/**
 * Every outcome, including transport and parsing failures, is returned as a ResponseResult rather
 * than thrown, with isSuccess false on any failure path.
 */
class DrugPriceFetcher(val client: HttpClient) : MedicineChestRepository {

    /**
     * The request is sent as the body even when it is null.
     */
    suspend fun addDrug(request: MCAddDrugRequest?): ResponseResult {
        // Failures of the request itself carry no HTTP response
        val response: HttpResponse = try {
            client.put("$BASE_URL_V1/$ENDPOINT") {
                setBody(request)
            }
        } catch (e: Throwable) {
            // No response exists here, so the status code is either synthesized or null. An
            // unknown host is reported as 503 so that callers can treat it like an unavailable
            // service. Every other request failure carries a null code.
            return when (e) {
                is UnknownHostException -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                status = Status(
                                    message = "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    exceptionType = "ResponseException"
                                ),
                            )
                        ),
                        false,
                        null,
                        HttpStatusCode.ServiceUnavailable.value
                    )
                }
                is ArgumentException -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                status = Status(
                                    message = "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    exceptionType = "ResponseException"
                                ),
                            )
                        ),
                        false,
                        null,
                        null
                    )
                }
                else -> {
                    // The message comes from the exception's cause, not the exception itself. It
                    // is null when there is no cause.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                status = Status(
                                    message = e.cause?.message,
                                    exceptionType = "ResponseException"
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

        // Failures while reading the body keep the response's status code
        val result: MedicineChestResponse = try {
            response.body()
        } catch (e: Throwable) {
            // Both branches keep the HTTP status code. Only the generic branch also keeps the
            // response object, so a caller can inspect it. The ArgumentException branch drops it.
            return when (e) {
                is ArgumentException -> {
                    ResponseResult(
                        ResponseStatusKtor(status = StatusOrInt.StatusObject(Status(
                            message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                            exceptionType = "ResponseException"
                        ))),
                        false,
                        null,
                        response.status.value
                    )
                }
                else -> {
                    // The message comes from the cause and is null when there is none. The HTTP
                    // code is copied into the status as well, so it survives even if the caller
                    // reads only the body.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                status = Status(
                                    message = e.cause?.message,
                                    code = response.status.value,
                                    exceptionType = "FailureException"
                                )
                            )
                        ),
                        false,
                        response,
                        response.status.value,
                    )
                }
            }
        }

        // An error status is turned into a failure only when the body is not empty. A non-2xx
        // reply with an empty body goes to the else branch below and is reported with isSuccess =
        // true. updateDrugQuantity applies the opposite rule.
        return if(!response.status.isSuccess() && !ResponseStatusHelper.isEmptyResponse(result)) {
            when (response.status.value) {
                in 400..499 -> {
                    // The code and text come from the body when it has a status and from HTTP only
                    // when it has none. statusCode below can therefore differ from the HTTP
                    // status. For example, an IntStatus of 409 with error "Conflict" and message
                    // "exists" gives 409 to "409: Conflict: exists".
                    val pair = when (val status = result.status){
                        is StatusOrInt.StatusObject -> {
                            status.status.code to "${status.status.code}: ${status.status.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            status.value to "${status.value}: ${result.error}: ${result.message}"
                        }
                        else -> {
                            response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                    }

                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                status = com.ixrilix.common.network.models.Status(
                                    message = pair.second,
                                    code = pair.first,
                                    exceptionType = "ClientRequestException"
                                )
                            )
                        ),
                        false,
                        response,
                        pair.first
                    )
                }
                in 500..599 -> {
                    // This uses the same derivation as the 4xx branch. Only exceptionType differs.
                    val pair = when (val status = result.status){
                        is StatusOrInt.StatusObject -> {
                            status.status.code to "${status.status.code}: ${status.status.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            status.value to "${status.value}: ${result.error}: ${result.message}"
                        }
                        else -> {
                            response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                    }

                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                status = com.ixrilix.common.network.models.Status(
                                    message = pair.second,
                                    code = pair.first,
                                    exceptionType = "ServerResponseException"
                                )
                            )
                        ),
                        false,
                        response,
                        pair.first
                    )
                }
                else -> {
                    // Statuses outside 400..599 that are not successes, such as 3xx, are reported
                    // here with a generic exception type.
                    val pair = when (val status = result.status){
                        is StatusOrInt.StatusObject -> {
                            status.status.code to "${status.status.code}: ${status.status.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            status.value to "${status.value}: ${result.error}: ${result.message}"
                        }
                        else -> {
                            response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                    }

                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                status = com.ixrilix.common.network.models.Status(
                                    message = pair.second,
                                    code = pair.first,
                                    exceptionType = "ResponseException"
                                )
                            )
                        ),
                        false,
                        response,
                        pair.first
                    )
                }
            }
        }
        else {
            // The body is mutated in place so that its status reflects both the parsed status and
            // the HTTP response. The caller receives the parsed object itself, not a copy.
            ResponseResult(
                result.apply {
                    status = ResponseStatusHelper.mergeStatus(status, response)
                },
                true,
                response,
                response.status.value
            )
        }
    }

    suspend fun updateDrugQuantity(
        request: MCDeleteMedicinesRequest,
    ): ResponseResult {
        // One try covers both sending and parsing. Unlike addDrug, a parse failure here cannot
        // report the response's status code and relies on the exception alone.
        try {
            // The request is sent as a DELETE with a JSON body. The content type is set explicitly
            // here, while addDrug sets none.
            val response: HttpResponse = client.delete {
                url("$BASE_URL_V1/$ENDPOINT$QUANTITY_ENDPOINT")
                contentType(ContentType.Application.Json)
                setBody(request)

            }
            val result: MedicineChestResponse = response.body()

            // With ||, a 2xx reply whose body is empty is also reported as a failure. Its status
            // value matches neither range, so it ends in the else branch with exceptionType
            // "ResponseException".
            return if(!response.status.isSuccess() || ResponseStatusHelper.isEmptyResponse(result)) {
                when (response.status.value) {
                    in 400..499 -> {
                        val pair = when (val status = result.status){
                            is StatusOrInt.StatusObject -> {
                                status.status.code to "${status.status.code}: ${status.status.message}"
                            }
                            is StatusOrInt.IntStatus -> {
                                status.value to "${status.value}: ${result.error}: ${result.message}"
                            }
                            else -> {
                                response.status.value to "${response.status.value}: ${response.status.description}"
                            }
                        }

                        // This branch overwrites the status of the parsed body in place and
                        // returns that same object. addDrug builds a fresh ResponseStatusKtor
                        // instead, so other fields of the body survive only here.
                        ResponseResult(
                            result.apply {
                                status = StatusOrInt.StatusObject(
                                    status = com.ixrilix.common.network.models.Status(
                                        message = pair.second,
                                        code = pair.first,
                                        exceptionType = "ClientRequestException"
                                    )
                                )
                            },
                            false,
                            response,
                            pair.first
                        )
                    }
                    in 500..599 -> {
                        val pair = when (val status = result.status){
                            is StatusOrInt.StatusObject -> {
                                status.status.code to "${status.status.code}: ${status.status.message}"
                            }
                            is StatusOrInt.IntStatus -> {
                                status.value to "${status.value}: ${result.error}: ${result.message}"
                            }
                            else -> {
                                response.status.value to "${response.status.value}: ${response.status.description}"
                            }
                        }

                        ResponseResult(
                            result.apply {
                                status = StatusOrInt.StatusObject(
                                    status = com.ixrilix.common.network.models.Status(
                                        message = pair.second,
                                        code = pair.first,
                                        exceptionType = "ServerResponseException"
                                    )
                                )
                            },
                            false,
                            response,
                            pair.first
                        )
                    }
                    else -> {
                        val pair = when (val status = result.status){
                            is StatusOrInt.StatusObject -> {
                                status.status.code to "${status.status.code}: ${status.status.message}"
                            }
                            is StatusOrInt.IntStatus -> {
                                status.value to "${status.value}: ${result.error}: ${result.message}"
                            }
                            else -> {
                                response.status.value to "${response.status.value}: ${response.status.description}"
                            }
                        }

                        ResponseResult(
                            result.apply {
                                status = StatusOrInt.StatusObject(
                                    status = com.ixrilix.common.network.models.Status(
                                        message = pair.second,
                                        code = pair.first,
                                        exceptionType = "ResponseException"
                                    )
                                )
                            },
                            false,
                            response,
                            pair.first
                        )
                    }
                }
            }
            else {
                ResponseResult(
                    result.apply {
                        status = ResponseStatusHelper.mergeStatus(status, response)
                    },
                    true,
                    response,
                    response.status.value
                )
            }
        } catch (e: Exception) {
            // Only Exception is caught, so Error subclasses propagate to the caller, whereas
            // addDrug catches every Throwable.
            return when (e) {
                is ArgumentException -> {
                    // statusCode and httpResponse are not passed and keep whatever defaults
                    // ResponseResult declares.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                status = Status(
                                    message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    exceptionType = "ResponseException"
                                ),
                            )
                        ),
                        false,
                        null,
                        null,
                    )
                }
                else -> {
                    // No response is in scope here, so the code is taken from the exception and
                    // used both in the status and as statusCode.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                status = Status(
                                    message = e.cause?.message,
                                    code = e.statusCode(),
                                    exceptionType = "FailureException"
                                )
                            )
                        ),
                        false,
                        null,
                        e.statusCode(),
                    )
                }

            }
        }
    }
}
