package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.medicinechest.model.response.MedicineChestListResponse
import java.net.UnknownHostException
import kotlin.reflect.typeOf

/**
 * Sends the medicine chest request and always returns a ResponseResult, either successful or typed
 * by where it failed: while sending, while reading the body, or by status range.
 */
class MedicineChestListByZipFetcher(
    val client: i43
) : gk3 {

    /**
     * Requests the medicine chest list for the given zip code and maps the outcome,
     * success or failure, to a [ResponseResult]
     *
     * @param zipCode the zip code sent with the request
     *
     */
    suspend fun fetchMedicineChestList(zipCode: String): ResponseResult {
        // The cast runs outside the try below, so a value under ClientAttributeKeys.baseUrl that
        // is not a String throws from this method instead of becoming a failed ResponseResult.
        val baseUrl = client.y.e(ClientAttributeKeys.baseUrl) as String
        val requestSpec = RequestSpec(baseUrl, zipCode)
        val wrapper = SafeResponseWrapper(requestSpec)
        // Every Throwable raised while building or sending the request is turned into a failed
        // ResponseResult with no response attached, so callers get a result instead of an
        // exception.
        val httpResponseBase: j63 = try {
            val requestBlock = wrapper.requestBlock as qu2
            val resources = hm7.E(client)
            val builder = x53()
            // Builds the request url from the request spec
            u04.K(resources.a, RequestSpec.serializer(), requestSpec, builder.a)
            requestBlock.h(builder)
            builder.c(h53.b)
            ou1(builder, client).C()
        } catch (exception: Throwable) {
            return handleFailure(exception)
        }
        return handleResponse(httpResponseBase)
    }

    /**
     * Handles any failure before the response is fully received
     */
    private fun handleFailure(throwable: Throwable): ResponseResult {
        // An UnknownHostException gets code 503, a NetworkException gets a null code, and anything
        // else reports only throwable.cause?.message, which is null when the throwable has no
        // cause.
        return when (throwable) {
            is UnknownHostException -> ResponseResult(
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
            is NetworkException -> ResponseResult(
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
            else -> ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            throwable.cause?.message,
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

    /**
     * Reads the body and handles the response status code
     */
    private suspend fun handleResponse(
        httpResponseBase: j63
    ): ResponseResult {
        val result = try {
            val call = httpResponseBase.b()
            val type = MedicineChestListResponse::class
            // If typeOf throws, null is passed in its place rather than giving up on reading the
            // body.
            val kotlinType = try {
                typeOf<MedicineChestListResponse>()
            } catch (exception: Throwable) {
                null
            }
            // A body that cannot be read or cast to MedicineChestListResponse lands in
            // handleDataExtractionFailure, which still has the response for its code.
            call.a(hv6(type, kotlinType)) as MedicineChestListResponse
        } catch (exception: Throwable) {
            return handleDataExtractionFailure(exception, httpResponseBase)
        }
        return handleSuccessOrFailureResponses(result, httpResponseBase)
    }

    /**
     * Handles a response failure due to failure while extracting the response
     */
    private fun handleDataExtractionFailure(
        throwable: Throwable,
        httpResponseBase: j63
    ): ResponseResult {
        // A NetworkException keeps the code but drops the response. Any other failure keeps both
        // and is typed "FailureException".
        return when (throwable) {
            is NetworkException -> ResponseResult(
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
                httpResponseBase.g().q
            )
            else -> ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            throwable.cause?.message,
                            httpResponseBase.g().q,
                            null,
                            "FailureException"
                        )
                    )
                ),
                false,
                httpResponseBase,
                httpResponseBase.g().q
            )
        }
    }

    /**
     * Handles response coming back from the server
     */
    private fun handleSuccessOrFailureResponses(
        result: Any?,
        httpResponseBase: j63
    ): ResponseResult {
        // The result must be a ResponseStatusKtor. This cast is not inside a try, so a mismatch
        // throws from here.
        val responseStatusData = (result as ResponseStatusKtor)
        // Either check alone is enough. A success status in the body makes the result successful
        // even when lk1.u returns false.
        return if (lk1.u(
                httpResponseBase.g()
            ) || ResponseStatusUtils.hasSuccessStatus(responseStatusData)
        ) {
            // This rewrites the status on the parsed object in place, so the caller sees the
            // updated status on the same instance.
            responseStatusData.status = ResponseStatusUtils.withResponseStatus(
                responseStatusData.status, httpResponseBase
            )
            ResponseResult(
                responseStatusData,
                true,
                httpResponseBase,
                httpResponseBase.g().q
            )
        } else {
            // For example, 404 goes to ClientRequestException and 503 to ServerResponseException.
            // Any other value, such as 302, is typed "ResponseException".
            when (httpResponseBase.g().q) {
                in 400..499 -> handle4xxResponse(responseStatusData, httpResponseBase)
                in 500..599 -> handle5xxResponse(responseStatusData, httpResponseBase)
                else -> handleUnspecifiedFailure(responseStatusData, httpResponseBase)
            }
        }
    }

    /**
     * Handles response if status code is neither `4xx` nor `5xx`.
     */
    private fun handleUnspecifiedFailure(
        responseStatusData: ResponseStatusKtor,
        httpResponseBase: j63
    ): ResponseResult {
        // The code comes from the body status when there is one, not from the response. For
        // example, StatusObject(code 42, message "x") gives (42, "42: x"). IntStatus 7 with error
        // "E" and message "M" gives (7, "7: E: M"). A null code prints as "null" in the text.
        val pair: Pair<Int?, String> = when (responseStatusData.status) {
            is StatusOrInt.StatusObject -> Pair(
                (responseStatusData.status as StatusOrInt.StatusObject).status.code,
                "${(responseStatusData.status as StatusOrInt.StatusObject).status.code}: ${(responseStatusData.status as StatusOrInt.StatusObject).status.message}"
            )
            is StatusOrInt.IntStatus -> Pair(
                (responseStatusData.status as StatusOrInt.IntStatus).value,
                "${(responseStatusData.status as StatusOrInt.IntStatus).value}: ${responseStatusData.error}: ${responseStatusData.message}"
            )
            else -> Pair(
                httpResponseBase.g().q,
                "${httpResponseBase.g().q}: ${httpResponseBase.g().r}"
            )
        }
        return ResponseResult(
            ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(
                        pair.second,
                        pair.first,
                        null,
                        "ResponseException"
                    )
                )
            ),
            false,
            httpResponseBase,
            pair.first
        )
    }

    /**
     * Handles response if status code starts with `5`, eg. 500 to 599.
     */
    private fun handle5xxResponse(
        responseStatusData: ResponseStatusKtor,
        httpResponseBase: j63
    ): ResponseResult {
        // This uses the same mapping as handleUnspecifiedFailure. Only the type string differs.
        val pair: Pair<Int?, String> = when (responseStatusData.status) {
            is StatusOrInt.StatusObject -> Pair(
                (responseStatusData.status as StatusOrInt.StatusObject).status.code,
                "${(responseStatusData.status as StatusOrInt.StatusObject).status.code}: ${(responseStatusData.status as StatusOrInt.StatusObject).status.message}"
            )
            is StatusOrInt.IntStatus -> Pair(
                (responseStatusData.status as StatusOrInt.IntStatus).value,
                "${(responseStatusData.status as StatusOrInt.IntStatus).value}: ${responseStatusData.error}: ${responseStatusData.message}"
            )
            else -> Pair(
                httpResponseBase.g().q,
                "${httpResponseBase.g().q}: ${httpResponseBase.g().r}"
            )
        }
        return ResponseResult(
            ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(pair.second, pair.first, null, "ServerResponseException")
                )
            ),
            false,
            httpResponseBase,
            pair.first
        )
    }

    /**
     * Handles response if status code starts with `4`, eg. 400 to 499.
     */
    private fun handle4xxResponse(
        responseStatusData: ResponseStatusKtor,
        httpResponseBase: j63
    ): ResponseResult {
        // This uses the same mapping as handleUnspecifiedFailure. Only the type string differs.
        val pair: Pair<Int?, String> = when (responseStatusData.status) {
            is StatusOrInt.StatusObject -> Pair(
                (responseStatusData.status as StatusOrInt.StatusObject).status.code,
                "${(responseStatusData.status as StatusOrInt.StatusObject).status.code}: ${(responseStatusData.status as StatusOrInt.StatusObject).status.message}"
            )
            is StatusOrInt.IntStatus -> Pair(
                (responseStatusData.status as StatusOrInt.IntStatus).value,
                "${(responseStatusData.status as StatusOrInt.IntStatus).value}: ${responseStatusData.error}: ${responseStatusData.message}"
            )
            else -> Pair(
                httpResponseBase.g().q,
                "${httpResponseBase.g().q}: ${httpResponseBase.g().r}"
            )
        }
        return ResponseResult(
            ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(pair.second, pair.first, null, "ClientRequestException")
                )
            ),
            false,
            httpResponseBase,
            pair.first
        )
    }
}
