package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.prescriptions.models.network.AddPrescriptionRequest
import com.ixrilix.modules.prescriptions.models.network.RequestPrescriptionResponse
import java.net.UnknownHostException

class MedicalInfoSuggestionFetcher(
    val client: HttpClient,
) : ApiService2 {
    /**
     * Posts the request as the body and decodes the reply as RequestPrescriptionResponse.
     */
    override suspend fun addPrescription(request: AddPrescriptionRequest): ApiResult =
        client.postForResult<RequestPrescriptionResponse> {
            setBody(request)
        }

}

// Sends a POST request configured by [block] and maps the outcome, success or failure, to an ApiResult.
suspend inline fun <reified T : ResponseStatusKtor> HttpClient.postForResult(
    noinline block: HttpRequestBuilder.() -> Unit,
): ApiResult {
    RequestSpec(block, null, null)

    // Any exception thrown while sending becomes a failed ApiResult instead of propagating to the
    // caller.
    val responseResult = runCatching {
        post {
            // The method is set before block() runs, so block can still override it.
            method = HttpMethod.Post
            block()
        }
    }
    val requestFailure = responseResult.exceptionOrNull()
    if (requestFailure != null) {
        // No HTTP reply exists here, so no response is attached. An unresolvable host is still
        // reported with code 503.
        return when (requestFailure) {
            // no internet, the host is not resolvable hence unable to proceed
            is UnknownHostException -> ApiResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        )
                    )),
                false,
                null,
                503,
            )
            is ArgumentException -> ApiResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        )
                    )),
                false,
                null,
                null,
            )
            else -> ApiResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            requestFailure.cause?.message,
                            null,
                            null,
                            "ResponseException"
                        )
                    )),
                false,
                null,
                null,
            )
        }
    }
    // Cannot throw, because every failure has already returned above.
    val response = responseResult.getOrThrow()

    val bodyResult = runCatching {
        response.body<T>()
    }
    val bodyFailure = bodyResult.exceptionOrNull()
    if (bodyFailure == null) {
        val responseObject: ResponseStatusKtor = bodyResult.getOrThrow()
        // Treated as an error only when the HTTP status is not a success and the body did not set
        // its own status; a non-2xx reply whose body sets a status goes on to the success path
        // below.
        if (!response.status.isSuccess() && !responseObject.isStatusSet) {
            val responseErrorCode = response.status.value
            // 4xx maps to ClientRequestException and 5xx to ServerResponseException; any other
            // non-success code, such as a 3xx, falls to ResponseException.
            if (responseErrorCode in 400..499) {
                val (code, message) = getMessageAndCode(responseObject, response)
                return ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                message,
                                code,
                                null,
                                "ClientRequestException"
                            )
                        )),
                    false,
                    response,
                    code,
                )
            } else if (responseErrorCode in 500..599) {
                val (code, message) = getMessageAndCode(responseObject, response)
                return ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                message,
                                code,
                                null,
                                "ServerResponseException"
                            )
                        )),
                    false,
                    response,
                    code,
                )
            } else {
                // Gives code 302 and message "302: Found" when the body carries no usable status.
                val (code, message) = getMessageAndCode(responseObject, response)
                return ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                message,
                                code,
                                null,
                                "ResponseException"
                            )
                        )),
                    false,
                    response,
                    code,
                )
            }
        }
        // Merges the body's status with the HTTP response before it is returned, so the result
        // reflects both.
        responseObject.status = responseObject.status.mergeStatus(response)
        return ApiResult(
            responseObject,
            true,
            response,
            response.status.value,
        )
    }

    // The reply arrived but its body could not be read as T. The HTTP code is kept in both
    // branches, but only the non-ArgumentException branch keeps the response.
    return when (bodyFailure) {
        is ArgumentException -> ApiResult(
            ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(
                        "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException"
                    )
                )),
            false,
            null,
            response.status.value,
        )
        else -> ApiResult(
            ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(
                        bodyFailure.cause?.message,
                        response.status.value,
                        null,
                        "FailureException"
                    )
                )),
            false,
            response,
            response.status.value,
        )
    }
}

// Picks the error code and a readable message from the response body's status,
// falling back to the HTTP status line when the body carries neither form.
@PublishedApi
internal fun getMessageAndCode(
    responseObject: ResponseStatusKtor,
    response: HttpResponse,
): Pair<Int?, String> =
    when (val status = responseObject.status) {
        is StatusOrInt.StatusObject ->
            Pair(status.status.code, "${status.status.code}: ${status.status.message}")
        is StatusOrInt.IntStatus ->
            Pair(status.value, "${status.value}: ${responseObject.error}: ${responseObject.message}")
        else ->
            Pair(response.status.value, "${response.status.value}: ${response.status.description}")
    }
