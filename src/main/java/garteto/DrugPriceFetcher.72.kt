package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.medicinechest.model.request.MCAddDrugRequest
import com.ixrilix.modules.medicinechest.model.response.MedicineChestResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.AttributeKey
import java.net.UnknownHostException

/**
 * addDrug2 never throws for network or parsing failures. Every outcome is returned as a
 * ResponseResult with a success flag.
 */
class DrugPriceFetcher(private val client: HttpClient) : gk3 {

    suspend fun addDrug2(request: MCAddDrugRequest): ResponseResult {
        val apiEvent = NetRequestData()

        val response = try {
            client.post {
                method = HttpMethod.Post

                // apiEvent travels with the request under the key name "ApiEvent". Anything
                // reading it must look it up under the same name.
                attributes.put(AttributeKey("ApiEvent"), apiEvent)

                url {
                    takeFrom("")
                }

                setBody(request)
            }
        } catch (e: Throwable) {
            // No reply exists here, so response is always null. Only UnknownHostException gets a
            // status code (503), and that value is set locally rather than received from a server.
            return when (e) {
                is UnknownHostException -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    message = "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    exception = "ResponseException"
                                )
                            )
                        ),
                        false,
                        null,
                        503
                    )
                }

                is ArgumentException -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    message = "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    exception = "ResponseException"
                                )
                            )
                        ),
                        false,
                        null,
                        null
                    )
                }

                else -> {
                    // The message comes from the cause, not the exception itself, so it is null
                    // when the exception has no cause.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    message = e.cause?.message,
                                    exception = "ResponseException"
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

        // The body is parsed before the status is checked, so error replies must also deserialize
        // as MedicineChestResponse. If parsing fails, the HTTP status code is kept but the parsed
        // body is not.
        val data = try {
            response.body<MedicineChestResponse>()
        } catch (e: Throwable) {
            return when (e) {
                is ArgumentException -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    message = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    exception = "ResponseException"
                                )
                            )
                        ),
                        false,
                        null,
                        response.status.value
                    )
                }

                else -> {
                    // Unlike the other failure results, this one keeps the raw response, so the
                    // caller can still read the reply that could not be parsed.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    message = e.cause?.message,
                                    code = response.status.value,
                                    exception = "FailureException"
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

        // Either test alone counts as success. A reply that fails isSuccessStatusCode but passes
        // isStatusEqualToZero goes down the success path and skips the error mapping below.
        val isSuccess = isSuccessStatusCode(response.status) || data.isStatusEqualToZero()

        return if (isSuccess) {
            // The status is reconciled with the HTTP reply only on success. Failure results
            // replace data with a new ResponseStatusKtor instead.
            data.status = resolveStatus(data.status, response)
            ResponseResult(
                data,
                true,
                response,
                response.status.value
            )
        } else {
            //check if error coming from client side then apply this logic if condition true otherwise proceed
            if (response.status.value in 400..499) {
                // Client error
                val errorMessage = when (data.status) {
                    is StatusOrInt.StatusObject -> {
                        val errorCode = (data.status as StatusOrInt.StatusObject).status.code
                        val errorMessage = "${(data.status as StatusOrInt.StatusObject).status.code}: ${(data.status as StatusOrInt.StatusObject).status.message}"
                        Pair(errorCode, errorMessage)
                    }

                    is StatusOrInt.IntStatus -> {
                        val errorCode = (data.status as StatusOrInt.IntStatus).value
                        // For the integer form, the body's error and message fields are appended.
                        // For example, status 7 yields "7: <error>: <message>".
                        val errorMessage = "${(data.status as StatusOrInt.IntStatus).value}: ${data.error}: ${data.message}"
                        Pair(errorCode, errorMessage)
                    }

                    else -> {
                        // This branch is used when the body's status is neither variant, and it
                        // falls back to the HTTP status. For example, a 404 gives code 404 and
                        // message "404: Not Found".
                        Pair(response.status.value, "${response.status.value}: ${response.status.description}")
                    }
                }
                // The returned statusCode is this code. When the body carries a status, that is
                // the body's code, not the HTTP status. For example, a 404 whose body holds
                // IntStatus 7 returns 7.
                val errorCode = errorMessage.first
                val errorMessage1 = errorMessage.second
                val newData = ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            code = errorCode,
                            message = errorMessage1,
                            exception = "ClientRequestException"
                        )
                    )
                )
                ResponseResult(
                    newData,
                    false,
                    response,
                    errorCode
                )
            } else if (response.status.value in 500..599) {
                // Server error
                val errorMessage = when (data.status) {
                    is StatusOrInt.StatusObject -> {
                        val errorCode = (data.status as StatusOrInt.StatusObject).status.code
                        val errorMessage = "${(data.status as StatusOrInt.StatusObject).status.code}: ${(data.status as StatusOrInt.StatusObject).status.message}"
                        Pair(errorCode, errorMessage)
                    }

                    is StatusOrInt.IntStatus -> {
                        val errorCode = (data.status as StatusOrInt.IntStatus).value
                        val errorMessage = "${(data.status as StatusOrInt.IntStatus).value}: ${data.error}: ${data.message}"
                        Pair(errorCode, errorMessage)
                    }

                    else -> {
                        Pair(response.status.value, "${response.status.value}: ${response.status.description}")
                    }
                }
                val errorCode = errorMessage.first
                val errorMessage1 = errorMessage.second
                val newData = ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            code = errorCode,
                            message = errorMessage1,
                            exception = "ServerResponseException"
                        )
                    )
                )
                ResponseResult(
                    newData,
                    false,
                    response,
                    errorCode
                )
            } else {
                // This branch covers non-success statuses outside 400..599, such as 1xx or 3xx
                // replies.
                val errorMessage = when (data.status) {
                    is StatusOrInt.StatusObject -> {
                        val errorCode = (data.status as StatusOrInt.StatusObject).status.code
                        val errorMessage = "${(data.status as StatusOrInt.StatusObject).status.code}: ${(data.status as StatusOrInt.StatusObject).status.message}"
                        Pair(errorCode, errorMessage)
                    }

                    is StatusOrInt.IntStatus -> {
                        val errorCode = (data.status as StatusOrInt.IntStatus).value
                        val errorMessage = "${(data.status as StatusOrInt.IntStatus).value}: ${data.error}: ${data.message}"
                        Pair(errorCode, errorMessage)
                    }

                    else -> {
                        Pair(response.status.value, "${response.status.value}: ${response.status.description}")
                    }
                }
                val errorCode = errorMessage.first
                val errorMessage1 = errorMessage.second
                val newData = ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            code = errorCode,
                            message = errorMessage1,
                            exception = "ResponseException"
                        )
                    )
                )
                ResponseResult(
                    newData,
                    false,
                    response,
                    errorCode
                )
            }
        }
    }
}
