/*
 * Wraps a Ktor client to send payment data and turn every outcome, including thrown errors, into a
 * result object instead of an exception. postFormFields and postParams send a map of fields as a
 * form body or as query parameters and report success from the HTTP status alone. submitPayment
 * builds its form from a request model, then sorts failures into network, parsing and error-status
 * cases. Each case becomes a ResponseResult whose status object carries a message and an
 * exception-type label. Koin lookups for this component go through KoinHolder rather than a global
 * context.
 */
package garteto

import kotlinx.serialization.SerializationException

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.useraccount.models.PaymentAjaxRequestModel
import com.ixrilix.modules.useraccount.models.response.PaymentAjaxResponseModel
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Parameters
import io.ktor.http.isSuccess
import java.net.UnknownHostException

class PaymentAjaxClient(private val client: HttpClient) : KoinComponent {

    /**
     * Returns success only for a 2xx status; any other status still returns the response so the
     * caller can read it.
     */
    suspend fun postFormFields(data: HashMap<String?, String?>): ApiCallResult {
        val parameters = Parameters.build {
            // Every key and value must be non-null, since the force unwraps run before the try
            // block and a null would throw to the caller instead of becoming a failed result.
            data.forEach { (key, value) -> append(key!!, value!!) }
        }
        return try {
            val httpResponse: HttpResponse = client.post {
                setBody(FormDataContent(parameters))
            }

            if (httpResponse.status.isSuccess()) {
                ApiCallResult(
                    success = true,
                    response = httpResponse,
                    statusCode = httpResponse.status.value
                )
            } else {
                ApiCallResult(success = false, statusCode = httpResponse.status.value, response = httpResponse)
            }
        } catch (t: Throwable) {
            // Anything thrown while sending, such as a connection failure, is reported as status
            // 500 with no response to inspect.
            ApiCallResult(success = false, response = null, statusCode = 500)
        }
    }

    /**
     * Points this component's injections at the container held by KoinHolder.
     */
    override fun getKoin(): Koin {
        return KoinHolder.get()
    }

    /**
     * Despite the name, the entries are sent as query parameters on a GET request; results follow
     * the same rules as postFormFields.
     */
    suspend fun postParams(data: HashMap<String, String>): ApiCallResult {
        return try {
            val httpResponse: HttpResponse = client.get {
                data.forEach { (key, value) -> parameter(key, value) }
            }
            if (httpResponse.status.isSuccess()) {
                ApiCallResult(
                    success = true,
                    response = httpResponse,
                    statusCode = httpResponse.status.value
                )
            } else {
                ApiCallResult(success = false, statusCode = httpResponse.status.value, response = httpResponse)
            }
        } catch (t: Throwable) {
            ApiCallResult(success = false, response = null, statusCode = 500)
        }
    }

    suspend fun submitPayment(model: PaymentAjaxRequestModel): ResponseResult {
        // Null merchant GUID or access token values are left out of the form, fields without a
        // name are skipped, and a named field with a null value is sent as an empty string.
        val requestBlock: HttpRequestBuilder.() -> Unit = {
            setBody(FormDataContent(Parameters.build {
                // The model's own fields, under the keys its JSON form uses; then each form field
                // by its name.
                model.merchantGuid?.let { append("MerchantGuid", it) }
                model.accessToken?.let { append("AccessToken", it) }
                model.formFields?.forEach { field ->
                    field.name?.let { append(it, field.value ?: "") }
                }
            }))
        }
        // Failures while sending are captured here so each kind can get its own result below.
        val requestResult = runCatching { client.post(requestBlock) }
        val requestError = requestResult.exceptionOrNull()
        if (requestError != null) {
            // An unknown host gives the generic support message with code 503, a serialization
            // failure gives the same message with no code, and any other error uses its cause's
            // message, which may be null.
            return when (requestError) {
                is UnknownHostException -> ResponseResult(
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
                    503
                )
                is SerializationException -> ResponseResult(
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
                    null
                )
                else -> {
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(requestError.cause?.message, null, null, "ResponseException")
                            )
                        ),
                        false,
                        null,
                        null
                    )
                }
            }
        }
        // Cannot throw, because every failed request has already returned above.
        val httpResponse: HttpResponse = requestResult.getOrThrow()
        val bodyResult = runCatching { httpResponse.body<PaymentAjaxResponseModel>() }
        val bodyError = bodyResult.exceptionOrNull()
        return if (bodyError == null) {
            // The parsed model is used through its ResponseStatusKtor type, so its status, error
            // and message fields drive the checks below.
            val responseBody: ResponseStatusKtor = bodyResult.getOrThrow()
            // Treated as a failure only when the HTTP status is not 2xx and the body's status also
            // fails hasSuccessStatus; a non-2xx reply whose body reports success takes the success
            // branch.
            if (!httpResponse.status.isSuccess() && !hasSuccessStatus(responseBody)) {
                val statusCode = httpResponse.status.value
                // The label follows the HTTP class, for example 404 gives ClientRequestException,
                // 503 gives ServerResponseException and 302 gives ResponseException.
                val exceptionType = when {
                    statusCode in 400..499 -> "ClientRequestException"
                    statusCode in 500..599 -> "ServerResponseException"
                    else -> "ResponseException"
                }
                // Prefer the code and message reported in the body, fall back to the HTTP status line
                val (errorCode, errorMessage) = when (val responseStatus = responseBody.status) {
                    is StatusOrInt.StatusObject -> Pair(
                        responseStatus.value.code,
                        "${responseStatus.value.code}: ${responseStatus.value.message}"
                    )
                    is StatusOrInt.IntStatus -> Pair(
                        responseStatus.value,
                        "${responseStatus.value}: ${responseBody.error}: ${responseBody.message}"
                    )
                    else -> Pair(
                        httpResponse.status.value,
                        "${httpResponse.status.value}: ${httpResponse.status.description}"
                    )
                }
                // The chosen code is used both inside the status object and as the result's code,
                // so an HTTP 400 with an integer body status of 7 yields code 7 and the message
                // "7: error: message" built from the body fields.
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(errorMessage, errorCode, null, exceptionType)
                        )
                    ),
                    false,
                    httpResponse,
                    errorCode
                )
            } else {
                // The body's status is replaced with the value from resolveStatus before the body
                // is returned, and the result carries the raw HTTP code.
                responseBody.status = resolveStatus(responseBody.status, httpResponse)
                ResponseResult(
                    responseBody,
                    true,
                    httpResponse,
                    httpResponse.status.value
                )
            }
        } else if (bodyError is SerializationException) {
            // A body that cannot be parsed gets the generic support message with no response
            // attached, but the HTTP code is kept.
            ResponseResult(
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
                httpResponse.status.value
            )
        } else {
            // Any other body-reading failure uses its cause's message and the FailureException
            // label, and keeps the response.
            ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(bodyError.cause?.message, httpResponse.status.value, null, "FailureException")
                    )
                ),
                false,
                httpResponse,
                httpResponse.status.value
            )
        }
    }
}
