package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.medicinechest.model.response.MedicineChestListResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import java.net.UnknownHostException

// Medicine chest fetch: sends the request, reads the response body and maps any failure to an ApiResult.
internal class MedicineChestsFetcher(
    private val client: HttpClient,
) : ApiService {

    override suspend fun getMedicineChests(
        forUserId: String,
    ) : ApiResult {
        // Ktor's Attributes lookup throws if BasePathKey was never set on the client, and this
        // runs outside safeCall, so that error reaches the caller instead of becoming an
        // ApiResult.
        val resource = MedicineChestsResource(client.attributes[BasePathKey], forUserId)
        val request = MedicineChestsRequest(resource)
        // The response body is decoded as MedicineChestListResponse before any status mapping.
        return safeCall<MedicineChestListResponse> {
            client.get(resource, request.builder)
        }
    }

    /**
     * T must be reified so body<T>() can pick the deserializer at each call site.
     */
    private suspend inline fun <reified T : ResponseStatusKtor> safeCall(call: () -> HttpResponse): ApiResult {

        val response = runCatching {
            call.invoke()
        }.onFailure {
            // Every branch returns from safeCall itself, so the getOrThrow below is reached only
            // when the call succeeded.
            when (it) {
                is UnknownHostException -> return@safeCall ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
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
                is NetworkException -> return@safeCall ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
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
                else -> return@safeCall ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                it.cause?.message,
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
        }.getOrThrow()

        // Decoding happens in its own runCatching. A body that does not fit T is reported as a
        // failure with the received status, not thrown.
        return runCatching {
            response.body<T>()
        }.fold(onSuccess = {

            // Successful status or error envelope: keep the body with its status merged with the response
            if (response.status.isSuccess() || it.isErrorEnvelope()) {
                // An error envelope is returned with success = true even on a non-2xx status, so
                // callers must inspect errorStatus rather than trust success alone.
                it.status = it.status.mergeStatus(response)
                return ApiResult(
                    it,
                    true,
                    response,
                    response.status.value
                )
            }

            // Map the error by its HTTP status class
            when (response.status.value) {
                in 400..499 -> {
                    val errorMessage: String
                    val errorCode: Int?
                    if (it.status is StatusOrInt.StatusObject) {
                        // httpCode carries the body's own code, not the HTTP status. For example,
                        // an IntStatus of 7 on HTTP 404 gives httpCode 7 and the message "7:
                        // <error>: <message>". A StatusObject without a code gives null and the
                        // message "null: ...".
                        errorCode = (it.status as StatusOrInt.StatusObject).value.code
                        errorMessage = "$errorCode: ${(it.status as StatusOrInt.StatusObject).value.message}"
                    } else if (it.status is StatusOrInt.IntStatus) {
                        errorCode = (it.status as StatusOrInt.IntStatus).value
                        errorMessage = "$errorCode: ${it.error}: ${it.message}"
                    } else {
                        // The HTTP status is used only when the body status is neither form, e.g.
                        // "404: Not Found".
                        errorCode = response.status.value
                        errorMessage = "$errorCode: ${response.status.description}"
                    }
                    return ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    errorMessage,
                                    errorCode,
                                    null,
                                    "ClientRequestException"
                                )
                            )
                        ),
                        false,
                        response,
                        errorCode
                    )
                }
                in 500..599 -> {
                    // This uses the same code and message derivation as 4xx, tagged as
                    // ServerResponseException.
                    val errorMessage: String
                    val errorCode: Int?
                    if (it.status is StatusOrInt.StatusObject) {
                        errorCode = (it.status as StatusOrInt.StatusObject).value.code
                        errorMessage = "$errorCode: ${(it.status as StatusOrInt.StatusObject).value.message}"
                    } else if (it.status is StatusOrInt.IntStatus) {
                        errorCode = (it.status as StatusOrInt.IntStatus).value
                        errorMessage = "$errorCode: ${it.error}: ${it.message}"
                    } else {
                        errorCode = response.status.value
                        errorMessage = "$errorCode: ${response.status.description}"
                    }
                    return ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    errorMessage,
                                    errorCode,
                                    null,
                                    "ServerResponseException"
                                )
                            )
                        ),
                        false,
                        response,
                        errorCode
                    )
                }
                else -> {
                    // Only non-4xx, non-5xx statuses reach this branch, such as 1xx and 3xx,
                    // because 2xx was handled above.
                    val errorCode: Int?
                    val errorMessage: String
                    if (it.status is StatusOrInt.StatusObject) {
                        errorCode = (it.status as StatusOrInt.StatusObject).value.code
                        errorMessage = "$errorCode: ${(it.status as StatusOrInt.StatusObject).value.message}"
                    } else if (it.status is StatusOrInt.IntStatus) {
                        errorCode = (it.status as StatusOrInt.IntStatus).value
                        errorMessage = "$errorCode: ${it.error}: ${it.message}"
                    } else {
                        errorCode = response.status.value
                        errorMessage = "$errorCode: ${response.status.description}"
                    }
                    return ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    errorMessage,
                                    errorCode,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ),
                        false,
                        response,
                        errorCode
                    )
                }
            }
        }, onFailure = {
            when (it) {
                is NetworkException -> {
                    // A network failure while reading the body drops responseData but still
                    // reports the HTTP status that had already arrived.
                    return ApiResult(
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
                        response.status.value
                    )
                }
                else -> {
                    // The message comes from the cause, so it is null when the exception has no
                    // cause. The real HTTP status is kept as both code and httpCode.
                    return ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    it.cause?.message,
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
        })
    }
}
