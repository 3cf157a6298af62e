/*
 * Sends patient-account HTTP requests through one shared Ktor client and, on most paths, hands
 * back a result object instead of throwing. Nearly every method goes through the same three
 * stages: send the request, decode the body into a ResponseStatusKtor subtype, then classify the
 * outcome by the HTTP status and by the status the body itself carries. Each stage has its own
 * failure shape. That shape is a Status built from a message, a code, null and a type name such as
 * ResponseException, FailureException, ClientRequestException or ServerResponseException, so a
 * caller can tell a dead connection from an unreadable body from a rejected request. The client's
 * attributes are the only shared state: request paths read the master person id from them, and
 * fetchCartCount writes the cart count back. postForResult and getMessageAndCode, after the class,
 * repeat the same mapping for a generic POST.
 */
package garteto

import io.ktor.util.reflect.TypeInfo
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.modules.cart.network.response.CartCountResponse
import com.ixrilix.modules.useraccount.network.response.GetPaymentConfigResponseModel
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.prescriptions.models.network.AddPrescriptionRequest
import com.ixrilix.modules.prescriptions.models.network.RequestPrescriptionResponse
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import com.ixrilix.common.network.response.customserializer.StatusOrInt.IntStatus
import com.ixrilix.common.network.response.customserializer.StatusOrInt.StatusObject
import com.ixrilix.modules.cart.network.response.SubmitOrderRequest
import com.ixrilix.modules.cart.network.response.SubmitOrderResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import com.ixrilix.modules.autorefill.network.UpdateAutoRefillRequest
import com.ixrilix.modules.autorefill.network.UpdateAutoRefillResponse
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import com.ixrilix.modules.notificationsettings.models.network.request.PostOrPatchNotificationSettingsNewRequest
import com.ixrilix.modules.notificationsettings.models.network.response.NotificationPrefResponse
import com.ixrilix.modules.notificationsettings.models.network.response.NotificationPrefData
import io.ktor.client.request.get
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.resources.Resources
import io.ktor.resources.href
import kotlinx.serialization.KSerializer
import io.ktor.http.HttpStatusCode
import com.ixrilix.modules.checkoutvalidation.models.RegisteredPatientBasicInfoVerify
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import com.ixrilix.modules.useraccount.models.UpdatePaymentRequestModel
import kotlin.reflect.typeOf
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import com.ixrilix.modules.useraccount.models.AddPaymentRequestModel
import com.ixrilix.modules.prescriptions.models.network.OrderLineItemResponse
import com.ixrilix.modules.cart.network.response.DeleteCartItemResponse
import io.ktor.client.request.delete
import com.ixrilix.modules.medicalinfo.api.MedicalInfoResponse
import com.ixrilix.modules.medicalinfo.api.MedicalInfoSuggestionResponse
import io.ktor.client.statement.HttpStatement
import com.ixrilix.modules.dashboard.network.response.BalanceDueResponseModel
import com.ixrilix.modules.checkoutvalidation.models.CheckCardOnCheckout
import io.ktor.client.request.parameter
import io.ktor.client.plugins.timeout
import io.ktor.client.request.prepareRequest
import io.ktor.http.HttpMethod.Companion.Get
import com.ixrilix.modules.notificationsettings.models.network.response.GetNotificationSettingsNewResponse
import com.ixrilix.modules.orders.network.response.OrderListResponse
import java.util.HashMap
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsResponseModel
import com.ixrilix.modules.notificationsettings.models.network.response.GetPhonesListResponse
import com.ixrilix.modules.checkoutvalidation.models.RegisteredPatientBasicInfo
import com.ixrilix.modules.cart.network.response.ShippingOptionResponse
import com.ixrilix.modules.notificationsettings.models.network.response.TimeZoneResponse
import com.ixrilix.modules.orders.network.response.TrackingResponse
import com.ixrilix.modules.notificationsettings.models.network.request.PostOrPatchNotificationSettingsNewRequestForEmail
import com.ixrilix.modules.medicalinfo.api.MedicalInfoPostResponse
import com.ixrilix.modules.medicalinfo.api.MedicalInfoItem
import com.ixrilix.modules.checkoutvalidation.models.ProfileInfo

/**
 * Only execute and getResponseResult use this constant. The other methods spell the support
 * message out inline, and a few of those literals put a space after "later." where this one has
 * none, so the copies are not all identical. Changing the wording means changing every literal as
 * well as this value.
 */
private const val INTERNAL_ERROR_MESSAGE =
    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."

class MedicalInfoSuggestionFetcher(
    @JvmField val client: HttpClient,
) : PatientAccountApi, OrderSubmitApi, PatientServicesApi, CheckoutValidationRepository, NotificationSettingsDataSource, MedicalInfoSuggestionDataSource, KoinComponent, RemoteDataSource, CheckoutCardDataSource, ApiRequest, OrdersApi, RequestExecutor, ApiService.PhonesApi, PatientInfoRepository, Fetcher<String, com.ixrilix.modules.medicalinfo.api.MedicalInfoSuggestionResponse>, IMedicalInfoSuggestionFetcher {
    /**
     * Runs entirely through postForResult with RequestPrescriptionResponse as the decode type, so
     * the send, the decode and the status mapping are the ones of that top-level helper after the
     * class. The builder receives this instance and the request, and it is applied inside the POST
     * block, so anything it sets is layered over a POST request.
     */
    override suspend fun addPrescription(request: AddPrescriptionRequest): ApiResult =
        client.postForResult<RequestPrescriptionResponse> {
            // The new Rx request builder (ApiRequestBuilder 10) sets the path and the body.
            ApiRequestBuilder(10, this@MedicalInfoSuggestionFetcher, request).invoke(this)
        }

    // Posts the order and maps every outcome, failures included, to a ResponseResult.
    override suspend fun submitOrder(body: SubmitOrderRequest): ResponseResult{
        // Only the send is guarded by this try, and its failures return at once with no
        // HttpResponse attached. Decoding sits in a second try further down, so that a reply whose
        // body cannot be read can still report the HTTP code it arrived with.
        val response = try {
            // The path concatenates the stored master person id, so an id of "P1" gives
            // "api/mid/Patients/P1/orders". Reading the attribute with the index operator throws
            // when the id is absent, and that throw lands in the Throwable catch below as a
            // ResponseException carrying the cause's message.
            client.post {
                // The submit order path of the order route builder (OrderPostRequest 1).
                url("api/mid/Patients/" + client.attributes[ProfileFields.masterPersonId] + "/orders")

                // Adds each pair that HeaderUtils returns for the selected member as a request
                // header. getSelectedMember reads the id with getOrNull, so this lookup hands
                // HeaderUtils a null rather than throwing when the id is missing.
                for((k,v) in HeaderUtils.getSubmitOrderHeaders(getSelectedMember())){
                    this.header(k,v)
                }

                // The JSON content type is declared before setBody, so the SubmitOrderRequest goes
                // out with a matching Content-Type header.
                this.contentType(ContentType.Application.Json)
                this.setBody(body)
            }
        } catch (e: UnknownHostException) {
            // No server answered, yet this path reports code 503, the same code a real Service
            // Unavailable reply could produce. The response slot stays null because no
            // HttpResponse exists.
            val errorMsg = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."
            return ResponseResult(ResponseStatusKtor(status = StatusObject(Status(errorMsg, null, null, "ResponseException"))),
                    false, null, 503)
        } catch (e: SerializationException) {
            // A SerializationException at this stage arises while sending, before any reply body
            // has been read, so there is no HTTP code to report. It gets the generic support text
            // and a null code.
            val errorMsg = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."
            return ResponseResult(ResponseStatusKtor(status = StatusObject(Status(errorMsg, null, null, "ResponseException"))),
                    false, null, null)
        } catch (e: Throwable) {
            // Uses the message of the exception's cause, not of the exception itself. An exception
            // thrown without a cause therefore leaves the Status with a null message.
            val errorMsg = e.cause?.message
            return ResponseResult(ResponseStatusKtor(status = StatusObject(Status(errorMsg, null, null, "ResponseException"))),
                    false, null, null)
        }

        // Captured before decoding so that both catch branches below can still report the HTTP
        // code of a reply whose body did not decode.
        val statusCode = response.status

        var responseObj: SubmitOrderResponse
        // responseObj is declared without a value and assigned inside this try. Both catches
        // return, so after the block it is always assigned and the compiler accepts its later
        // reads.
        try {
            // Parse failures keep the HTTP status code. Only the non-SerializationException path also attaches the
            // raw response.
            responseObj = response.body<SubmitOrderResponse>()
        } catch (e: SerializationException) {
            // For example, a 200 reply with malformed JSON lands here. It returns isSuccess false,
            // code 200, no response, and the generic support message.
            val errorMsg = "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."
            return ResponseResult(ResponseStatusKtor(status = StatusObject(Status(errorMsg, null, null, "ResponseException"))),
                    false, null, statusCode.value)
        } catch (e: Throwable) {
            // Any read failure other than a serialization error is tagged FailureException. The
            // HTTP code goes into the Status itself as well as into the result, and the message
            // again comes from the cause.
            val code = statusCode.value
            val errorMsg = e.cause?.message
            return ResponseResult(ResponseStatusKtor(status = StatusObject(Status(errorMsg, code, null, "FailureException"))), false, response, statusCode.value)
        }

        // Read once here for the range checks below.
        val statusCodeValue = statusCode.value

        // A non-2xx reply whose body reports success via ResponseStatusUtils.hasSuccessStatus
        // skips this block and goes through the merge path instead.
        if (!statusCode.isSuccess() && !ResponseStatusUtils.hasSuccessStatus(responseObj)) {

            // Chooses one of three ResponseResult values by HTTP class, and with passes the chosen
            // one as the receiver so the block can return it. The three arms build the code and
            // message the same way and differ only in the type name they record.
            with(when {
                // Worked case: HTTP 422 whose body holds StatusObject code 7 and message "Bad
                // card" gives code 7, message "7: Bad card" and type ClientRequestException. The
                // result's code is the body's 7, not 422.
                statusCodeValue in 400..499 -> {
                    // A StatusObject supplies both code and message. An IntStatus has only a
                    // number, so the body's error and message fields are appended. Any other
                    // status falls back to the HTTP status line, so a 404 gives code 404 and "404:
                    // Not Found".
                    val saveMessage = when (val status = responseObj.status) {
                        is StatusObject -> Pair(status.value.code, "${status.value.code}: ${status.value.message}")
                        is IntStatus -> Pair(status.value, "${status.value}: ${responseObj.error}: ${responseObj.message}")
                        else -> Pair(statusCode.value, "${statusCode.value}: ${statusCode.description}")
                    }
                    // The HttpResponse is kept on this error result so callers can still read the
                    // raw reply. The code passed is the one picked from the body, or the HTTP code
                    // when the body names none.
                    ResponseResult(ResponseStatusKtor(StatusObject(Status(saveMessage.second, saveMessage.first, null, "ClientRequestException"))), false, response, saveMessage.first)
                }
                // Reached for 500 to 599 only. A 503 whose body holds IntStatus 2, error "down"
                // and a null message yields "2: down: null", because a null field prints as "null"
                // in the template.
                statusCodeValue in 500..599 -> {
                    val saveMessage = when (val status = responseObj.status) {
                        is StatusObject -> Pair(status.value.code, "${status.value.code}: ${status.value.message}")
                        is IntStatus -> Pair(status.value, "${status.value}: ${responseObj.error}: ${responseObj.message}")
                        else -> Pair(statusCode.value, "${statusCode.value}: ${statusCode.description}")
                    }
                    // Same shape as the client-error result, recorded under
                    // ServerResponseException.
                    ResponseResult(ResponseStatusKtor(StatusObject(Status(saveMessage.second, saveMessage.first, null, "ServerResponseException"))), false, response, saveMessage.first)
                }
                else -> {
                    // Covers non-2xx codes outside 400 to 599, such as 1xx or 3xx replies. A 304
                    // with no recognised body status produces "304: Not Modified" with code 304.
                    val saveMessage = when (val status = responseObj.status) {
                        is StatusObject -> Pair(status.value.code, "${status.value.code}: ${status.value.message}")
                        is IntStatus -> Pair(status.value, "${status.value}: ${responseObj.error}: ${responseObj.message}")
                        else -> Pair(statusCode.value, "${statusCode.value}: ${statusCode.description}")
                    }
                    // Recorded as a plain ResponseException because the code is neither a client
                    // nor a server error.
                    ResponseResult(ResponseStatusKtor(StatusObject(Status(saveMessage.second, saveMessage.first, null, "ResponseException"))), false, response, saveMessage.first)
                }
            }) {

                // this is the ResponseResult the when picked. Returning it here leaves
                // submitOrder, so the success return at the end is never reached on this branch.
                return this

            }
        } else {
            // Runs for 2xx replies and for non-2xx replies whose body reports success.
            // ResponseStatusUtils.merge combines the body's status with the HttpResponse, and the
            // combined value replaces the decoded status before the body is returned.
            responseObj.status = ResponseStatusUtils.merge(responseObj.status, response)
        }

        // Only the merge branch gets here, since the error branch always returns. The decoded
        // SubmitOrderResponse itself is the payload, together with the HTTP code.
        return ResponseResult(responseObj, true, response, statusCode.value)
    }

    /**
     * Update auto refill
     * @param body update auto refill request
     * @return [UpdateAutoRefillResult]
     */
    override suspend fun updateAutoRefill(body: UpdateAutoRefillRequest): UpdateAutoRefillResult {
        // The auto-refill builder (ApiRequestBuilder 11) sets the path, bypass=false and the body;
        // the body is sent as JSON.
        val requestBlock: HttpRequestBuilder.() -> Unit = {
            ApiRequestBuilder(11, this@MedicalInfoSuggestionFetcher, body).invoke(this)
            contentType(ContentType.parse("application/json"))
        }
        // Shadows the property with a local holding the same client, and the run block below sends
        // through it.
        val client = this.client
        // run collects the outcome into one ResponseResult. return@run leaves only this block,
        // never updateAutoRefill, so every path ends in the conversion to UpdateAutoRefillResult
        // at the bottom.
        val result: ResponseResult = run {
            // runCatching turns any send failure into a Result value so that it can be sorted by
            // exception type right below, without a try/catch.
            val httpResult = runCatching {
                client.post {
                    // Assigned before requestBlock runs, so the path, body and JSON content type
                    // the block sets are layered over a POST request.
                    method = HttpMethod.Post
                    requestBlock()
                }
            }
            // The request itself failed: no HTTP response is available.
            val requestError = httpResult.exceptionOrNull()
            // A non-null error means no HttpResponse exists, and each branch below builds its
            // result without one.
            if (requestError != null) {
                // UnknownHostException maps to code 503 and SerializationException to a null code,
                // both with the support text. Any other error carries only its cause's message and
                // a null code.
                return@run when (requestError) {
                    is UnknownHostException -> {
                        // trimIndent leaves this single-line raw string as written, so the text
                        // matches the plain-string copies used elsewhere.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        """We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.""".trimIndent(),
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
                    is SerializationException -> {
                        // A serialization failure during the send also reports no code and no
                        // response, only the support text.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        """We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.""".trimIndent(),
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
                        // Takes the text from the cause, so a failure thrown without a cause
                        // leaves the Status message null.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        requestError.cause?.message,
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
            }
            // Cannot throw here, because the error case already returned from run just above, and
            // only a completed send reaches this line.
            val httpResponse = httpResult.getOrThrow()
            // Despite its name, exceptionOrNull only ever receives a decoding failure. When
            // decoding succeeds, the let block leaves run with a finished result, so the code
            // after it sees only the Throwable handed on from bodyError.
            val exceptionOrNull = runCatching {
                httpResponse.body<UpdateAutoRefillResponse>()
            }.let { bodyResult ->
                val bodyError = bodyResult.exceptionOrNull()
                // A decoded body goes through the status checks below, and each of their branches
                // leaves run with a result.
                if (bodyError == null) {
                    // The UpdateAutoRefillResponse is held through its ResponseStatusKtor
                    // supertype, so the status helpers and the error, message and status fields
                    // can be used on it.
                    val value: ResponseStatusKtor = bodyResult.getOrThrow()
                    // This method uses ResponseStatusHelper where others use ResponseStatusUtils.
                    // A 2xx reply, or a body the helper treats as successful whatever the HTTP
                    // code, is passed through as the success result.
                    return@run if (httpResponse.status.isSuccess() || ResponseStatusHelper.hasSuccessStatus(value)) {
                        // Replaces the body's status with one resolved against the HttpResponse
                        // before the body is handed back.
                        value.status = ResponseStatusHelper.resolveStatus(value.status, httpResponse)
                        // The success result carries the decoded UpdateAutoRefillResponse object
                        // itself, which the cast after run relies on.
                        ResponseResult(
                            value,
                            true,
                            httpResponse,
                            httpResponse.status.value
                        )
                    } else if (httpResponse.status.value in 400..499) {
                        // The code and message come from the body when it names a status. For
                        // example, HTTP 403 with StatusObject code 31 and message "Locked" gives
                        // code 31 and "31: Locked".
                        val (code, message) = if (value.status is StatusOrInt.StatusObject) {
                            (value.status as StatusOrInt.StatusObject).status.let { status ->
                                Pair(
                                    status.code,
                                    """${status.code}: ${status.message}"""
                                )
                            }
                        } else if (value.status is StatusOrInt.IntStatus) {
                            // An IntStatus has no text of its own, so the body's error and message
                            // fill the string: value 9, error "denied" and message "retry" give
                            // "9: denied: retry".
                            Pair(
                                (value.status as StatusOrInt.IntStatus).value,
                                """${(value.status as StatusOrInt.IntStatus).value}: ${value.error}: ${value.message}"""
                            )
                        } else {
                            // Falls back on the HTTP status line when the body's status is neither
                            // form, so a 401 gives code 401 and "401: Unauthorized".
                            Pair(
                                httpResponse.status.value,
                                """${httpResponse.status.value}: ${httpResponse.status.description}"""
                            )
                        }
                        // The client-error result keeps the HttpResponse, and its code is the one
                        // chosen just above rather than necessarily the HTTP code.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ClientRequestException"
                                    )
                                )
                            ),
                            false,
                            httpResponse,
                            code
                        )
                    } else if (httpResponse.status.value in 500..599) {
                        // The same extraction for server errors. A 502 with no recognised body
                        // status gives code 502 and "502: Bad Gateway".
                        val (code, message) = if (value.status is StatusOrInt.StatusObject) {
                            (value.status as StatusOrInt.StatusObject).status.let { status ->
                                Pair(
                                    status.code,
                                    """${status.code}: ${status.message}"""
                                )
                            }
                        } else if (value.status is StatusOrInt.IntStatus) {
                            Pair(
                                (value.status as StatusOrInt.IntStatus).value,
                                """${(value.status as StatusOrInt.IntStatus).value}: ${value.error}: ${value.message}"""
                            )
                        } else {
                            Pair(
                                httpResponse.status.value,
                                """${httpResponse.status.value}: ${httpResponse.status.description}"""
                            )
                        }
                        // Identical to the 4xx result except for the ServerResponseException type
                        // name.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ServerResponseException"
                                    )
                                )
                            ),
                            false,
                            httpResponse,
                            code
                        )
                    } else {
                        // Non-2xx codes outside both error ranges, such as a 3xx, go through the
                        // same extraction.
                        val (code, message) = if (value.status is StatusOrInt.StatusObject) {
                            (value.status as StatusOrInt.StatusObject).status.let { status ->
                                Pair(
                                    status.code,
                                    """${status.code}: ${status.message}"""
                                )
                            }
                        } else if (value.status is StatusOrInt.IntStatus) {
                            Pair(
                                (value.status as StatusOrInt.IntStatus).value,
                                """${(value.status as StatusOrInt.IntStatus).value}: ${value.error}: ${value.message}"""
                            )
                        } else {
                            Pair(
                                httpResponse.status.value,
                                """${httpResponse.status.value}: ${httpResponse.status.description}"""
                            )
                        }
                        // Recorded as a plain ResponseException, with the response kept.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ResponseException"
                                    )
                                )
                            ),
                            false,
                            httpResponse,
                            code
                        )
                    }
                }
                // Only reached when decoding threw, so the value handed on is the decode failure.
                bodyError
            }
            // Reading the response body failed.
            val response = when (exceptionOrNull) {
                is SerializationException -> {
                    // A body that did not parse keeps the HTTP code but not the response. A 200
                    // with broken JSON therefore reports code 200 with isSuccess false.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    """We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.""".trimIndent(),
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
                }
                else -> {
                    // Any other read failure keeps the response and puts the HTTP code both in the
                    // Status and in the result, under FailureException.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    exceptionOrNull.cause?.message,
                                    httpResponse.status.value,
                                    null,
                                    "FailureException"
                                )
                            )
                        ),
                        false,
                        httpResponse,
                        httpResponse.status.value
                    )
                }
            }
            // The value of run when decoding failed.
            response
        }
        // Only the pass-through branch sets isSuccess, and there the response is the decoded
        // UpdateAutoRefillResponse, so the cast on the next line holds for every result that
        // reaches it.
        if (result.isSuccess) {
            return UpdateAutoRefillResult(result.response as UpdateAutoRefillResponse)
        }
        // Every failure ends here: the response carries the status, code and message built above.
        return UpdateAutoRefillResult(UpdateAutoRefillResponse().also { it.status = result.response.status })
    }

    /**
     * Sends the notification settings request and maps its outcome, or any failure, to an [ApiResult].
     */
    suspend fun performRequest(request: PostOrPatchNotificationSettingsNewRequest): ApiResult {
        // Only the send is guarded here. The decode below has its own catch, so that a reply that
        // arrived can still report its HTTP code.
        val response = try {
            // Built by hand and run through HttpStatement instead of a client shortcut. This
            // builder gets only a method and a body.
            val builder = HttpRequestBuilder()
            // PATCH is the method the statement executes with; the same value is assigned once
            // more after setBody.
            builder.method = HttpMethod.Patch
            // setBody only records the request object on the builder. Encoding happens when the
            // statement executes, so an encoding failure surfaces from execute into the catch
            // below.
            builder.setBody(request)
            builder.method = HttpMethod.Patch
            // execute sends the built request and returns the HttpResponse. Any failure it throws
            // is sorted by the catch below.
            HttpStatement(builder, client).execute()
        } catch (e: Throwable) {
            // The same three-way split as the other sends: an unknown host gives 503, a
            // serialization error gives the support text and no code, and anything else gives the
            // cause's message and no code. None of these keeps a response.
            return when (e) {
                is UnknownHostException -> ApiResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))),
                    false, null, 503
                )
                is SerializationException -> ApiResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))),
                    false, null, null
                )
                else -> ApiResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(Status(e.cause?.message, null, null, "ResponseException"))),
                    false, null, null
                )
            }
        }
        // Decoded as the base ResponseStatusKtor, with no more specific response type.
        val body = try {
            response.body<ResponseStatusKtor>()
        } catch (e: Throwable) {
            // A SerializationException here means a reply arrived but did not parse, so its HTTP
            // code is reported while the response is dropped. Other read failures keep the
            // response and are tagged FailureException.
            return when (e) {
                is SerializationException -> ApiResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))),
                    false, null, response.status.value
                )
                else -> ApiResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(Status(e.cause?.message, response.status.value, null, "FailureException"))),
                    false, response, response.status.value
                )
            }
        }
        // Only this branch reports isSuccessful = true, and it keeps the decoded body after
        // merging the HTTP response into its status via withStatus. It applies when the response
        // status is 2xx or the body itself reports success, whatever the HTTP code is.
        return if (response.status.isSuccess() || ResponseStatusUtils.hasSuccessStatus(body)) {
            body.status = ResponseStatusUtils.withStatus(body.status, response)
            // The code reported is the HTTP one, e.g. 200, whatever number the body's own status
            // holds.
            ApiResult(body, true, response, response.status.value)
        } else if (response.status.value in 400..499) {
            // StringFormatter receives the code, a ": " separator and the message, in that order.
            // For an IntStatus it gets the value, then the body's error and message, each preceded
            // by a separator. Without a recognised status, the HTTP status line is formatted here
            // directly.
            val (code, message) = when (val status = body.status) {
                is StatusOrInt.StatusObject -> status.status.code to StringFormatter.formatStatus(status.status.code, ": ", status.status.message)
                is StatusOrInt.IntStatus -> status.value to StringFormatter.formatStatusInt(status.value, ": ", body.error, ": ", body.message)
                else -> response.status.value to "${response.status.value}: ${response.status.description}"
            }
            // The ClientRequestException result keeps the response. Its code is the body's code
            // when the body names one, otherwise the HTTP code.
            ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ClientRequestException"))), false, response, code)
        } else if (response.status.value in 500..599) {
            val (code, message) = when (val status = body.status) {
                is StatusOrInt.StatusObject -> status.status.code to StringFormatter.formatStatus(status.status.code, ": ", status.status.message)
                is StatusOrInt.IntStatus -> status.value to StringFormatter.formatStatusInt(status.value, ": ", body.error, ": ", body.message)
                else -> response.status.value to "${response.status.value}: ${response.status.description}"
            }
            // The server-error twin of the result above, under ServerResponseException.
            ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ServerResponseException"))), false, response, code)
        } else {
            val (code, message) = when (val status = body.status) {
                is StatusOrInt.StatusObject -> status.status.code to StringFormatter.formatStatus(status.status.code, ": ", status.status.message)
                is StatusOrInt.IntStatus -> status.value to StringFormatter.formatStatusInt(status.value, ": ", body.error, ": ", body.message)
                else -> response.status.value to "${response.status.value}: ${response.status.description}"
            }
            // Used for non-2xx codes outside 400 to 599, such as a 307 redirect that was not
            // followed, and recorded as a plain ResponseException.
            ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ResponseException"))), false, response, code)
        }
    }

    /**
     * Saves the member's notification preferences (the legacy preference screen's submit): a PUT of
     * the preferences on the notification preferences path (ApiRequestRoute 6). Every outcome comes
     * back as an ApiResult; a sent request's reply is read as a NotificationPrefResponse.
     */
    suspend fun savePreferences(preferences: NotificationPrefData): ApiResult {
        // Only the send is guarded in this method. Decoding and the status mapping are left to
        // wrapApiResponseInResponseResult.
        val response = try {
            client.request {
                // The route is applied first, and the method, content type and body after it.
                // Because the later assignment wins, the request goes out as PUT whatever method
                // the route sets.
                ApiRequestRoute(this@MedicalInfoSuggestionFetcher, 6)(this)
                method = HttpMethod.Put
                // The JSON content type is declared before the preferences object becomes the
                // body.
                contentType(ContentType.Application.Json)
                setBody(preferences)
            }
        } catch (throwable: Throwable) {
            // As in fetchPreferences: an unknown host gets the support message and 503, any other
            // failure the cause's message and no code.
            return ApiResult(
                ResponseStatusKtor(StatusOrInt.StatusObject(Status(
                    if (throwable is UnknownHostException) "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details." else throwable.cause?.message,
                    null, null, "ResponseException"
                ))),
                false, null, if (throwable is UnknownHostException) HttpStatusCode.ServiceUnavailable.value else null
            )
        }
        // Decodes as NotificationPrefResponse and classifies the reply there. A body that fails to
        // parse, or a non-2xx reply whose body does not report success, comes back as a failed
        // result from that helper.
        return wrapApiResponseInResponseResult<NotificationPrefResponse>(response)
    }

    /**
     * A GET whose reply is decoded as NotificationPrefResponse. NetworkException shares the
     * support text with UnknownHostException, but only the latter is reported as 503.
     */
    override suspend fun fetchPreferences(): ApiResult {
        // Only the send is guarded here. The decode further down has its own handling so that a
        // reply's HTTP code survives a bad body.
        val response = try {
            // The notification preferences path of the route builder (ApiRequestRoute 5).
            client.get("api/mid/Patient/" + client.attributes[ProfileFields.masterPersonId] + "/Notifications")
        } catch (throwable: Throwable) {
            // Both UnknownHostException and NetworkException get the support text. Any other
            // failure keeps only its cause's message, which is null when there is no cause.
            val message = when(throwable) {
                is UnknownHostException, is NetworkException -> "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."
                else -> throwable.cause?.message
            }

            // The code slot tells the two shared-text cases apart: UnknownHostException reports
            // 503, while NetworkException and everything else report none.
            return ApiResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            message,
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                ),
                false,
                null,
                when(throwable) {
                    is UnknownHostException -> HttpStatusCode.ServiceUnavailable.value
                    else -> null
                })
        }

        // runCatching holds the decode outcome as a Result, so fold can handle success and failure
        // as two expressions.
        val ktorResponse = runCatching { response.body<NotificationPrefResponse>() }
        // fold returns whichever ApiResult its branch builds, so a failed decode never escapes as
        // an exception.
        return ktorResponse.fold(
            // Failure is returned when the response body cannot be read or parsed
            onFailure = { ex ->
                ResponseStatusKtor(
                    status = when (ex) {
                        is NetworkException -> StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )

                        else -> StatusOrInt.StatusObject(
                            Status(
                                ex.cause?.message,
                                response.status.value,
                                null,
                                "FailureException"
                            )
                        )
                    }
                ).run {
                    // A NetworkException while reading drops the response, and any other read
                    // failure keeps it. Both report the HTTP code in the result.
                    ApiResult(
                        this,
                        false,
                        if (ex is NetworkException) null else response,
                        response.status.value
                    )
                }
            },

            // Success is returned when the response body was parsed; the HTTP status and
            // the parsed status then decide the result
            onSuccess = { ktorResponseObject ->
                when {
                    // 2xx response, or a body whose status marks it as successful
                    response.status.isSuccess() || ResponseStatusUtils.hasSuccessStatus(ktorResponseObject) ->
                        ktorResponseObject.apply {
                            // resolveStatus combines the body's status with the reply, and the
                            // updated body becomes the success payload.
                            status = ResponseStatusUtils.resolveStatus(
                                status,
                                response
                            )
                        }.run {
                            // A success result with the HTTP code, e.g. 200, and the decoded
                            // preferences body.
                            ApiResult(
                                this,
                                true,
                                response,
                                response.status.value
                            )
                        }

                    // Client error 4xx response handler
                    response.status.value in HttpStatusCode.BadRequest.value until HttpStatusCode.InternalServerError.value -> {
                        // The same rule as elsewhere: a 4xx whose body holds StatusObject code 14
                        // and message "Expired" gives code 14 and "14: Expired".
                        val (code, message) = when (ktorResponseObject.status) {
                            is StatusOrInt.StatusObject -> (ktorResponseObject.status as StatusOrInt.StatusObject).status.code to "${(ktorResponseObject.status as StatusOrInt.StatusObject).status.code}: ${(ktorResponseObject.status as StatusOrInt.StatusObject).status.message}"
                            is StatusOrInt.IntStatus -> ((ktorResponseObject.status as StatusOrInt.IntStatus).value to "${(ktorResponseObject.status as StatusOrInt.IntStatus).value}: ${ktorResponseObject.error}: ${ktorResponseObject.message}"
                                    )

                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }

                        // Builds the error status first, and run then turns it into the ApiResult.
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    message,
                                    code,
                                    null,
                                    "ClientRequestException"
                                )
                            )
                        ).run {
                            // Client-error result with the response kept and the code chosen from
                            // the body or the HTTP status.
                            ApiResult(
                                this,
                                false,
                                response,
                                code
                            )
                        }
                    }

                    // Server error 5xx response handler
                    response.status.value in HttpStatusCode.InternalServerError.value until HttpStatusCode.fromValue(
                        600
                    ).value -> {
                        // Server-range extraction. A 500 with nothing usable in the body gives
                        // code 500 and "500: Internal Server Error".
                        val (code, message) = when (ktorResponseObject.status) {
                            is StatusOrInt.StatusObject -> (ktorResponseObject.status as StatusOrInt.StatusObject).status.code to "${(ktorResponseObject.status as StatusOrInt.StatusObject).status.code}: ${(ktorResponseObject.status as StatusOrInt.StatusObject).status.message}"
                            is StatusOrInt.IntStatus -> ((ktorResponseObject.status as StatusOrInt.IntStatus).value to "${(ktorResponseObject.status as StatusOrInt.IntStatus).value}: ${ktorResponseObject.error}: ${ktorResponseObject.message}"
                                    )

                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }

                        // The server-error status, tagged ServerResponseException.
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    message,
                                    code,
                                    null,
                                    "ServerResponseException"
                                )
                            )
                        ).run {
                            // Result with the response kept and the chosen code.
                            ApiResult(
                                this,
                                false,
                                response,
                                code
                            )
                        }
                    }

                    // Any other status code
                    else -> {
                        // Any code that is neither 2xx, 4xx nor 5xx, such as a 3xx, gets the same
                        // extraction.
                        val (code, message) = when (ktorResponseObject.status) {
                            is StatusOrInt.StatusObject -> (ktorResponseObject.status as StatusOrInt.StatusObject).status.code to "${(ktorResponseObject.status as StatusOrInt.StatusObject).status.code}: ${(ktorResponseObject.status as StatusOrInt.StatusObject).status.message}"
                            is StatusOrInt.IntStatus -> ((ktorResponseObject.status as StatusOrInt.IntStatus).value to "${(ktorResponseObject.status as StatusOrInt.IntStatus).value}: ${ktorResponseObject.error}: ${ktorResponseObject.message}"
                                    )

                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }

                        // Tagged as a plain ResponseException.
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    message,
                                    code,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ).run {
                            // Returned with the response and the chosen code.
                            ApiResult(
                                this,
                                false,
                                response,
                                code
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Holds no state beyond the injected client; each call sends exactly one request.
     */
    // Sends a PATCH request and maps request, decoding and HTTP status failures into a failed result.
    override suspend fun verifyRegisteredPatientInfo(requestBody: String): ResponseResult {
        // The declared HttpResponse type fixes the type of the try expression. Every catch branch
        // returns, so the name is only bound when a reply arrived.
        val response: HttpResponse = try {
            // This request sets only a PATCH method and the raw string body.
            client.request {
                method = HttpMethod.Patch
                setBody(requestBody)
            }
        } catch (ex: Throwable) {
            // Same three-way split as the other sends, with no response attached in any branch.
            return when (ex) {
                is UnknownHostException -> {
                    // An unresolvable host is reported as code 503 with the support text.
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
                        503
                    )
                }
                is SerializationException -> {
                    // A serialization failure during the send gives the support text and no code.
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
                        null
                    )
                }
                else -> {
                    // Any other failure keeps just its cause's message, which can be null.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    ex.cause?.message,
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
        }
        // Decoded as RegisteredPatientBasicInfoVerify and held through its ResponseStatusKtor
        // supertype, so the mapping below reads only the shared status fields.
        val responseModel: ResponseStatusKtor = try {
            response.body<RegisteredPatientBasicInfoVerify>()
        } catch (ex: Throwable) {
            // Read failures split like the other methods: serialization errors drop the response
            // but keep the HTTP code, and the rest keep both.
            return when (ex) {
                is SerializationException -> {
                    // The reply arrived but did not parse, so code is the HTTP status, e.g. 200,
                    // while the response slot is null.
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
                        response.status.value
                    )
                }
                else -> {
                    // FailureException with the HTTP code in both the Status and the result, and
                    // the response kept.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    ex.cause?.message,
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
        }
        // The first condition that holds decides the outcome. A reply counted as successful never
        // reaches the error ranges, whatever its code.
        return when {
            // The first test asks ResponseUtils.isStatusLineEmpty about the HTTP status, where
            // other methods call isSuccess. Either that test or the body's hasSuccessStatus makes
            // the decoded body the success result.
            ResponseUtils.isStatusLineEmpty(response.status) || responseModel.hasSuccessStatus() -> {
                // resolveStatus is called unqualified here and replaces the body's status before
                // it is handed back.
                responseModel.status = resolveStatus(responseModel.status, response)
                // The success result keeps the decoded body and the HTTP code.
                ResponseResult(
                    responseModel,
                    true,
                    response,
                    response.status.value
                )
            }

            // Client errors. For example, a 404 whose body holds IntStatus 3 with error "nf" and
            // message "gone" gives code 3 and the formatted details of 3, "nf" and "gone".
            response.status.value in 400..499 -> {
                // errorCode and errorMessage come from the body's status when it has one of the
                // two known forms, otherwise from the HTTP status line.
                val (errorCode, errorMessage) = when (responseModel.status) {
                    is StatusOrInt.StatusObject -> {
                        // formatCodeMessage receives the code, a ": " separator and the message,
                        // in that order.
                        Pair(
                            (responseModel.status as StatusOrInt.StatusObject).status.code,
                            StringFormatter.formatCodeMessage(
                                (responseModel.status as StatusOrInt.StatusObject).status.code,
                                ": ",
                                (responseModel.status as StatusOrInt.StatusObject).status.message
                            )
                        )
                    }

                    is StatusOrInt.IntStatus -> {
                        // formatStatusDetails gets the value, error and message as named
                        // arguments, with the two separators passed positionally between them.
                        Pair(
                            (responseModel.status as StatusOrInt.IntStatus).value,
                            StringFormatter.formatStatusDetails(
                                status = (responseModel.status as StatusOrInt.IntStatus).value,
                                ": ",
                                error = responseModel.error,
                                ": ",
                                message = responseModel.message
                            )
                        )
                    }

                    else -> {
                        // Fallback to the HTTP status line, so a 410 gives code 410 and "410:
                        // Gone".
                        Pair(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }

                }
                // The ClientRequestException result keeps the response and reports the chosen
                // code.
                ResponseResult(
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

            // Server errors use the same extraction, with only the type name changed below.
            response.status.value in 500..599 -> {
                val (errorCode, errorMessage) = when (responseModel.status) {
                    is StatusOrInt.StatusObject -> {
                        Pair(
                            (responseModel.status as StatusOrInt.StatusObject).status.code,
                            StringFormatter.formatCodeMessage(
                                (responseModel.status as StatusOrInt.StatusObject).status.code,
                                ": ",
                                (responseModel.status as StatusOrInt.StatusObject).status.message
                            )
                        )
                    }

                    is StatusOrInt.IntStatus -> {
                        Pair(
                            (responseModel.status as StatusOrInt.IntStatus).value,
                            StringFormatter.formatStatusDetails(
                                status = (responseModel.status as StatusOrInt.IntStatus).value,
                                ": ",
                                error = responseModel.error,
                                ": ",
                                message = responseModel.message
                            )
                        )
                    }

                    else -> {
                        Pair(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }

                }
                // Tagged ServerResponseException, with the response kept and the chosen code.
                ResponseResult(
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
                // Codes outside 2xx, 4xx and 5xx that the first test did not accept go through the
                // same extraction.
                val (errorCode, errorMessage) = when (responseModel.status) {
                    is StatusOrInt.StatusObject -> {
                        Pair(
                            (responseModel.status as StatusOrInt.StatusObject).status.code,
                            StringFormatter.formatCodeMessage(
                                (responseModel.status as StatusOrInt.StatusObject).status.code,
                                ": ",
                                (responseModel.status as StatusOrInt.StatusObject).status.message
                            )
                        )
                    }

                    is StatusOrInt.IntStatus -> {
                        Pair(
                            (responseModel.status as StatusOrInt.IntStatus).value,
                            StringFormatter.formatStatusDetails(
                                status = (responseModel.status as StatusOrInt.IntStatus).value,
                                ": ",
                                error = responseModel.error,
                                ": ",
                                message = responseModel.message
                            )
                        )
                    }

                    else -> {
                        Pair(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }

                }
                // Recorded as a plain ResponseException, with the response kept.
                ResponseResult(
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
    }

    // Updates a payment over the HTTP client and turns the outcome, whether a failure or a
    // response, into an ApiResult.
    // The constructor of this part took @JvmField val client: i43; the class is built from the one client.
    override suspend fun updatePayment(
        body: UpdatePaymentRequestModel,
        headers: String
    ): ApiResult {
        // The card is named by its sequence number (headers) after the add-payment path (ApiRequestBuilder 12).
        val requestBlock: HttpRequestBuilder.() -> Unit = {
            // path chosen here: not given in the tree
            url("api/mid/AR/Patient/" + client.attributes[ProfileFields.masterPersonId] + "/PaymentMethods/" + headers)
            contentType(ContentType.Application.Json)
            setBody(body)
        }

        // Builds the request with the configuration block and sends it.
        val sent = runCatching {
            // Built by hand so that the method can be assigned both before and after the caller's
            // block.
            val builder = HttpRequestBuilder()
            // PUT is in place before requestBlock runs.
            builder.method = HttpMethod.Put
            // requestBlock adds the path, the JSON type and the body. The headers argument is the
            // last path segment, so headers "12" gives
            // "api/mid/AR/Patient/<id>/PaymentMethods/12".
            builder.requestBlock()
            // Reassigned after requestBlock, so the request goes out as PUT whatever the block
            // set.
            builder.method = HttpMethod.Put
            // Executing the statement sends the request and returns the HttpResponse. A throw here
            // becomes the failure read just below.
            HttpStatement(builder, client).execute()
        }

        // A non-null failure means no reply arrived, and the when below returns before the
        // response is unwrapped.
        val failure = sent.exceptionOrNull()
        if (failure != null) {
            // UnknownHostException gives 503, NetworkException the support text with no code, and
            // anything else its cause's message with no code. A SerializationException falls into
            // that last branch.
            return when (failure) {
                is UnknownHostException -> ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(Status(
                            "We are unable to process your request at this time. Please try again later." +
                                "If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        ))
                    ),
                    false,
                    null,
                    503
                )
                is NetworkException -> ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(Status(
                            "We are unable to process your request at this time. Please try again later." +
                                "If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        ))
                    ),
                    false,
                    null,
                    null
                )
                else -> ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(Status(
                            failure.cause?.message,
                            null,
                            null,
                            "ResponseException"
                        ))
                    ),
                    false,
                    null,
                    null
                )
            }
        }

        // Reached only after a completed send, because every failure returned above, so getOrThrow
        // only unwraps here.
        val response: HttpResponse = sent.getOrThrow()

        // Decoding runs inside runCatching, so that a bad body can be mapped while the HTTP code
        // is still reported.
        val parsed = runCatching {
            // If typeOf throws, the type is passed to TypeInfo as null and only the class is given.
            val kType = try {
                // The full Kotlin type ResponseStatusKtor is passed to TypeInfo together with its
                // class.
                typeOf<ResponseStatusKtor>()
            } catch (e: Throwable) {
                // The null keeps TypeInfo usable with the class alone.
                null
            }
            // bodyNullable reads the reply into the requested type. A null body fails the cast to
            // the non-null ResponseStatusKtor, and runCatching records that as a failure.
            response.call.bodyNullable(TypeInfo(ResponseStatusKtor::class, kType)) as ResponseStatusKtor
        }
        // fold returns the ApiResult built by whichever branch runs.
        return parsed.fold(
            onSuccess = { parsedResponse ->
                // A successful status, or a body carrying its own status, is passed through.
                if (response.status.isSuccess() || ResponseStatusUtils.hasCustomStatus(parsedResponse)) {
                    // normalizeStatus combines the body's status with the reply before the body
                    // becomes the success payload.
                    parsedResponse.status = ResponseStatusUtils.normalizeStatus(parsedResponse.status, response)
                    // Success result with the HTTP code, e.g. 200.
                    ApiResult(parsedResponse, true, response, response.status.value)
                } else {
                    // The HTTP code picks the type name. For example, 409 falls in the first range
                    // and 503 in the second.
                    when (response.status.value) {
                        in 400..499 -> {
                            // For example, a StatusObject with code 20 and message "Card declined"
                            // gives code 20 and "20: Card declined".
                            val (code, message) = when (val s = parsedResponse.status) {
                                is StatusOrInt.StatusObject -> s.status.code to "${s.status.code}: ${s.status.message}"
                                is StatusOrInt.IntStatus -> s.value to "${s.value}: ${parsedResponse.error}: ${parsedResponse.message}"
                                else -> {
                                    // With no usable body status, the HTTP code and response.status.description
                                    // are used instead.
                                    val fallbackCode = response.status.value
                                    // For a 400 with no usable body status this gives code 400 and
                                    // "400: Bad Request".
                                    fallbackCode to "${fallbackCode}: ${response.status.description}"
                                }
                            }
                            // ClientRequestException result, keeping the response.
                            ApiResult(
                                ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ClientRequestException"))),
                                false, response, code
                            )
                        }
                        in 500..599 -> {
                            // Same extraction for 500 to 599.
                            val (code, message) = when (val s = parsedResponse.status) {
                                is StatusOrInt.StatusObject -> s.status.code to "${s.status.code}: ${s.status.message}"
                                is StatusOrInt.IntStatus -> s.value to "${s.value}: ${parsedResponse.error}: ${parsedResponse.message}"
                                else -> {
                                    // The HTTP code becomes the reported code when the body names
                                    // none.
                                    val fallbackCode = response.status.value
                                    fallbackCode to "${fallbackCode}: ${response.status.description}"
                                }
                            }
                            // ServerResponseException result, keeping the response.
                            ApiResult(
                                ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ServerResponseException"))),
                                false, response, code
                            )
                        }
                        else -> {
                            // Any other non-success code, such as a 3xx, uses the same extraction.
                            val (code, message) = when (val s = parsedResponse.status) {
                                is StatusOrInt.StatusObject -> s.status.code to "${s.status.code}: ${s.status.message}"
                                is StatusOrInt.IntStatus -> s.value to "${s.value}: ${parsedResponse.error}: ${parsedResponse.message}"
                                else -> {
                                    // HTTP fallback again.
                                    val fallbackCode = response.status.value
                                    fallbackCode to "${fallbackCode}: ${response.status.description}"
                                }
                            }
                            // Recorded as a plain ResponseException.
                            ApiResult(
                                ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ResponseException"))),
                                false, response, code
                            )
                        }
                    }
                }
            },
            onFailure = { e ->
                when (e) {
                    is NetworkException -> ApiResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(Status(
                                "We are unable to process your request at this time. Please try again later." +
                                    "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            ))
                        ),
                        false,
                        null,
                        response.status.value
                    )
                    else -> ApiResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(Status(e.cause?.message, response.status.value, null, "FailureException"))),
                        false,
                        response,
                        response.status.value
                    )
                }
            }
        )
    }

    /**
     * Posts the notification settings and maps the response, its status code or the failure
     * to a ResponseResult.
     */
    override suspend fun postNotificationSettings(
        request: PostOrPatchNotificationSettingsNewRequest
    ): ResponseResult {
        // channel holds the HttpResponse of the POST. Every catch below returns, so it is bound
        // only when a reply arrived.
        val channel = try {
            // The request is a POST whose body is the settings request, sent as JSON.
            client.post {
                // The relative string is parsed into a fresh URLBuilder, whose parts are then
                // copied into the request's URL.
                url.takeFrom(URLBuilder().takeFrom("v3/patient/notification_Settings"))
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        } catch (e: UnknownHostException) {
            // An unresolvable host is reported as 503 with the support text and no response.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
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
        } catch (e: SerializationException) {
            // A serialization failure while sending gives the support text and a null code.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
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
        } catch (e: Throwable) {
            // Any other send failure keeps only its cause's message.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(e.cause?.message, null, null, "ResponseException")
                    )
                ),
                false,
                null,
                null
            )
        }
        // Two nullable holders record the decode outcome, so the failure can be sorted after the
        // try instead of inside its catch.
        var responseStatusKtor: ResponseStatusKtor? = null
        var ktorException: Throwable? = null
        try {
            // When this assignment completes, ktorException stays null.
            responseStatusKtor = channel.body<ResponseStatusKtor>()
        } catch (throwable: Throwable) {
            // The failure is kept for the checks below rather than handled here.
            ktorException = throwable
        }
        // A non-null exception means the body could not be read, and both branches inside return.
        if (ktorException != null) {
            // A SerializationException means the reply did not parse.
            if (ktorException is SerializationException) {
                // Uses the generic support text for a body that did not parse.
                val errorStatus = ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                )
                // Reports the HTTP code, e.g. 200, but no response.
                return ResponseResult(errorStatus, false, null, channel.status.value)
            }
            // Other read failures keep the cause's message and put the HTTP code into the Status.
            val errorStatus = ResponseStatusKtor(
                StatusOrInt.StatusObject(
                    Status(
                        ktorException.cause?.message,
                        channel.status.value,
                        null,
                        "FailureException"
                    )
                )
            )
            // FailureException result with the response kept.
            return ResponseResult(
                errorStatus,
                false,
                channel,
                channel.status.value
            )
        }
        // The !! holds because this line is reached only when ktorException is null, which happens
        // only when the assignment inside the try completed.
        val responseBody = responseStatusKtor!!
        // The first condition that holds decides the outcome.
        return when {
            // ResponseUtils.isSuccess on the HTTP status, or a body that ResponseStatusUtils
            // treats as successful, makes the body the success result.
            ResponseUtils.isSuccess(channel.status) ||
                ResponseStatusUtils.hasSuccessStatus(responseBody) -> {
                // withResponseStatus combines the body's status with the reply before returning
                // it.
                responseBody.status = ResponseStatusUtils.withResponseStatus(responseBody.status, channel)
                // Success result with the HTTP code.
                ResponseResult(responseBody, true, channel, channel.status.value)
            }

            // For example, a 400 whose body holds StatusObject code 2 and message "bad tz" gives
            // code 2 and "2: bad tz".
            channel.status.value in 400..499 -> {
                val response = responseBody
                // The explicit types keep errorCode nullable, since a StatusObject's code may be
                // absent.
                val (errorCode: Int?, errorMessage: String) = when (response.status) {
                    is StatusOrInt.StatusObject -> Pair((response.status as StatusOrInt.StatusObject).status.code, "${(response.status as StatusOrInt.StatusObject).status.code}: ${(response.status as StatusOrInt.StatusObject).status.message}")
                    is StatusOrInt.IntStatus -> Pair((response.status as StatusOrInt.IntStatus).value, "${(response.status as StatusOrInt.IntStatus).value}: ${response.error}: ${response.message}")
                    else -> Pair(channel.status.value, "${channel.status.value}: ${channel.status.description}")
                }
                // The client-error status, tagged ClientRequestException.
                val errorStatus = ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            errorMessage,
                            errorCode,
                            null,
                            "ClientRequestException"
                        )
                    )
                )
                // Returned with the response and the chosen code.
                ResponseResult(errorStatus, false, channel, errorCode)
            }

            // Server errors share the extraction and change only the type name.
            channel.status.value in 500..599 -> {
                val response = responseBody
                val (errorCode: Int?, errorMessage: String) = when (response.status) {
                    is StatusOrInt.StatusObject -> Pair((response.status as StatusOrInt.StatusObject).status.code, "${(response.status as StatusOrInt.StatusObject).status.code}: ${(response.status as StatusOrInt.StatusObject).status.message}")
                    is StatusOrInt.IntStatus -> Pair((response.status as StatusOrInt.IntStatus).value, "${(response.status as StatusOrInt.IntStatus).value}: ${response.error}: ${response.message}")
                    else -> Pair(channel.status.value, "${channel.status.value}: ${channel.status.description}")
                }
                // Tagged ServerResponseException.
                val errorStatus = ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            errorMessage,
                            errorCode,
                            null,
                            "ServerResponseException"
                        )
                    )
                )

                // Returned with the response and the chosen code.
                ResponseResult(errorStatus, false, channel, errorCode)
            }

            else -> {
                // Codes outside the three ranges, such as a 3xx not counted as successful.
                val response = responseBody
                val (errorCode: Int?, errorMessage: String) = when (response.status) {
                    is StatusOrInt.StatusObject -> Pair((response.status as StatusOrInt.StatusObject).status.code, "${(response.status as StatusOrInt.StatusObject).status.code}: ${(response.status as StatusOrInt.StatusObject).status.message}")
                    is StatusOrInt.IntStatus -> Pair((response.status as StatusOrInt.IntStatus).value, "${(response.status as StatusOrInt.IntStatus).value}: ${response.error}: ${response.message}")
                    else -> Pair(channel.status.value, "${channel.status.value}: ${channel.status.description}")
                }
                // Tagged as a plain ResponseException.
                val errorStatus = ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            errorMessage,
                            errorCode,
                            null,
                            "ResponseException"
                        )
                    )
                )

                // Returned with the response and the chosen code.
                ResponseResult(errorStatus, false, channel, errorCode)
            }
        }
    }

    /**
     * Implements ApiService2 over the injected client. Failures while sending the request or decoding
     * its body come back as an ApiResult with isSuccess false instead of being thrown.
     */
    // Sends the payment, reads the HTTP response and maps any failure to an ApiResult.
    override suspend fun addPayment(addPaymentRequestModel: AddPaymentRequestModel): ApiResult {
        // runCatching wraps only the send. The decode is wrapped separately inside the success
        // branch.
        val response = runCatching {
            // The request is a POST, and the builder fills in the rest.
            client.post {
                // The payment method builder (ApiRequestBuilder 12) sets the path and the body.
                ApiRequestBuilder(12, this@MedicalInfoSuggestionFetcher, addPaymentRequestModel).invoke(this)
            }
        }
        // fold's own value is discarded, because both lambdas end in return, a non-local return
        // from addPayment that Kotlin allows since fold is inline.
        response.fold(
            onSuccess = { httpResponse ->
                val body = runCatching { httpResponse.body<ResponseStatusKtor>() }
                return body.fold(
                    onSuccess = { responseStatus ->
                        if (!httpResponse.status.isSuccess() && !hasSuccessStatus(responseStatus)) {
                            // The exception type follows the HTTP status class.
                            val httpCode = httpResponse.status.value
                            // The HTTP class picks the type name: 429 gives
                            // ClientRequestException, 504 gives ServerResponseException, and a 302
                            // gives ResponseException.
                            val type = when (httpCode) {
                                in 400 until 500 -> "ClientRequestException"
                                in 500 until 600 -> "ServerResponseException"
                                else -> "ResponseException"
                            }
                            // Taken from the body's status when it has one of the two forms,
                            // otherwise from the HTTP status line, e.g. "402: Payment Required".
                            val (code, message) = when (val current = responseStatus.status) {
                                is StatusOrInt.StatusObject ->
                                    current.status.code to "${current.status.code}: ${current.status.message}"
                                is StatusOrInt.IntStatus ->
                                    current.value to "${current.value}: ${responseStatus.error}: ${responseStatus.message}"
                                else -> httpResponse.status.value to
                                    "${httpResponse.status.value}: ${httpResponse.status.description}"
                            }
                            // The error result keeps the HttpResponse and reports the chosen code.
                            ApiResult(
                                ResponseStatusKtor(
                                    status = StatusOrInt.StatusObject(Status(
                                        message,
                                        code,
                                        null,
                                        type
                                    )),
                                ),
                                false,
                                httpResponse,
                                code,
                            )
                        } else {
                            // resolveStatus combines the body's status with the reply for 2xx
                            // replies and for bodies reporting success.
                            responseStatus.status = resolveStatus(responseStatus.status, httpResponse)
                            // Success result with the HTTP code.
                            ApiResult(
                                responseStatus,
                                true,
                                httpResponse,
                                httpResponse.status.value,
                            )
                        }
                    },
                    onFailure = {
                        if (it is SerializationException) {
                            // A body that did not parse reports the HTTP code with no response
                            // attached.
                            ApiResult(
                                ResponseStatusKtor(
                                    status = StatusOrInt.StatusObject(Status(
                                        "We are unable to process your request at this time. Please try again later."
                                        + "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                        null,
                                        null,
                                        "ResponseException"
                                    )),
                                ),
                                false,
                                null,
                                httpResponse.status.value,
                            )
                        } else {
                            // Other read failures keep the response and are tagged
                            // FailureException.
                            ApiResult(
                                ResponseStatusKtor(
                                    status = StatusOrInt.StatusObject(Status(
                                        it.cause?.message,
                                        httpResponse.status.value,
                                        null,
                                        "FailureException"
                                    )),
                                ),
                                false,
                                httpResponse,
                                httpResponse.status.value,
                            )
                        }
                    }
                )
            },
            onFailure = {
                return when (it) {
                    is UnknownHostException -> ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(Status(
                                "We are unable to process your request at this time. Please try again later."
                                + "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )),
                        ),
                        false,
                        null,
                        503,
                    )

                    is SerializationException -> ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(Status(
                                "We are unable to process your request at this time. Please try again later."
                                + "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )),
                        ),
                        false,
                        null,
                        null,
                    )

                    else -> ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(Status(
                                it.cause?.message,
                                null,
                                null,
                                "ResponseException"
                            )),
                        ),
                        false,
                        null,
                        null,
                    )
                }
            }
        )
    }

    // Fetches order line items through the HTTP client and turns failures and error responses into an ApiResult.
    suspend fun fetchOrderLineItems(medicalInfo: String): ApiResult {

        // The send is guarded on its own; each catch returns, so httpResponse is bound only for a
        // reply.
        val httpResponse: HttpResponse = try {
            // This request sets only the POST method and a plain string body.
            client.request {
                method = HttpMethod.Post
                setBody(medicalInfo)
            }
        } catch (e: Throwable) {
            // Same three-way split: 503 for an unknown host, no code for a serialization error,
            // and the cause's message otherwise.
            return when (e) {
                is UnknownHostException -> ApiResult(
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
                is SerializationException -> ApiResult(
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
                else -> ApiResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                e.cause?.message,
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

        // Declared as var because the error branches below replace it with a freshly built
        // ResponseStatusKtor before returning it.
        var responseStatusKtor: ResponseStatusKtor
        try {
            // The OrderLineItemResponse is stored through its ResponseStatusKtor supertype, so the
            // rest of the method reads only the shared fields.
            responseStatusKtor = httpResponse.body<OrderLineItemResponse>() as ResponseStatusKtor
        } catch (e: Throwable) {
            // A SerializationException drops the response and keeps the HTTP code. Any other read
            // failure keeps both.
            return if (e is SerializationException) {
                // For a 200 with unreadable JSON this returns code 200, isSuccess false, and no
                // response.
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
                    httpResponse.status.value
                )
            } else {
                // FailureException with the HTTP code in the Status and the response kept.
                ApiResult(
                    ResponseStatusKtor(
                        status = StatusObject(
                            Status(
                                e.cause?.message,
                                httpResponse.status.value,
                                null,
                                "FailureException"
                            )
                        )
                    ),
                    false,
                    httpResponse,
                    httpResponse.status.value
                )
            }
        }
        // A 2xx reply, or a body that hasSuccessStatus accepts, is passed through as the success
        // result.
        return if (httpResponse.status.isSuccess() || hasSuccessStatus(responseStatusKtor)) {
            // resolveStatus combines the decoded status with the reply before returning the body.
            responseStatusKtor.status = resolveStatus(
                responseStatusKtor.status,
                httpResponse
            )

            // Success result with the HTTP code.
            ApiResult(
                responseStatusKtor,
                true,
                httpResponse,
                httpResponse.status.value
            )
        } else when (httpResponse.status.value) {
            in 400..499 -> {
                // For example, a 404 whose body holds StatusObject code 8 and message "No item"
                // gives statusCode 8 and "8: No item".
                val (statusCode, errorMessage) = when(responseStatusKtor.status) {
                    is StatusObject -> (responseStatusKtor.status as StatusObject).status.let {
                        // it is the body's Status here, so both its code and its message are used.
                        it.code to "${it.code}: ${it.message}"
                    }
                    is IntStatus -> (responseStatusKtor.status as IntStatus).value.let {
                        // it is the IntStatus number here, and the body's error and message are
                        // appended to it.
                        it to "$it: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                    }
                    else -> httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
                }
                // The rebuilt Status carries the formatted text, the chosen code, null and the
                // type name.
                val status = Status(
                    errorMessage,
                    statusCode,
                    null,
                    "ClientRequestException"
                )
                // Replaces the decoded body with a fresh object that holds only this status.
                responseStatusKtor = ResponseStatusKtor(
                    status = StatusObject(status)
                )
                // The client-error result keeps the reply and reports the chosen code.
                ApiResult(
                    responseStatusKtor,
                    false,
                    httpResponse,
                    statusCode
                )
            }
            in 500..599 -> {
                // The same extraction for server errors.
                val (statusCode, errorMessage) = when(responseStatusKtor.status) {
                    is StatusObject -> (responseStatusKtor.status as StatusObject).status.let {
                        // Code and message from the Status object.
                        it.code to "${it.code}: ${it.message}"
                    }
                    is IntStatus -> (responseStatusKtor.status as IntStatus).value.let {
                        // IntStatus value with the error and message appended.
                        it to "$it: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                    }
                    else -> httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
                }
                // Status tagged ServerResponseException.
                val status = Status(
                    errorMessage,
                    statusCode,
                    null,
                    "ServerResponseException"
                )
                // Fresh object with only this status.
                responseStatusKtor = ResponseStatusKtor(
                    status = StatusObject(status)
                )
                // Returned with the reply and the chosen code.
                ApiResult(
                    responseStatusKtor,
                    false,
                    httpResponse,
                    statusCode
                )
            }
            else -> {
                // Any other non-success code, such as a 3xx.
                val (statusCode, errorMessage) = when(responseStatusKtor.status) {
                    is StatusObject -> (responseStatusKtor.status as StatusObject).status.let {
                        // Code and message from the Status object.
                        it.code to "${it.code}: ${it.message}"
                    }
                    is IntStatus -> (responseStatusKtor.status as IntStatus).value.let {
                        // IntStatus value with the error and message appended.
                        it to "$it: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                    }
                    else -> httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
                }
                // Tagged as a plain ResponseException.
                val status = Status(
                    errorMessage,
                    statusCode,
                    null,
                    "ResponseException"
                )
                // Fresh object with only this status.
                responseStatusKtor = ResponseStatusKtor(
                    status = StatusObject(status)
                )
                // Returned with the reply and the chosen code.
                ApiResult(
                    responseStatusKtor,
                    false,
                    httpResponse,
                    statusCode
                )
            }
        }
    }

    /**
     * Deletes a line item from the patient's order cart and turns the response,
     * or the failure, into an [ApiResult].
     */
    override suspend fun deleteOrderLineItem(lineItemId: String): ApiResult {
        // A local copy of the client that the send below goes through.
        val client = this.client
        // Held once here and reused by the three branches below that need the support text.
        val unavailableMessage =
            "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."

        // runCatching records any send failure instead of throwing it.
        val responseResult = runCatching {
            client.delete {
                // Set inside client.delete, which already uses DELETE, so the method assignment
                // does not change it.
                method = HttpMethod.Delete
                // Unlike the other paths, the id is read through ConfigKeys.masterPersonId. The
                // line item id ends the path, so "55" gives ".../OrderCarts/OrderLineItems/55".
                url("api/mid/Patients/" + client.attributes[ConfigKeys.masterPersonId] + "/OrderCarts/OrderLineItems/" + lineItemId)
            }
        }
        // A non-null error means no reply arrived, and each branch below returns.
        val requestError = responseResult.exceptionOrNull()
        if (requestError != null) {
            // Reported as code 503 with the support text.
            if (requestError is UnknownHostException) {
                val status = Status(unavailableMessage, null, null, "ResponseException")
                return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, 503)
            }
            // A serialization failure while sending gets the support text and no code.
            if (requestError is SerializationException) {
                val status = Status(unavailableMessage, null, null, "ResponseException")
                return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, null)
            }
            // Any other failure keeps its cause's message, which is null when it has no cause.
            val status = Status(requestError.cause?.message, null, null, "ResponseException")
            return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, null)
        }
        // Only reached after a completed send, so this unwrap cannot throw.
        val response = responseResult.getOrThrow()

        // Decoded as DeleteCartItemResponse inside runCatching, so a bad body is mapped rather
        // than thrown.
        val bodyResult = runCatching { response.body<DeleteCartItemResponse>() }
        val bodyError = bodyResult.exceptionOrNull()
        // A decoded body goes through the status checks. A failed decode takes one of the two
        // branches at the end.
        return if (bodyError == null) {
            // Held as its ResponseStatusKtor supertype for the shared status fields.
            val body: ResponseStatusKtor = bodyResult.getOrThrow()
            // A non-2xx reply whose body does not report success becomes an error result.
            // Everything else is passed through.
            if (!response.status.isSuccess() && !ResponseStatusUtils.hasSuccessStatus(body)) {
                // For example, 404 leads to ClientRequestException and 500 to
                // ServerResponseException.
                val statusCode = response.status.value
                // The exception name depends on the HTTP status range
                val exceptionName = when (statusCode) {
                    in 400 until 500 -> "ClientRequestException"
                    in 500 until 600 -> "ServerResponseException"
                    else -> "ResponseException"
                }
                // For example, a body with IntStatus 6, error "missing" and message "id" gives
                // code 6 and "6: missing: id".
                val (code, message) = when (body.status) {
                    is StatusOrInt.StatusObject -> Pair(
                        (body.status as StatusOrInt.StatusObject).status.code,
                        "${(body.status as StatusOrInt.StatusObject).status.code}: ${(body.status as StatusOrInt.StatusObject).status.message}"
                    )
                    is StatusOrInt.IntStatus -> Pair(
                        (body.status as StatusOrInt.IntStatus).value,
                        "${(body.status as StatusOrInt.IntStatus).value}: ${body.error}: ${body.message}"
                    )
                    else -> Pair(
                        response.status.value,
                        "${response.status.value}: ${response.status.description}"
                    )
                }
                // The error Status carries the message, the chosen code, null and the range-based
                // type name.
                val status = Status(message, code, null, exceptionName)
                // The error result keeps the reply and reports the chosen code.
                ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, response, code)
            } else {
                // resolveStatus combines the body's status with the reply before the body is
                // returned.
                body.status = ResponseStatusUtils.resolveStatus(body.status, response)
                // Success result with the HTTP code.
                ApiResult(body, true, response, response.status.value)
            }
        } else if (bodyError is SerializationException) {
            // A body that did not parse gets the support text.
            val status = Status(unavailableMessage, null, null, "ResponseException")
            // Reports the HTTP code with no response attached.
            ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, response.status.value)
        } else {
            // Any other read failure keeps the response.
            val statusCode = response.status.value
            // FailureException with the HTTP code in the Status and the cause's message.
            val status = Status(bodyError.cause?.message, statusCode, null, "FailureException")
            ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, response, response.status.value)
        }
    }

    /**
     * A GET of the patient's conditions, decoded as MedicalInfoResponse. NetworkException is
     * treated like an unknown host for the message, but only the latter reports 503.
     */
    override suspend fun fetchMedicalInfo(): ApiResult {
        // getOrElse is inline, so the return inside it leaves fetchMedicalInfo directly with the
        // error result.
        val httpResponse = runCatching {
            // The patient conditions path of the route builder (ApiRequestRoute 4).
            client.get("api/mid/patient/" + client.attributes[ProfileFields.masterPersonId] + "/PatientConditions")
        }.getOrElse { e ->
            return when (e) {
                // no network connection or unreachable host
                is UnknownHostException -> ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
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
                    503,
                )

                is NetworkException -> ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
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
                    null,
                )

                else -> ApiResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                e.cause?.message,
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ),
                    false,
                    null,
                    null,
                )
            }
        }

        // The decode is kept in a Result so fold can map both outcomes.
        val ktorResult = runCatching {
            httpResponse.body<MedicalInfoResponse>()
        }

        // fold returns the ApiResult built by the branch that runs.
        return ktorResult.fold(
            onSuccess = { ktorSuccess ->
                when {
                    // check if it is a successful response
                    httpResponse.status.isSuccess() || ktorSuccess.hasSuccessStatus() -> {
                        // The resolveStatus extension combines the decoded status with the reply.
                        ktorSuccess.status = ktorSuccess.status.resolveStatus(httpResponse)

                        // Success result with the HTTP code, e.g. 200.
                        ApiResult(
                            ktorSuccess,
                            true,
                            httpResponse,
                            httpResponse.status.value,
                        )
                    }
                    // check if it is a client error
                    httpResponse.status.value in (400 until 500) -> {
                        // For example, a 403 whose body holds StatusObject code 11 and message
                        // "Denied" gives 11 and "11: Denied".
                        val (statusCode, text) = when (val status = ktorSuccess.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                status.status.code,
                                "${status.status.code}: ${status.status.message}"
                            )

                            is StatusOrInt.IntStatus -> Pair(
                                status.value,
                                "${status.value}: ${ktorSuccess.error}: ${ktorSuccess.message}"
                            )

                            else -> Pair(
                                httpResponse.status.value,
                                "${httpResponse.status.value}: ${httpResponse.status.description}"
                            )
                        }

                        // The client-error result keeps the reply and reports the chosen code.
                        ApiResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        text,
                                        statusCode,
                                        null,
                                        "ClientRequestException"
                                    )
                                )
                            ),
                            false,
                            httpResponse,
                            statusCode,
                        )
                    }
                    // check if it is a server error
                    httpResponse.status.value in (500 until 600) -> {
                        // A 500 with no usable body status gives 500 and "500: Internal Server
                        // Error".
                        val (statusCode, text) = when (val status = ktorSuccess.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                status.status.code,
                                "${status.status.code}: ${status.status.message}"
                            )

                            is StatusOrInt.IntStatus -> Pair(
                                status.value,
                                "${status.value}: ${ktorSuccess.error}: ${ktorSuccess.message}"
                            )

                            else -> Pair(
                                httpResponse.status.value,
                                "${httpResponse.status.value}: ${httpResponse.status.description}"
                            )
                        }

                        // ServerResponseException result with the reply kept.
                        ApiResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        text,
                                        statusCode,
                                        null,
                                        "ServerResponseException"
                                    )
                                )
                            ),
                            false,
                            httpResponse,
                            statusCode,
                        )
                    }
                    else -> {
                        // Any other non-success code uses the same extraction.
                        val (statusCode, text) = when (val status = ktorSuccess.status) {
                            is StatusOrInt.StatusObject -> Pair(
                                status.status.code,
                                "${status.status.code}: ${status.status.message}"
                            )

                            is StatusOrInt.IntStatus -> Pair(
                                status.value,
                                "${status.value}: ${ktorSuccess.error}: ${ktorSuccess.message}"
                            )

                            else -> Pair(
                                httpResponse.status.value,
                                "${httpResponse.status.value}: ${httpResponse.status.description}"
                            )
                        }

                        // Recorded as a plain ResponseException.
                        ApiResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        text,
                                        statusCode,
                                        null,
                                        "ResponseException"
                                    )
                                )
                            ),
                            false,
                            httpResponse,
                            statusCode,
                        )
                    }
                }
            },
            onFailure = { e ->
                if (e is NetworkException) {
                    // A NetworkException while reading keeps the HTTP code but drops the response.
                    ApiResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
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
                        httpResponse.status.value,
                    )
                } else {
                    // the body could not be read
                    val statusCode = httpResponse.status.value
                    // Other read failures, serialization errors included, are tagged
                    // FailureException and keep the response and the HTTP code.
                    ApiResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    e.cause?.message,
                                    statusCode,
                                    null,
                                    "FailureException"
                                )
                            )
                        ),
                        false,
                        httpResponse,
                        httpResponse.status.value,
                    )
                }
            },
        )
    }

    // Fetches medical info suggestions: sends the request, reads the reply,
    // and maps any failure or error status to a response result.
    private val httpClient: HttpClient get() = client
    /**
     * Looks up suggestions for the query string and decodes them as MedicalInfoSuggestionResponse.
     * The error code and message come from errorDetails.
     */
    override suspend fun fetchSuggestions(query: String): ResponseResult {
        // The query becomes a resource object, whose serializer below turns it into the path and
        // query of the URL.
        val apiRequest = AllergiesLookUpRequest(query)
        // Read through the httpClient getter, which returns the same client.
        val client = httpClient

        // runCatching covers only the send. getOrElse returns straight out of the method on
        // failure.
        val httpResponse = runCatching {
            // The resources plugin's GET of the look-up route: its path and query come from the
            // route's serializer.
            client.get {
                // The suppression covers the cast of the serializer instance to
                // KSerializer<AllergiesLookUpRequest>, which the compiler cannot check.
                @Suppress("UNCHECKED_CAST")
                href(client.plugin(Resources).resourcesFormat, AllergiesLookUpSerializer.INSTANCE as KSerializer<AllergiesLookUpRequest>, apiRequest, url)
            }
        }.getOrElse { e ->
            return when (e) {
                is UnknownHostException -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            ),
                        ),
                    ),
                    false,
                    null,
                    503,
                )
                is SerializationException -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            ),
                        ),
                    ),
                    false,
                    null,
                    null,
                )
                else -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                e.cause?.message,
                                null,
                                null,
                                "ResponseException"
                            ),
                        ),
                    ),
                    false,
                    null,
                    null,
                )
            }
        }

        // Decode and mapping are one expression. fold picks the branch and the method returns its
        // value.
        return runCatching { httpResponse.body<MedicalInfoSuggestionResponse>() }.fold(
            onSuccess = { response ->
                if (!httpResponse.status.isSuccess() && !ResponseStatusHelper.hasStatus(response)) {
                    // This method asks ResponseStatusHelper.hasStatus where others ask
                    // hasSuccessStatus. Only when that check and isSuccess both fail does the
                    // reply become an error.
                    val statusValue = httpResponse.status.value
                    // 400 until 500 is 400 to 499 inclusive.
                    if (statusValue in 400 until 500) {
                        // errorDetails picks the body's code and text, or the HTTP status line.
                        // For example, a 404 with no usable body status gives 404 and "404: Not
                        // Found".
                        val (code, message) = errorDetails(response, httpResponse)
                        // The client-error result keeps the reply and reports the chosen code.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ClientRequestException"
                                    ),
                                ),
                            ),
                            false,
                            httpResponse,
                            code,
                        )
                    } else if (statusValue in 500 until 600) {
                        // The same helper for 500 to 599.
                        val (code, message) = errorDetails(response, httpResponse)
                        // Tagged ServerResponseException.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ServerResponseException"
                                    ),
                                ),
                            ),
                            false,
                            httpResponse,
                            code,
                        )
                    } else {
                        // Codes outside the two error ranges still get errorDetails.
                        val (code, message) = errorDetails(response, httpResponse)
                        // Recorded as a plain ResponseException.
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ResponseException"
                                    ),
                                ),
                            ),
                            false,
                            httpResponse,
                            code,
                        )
                    }
                } else {
                    // resolveStatus combines the body's status with the reply before the
                    // suggestions are returned.
                    response.status = ResponseStatusHelper.resolveStatus(response.status, httpResponse)
                    // Success result with the decoded suggestions and the HTTP code.
                    ResponseResult(
                        response,
                        true,
                        httpResponse,
                        httpResponse.status.value,
                    )
                }
            },
            onFailure = { e ->
                if (e is SerializationException) {
                    // A body that did not parse reports the HTTP code with no response.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                ),
                            ),
                        ),
                        false,
                        null,
                        httpResponse.status.value,
                    )
                } else {
                    // Other read failures keep the response and report the HTTP code, e.g. 200, in
                    // both places.
                    val statusValue = httpResponse.status.value
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    e.cause?.message,
                                    statusValue,
                                    null,
                                    "FailureException"
                                ),
                            ),
                        ),
                        false,
                        httpResponse,
                        httpResponse.status.value,
                    )
                }
            },
        )
    }

    // Picks the error code and text from the response status, falling back to the HTTP status line.
    private fun errorDetails(response: ResponseStatusKtor, httpResponse: HttpResponse): Pair<Int?, String> =
        when (response.status) {
            is StatusOrInt.StatusObject ->
                (response.status as StatusOrInt.StatusObject).status.code to
                    "${(response.status as StatusOrInt.StatusObject).status.code}: ${(response.status as StatusOrInt.StatusObject).status.message}"
            is StatusOrInt.IntStatus ->
                (response.status as StatusOrInt.IntStatus).value to
                    "${(response.status as StatusOrInt.IntStatus).value}: ${response.error}: ${response.message}"
            else ->
                httpResponse.status.value to "${httpResponse.status.value}: ${httpResponse.status.description}"
        }

    /**
     * The cart badge's count (ApiRequestRoute's default route, the order line count): a count that
     * comes back is stored as the profile's cart count, which BaseActivity's menu shows. A failed
     * request leaves the stored count as it was.
     */
    suspend fun fetchCartCount(): ResponseResult {
        // Any send failure, whatever its type, ends in the one catch below. The catch keeps only
        // the cause's message and reports no code, not even 503 for an unknown host.
        val response = try {
            // The route builder, given this instance and 11, configures the GET.
            client.get { ApiRequestRoute(this@MedicalInfoSuggestionFetcher, 11)(this) }
        } catch (e: Throwable) {
            // A send failure returns before the stored count is touched.
            return ResponseResult(ResponseStatusKtor(StatusObject(Status(e.cause?.message, null, null, "ResponseException"))), false, null, null)
        }
        // Decodes the reply as CartCountResponse and classifies it with the shared helper.
        val result = wrapApiResponseInResponseResult<CartCountResponse>(response)
        // Only a successful result writes back. For example, orderLines 3 stores 3 under
        // ProfileFields.cartCount, while a null orderLines leaves the previous value.
        if (result.isSuccess) {
            (result.response as CartCountResponse).data?.orderLines?.let { client.attributes.put(ProfileFields.cartCount, it) }
        }
        // The result is returned unchanged, whether or not the count was stored.
        return result
    }

    /** The payment gateway's settings (ConfigLambda 24), a GetPaymentConfigResponseModel. */
    suspend fun fetchPaymentConfig(): ResponseResult {
        // The send is guarded alone, and the helper below does the decoding and mapping.
        val response = try {
            // ConfigLambda, given 24, configures the GET.
            client.get { ConfigLambda(24).apply(this) }
        } catch (e: Throwable) {
            // Every send failure gives the cause's message and no code.
            return ResponseResult(ResponseStatusKtor(StatusObject(Status(e.cause?.message, null, null, "ResponseException"))), false, null, null)
        }
        // Decoded as GetPaymentConfigResponseModel and classified by
        // wrapApiResponseInResponseResult.
        return wrapApiResponseInResponseResult<GetPaymentConfigResponseModel>(response)
    }

    /**
     * Pays the balance due (ApiRequestBuilder 14: the amount and the card's id as query
     * parameters); the result carries the reply's status code.
     */
    suspend fun payBalance(params: Map<String, Any?>): ResponseResult {
        // Only the send is guarded. The reply is decoded as the base ResponseStatusKtor.
        val response = try {
            // The builder, given 14 and the params map, configures the POST.
            client.post { ApiRequestBuilder(14, this@MedicalInfoSuggestionFetcher, params).invoke(this) }
        } catch (e: Throwable) {
            // Every send failure gives the cause's message and no code.
            return ResponseResult(ResponseStatusKtor(StatusObject(Status(e.cause?.message, null, null, "ResponseException"))), false, null, null)
        }
        // The base type is decoded, so only the shared status fields are available to callers.
        return wrapApiResponseInResponseResult<ResponseStatusKtor>(response)
    }

    /**
     * Every outcome, including thrown errors, comes back as a ResponseResult. fetchBalanceDue never
     * rethrows.
     */
    // The constructor of this part took val client: i43; the class is built from the one client.
    // Sends the balance-due request, reads the body and maps request, parsing and HTTP errors to a failed ResponseResult.
    override suspend fun fetchBalanceDue(): ResponseResult {
        // The route object is created once and applied to the builder below.
        val requestBuilder = ApiRequestRoute(this, 3)
        // Every catch branch returns, so response is bound only for a reply.
        val response: HttpResponse = try {
            val httpRequestBuilder = HttpRequestBuilder()
            // The route is applied before the method.
            requestBuilder(httpRequestBuilder)
            // Set after the route, so the request goes out as GET whatever the route chose.
            httpRequestBuilder.method = HttpMethod.Get
            // Executing the statement sends the request and returns the reply.
            HttpStatement(httpRequestBuilder, client).execute()
        } catch (exception: Throwable) {
            // An unknown host gives 503, a serialization error the support text and no code, and
            // anything else its cause's message and no code.
            when (exception) {
                is UnknownHostException -> {
                    // Support text with code 503 and no response.
                    return ResponseResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))),
                        false,
                        null,
                        503
                    )
                }
                is SerializationException -> {
                    // Support text and a null code.
                    return ResponseResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))),
                        false,
                        null,
                        null
                    )
                }
                else -> {
                    // Cause's message, which may be null.
                    return ResponseResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(Status(exception.cause?.message, null, null, "ResponseException"))),
                        false,
                        null,
                        null
                    )
                }
            }
        }
        // Decoded as BalanceDueResponseModel and held through its ResponseStatusKtor supertype.
        val getData: ResponseStatusKtor = try {
            // TypeInfo gets the class and, when available, the full Kotlin type.
            val typeInfo = TypeInfo(
                BalanceDueResponseModel::class,
                // The Kotlin type is optional; without it only the class is used.
                try {
                    // The full type of BalanceDueResponseModel.
                    typeOf<BalanceDueResponseModel>()
                } catch (e: Throwable) {
                    // null here leaves TypeInfo with the class alone.
                    null
                }
            )
            // A null body fails the cast to the non-null model and lands in the catch below.
            response.call.bodyNullable(typeInfo) as BalanceDueResponseModel
        } catch (exception: Throwable) {
            // A serialization failure returns the support text with the HTTP code and no response.
            if (exception is SerializationException) {
                // For a 200 with malformed JSON, code 200 and isSuccess false.
                return ResponseResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))),
                    false,
                    null,
                    response.status.value
                )
            }
            // Other read failures keep the response and are tagged FailureException.
            return ResponseResult(
                ResponseStatusKtor(StatusOrInt.StatusObject(Status(exception.cause?.message, response.status.value, null, "FailureException"))),
                false,
                response,
                response.status.value
            )
        }
        // This method asks ResponseStatusHelper.hasStatus, not hasSuccessStatus. A 2xx reply, or a
        // body that passes it, is the success case.
        if (response.status.isSuccess() ||
            ResponseStatusHelper.hasStatus(getData)) {
            // merge combines the body's status with the reply.
            val finalStatus = ResponseStatusHelper.merge(getData.status, response)
            // The combined status replaces the decoded one before the body is returned.
            getData.status = finalStatus
            // Success result with the HTTP code.
            return ResponseResult(
                getData,
                true,
                response,
                response.status.value
            )
        } else {
            // The HTTP code picks the type name. The extraction in every arm is the same.
            when (response.status.value) {
                in 400 until 500 -> {
                    // Read once so the smart casts in the when below apply to a stable local.
                    val status = getData.status
                    // For example, a 404 whose body holds StatusObject code 4 and message "None
                    // due" gives 4 and "4: None due".
                    var codePair = when {
                        status is StatusOrInt.StatusObject -> Pair(status.status.code, "${status.status.code}: ${status.status.message}")
                        status is StatusOrInt.IntStatus -> Pair(status.value, "${status.value}: ${getData.error}: ${getData.message}")
                        else -> Pair(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }
                    // The ClientRequestException result keeps the reply and reports the first
                    // element of the pair as the code.
                    return ResponseResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(Status(codePair.second, codePair.first, null, "ClientRequestException"))),
                        false,
                        response,
                        codePair.first
                    )
                }
                in 500 until 600 -> {
                    // Same local read for server errors.
                    val status = getData.status
                    // A 500 without a usable body status gives 500 and "500: Internal Server
                    // Error".
                    var codePair = when {
                        status is StatusOrInt.StatusObject -> Pair(status.status.code, "${status.status.code}: ${status.status.message}")
                        status is StatusOrInt.IntStatus -> Pair(status.value, "${status.value}: ${getData.error}: ${getData.message}")
                        else -> Pair(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }
                    // Tagged ServerResponseException.
                    return ResponseResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(Status(codePair.second, codePair.first, null, "ServerResponseException"))),
                        false,
                        response,
                        codePair.first
                    )
                }
                else -> {
                    // Same local read for other codes.
                    val status = getData.status
                    // A 3xx without a usable status gives, e.g., 301 and "301: Moved Permanently".
                    var codePair = when {
                        status is StatusOrInt.StatusObject -> Pair(status.status.code, "${status.status.code}: ${status.status.message}")
                        status is StatusOrInt.IntStatus -> Pair(status.value, "${status.value}: ${getData.error}: ${getData.message}")
                        else -> Pair(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }
                    // Recorded as a plain ResponseException.
                    return ResponseResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(Status(codePair.second, codePair.first, null, "ResponseException"))),
                        false,
                        response,
                        codePair.first
                    )
                }
            }
        }
    }

    override fun getKoin(): Koin {
        // KoinHolder.get() supplies the Koin instance for the KoinComponent contract. Lookups
        // through this class resolve against it.
        return KoinHolder.get()
    }

    /** The master person id of the member the requests are made for (the selected profile). */
    private fun getSelectedMember(): String? = client.attributes.getOrNull(ProfileFields.masterPersonId)

    /** Adds the selected member's headers to the request. */
    private fun setRequestHeaders(builder: HttpRequestBuilder) {
        // Adds every pair that HeaderUtils returns for the selected member. getOrNull means a
        // missing id reaches HeaderUtils as null instead of throwing here.
        for ((k, v) in HeaderUtils.getSubmitOrderHeaders(getSelectedMember())) {
            // header appends the value, so the same key from another source would not be
            // overwritten.
            builder.header(k, v)
        }
    }

    /** The card check of the selected member: its path and headers (checkCard sets the GET). */
    private fun HttpRequestBuilder.configureCheckCardRequest() {
        // path chosen here: not given in the tree (beside the patient's "/ProfileInfo")
        url("api/mid/Patient/" + client.attributes[ProfileFields.masterPersonId] + "/CheckCardOnCheckout")
        // Adds the selected member's headers after the path.
        setRequestHeaders(this)
    }

    // Sends the card check request, reads the response body into CheckCardOnCheckout and maps any
    // failure or error status into a ResponseResult.
    override suspend fun checkCard(): ResponseResult {
        // Wraps the extension so it can be run against a fresh builder below.
        val requestBlock: HttpRequestBuilder.() -> Unit = { configureCheckCardRequest() }
        // Assigned inside the try. Every catch returns, so it is set whenever the code continues.
        val cardResponse: HttpResponse
        // result is a Result only on the success path; each catch returns directly.
        val result = try {
            val builder = HttpRequestBuilder()
            // Path and headers go onto the builder first.
            builder.requestBlock()
            // Set after the block, so the request goes out as GET.
            builder.method = HttpMethod.Get
            // Executing sends the request and returns the reply.
            cardResponse = HttpStatement(builder, client).execute()
            Result.success(cardResponse)
        } catch (e: UnknownHostException) {
            // Support text for an unresolvable host.
            val status = Status(
                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                null,
                null,
                "ResponseException"
            )
            // Wraps the Status as a StatusObject so it fits the response's status slot.
            val statusObject = StatusObject(status)
            val responseStatus = ResponseStatusKtor(status = statusObject)
            // Reported with code 503 and no response.
            return ResponseResult(
                responseStatus,
                false,
                null,
                503,
            )
        } catch (e: SerializationException) {
            // A serialization failure while sending gets the support text.
            val status = Status(
                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                null,
                null,
                "ResponseException"
            )
            val statusObject = StatusObject(status)
            val responseStatus = ResponseStatusKtor(status = statusObject)
            // The null code tells it apart from the unknown-host case.
            return ResponseResult(
                responseStatus,
                false,
                null,
                null,
            )
        } catch (e: Throwable) {
            // Any other failure keeps its cause's message.
            val status = Status(
                e.cause?.message,
                null,
                null,
                "ResponseException"
            )
            val statusObject = StatusObject(status)
            val responseStatus = ResponseStatusKtor(status = statusObject)

            // No code and no response.
            return ResponseResult(
                responseStatus,
                false,
                null,
                null,
            )
        }

        // Only a success reaches this line, so the unwrap cannot throw.
        val response = result.getOrThrow()

        // Decoded as CheckCardOnCheckout and classified by the shared helper.
        return wrapApiResponseInResponseResult<CheckCardOnCheckout>(response)
    }

    /**
     * Inline with a reified type, so OutputType::class and typeOf can name the caller's response
     * type at run time. Callers pass the decode type, e.g. CartCountResponse, and get the shared
     * failure and status mapping.
     */
    private suspend inline fun <reified OutputType : ResponseStatusKtor> wrapApiResponseInResponseResult(
        response: HttpResponse
    ): ResponseResult {
        // A SerializationException returns straight away. Any other decode failure is kept as a
        // failed Result for the branch at the end.
        val result = try {
            // the Kotlin type is optional for the body conversion
            val type = try {
                // Full Kotlin type of the caller's OutputType.
                typeOf<OutputType>()
            } catch (e: Throwable) {
                // null leaves TypeInfo with the class alone.
                null
            }
            // A null body fails the cast to the non-null OutputType and is caught below as a plain
            // failure.
            val body = response.call.bodyNullable(TypeInfo(OutputType::class, type)) as OutputType
            Result.success(body) // success
        } catch (e: SerializationException) {
            // A body that did not parse gets the support text.
            val status = Status(
                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                null,
                null,
                "ResponseException"
            )
            val statusObject = StatusObject(status)
            val responseStatus = ResponseStatusKtor(status = statusObject)
            // Reports the HTTP code, e.g. 200, but no response.
            return ResponseResult(
                responseStatus,
                false,
                null,
                response.status.value
            )
        } catch (e: Throwable) {
            // Any other failure is kept as a Result so the FailureException branch at the end can
            // use it.
            Result.failure<OutputType>(e)
        }
        // A successful decode goes through the status checks. A failure takes the final branch.
        return if (result.isSuccess) {
            // Cannot throw, because isSuccess was just checked.
            val responseBody = result.getOrThrow()
            // A non-2xx reply whose body does not report success becomes an error. Everything else
            // is passed through.
            if (!response.status.isSuccess() && !responseBody.hasSuccessStatus()) {
                // This pair is (message, code), the reverse of the (code, message) order used by
                // the other extractors, so a maintainer changing it must keep the destructuring in
                // step.
                val (message, code) = when (val status = responseBody.status) {
                    is StatusObject -> {
                        // For example, StatusObject code 13 with message "Closed" gives ("13:
                        // Closed", 13).
                        Pair("${status.status.code}: ${status.status.message}", status.status.code)
                    }
                    is IntStatus -> {
                        // IntStatus 5 with error "e" and message "m" gives ("5: e: m", 5).
                        Pair("${status.value}: ${responseBody.error}: ${responseBody.message}", status.value)
                    }
                    else -> {
                        // Falls back to the HTTP line, e.g. ("404: Not Found", 404).
                        Pair("${response.status.value}: ${response.status.description}", response.status.value)
                    }
                }
                // 400 to 499 is the client-error range.
                if (response.status.value in 400..499) {
                    // ClientRequestException status with the chosen message and code.
                    val status = Status(
                        message,
                        code,
                        null,
                        "ClientRequestException"
                    )
                    val newResponseStatus = ResponseStatusKtor(status = StatusObject(status))
                    // Keeps the reply and reports the chosen code.
                    ResponseResult(
                        newResponseStatus,
                        false,
                        response,
                        code
                    )
                } else if (response.status.value in 500..599) {
                    // Server-error status, tagged ServerResponseException.
                    val status = Status(
                        message,
                        code,
                        null,
                        "ServerResponseException"
                    )
                    val newResponseStatus = ResponseStatusKtor(status = StatusObject(status))
                    // Keeps the reply and reports the chosen code.
                    ResponseResult(
                        newResponseStatus,
                        false,
                        response,
                        code
                    )
                } else {
                    // Other codes are recorded as a plain ResponseException.
                    val status = Status(
                        message,
                        code,
                        null,
                        "ResponseException"
                    )
                    val newResponseStatus = ResponseStatusKtor(status = StatusObject(status))
                    // Keeps the reply and reports the chosen code.
                    ResponseResult(
                        newResponseStatus,
                        false,
                        response,
                        code
                    )
                }
            } else {
                // updateStatus combines the body's status with the reply before returning the
                // body.
                responseBody.status = responseBody.status.updateStatus(response)
                // Success result with the HTTP code.
                ResponseResult(
                    responseBody,
                    true,
                    response,
                    response.status.value
                )
            }
        } else {
            // The failure stored by the Throwable catch above.
            val exception = result.exceptionOrNull()
            // The cause's message and the HTTP code go into a FailureException status.
            val status = Status(
                exception?.cause?.message,
                response.status.value,
                null,
                "FailureException"
            )
            val newResponseStatus = ResponseStatusKtor(status = StatusObject(status))
            // Keeps the reply so the caller can still inspect it.
            ResponseResult(
                newResponseStatus,
                false,
                response,
                response.status.value
            )
        }
    }

    // Fetches medical info suggestions for the given name and maps the response, or any failure, to an ApiResult.
    override suspend fun fetchSuggestions2(name:String): ApiResult {
        // Each catch returns, so response is bound only for a reply.
        val response: HttpResponse = try {
            // This GET sets only the name query parameter here.
            client.get {
                url {
                    // The value is added to the URL's query, e.g. name "asp" adds name=asp.
                    parameter("name", name)
                }
            }
        } catch (e: UnknownHostException) {
            // An unknown host reports 503 with the support text.
            return ApiResult(
                ResponseStatusKtor(
                    status = StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                ), false, null, 503
            )
        } catch (e: NetworkException) {
            // A NetworkException gets the same text but no code.
            return ApiResult(
                ResponseStatusKtor(
                    status = StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                ), false, null, null
            )

        } catch (e: Throwable) {
            // Any other failure keeps its cause's message.
            return ApiResult(
                ResponseStatusKtor(
                    status = StatusObject(
                        Status(
                            e.cause?.message,
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                ), false, null, null
            )
        }

        // The decode outcome is kept so that success and failure can be handled after it.
        val result: Result<ResponseStatusKtor> = runCatching {
            // Decoded as MedicalInfoSuggestionResponse and held through its ResponseStatusKtor
            // supertype.
            response.body<MedicalInfoSuggestionResponse>()
        }

        // getOrNull is non-null only for a successful decode. The let block always produces an
        // ApiResult, so the elvis branch runs only for a decode failure.
        return result.getOrNull()?.let { response2 ->
            if (!response.status.isSuccess() && !response2.isSuccessful()) {
                // The HTTP code picks the type name. The extraction is the same in every arm.
                when (response.status.value) {
                    in 400..499 -> {
                        // For example, a 400 with StatusObject code 21 and message "Too short"
                        // gives 21 and "21: Too short".
                        val (code, message) = when (val status = response2.status) {
                            is StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                            is IntStatus -> status.value to "${status.value}: ${response2.error}: ${response2.message}"
                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                        // The client-error result keeps the reply and reports the chosen code.
                        ApiResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ClientRequestException"
                                    )
                                )
                            ), false, response, code
                        )
                    }

                    in 500..599 -> {
                        // A 503 with no usable body status gives 503 and "503: Service
                        // Unavailable".
                        val (code, message) = when (val status = response2.status) {
                            is StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                            is IntStatus -> status.value to "${status.value}: ${response2.error}: ${response2.message}"
                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                        // Tagged ServerResponseException.
                        ApiResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ServerResponseException"
                                    )
                                )
                            ), false, response, code
                        )
                    }

                    else -> {
                        // Any other non-success code, such as a 3xx.
                        val (code, message) = when (val status = response2.status) {
                            is StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                            is IntStatus -> status.value to "${status.value}: ${response2.error}: ${response2.message}"
                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                        // Recorded as a plain ResponseException.
                        ApiResult(
                            ResponseStatusKtor(
                                status = StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ResponseException"
                                    )
                                )
                            ), false, response, code
                        )
                    }
                }
            } else {
                // The resolveStatus extension combines the body's status with the reply.
                response2.status = response2.status.resolveStatus(response)
                // Success result with the suggestions and the HTTP code.
                ApiResult(
                    response2, true, response, response.status.value
                )
            }
        } ?: result.exceptionOrNull()
            .let { handleFailure ->
                when (handleFailure) {
                    is NetworkException -> ApiResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ), false, null, response.status.value
                    )

                    else -> ApiResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    handleFailure?.cause?.message,
                                    response.status.value,
                                    null,
                                    "FailureException"
                                )
                            )
                        ), false, response, response.status.value
                    )
                }
            }
    }

    // Performs the medical info request through the client and turns transport, parsing and
    // HTTP status failures into a ResponseResult.
    suspend fun fetchMedicalInfo2(): ResponseResult {
        // runCatching covers the prepared request and its execution together.
        val response = runCatching {
            // prepareRequest builds an HttpStatement, and the execute at the end of the block
            // sends it.
            client.prepareRequest {
                // The conditions path for the stored master person id, e.g.
                // "api/mid/patient/P1/PatientConditions".
                url("api/mid/patient/" + client.attributes[ProfileFields.masterPersonId] + "/PatientConditions")
                // A per-request timeout setting.
                timeout {
                    // 80000 ms is 80 seconds without data on the socket before the request fails.
                    socketTimeoutMillis = 80000
                }
                // The method is set after the rest of the request is built.
                method = Get
            }.execute()
        }.onFailure {
            // onFailure is inline, so each return here leaves fetchMedicalInfo2 directly.
            if(it is UnknownHostException){
                // Support text for an unresolvable host.
                val status = Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")
                val status1 =
                    ResponseStatusKtor(status = StatusOrInt.StatusObject(status))
                // Reported with code 503 and no response.
                return ResponseResult(
                    status1,
                    false,
                    null,
                    503
                )
            }else if(it is SerializationException){
                // A serialization failure while sending gets the support text and no code.
                val status = Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")
                val status1 =
                    ResponseStatusKtor(status = StatusOrInt.StatusObject(status))
                return ResponseResult(
                    status1,
                    false,
                    null,
                    null
                )
            }

            // Any other failure keeps its cause's message.
            val status3 = Status(it.cause?.message, null, null, "ResponseException")
            val status4 =
                ResponseStatusKtor(status = StatusOrInt.StatusObject(status3))
            return ResponseResult(
                status4,
                false,
                null,
                null
            )
        }.getOrThrow()
        // Every failure branch above returns from fetchMedicalInfo2, so getOrThrow here only
        // unwraps a successful call. Body decoding is wrapped separately so a bad body still
        // yields the HTTP status.
        val amendedData = response.runCatching {
            // Runs with the response as receiver, so body refers to the reply's body.
            body<MedicalInfoResponse>()
        }
        // Each fold branch returns from the method itself, because fold is inline.
        return amendedData.fold(
            onSuccess = {
                if(ResponseUtils.isSuccess(response.status) || ResponseStatusUtils.isSuccessful(it)){
                    // withResponseStatus combines the body's status with the reply.
                    it.status = ResponseStatusUtils.withResponseStatus(it.status, response)
                    // Success result with the conditions and the HTTP code.
                    return ResponseResult(
                        it,
                        true,
                        response,
                        response.status.value
                    )
                } else if(response.status.value in 400..499){
                    // message is a pair (code, text). For example, a 404 with StatusObject code 9
                    // and message "None" gives (9, "9: None").
                    val message = when (it.status) {
                        is StatusOrInt.StatusObject -> (it.status as StatusOrInt.StatusObject).status.code to "${(it.status as StatusOrInt.StatusObject).status.code}: ${(it.status as StatusOrInt.StatusObject).status.message}"
                        is StatusOrInt.IntStatus -> (it.status as StatusOrInt.IntStatus).value to "${(it.status as StatusOrInt.IntStatus).value}: ${it.error}: ${it.message}"
                        else -> response.status.value to "${response.status.value}: ${response.status.description}"
                    }

                    // The Status takes the text from the pair's second element and the code from
                    // its first.
                    val status = Status(message.second, message.first, null, "ClientRequestException")
                    val status2 = ResponseStatusKtor(status = StatusOrInt.StatusObject(status))
                    // Keeps the reply and reports the chosen code.
                    return ResponseResult(
                        status2,
                        false,
                        response,
                        message.first,
                    )
                } else if(response.status.value in 500..599){
                    // The same pair for server errors.
                    val message = when (it.status) {
                        is StatusOrInt.StatusObject -> (it.status as StatusOrInt.StatusObject).status.code to "${(it.status as StatusOrInt.StatusObject).status.code}: ${(it.status as StatusOrInt.StatusObject).status.message}"
                        is StatusOrInt.IntStatus -> (it.status as StatusOrInt.IntStatus).value to "${(it.status as StatusOrInt.IntStatus).value}: ${it.error}: ${it.message}"
                        else -> response.status.value to "${response.status.value}: ${response.status.description}"
                    }

                    // Tagged ServerResponseException.
                    val status3 = Status(message.second, message.first, null, "ServerResponseException")
                    val status4 = ResponseStatusKtor(status = StatusOrInt.StatusObject(status3))
                    return ResponseResult(
                        status4,
                        false,
                        response,
                        message.first,
                    )
                } else {
                    // Codes outside 2xx, 4xx and 5xx use the same pair.
                    val message = when (it.status) {
                        is StatusOrInt.StatusObject -> (it.status as StatusOrInt.StatusObject).status.code to "${(it.status as StatusOrInt.StatusObject).status.code}: ${(it.status as StatusOrInt.StatusObject).status.message}"
                        is StatusOrInt.IntStatus -> (it.status as StatusOrInt.IntStatus).value to "${(it.status as StatusOrInt.IntStatus).value}: ${it.error}: ${it.message}"
                        else -> response.status.value to "${response.status.value}: ${response.status.description}"
                    }

                    // Recorded as a plain ResponseException.
                    val status5 = Status(message.second, message.first, null, "ResponseException")
                    val status6 = ResponseStatusKtor(status = StatusOrInt.StatusObject(status5))
                    return ResponseResult(
                        status6,
                        false,
                        response,
                        message.first,
                    )
                }
            },
            onFailure = {
                if(it is SerializationException) {
                    // A body that did not parse gets the support text.
                    val status =
                        Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")
                    val status1 =
                        ResponseStatusKtor(status = StatusOrInt.StatusObject(status))
                    // Reports the HTTP code with no response.
                    return ResponseResult(
                        status1,
                        false,
                        null,
                        response.status.value
                    )
                }
                val status = Status(it.cause?.message, response.status.value, null, "FailureException")
                val status2 = ResponseStatusKtor(status = StatusOrInt.StatusObject(status))
                return ResponseResult(
                    status2,
                    false,
                    response,
                    response.status.value
                )
            }
        )
    }

    // Holds the HTTP client and fetches the notification preferences, turning the outcome into a ResponseResult.
    // Request and parse failures, and unsuccessful responses, become failed results carrying a Status.
    suspend fun fetchPrefs2(): ResponseResult {
        // runCatching covers only the send. Decoding has its own Result further down.
        val requestResult = runCatching {
            // A GET of the notification settings route.
            client.get {
                // The notification settings route (ApiRequestRoute 1).
                url("api/mid/patients/" + client.attributes[ProfileFields.masterPersonId] + "/notification")
            }
        }
        // Branching on the exception puts the normal path under the null case, so the success
        // handling comes first.
        when (val exception = requestResult.exceptionOrNull()) {
            // null means the send completed.
            null -> {
                // Cannot throw here, because the exception was null.
                val response = requestResult.getOrThrow()
                // The decode is kept separate so that a bad body can still report the HTTP code.
                val parseResult = runCatching {
                    response.body<NotificationPrefResponse>()
                }
                // Branches on the decode failure, with null again meaning success.
                return when (val parseException = parseResult.exceptionOrNull()) {
                    // The decode succeeded.
                    null -> {
                        // Cannot throw, because parseException was null.
                        val body = parseResult.getOrThrow()
                        when {
                            // A 2xx reply, or a body reporting success, is passed through.
                            response.status.isSuccess() || body.hasSuccessStatus() -> {
                                // withResponse combines the body's status with the reply before
                                // returning the body.
                                body.status = body.status.withResponse(response)
                                // Success result with the HTTP code.
                                ResponseResult(
                                    body,
                                    true,
                                    response,
                                    response.status.value
                                )
                            }

                            // Client errors.
                            response.status.value in 400..499 -> {
                                // This method reads the StatusObject through its value property.
                                // For example, code 17 with message "Off" gives 17 and "17: Off".
                                val (code, message) = when (body.status) {
                                    is StatusOrInt.StatusObject -> Pair(
                                        (body.status as StatusOrInt.StatusObject).value.code,
                                        "${(body.status as StatusOrInt.StatusObject).value.code}: ${(body.status as StatusOrInt.StatusObject).value.message}"
                                    )

                                    is StatusOrInt.IntStatus -> Pair(
                                        (body.status as StatusOrInt.IntStatus).value,
                                        "${(body.status as StatusOrInt.IntStatus).value}: ${body.error}: ${body.message}"
                                    )

                                    else -> Pair(
                                        response.status.value,
                                        "${response.status.value}: ${response.status.description}"
                                    )
                                }
                                // Keeps the reply and reports the chosen code.
                                ResponseResult(
                                    ResponseStatusKtor(
                                        StatusOrInt.StatusObject(
                                            Status(
                                                message,
                                                code,
                                                null,
                                                "ClientRequestException"
                                            )
                                        )
                                    ),
                                    false,
                                    response,
                                    code
                                )
                            }

                            // A 500 without a usable status gives "500: Internal Server Error".
                            response.status.value in 500..599 -> {
                                // The same extraction for server errors.
                                val (code, message) = when (body.status) {
                                    is StatusOrInt.StatusObject -> Pair(
                                        (body.status as StatusOrInt.StatusObject).value.code,
                                        "${(body.status as StatusOrInt.StatusObject).value.code}: ${(body.status as StatusOrInt.StatusObject).value.message}"
                                    )

                                    is StatusOrInt.IntStatus -> Pair(
                                        (body.status as StatusOrInt.IntStatus).value,
                                        "${(body.status as StatusOrInt.IntStatus).value}: ${body.error}: ${body.message}"
                                    )

                                    else -> Pair(
                                        response.status.value,
                                        "${response.status.value}: ${response.status.description}"
                                    )
                                }
                                // Tagged ServerResponseException.
                                ResponseResult(
                                    ResponseStatusKtor(
                                        StatusOrInt.StatusObject(
                                            Status(
                                                message,
                                                code,
                                                null,
                                                "ServerResponseException"
                                            )
                                        )
                                    ),
                                    false,
                                    response,
                                    code
                                )
                            }

                            else -> {
                                // Other non-success codes, such as a 3xx, use the same extraction.
                                val (code, message) = when (body.status) {
                                    is StatusOrInt.StatusObject -> Pair(
                                        (body.status as StatusOrInt.StatusObject).value.code,
                                        "${(body.status as StatusOrInt.StatusObject).value.code}: ${(body.status as StatusOrInt.StatusObject).value.message}"
                                    )

                                    is StatusOrInt.IntStatus -> Pair(
                                        (body.status as StatusOrInt.IntStatus).value,
                                        "${(body.status as StatusOrInt.IntStatus).value}: ${body.error}: ${body.message}"
                                    )

                                    else -> Pair(
                                        response.status.value,
                                        "${response.status.value}: ${response.status.description}"
                                    )
                                }
                                // Recorded as a plain ResponseException.
                                ResponseResult(
                                    ResponseStatusKtor(
                                        StatusOrInt.StatusObject(
                                            Status(
                                                message,
                                                code,
                                                null,
                                                "ResponseException"
                                            )
                                        )
                                    ),
                                    false,
                                    response,
                                    code
                                )
                            }
                        }
                    }

                    is SerializationException -> {
                        // A body that did not parse reports the HTTP code with no response.
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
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
                        // Other read failures keep the response and are tagged FailureException.
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        parseException.cause?.message,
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
            }

            is UnknownHostException -> {
                // An unknown host reports 503 with the support text.
                return ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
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

            is SerializationException -> {
                // A serialization failure while sending gets the support text and no code.
                return ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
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
                // Any other send failure keeps its cause's message.
                return ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                exception.cause?.message,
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
    }

    // Fetches the notification settings and turns the response, or any failure, into an ApiResult.
    override suspend fun fetchNotificationSettings(): ApiResult {
        // The notification settings route (ApiRequestRoute 1).
        val requestBlock: HttpRequestBuilder.() -> Unit = { url("api/mid/patients/" + client.attributes[ProfileFields.masterPersonId] + "/notification") }
        // onFailure returns straight out of the method for every failure, so the getOrThrow after
        // it only unwraps a reply.
        val response: HttpResponse = runCatching {
            // The request method is set after the block.
            client.request {
                // The block sets only the path.
                requestBlock()
                // GET is set after the block, so it is the method the request uses.
                method = HttpMethod.Get
            }
        }.onFailure { exception ->
            when (exception) {
                is UnknownHostException -> {
                    // An unreachable host is reported as 503 Service Unavailable.
                    val failureStatusResponse = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    // Reported with code 503 and no response.
                    return ApiResult(failureStatusResponse, false, null, 503)
                }
                is NetworkException -> {
                    val failureStatusResponse = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    // A NetworkException gets the support text and no code.
                    return ApiResult(failureStatusResponse, false, null, null)
                }
                else -> {
                    val failureStatusResponse = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                exception.cause?.message,
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    // Any other failure keeps only its cause's message.
                    return ApiResult(failureStatusResponse, false, null, null)
                }
            }
        }.getOrThrow()

        // Captured once so the decode branches and recover can both report it.
        val requestStatus = response.status
        // The chain decode, map and recover ends in getOrThrow. map, unlike mapCatching, does not
        // catch what its lambda throws, so only a decoding failure reaches recover.
        return runCatching {
            // Decoded as GetNotificationSettingsNewResponse.
            response.body<GetNotificationSettingsNewResponse>()
        }.map { result ->
            if (requestStatus.isSuccess() || result.hasSuccessStatus()) {
                // The resolveStatus extension combines the body's status with the reply.
                result.status = result.status.resolveStatus(response)
                // Success result with the HTTP code.
                ApiResult(result, true, response, requestStatus.value)
            } else when (requestStatus.value) {
                in 400..499 -> {
                    // For example, a 409 with StatusObject code 23 and message "Dup" gives 23 and
                    // "23: Dup".
                    val (code, message) = when (result.status) {
                        is StatusOrInt.StatusObject -> {
                            (result.status as StatusOrInt.StatusObject).status.code to "${(result.status as StatusOrInt.StatusObject).status.code}: ${(result.status as StatusOrInt.StatusObject).status.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            (result.status as StatusOrInt.IntStatus).value to "${(result.status as StatusOrInt.IntStatus).value}: ${result.error}: ${result.message}"
                        }
                        else -> {
                            // The HTTP fallback, e.g. 422 with "422: Unprocessable Entity".
                            val statusCode = requestStatus.value
                            val description = requestStatus.description
                            statusCode to "$statusCode: $description"
                        }
                    }
                    // The client-error status, tagged ClientRequestException.
                    val clientRequestResponse = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                message,
                                code,
                                null,
                                "ClientRequestException"
                            )
                        )
                    )
                    // Keeps the reply and reports the chosen code.
                    ApiResult(clientRequestResponse, false, response, code)
                }

                in 500..599 -> {
                    // The same extraction for server errors.
                    val (code, message) = when (result.status) {
                        is StatusOrInt.StatusObject -> {
                            (result.status as StatusOrInt.StatusObject).status.code to "${(result.status as StatusOrInt.StatusObject).status.code}: ${(result.status as StatusOrInt.StatusObject).status.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            (result.status as StatusOrInt.IntStatus).value to "${(result.status as StatusOrInt.IntStatus).value}: ${result.error}: ${result.message}"
                        }
                        else -> {
                            // The HTTP fallback for 5xx.
                            val statusCode = requestStatus.value
                            val description = requestStatus.description
                            statusCode to "$statusCode: $description"
                        }
                    }
                    // Tagged ServerResponseException.
                    val serverResponseResponse = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                message,
                                code,
                                null,
                                "ServerResponseException"
                            )
                        )
                    )
                    // Keeps the reply and reports the chosen code.
                    ApiResult(serverResponseResponse, false, response, code)
                }

                else -> {
                    // Other non-success codes, such as a 3xx.
                    val (code, message) = when (result.status) {
                        is StatusOrInt.StatusObject -> {
                            (result.status as StatusOrInt.StatusObject).status.code to "${(result.status as StatusOrInt.StatusObject).status.code}: ${(result.status as StatusOrInt.StatusObject).status.message}"
                        }
                        is StatusOrInt.IntStatus -> {
                            (result.status as StatusOrInt.IntStatus).value to "${(result.status as StatusOrInt.IntStatus).value}: ${result.error}: ${result.message}"
                        }
                        else -> {
                            // The HTTP fallback.
                            val statusCode = requestStatus.value
                            val description = requestStatus.description
                            statusCode to "$statusCode: $description"
                        }
                    }
                    // Recorded as a plain ResponseException.
                    val responseResponse = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                message,
                                code,
                                null,
                                "ResponseException"
                            )
                        )
                    )
                    // Keeps the reply and reports the chosen code.
                    ApiResult(responseResponse, false, response, code)
                }
            }
        }.recover { exception ->
            when (exception) {
                is NetworkException -> {
                    // A NetworkException while reading gets the support text.
                    val failureResponse = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    )

                    // Reports the HTTP code with no response.
                    ApiResult(failureResponse, false, null, requestStatus.value)
                }
                else -> {
                    // Other read failures, serialization errors included, use the cause's message
                    // and the HTTP code.
                    val failureResponse = ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                exception.cause?.message,
                                requestStatus.value,
                                null,
                                "FailureException"
                            )
                        )
                    )

                    // FailureException result with the response kept.
                    ApiResult(failureResponse, false, response, requestStatus.value)
                }
            }
        }.getOrThrow()
    }

    /**
     * Turns every outcome of the order-list request into a Response and returns it, including
     * transport and decoding failures, which come back with the success flag set to false.
     */
    // The constructor of this part took private val client: i43; the class is built from the one client.
    override suspend fun getOrderList(queryParameters: HashMap<String, String>): ResponseResult {
        // The order history builder sets the path and the query (ApiRequestBuilder 15).
        val block: HttpRequestBuilder.() -> Unit = {
            ApiRequestBuilder(15, this@MedicalInfoSuggestionFetcher, queryParameters).invoke(this)
        }
        // Request failures return early. An UnknownHostException maps to 503 with the generic
        // support message. SerializationException gets the same message with no code. Any other error uses its
        // cause's message, which is null when it has no cause.
        val response = runCatching {
            // A fresh builder is filled by the caller's block before the method is set.
            val builder = HttpRequestBuilder()
            // The builder adds the path and the query from queryParameters.
            builder.block()
            // The request method is applied after the caller's configuration
            builder.method = HttpMethod.Get
            // Executing the statement sends the request and returns the reply.
            HttpStatement(builder, client).execute()
        }.getOrElse { error ->
            return when (error) {
                is UnknownHostException -> ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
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
                        StatusOrInt.StatusObject(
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

                else -> ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                error.cause?.message,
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

        // Decoding is wrapped on its own so that a body that fails to decode can still report the
        // code from response.status.value.
        val bodyResult = runCatching<ResponseStatusKtor> {
            // Read from the reply's call so that bodyNullable can be used with an explicit
            // TypeInfo.
            val call = response.call
            // The full type is optional; the class alone is used when it cannot be resolved
            val typeInfo = TypeInfo(
                OrderListResponse::class,
                try {
                    // typeOf can throw, and the class alone is still passed to TypeInfo when it does.
                    typeOf<OrderListResponse>()
                } catch (e: Throwable) {
                    // null leaves TypeInfo with the class alone.
                    null
                }
            )
            // A null body fails the cast to the non-null OrderListResponse and becomes a failure
            // in the Result.
            call.bodyNullable(typeInfo) as OrderListResponse
        }

        // fold returns the ResponseResult built by whichever branch runs.
        return bodyResult.fold(
            onSuccess = { ktor ->
                if (!response.status.isSuccess() && !ResponseStatusHelper.hasSuccessStatus(ktor)) {
                    // Captured for the range checks below.
                    val statusCode = response.status.value
                    // 400 until 500 covers 400 to 499.
                    if (statusCode in 400 until 500) {
                        // The body's status decides the code and message when present. For
                        // example, IntStatus 404 with error "Not Found" and message "x" gives
                        // "404: Not Found: x". A null field prints as "null". Without a recognised
                        // status, response.status.value and response.status.description are used.
                        val (code, message) = when (ktor.status) {
                            is StatusOrInt.StatusObject -> (ktor.status as StatusOrInt.StatusObject).status.code to
                                "${(ktor.status as StatusOrInt.StatusObject).status.code}: ${(ktor.status as StatusOrInt.StatusObject).status.message}"

                            is StatusOrInt.IntStatus -> (ktor.status as StatusOrInt.IntStatus).value to
                                "${(ktor.status as StatusOrInt.IntStatus).value}: ${ktor.error}: ${ktor.message}"

                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                        // The client-error result keeps the reply and reports the chosen code.
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ClientRequestException"
                                    )
                                )
                            ),
                            false,
                            response,
                            code
                        )
                    } else if (statusCode in 500 until 600) {
                        // A 500 whose body holds StatusObject code 30 with message "Busy" gives 30
                        // and "30: Busy".
                        val (code, message) = when (ktor.status) {
                            is StatusOrInt.StatusObject -> (ktor.status as StatusOrInt.StatusObject).status.code to
                                "${(ktor.status as StatusOrInt.StatusObject).status.code}: ${(ktor.status as StatusOrInt.StatusObject).status.message}"

                            is StatusOrInt.IntStatus -> (ktor.status as StatusOrInt.IntStatus).value to
                                "${(ktor.status as StatusOrInt.IntStatus).value}: ${ktor.error}: ${ktor.message}"

                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                        // Tagged ServerResponseException.
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ServerResponseException"
                                    )
                                )
                            ),
                            false,
                            response,
                            code
                        )
                    } else {
                        // Other non-success codes, such as a 3xx.
                        val (code, message) = when (ktor.status) {
                            is StatusOrInt.StatusObject -> (ktor.status as StatusOrInt.StatusObject).status.code to
                                "${(ktor.status as StatusOrInt.StatusObject).status.code}: ${(ktor.status as StatusOrInt.StatusObject).status.message}"

                            is StatusOrInt.IntStatus -> (ktor.status as StatusOrInt.IntStatus).value to
                                "${(ktor.status as StatusOrInt.IntStatus).value}: ${ktor.error}: ${ktor.message}"

                            else -> response.status.value to "${response.status.value}: ${response.status.description}"
                        }
                        // Recorded as a plain ResponseException.
                        ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ResponseException"
                                    )
                                )
                            ),
                            false,
                            response,
                            code
                        )
                    }
                } else {
                    // resolveStatus combines the body's status with the reply before the order
                    // list is returned.
                    ktor.status = ResponseStatusHelper.resolveStatus(ktor.status, response)
                    // Success result with the HTTP code.
                    ResponseResult(ktor, true, response, response.status.value)
                }
            },
            onFailure = { error ->
                when (error) {
                    is SerializationException -> ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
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

                    else -> ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    error.cause?.message,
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
        )
    }

    // Sends a request built from the given map, reads the response body as ResponseStatusKtor,
    // and maps any failure to a ResponseResult.
    @Suppress("TooGenericExceptionCaught")
    override suspend fun execute(map: HashMap<String, Any>): ResponseResult {
        // The map becomes the request body. No path is set in this method.
        val requestBlock: HttpRequestBuilder.() -> Unit = {
            setBody(map)
        }

        // runCatching records any send failure.
        val requestResult: Result<HttpResponse> = runCatching {
            // client.post already uses POST, so the assignment inside changes nothing, and
            // requestBlock adds the body after it.
            client.post {
                method = HttpMethod.Post
                requestBlock()
            }
        }
        // A non-null value means no reply arrived.
        val re: Throwable? = requestResult.exceptionOrNull()
        if (re != null) {
            // An unknown host gives 503, a serialization error no code, and anything else its
            // cause's message. All of them use INTERNAL_ERROR_MESSAGE or the cause.
            return when (re) {
                is UnknownHostException -> {
                    // HttpStatusCode.ServiceUnavailable.value is 503.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(INTERNAL_ERROR_MESSAGE, null, null, "ResponseException")
                            )
                        ),
                        false,
                        null,
                        HttpStatusCode.ServiceUnavailable.value
                    )
                }

                is SerializationException -> {
                    // Same message with a null code.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(INTERNAL_ERROR_MESSAGE, null, null, "ResponseException")
                            )
                        ),
                        false,
                        null,
                        null
                    )
                }

                else -> {
                    // The cause's message, which may be null.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(re.cause?.message, null, null, "ResponseException")
                            )
                        ),
                        false,
                        null,
                        null
                    )
                }
            }
        }

        // Only a completed send reaches here. The decode and the mapping happen in
        // getResponseResult.
        return getResponseResult(requestResult.getOrThrow())
    }

    /**
     * The suppression covers the broad catch that runCatching performs.
     */
    @Suppress("TooGenericExceptionCaught")
    private suspend fun getResponseResult(
        httpResponse: HttpResponse
    ): ResponseResult {
        // The body type is taken from the declared Result type, here ResponseStatusKtor.
        val responseResult: Result<ResponseStatusKtor> = runCatching {
            // Read through the call, with the type inferred from the declaration.
            httpResponse.call.body()
        }
        // A null value means the decode succeeded.
        val e: Throwable? = responseResult.exceptionOrNull()
        // Decoded bodies go through the status checks, and failures take the last two branches.
        return if (e == null) {
            // Cannot throw, because the failure is null.
            val responseStatusKtor: ResponseStatusKtor = responseResult.getOrThrow()
            // A 2xx reply, or a body reporting success, is passed through.
            if (httpResponse.status.isSuccess() || responseStatusKtor.hasSuccessStatus()) {
                // resolveStatus combines the body's status with the reply.
                responseStatusKtor.status = resolveStatus(responseStatusKtor.status, httpResponse)
                // The HTTP code reported with the success.
                val statusCode: Int = httpResponse.status.value
                // Success result with the body.
                ResponseResult(
                    responseStatusKtor,
                    true,
                    httpResponse,
                    statusCode
                )
            } else if (HttpStatusCode.BadRequest.value <= httpResponse.status.value && httpResponse.status.value < HttpStatusCode.InternalServerError.value) {
                // 400 <= code < 500 is the client range, spelled with HttpStatusCode constants.
                // For a 404 with IntStatus 4, error "x" and message "y" the helper returns (4, "4:
                // x: y").
                val errorDescriptionResult: Pair<Int?, String> = errorStatusAndDescription(
                    responseStatusKtor = responseStatusKtor,
                    httpResponse = httpResponse
                )
                // Keeps the reply and reports the chosen code.
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                errorDescriptionResult.second,
                                errorDescriptionResult.first,
                                null,
                                "ClientRequestException"
                            )
                        )
                    ),
                    false,
                    httpResponse,
                    errorDescriptionResult.first
                )
            } else if (HttpStatusCode.InternalServerError.value <= httpResponse.status.value && httpResponse.status.value < 600) {
                // 500 <= code < 600 is the server range.
                val errorDescriptionResult = errorStatusAndDescription(
                    responseStatusKtor = responseStatusKtor,
                    httpResponse = httpResponse
                )
                // Tagged ServerResponseException.
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                errorDescriptionResult.second,
                                errorDescriptionResult.first,
                                null,
                                "ServerResponseException"
                            )
                        )
                    ),
                    false,
                    httpResponse,
                    errorDescriptionResult.first
                )
            } else {
                // Any other non-success code, such as a 3xx.
                val errorDescriptionResult2 = errorStatusAndDescription(
                    responseStatusKtor = responseStatusKtor,
                    httpResponse = httpResponse
                )
                // Recorded as a plain ResponseException.
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                errorDescriptionResult2.second,
                                errorDescriptionResult2.first,
                                null,
                                "ResponseException"
                            )
                        )
                    ),
                    false,
                    httpResponse,
                    errorDescriptionResult2.first
                )
            }
        } else if (e is SerializationException) {
            // A body that did not parse reports the HTTP code with no response.
            ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(INTERNAL_ERROR_MESSAGE, null, null, "ResponseException")
                    )
                ),
                false,
                null,
                httpResponse.status.value
            )
        } else {
            // Other read failures keep the response and are tagged FailureException.
            ResponseResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(
                            e.cause?.message,
                            httpResponse.status.value,
                            null,
                            "FailureException"
                        )
                    )
                ),
                false,
                httpResponse,
                httpResponse.status.value
            )
        }
    }

    // Builds the (code, message) pair reported for an unsuccessful response.
    private fun errorStatusAndDescription(
        responseStatusKtor: ResponseStatusKtor,
        httpResponse: HttpResponse
    ): Pair<Int?, String> {
        // The shared extractor for getResponseResult. It returns (code, text).
        return when (responseStatusKtor.status) {
            is StatusOrInt.StatusObject -> {
                // For example, StatusObject code 2 with message "No" gives (2, "2: No").
                Pair(
                    (responseStatusKtor.status as StatusOrInt.StatusObject).status.code,
                    "${(responseStatusKtor.status as StatusOrInt.StatusObject).status.code}: " +
                        "${(responseStatusKtor.status as StatusOrInt.StatusObject).status.message}"
                )
            }

            is StatusOrInt.IntStatus -> {
                // IntStatus 8 with error "e" and a null message gives (8, "8: e: null").
                Pair(
                    (responseStatusKtor.status as StatusOrInt.IntStatus).value,
                    "${(responseStatusKtor.status as StatusOrInt.IntStatus).value}: " +
                        "${responseStatusKtor.error}: ${responseStatusKtor.message}"
                )
            }

            else -> {
                // The HTTP line, e.g. (401, "401: Unauthorized").
                Pair(
                    httpResponse.status.value,
                    "${httpResponse.status.value}: ${httpResponse.status.description}"
                )
            }
        }
    }

    // Runs the payment methods request and turns its failures and error statuses into an ApiResult.
    override suspend fun invoke() : ApiResult {
        // Only the send is guarded, and every catch returns.
        val response = try {
            // The route, given this instance and 9, configures the GET.
            client.get {
                // The payment methods route (ApiRequestRoute 9).
                ApiRequestRoute(this@MedicalInfoSuggestionFetcher, 9)(this)
            }
        } catch (networkException: Throwable) {
            // One catch covers every type and sorts it inside: an unknown host gives 503, and a
            // NetworkException gives the support text with no code.
            return if (networkException is UnknownHostException) {
                // Support text, code 503, no response.
                ApiResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))),
                    false,
                    null,
                    503
                )
            } else if (networkException is NetworkException) {
                // NetworkException gets the same text with no code.
                ApiResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))),
                    false,
                    null,
                    null
                )
            } else {
                // Any other failure keeps its cause's message.
                ApiResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(Status(networkException.cause?.message, null, null, "ResponseException"))),
                    false,
                    null,
                    null
                )
            }
        }
        // Decoded as PaymentMethodsResponseModel inside runCatching, so fold can map both
        // outcomes.
        return runCatching {
            // The decode runs inside runCatching.
            response.body<PaymentMethodsResponseModel>()
        }.fold(
            onSuccess = { responseModel ->
                when {
                    // This branch comes first, so a body that ResponseStatusUtils treats as
                    // successful is returned as successful even on a 4xx or 5xx. Its status is resolved
                    // against the response before wrapping.
                    response.status.isSuccess() || ResponseStatusUtils.hasSuccessStatus(responseModel) -> {
                        // resolveStatus combines the body's status with the reply before the
                        // payment methods are returned.
                        responseModel.status = ResponseStatusUtils.resolveStatus(responseModel.status, response)
                        // Success result with the HTTP code.
                        ApiResult(responseModel, true, response, response.status.value)
                    }

                    // Client errors.
                    response.status.value in 400..499 -> {
                        // responseStatus is a stable local, so the smart casts apply to it.
                        val (code, message) = when(val responseStatus = responseModel.status) {
                            is StatusOrInt.StatusObject -> {
                                // The code from the Status object.
                                val code = responseStatus.status.code
                                // For example, code 24 with message "Expired card" gives "24:
                                // Expired card".
                                val message = "${(responseModel.status as StatusOrInt.StatusObject).status.code}: ${(responseModel.status as StatusOrInt.StatusObject).status.message}"
                                code to message
                            }
                            is StatusOrInt.IntStatus -> {
                                val code = responseStatus.value
                                val message = "${(responseModel.status as StatusOrInt.IntStatus).value}: ${responseModel.error}: ${responseModel.message}"
                                code to message
                            }
                            else -> {
                                val code = response.status.value
                                val message = "${response.status.value}: ${response.status.description}"
                                code to message
                            }
                        }
                        // The client-error result keeps the reply and reports the chosen code.
                        ApiResult(
                            ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ClientRequestException"))),
                            false,
                            response,
                            code
                        )
                    }
                    // Server errors use the same extraction.
                    response.status.value in 500..599 -> {
                        val (code, message) = when(val responseStatus = responseModel.status) {
                            is StatusOrInt.StatusObject -> {
                                val code = responseStatus.status.code
                                val message = "${(responseModel.status as StatusOrInt.StatusObject).status.code}: ${(responseModel.status as StatusOrInt.StatusObject).status.message}"
                                code to message

                            }
                            is StatusOrInt.IntStatus -> {
                                val code = responseStatus.value
                                val message = "${(responseModel.status as StatusOrInt.IntStatus).value}: ${responseModel.error}: ${responseModel.message}"
                                code to message
                            }
                            else -> {
                                val code = response.status.value
                                val message = "${response.status.value}: ${response.status.description}"
                                code to message
                            }
                        }
                        // Tagged ServerResponseException.
                        ApiResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        message,
                                        code,
                                        null,
                                        "ServerResponseException"
                                    )
                                )
                            ),
                            false,
                            response,
                            code
                        )
                    }
                    else -> {
                        // Any other non-success code, such as a 3xx.
                        val (code, message) = when(val responseStatus = responseModel.status) {
                            is StatusOrInt.StatusObject -> {
                                val code = responseStatus.status.code
                                val message = "${(responseModel.status as StatusOrInt.StatusObject).status.code}: ${(responseModel.status as StatusOrInt.StatusObject).status.message}"
                                code to message

                            }
                            is StatusOrInt.IntStatus -> {
                                val code = responseStatus.value
                                val message = "${(responseModel.status as StatusOrInt.IntStatus).value}: ${responseModel.error}: ${responseModel.message}"
                                code to message
                            }
                            else -> {
                                val code = response.status.value
                                val message = "${response.status.value}: ${response.status.description}"
                                code to message
                            }
                        }
                        // Recorded as a plain ResponseException.
                        ApiResult(
                            ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ResponseException"))),
                            false,
                            response,
                            code
                        )
                    }
                }
            },
            onFailure = { error ->
                if (error is NetworkException) {
                    // A NetworkException while reading gives the support text and the HTTP code,
                    // without the response.
                    ApiResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))),
                        false,
                        null,
                        response.status.value
                    )
                } else {
                    // Other read failures, serialization errors included, keep the response and
                    // are tagged FailureException.
                    ApiResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(Status(error.cause?.message, response.status.value, null, "FailureException"))),
                        false,
                        response,
                        response.status.value
                    )
                }
            }
        )
    }

    // Requests the phones list and maps request, parsing and HTTP status failures into an ApiResult.
    override suspend fun getPhonesList(): ApiResult {
        // Each catch returns, so response is bound only for a reply.
        val response =
            try {
                // A GET of the phones path for the stored master person id.
                client.get {
                    // The phones route (ApiRequestRoute 2).
                    url("api/mid/patient/" + client.attributes[ProfileFields.masterPersonId] + "/Phones")
                }
            } catch (e: UnknownHostException) {
                // An unknown host reports 503 with the support text.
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
                    503
                )
            } catch (e: SerializationException) {
                // A serialization failure while sending gets the support text and no code.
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
                    null
                )
            } catch (throwable: Throwable) {
                // Generic error.
                return ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(throwable.cause?.message, null, null, "ResponseException")
                        )
                    ),
                    false,
                    null,
                    null
                )

            }

        // The decode has its own catches, so a bad body can still report the HTTP code.
        val payload =
            try {
                // Decoded as GetPhonesListResponse.
                response.body<GetPhonesListResponse>()
            } catch (e: SerializationException) {
                // Reports the HTTP code with no response.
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
            } catch (exception: Throwable) {
                // FailureException with the HTTP code and the response kept.
                return ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                exception.cause?.message,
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

        // A non-2xx response counts as a failure unless the payload itself reports success.
        return if (!response.status.isSuccess() && !hasSuccessStatus(payload)) {
            // For example, 404 gives ClientRequestException and 502 gives ServerResponseException.
            val errorType =
                when (response.status.value) {
                    in 400 until 500 -> "ClientRequestException"
                    in 500 until 600 -> "ServerResponseException"
                    else -> "ResponseException"
                }
            // For example, a 404 with StatusObject code 3 and message "No phones" gives 3 and "3:
            // No phones".
            val (code, message) =
                when (payload.status) {
                    is StatusOrInt.StatusObject -> Pair(
                        (payload.status as StatusOrInt.StatusObject).status.code,
                        "${(payload.status as StatusOrInt.StatusObject).status.code}: ${(payload.status as StatusOrInt.StatusObject).status.message}"
                    )
                    is StatusOrInt.IntStatus -> Pair(
                        (payload.status as StatusOrInt.IntStatus).value,
                        "${(payload.status as StatusOrInt.IntStatus).value}: ${payload.error}: ${payload.message}"
                    )
                    else -> Pair(
                        response.status.value,
                        "${response.status.value}: ${response.status.description}"
                    )
                }
            // The error result keeps the reply and reports the chosen code.
            ApiResult(
                ResponseStatusKtor(
                    status = StatusOrInt.StatusObject(
                        Status(message, code, null, errorType)
                    )
                ),
                false,
                response,
                code
            )
        } else {
            // resolveStatus combines the body's status with the reply.
            payload.status = resolveStatus(payload.status, response)
            // Success result with the phone list and the HTTP code.
            ApiResult(
                payload,
                true,
                response,
                response.status.value
            )
        }
    }

    /**
     * An empty suffix targets the patient path itself, and the reply is decoded as
     * RegisteredPatientBasicInfo.
     */
    override suspend fun fetchRegisteredPatientInfo(): ApiResult = getPatientResult<RegisteredPatientBasicInfo>("")

    /**
     * The "/ProfileInfo" suffix is appended to the same patient path, and the reply is decoded as
     * ProfileInfo.
     */
    override suspend fun fetchProfileInfo(): ResponseResult = getPatientResult<ProfileInfo>("/ProfileInfo")

    /**
     * Inline and reified so that body<T>() decodes the caller's type. Both patient fetches share
     * this send, decode and mapping.
     */
    private suspend inline fun <reified T : ResponseStatusKtor> getPatientResult(suffix: String): ApiResult {
        // Assigned in the try, and every catch returns, so t is always set after it.
        val t: HttpResponse

        // Only the send is guarded here.
        try {
            // The registered patient route (ApiRequestRoute 10; with "/ProfileInfo", route 8).
            t = client.get("api/mid/Patient/" + client.attributes[ProfileFields.masterPersonId] + suffix) {
                // Adds the selected member's headers to the GET.
                setRequestHeaders(this)
            }
        } catch (ioException: UnknownHostException) {
            // Support text for an unresolvable host.
            val status = StatusObject(
                Status(
                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                    null,
                    null,
                    "ResponseException"
                )
            )
            // Wraps the StatusObject in a response.
            val response = ResponseStatusKtor(status)
            // Code 503 and no response.
            return ApiResult(response, false, null, 503)
        } catch (e: SerializationException) {
            // A serialization failure while sending gets the support text.
            val status = StatusObject(
                Status(
                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                    null,
                    null,
                    "ResponseException"
                )
            )
            val response = ResponseStatusKtor(status)
            // No code and no response.
            return ApiResult(response, false, null, null)
        } catch (e: Throwable) {
            // Any other send failure keeps its cause's message.
            val status = StatusObject(
                Status(e.cause?.message, null, null, "ResponseException")
            )
            val response = ResponseStatusKtor(status)
            // No code and no response.
            return ApiResult(response, false, null, null)
        }

        // The decode runs into the caller's reified T.
        val ktor = try {
            // body<T>() uses the type known at the call site.
            t.body<T>()
        } catch (e: SerializationException) {
            // A body that did not parse gets the support text.
            val status = StatusObject(
                Status(
                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                    null,
                    null,
                    "ResponseException"
                )
            )
            val response = ResponseStatusKtor(status)
            // Reports the HTTP code, e.g. 200, with no response.
            return ApiResult(response, false, null, t.status.value)
        } catch (e: Throwable) {
            // Other read failures carry the cause's message and the HTTP code.
            val status = StatusObject(
                Status(e.cause?.message, t.status.value, null, "FailureException")
            )
            val response = ResponseStatusKtor(status)
            // FailureException result with the reply kept.
            return ApiResult(response, false, t, t.status.value)
        }

        // A non-2xx HTTP status is still accepted when the body itself reports success
        if (!t.status.isSuccess() && !hasSuccessStatus(ktor)) {
            // Read once for the type choice below.
            val statusCode = t.status.value
            // 404 gives ClientRequestException, 500 ServerResponseException, and other codes
            // ResponseException.
            val exceptionType = when (statusCode) {
                in 400 until 500 -> "ClientRequestException"
                in 500 until 600 -> "ServerResponseException"
                else -> "ResponseException"
            }
            // codeMessage returns the body's code and text, or the HTTP line.
            val (code, message) = codeMessage(ktor, t)
            val status = StatusObject(
                Status(message, code, null, exceptionType)
            )
            val response = ResponseStatusKtor(status)
            // The error result keeps the reply and reports the chosen code.
            return ApiResult(response, false, t, code)
        }

        // resolveStatus combines the body's status with the reply.
        ktor.status = resolveStatus(ktor.status, t)
        // Success result with the decoded patient data.
        return ApiResult(ktor, true, t, t.status.value)
    }

    /**
     * The extractor for getPatientResult. It returns (code, text).
     */
    private fun codeMessage(
        ktor: ResponseStatusKtor,
        t: HttpResponse
    ): Pair<Int?, String> {
        // Read once so the is checks smart-cast a stable local.
        val status = ktor.status
        // For example, StatusObject code 15 with message "Locked" gives (15, "15: Locked").
        return if (status is StatusObject) {
            Pair(
                status.status.code, "${status.status.code}: ${status.status.message}"
            )
        } else if (status is IntStatus) {
            // IntStatus 6 with error "no" and message "profile" gives (6, "6: no: profile").
            Pair(
                status.value,
                "${status.value}: ${ktor.error}: ${ktor.message}"
            )
        } else {
            // Otherwise the HTTP line, e.g. (403, "403: Forbidden").
            Pair(
                t.status.value, "${t.status.value}: ${t.status.description}"
            )
        }
    }

    // Fetches the shipping options; request and response failures become an unsuccessful ResponseResult.
    override suspend fun fetchShippingOptions(): ResponseResult {
        // Assigned in the try, and every catch returns.
        val response: HttpResponse
        // Only the send is guarded here.
        try {
            // client.request uses its default method, since none is set in the block.
            response = client.request {
                // The path begins with a slash, unlike most paths here.
                url("/rx-checkout/v1/returnShippingOptions")
            }
        } catch (e: Throwable) {
            // Unknown host gives 503, a serialization error no code, and anything else its cause's
            // message.
            when (e) {
                is UnknownHostException ->
                    return ResponseResult(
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

                is SerializationException ->
                    return ResponseResult(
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

                else ->
                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(e.cause?.message, null, null, "ResponseException")
                            )
                        ),
                        false,
                        null,
                        null
                    )
            }
        }

        // Assigned in the try, and every catch returns.
        val responseBody: ShippingOptionResponse
        // The decode is guarded separately.
        try {
            // The decode type comes from the declared ShippingOptionResponse.
            responseBody = response.body()
        } catch (e: Throwable) {
            // A serialization failure drops the response and keeps the HTTP code. Other failures
            // keep both.
            when (e) {
                is SerializationException ->
                    return ResponseResult(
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

                else -> {
                    // FailureException with the HTTP code and the response kept.
                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    e.cause?.message,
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
        }

        when {
            // A 2xx reply, or a body that ResponseStatusHelper treats as successful, is passed
            // through.
            response.status.isSuccess() || ResponseStatusHelper.hasSuccessStatus(responseBody) -> {
                // normalizeStatus combines the body's status with the reply.
                responseBody.status =
                    ResponseStatusHelper.normalizeStatus(responseBody.status, response)
                // Success result with the shipping options and the HTTP code.
                return ResponseResult(
                    responseBody,
                    true,
                    response,
                    response.status.value
                )
            }

            // The message and the code are computed by two separate when expressions over the same
            // status.
            response.status.value in 400..499 -> {
                // For example, a 400 with StatusObject code 19 and message "No options" gives "19:
                // No options" and code 19.
                val status = Status(
                    when (val status = responseBody.status) {
                        is StatusOrInt.StatusObject -> "${status.status.code}: ${status.status.message}"
                        is StatusOrInt.IntStatus ->
                            "${status.value}: ${responseBody.error}: ${responseBody.message}"
                        else -> "${response.status.value}: ${response.status.description}"
                    },
                    when (val status = responseBody.status) {
                        is StatusOrInt.StatusObject -> status.status.code
                        is StatusOrInt.IntStatus -> status.value
                        else -> response.status.value
                    },
                    null,
                    "ClientRequestException"
                )
                // The result's code is read back from the Status just built.
                return ResponseResult(
                    ResponseStatusKtor(status = StatusOrInt.StatusObject(status)),
                    false,
                    response,
                    status.code
                )
            }

            // A 500 without a usable status gives "500: Internal Server Error" and code 500.
            response.status.value in 500..599 -> {
                // Tagged ServerResponseException.
                val status = Status(
                    when (val status = responseBody.status) {
                        is StatusOrInt.StatusObject -> "${status.status.code}: ${status.status.message}"
                        is StatusOrInt.IntStatus ->
                            "${status.value}: ${responseBody.error}: ${responseBody.message}"
                        else -> "${response.status.value}: ${response.status.description}"
                    },
                    when (val status = responseBody.status) {
                        is StatusOrInt.StatusObject -> status.status.code
                        is StatusOrInt.IntStatus -> status.value
                        else -> response.status.value
                    },
                    null,
                    "ServerResponseException"
                )
                // The result's code is again the Status's code.
                return ResponseResult(
                    ResponseStatusKtor(status = StatusOrInt.StatusObject(status)),
                    false,
                    response,
                    status.code
                )
            }

            else -> {
                // Other non-success codes, such as a 3xx.
                val status = Status(
                    when (val status = responseBody.status) {
                        is StatusOrInt.StatusObject -> "${status.status.code}: ${status.status.message}"
                        is StatusOrInt.IntStatus ->
                            "${status.value}: ${responseBody.error}: ${responseBody.message}"
                        else -> "${response.status.value}: ${response.status.description}"
                    },
                    when (val status = responseBody.status) {
                        is StatusOrInt.StatusObject -> status.status.code
                        is StatusOrInt.IntStatus -> status.value
                        else -> response.status.value
                    },
                    null,
                    "ResponseException"
                )
                // Recorded as a plain ResponseException.
                return ResponseResult(
                    ResponseStatusKtor(status = StatusOrInt.StatusObject(status)),
                    false,
                    response,
                    status.code
                )
            }
        }
    }

    /**
     * Sends a GET whose query comes from the map and decodes the reply as TimeZoneResponse.
     */
    override suspend fun fetchTimeZone(map: Map<String, Any?>): ResponseResult {
        // Each catch returns, so response is bound only for a reply.
        val response: HttpResponse = try {
            // The map supplies the query parameters.
            client.get {
                // Ktor's parameter skips null values and converts the others with toString, so a
                // map of "a" to 5 and "b" to null adds only a=5.
                map.forEach { (key, value) -> parameter(key, value) }
            }
        } catch (t: Throwable) {
            // Each branch returns, so the outer return is never reached with a value.
            return when (t) {
                is UnknownHostException -> {
                    // An unknown host reports 503 with the support text.
                    return ResponseResult(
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
                is SerializationException -> {
                    // A serialization failure while sending gets the support text and no code.
                    return ResponseResult(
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
                    // Any other failure keeps its cause's message.
                    return ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    t.cause?.message,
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
        }
        // Holds either the decoded response or the Throwable. The when below tells them apart.
        val preResponse: Any = try {
            // Decoded as TimeZoneResponse.
            response.body<TimeZoneResponse>()
        } catch (t: Throwable) {
            // The failure is stored as the value instead of being rethrown.
            t
        }

        // A Throwable marks a failed decode. Anything else is the decoded body.
        return when (preResponse) {
            is Throwable -> {
                // Serialization errors drop the response, and other failures keep it.
                when (preResponse) {
                    is SerializationException -> {
                        // Reports the HTTP code, e.g. 200, with no response.
                        ResponseResult(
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
                            response.status.value
                        )
                    }
                    else -> ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    preResponse.cause?.message,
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
            else -> {
                // The cast lets the status fields be read, and it also smart-casts preResponse for
                // the rest of the branch.
                preResponse as ResponseStatusKtor
                // The first condition that holds decides the outcome.
                when {
                    // Uses the isSuccessful extension on the HTTP status, together with the body's
                    // hasSuccessStatus.
                    response.status.isSuccessful() || preResponse.hasSuccessStatus() -> {
                        // resolveStatus combines the body's status with the reply.
                        preResponse.status =
                            resolveStatus(preResponse.status, response)
                        // Success result with the HTTP code.
                        ResponseResult(
                            preResponse,
                            true,
                            response,
                            response.status.value
                        )
                    }
                    // The message, the Status code and the result code are three separate when
                    // expressions over the same status. For example, StatusObject code 26 with
                    // message "Bad zone" gives "26: Bad zone" and code 26 in both places.
                    response.status.value in 400..499 -> ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    when (preResponse.status) {
                                        is StatusObject -> {
                                            "${(preResponse.status as StatusObject).status.code}: ${(preResponse.status as StatusObject).status.message}"
                                        }
                                        is IntStatus -> {
                                            "${(preResponse.status as IntStatus).value}: ${preResponse.error}: ${preResponse.message}"
                                        }
                                        else -> "${response.status.value}: ${response.status.description}"
                                    },
                                    when (preResponse.status) {
                                        is StatusObject -> {
                                            (preResponse.status as StatusObject).status.code
                                        }
                                        is IntStatus -> {
                                            (preResponse.status as IntStatus).value
                                        }
                                        else -> response.status.value
                                    },
                                    null,
                                    "ClientRequestException"
                                )
                            )
                        ),
                        false,
                        response,
                        when (preResponse.status) {
                            is StatusObject -> {
                                (preResponse.status as StatusObject).status.code
                            }
                            is IntStatus -> {
                                (preResponse.status as IntStatus).value
                            }
                            else -> response.status.value
                        }
                    )
                    // For example, a 503 with no usable status gives "503: Service Unavailable"
                    // and code 503 in both places.
                    response.status.value in 500..599 -> ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    when (preResponse.status) {
                                        is StatusObject -> {
                                            "${(preResponse.status as StatusObject).status.code}: ${(preResponse.status as StatusObject).status.message}"
                                        }
                                        is IntStatus -> {
                                            "${(preResponse.status as IntStatus).value}: ${preResponse.error}: ${preResponse.message}"
                                        }
                                        else -> "${response.status.value}: ${response.status.description}"
                                    },
                                    when (preResponse.status) {
                                        is StatusObject -> {
                                            (preResponse.status as StatusObject).status.code
                                        }
                                        is IntStatus -> {
                                            (preResponse.status as IntStatus).value
                                        }
                                        else -> response.status.value
                                    },
                                    null,
                                    "ServerResponseException"
                                )
                            )
                        ),
                        false,
                        response,
                        when (preResponse.status) {
                            is StatusObject -> {
                                (preResponse.status as StatusObject).status.code
                            }
                            is IntStatus -> {
                                (preResponse.status as IntStatus).value
                            }
                            else -> response.status.value
                        }
                    )
                    else -> ResponseResult(
                        ResponseStatusKtor(
                            status = StatusObject(
                                Status(
                                    when (preResponse.status) {
                                        is StatusObject -> {
                                            "${(preResponse.status as StatusObject).status.code}: ${(preResponse.status as StatusObject).status.message}"
                                        }
                                        is IntStatus -> {
                                            "${(preResponse.status as IntStatus).value}: ${preResponse.error}: ${preResponse.message}"
                                        }
                                        else -> "${response.status.value}: ${response.status.description}"
                                    },
                                    when (preResponse.status) {
                                        is StatusObject -> {
                                            (preResponse.status as StatusObject).status.code
                                        }
                                        is IntStatus -> {
                                            (preResponse.status as IntStatus).value
                                        }
                                        else -> response.status.value
                                    },
                                    null,
                                    "ResponseException"
                                )
                            )
                        ),
                        false,
                        response,
                        when (preResponse.status) {
                            is StatusObject -> {
                                (preResponse.status as StatusObject).status.code
                            }
                            is IntStatus -> {
                                (preResponse.status as IntStatus).value
                            }
                            else -> response.status.value
                        }
                    )
                }
            }
        }
    }

    // This file shows part of the class: the tracking lookup, which sends the request,
    // maps any failure to an API result and builds the status for the caller.
    override suspend fun fetchTracking(orderId: String): ApiResult {
        // The shipment tracking route (ApiRequestBuilder2 0).
        val requestBlock: HttpRequestBuilder.() -> Unit = { url("api/mid/Prescriptions/ShipmentTrackingLink/" + orderId) }
        // Each catch returns, so response is bound only for a reply.
        val response: HttpResponse = try {
            // The method is set after the block.
            client.request {
                // The block sets the path ending with orderId, e.g. ".../ShipmentTrackingLink/A1".
                requestBlock()
                // GET is set after the block.
                method = HttpMethod.Get
            }
        } catch (e: UnknownHostException) {
            // Support text for an unresolvable host.
            val status = Status(
                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                null,
                null,
                "ResponseException"
            )
            // Reported with code 503 and no response.
            return ApiResult(
                ResponseStatusKtor(status = StatusOrInt.StatusObject(status)),
                false,
                null,
                503
            )
        } catch (e: NetworkException) {
            // A NetworkException gets the same text.
            val status = Status(
                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                null,
                null,
                "ResponseException"
            )

            // No code and no response.
            return ApiResult(
                ResponseStatusKtor(status = StatusOrInt.StatusObject(status)),
                false,
                null,
                null
            )
        } catch (e: Throwable) {
            // Any other failure keeps its cause's message.
            val status = Status(
                e.cause?.message,
                null,
                null,
                "ResponseException"
            )
            // No code and no response.
            return ApiResult(
                ResponseStatusKtor(status = StatusOrInt.StatusObject(status)),
                false,
                null,
                null
            )
        }

        // Decoded as TrackingResponse and held through its ResponseStatusKtor supertype.
        val responseStatus: ResponseStatusKtor = try {
            // The decode is guarded by the catches below.
            response.body<TrackingResponse>()
        } catch (t: NetworkException) {
            // A NetworkException while reading gets the support text.
            val status = Status(
                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                null,
                null,
                "ResponseException"
            )
            // Reports the HTTP code with no response.
            return ApiResult(
                ResponseStatusKtor(status = StatusOrInt.StatusObject(status)),
                false,
                null,
                response.status.value
            )
        } catch (t: Throwable) {
            // Every other read failure, serialization errors included, carries the cause's message
            // and the HTTP code.
            val status = Status(
                t.cause?.message,
                response.status.value,
                null,
                "FailureException"
            )
            // FailureException result with the reply kept.
            return ApiResult(
                ResponseStatusKtor(status = StatusOrInt.StatusObject(status)),
                false,
                response,
                response.status.value
            )
        }

        // The error branch runs only when the HTTP status is outside 2xx and
        // ResponseStatusUtils.hasSuccessStatus returns false for the parsed body; every other case,
        // including a 2xx response, returns the parsed body with the success flag true.
        return if (!response.status.isSuccess() &&
            !ResponseStatusUtils.hasSuccessStatus(
                responseStatus
            )
        ) {
            // Read once for both the pair and the type name.
            val statusCode = response.status.value
            // The three arms compute the same pair. Only errorType below depends on the range.
            val repositoryError: Pair<Int?, String> = when {
                // Client range, 400 to 499.
                statusCode in 400 until 500 -> {
                    // For example, StatusObject code 12 with message "Unknown order" gives (12,
                    // "12: Unknown order").
                    when (responseStatus.status) {
                        is StatusOrInt.StatusObject -> Pair(
                            (responseStatus.status as StatusOrInt.StatusObject).value.code,
                            "${(responseStatus.status as StatusOrInt.StatusObject).value.code}: ${(responseStatus.status as StatusOrInt.StatusObject).value.message}"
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
                }
                // Server range, 500 to 599.
                statusCode in 500 until 600 -> {
                    // The same extraction.
                    when (responseStatus.status) {
                        is StatusOrInt.StatusObject -> Pair(
                            (responseStatus.status as StatusOrInt.StatusObject).value.code,
                            "${(responseStatus.status as StatusOrInt.StatusObject).value.code}: ${(responseStatus.status as StatusOrInt.StatusObject).value.message}"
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
                }
                else -> {
                    // Other non-success codes.
                    when (responseStatus.status) {
                        is StatusOrInt.StatusObject -> Pair(
                            (responseStatus.status as StatusOrInt.StatusObject).value.code,
                            "${(responseStatus.status as StatusOrInt.StatusObject).value.code}: ${(responseStatus.status as StatusOrInt.StatusObject).value.message}"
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
                }
            }

            // The type name follows the HTTP range, e.g. 404 gives ClientRequestException.
            val errorType = when {
                statusCode in 400 until 500 -> "ClientRequestException"
                statusCode in 500 until 600 -> "ServerResponseException"
                else -> "ResponseException"
            }
            // The error Status carries the message, the code, null and the type.
            val errorStatus = ResponseStatusKtor(
                status = StatusOrInt.StatusObject(
                    Status(
                        repositoryError.second,
                        repositoryError.first,
                        null,
                        errorType
                    )
                )
            )

            // Keeps the reply and reports the chosen code.
            ApiResult(
                errorStatus,
                false,
                response,
                repositoryError.first
            )
        } else {
            // handleNullStatusWithoutMessage combines the body's status with the reply.
            responseStatus.status =
                ResponseStatusUtils.handleNullStatusWithoutMessage(
                    responseStatus.status,
                    response
                )
            // Success result with the tracking data and the HTTP code.
            ApiResult(
                responseStatus,
                true,
                response,
                response.status.value
            )
        }
    }

    // Sends the email notification settings and turns the HTTP response or failure into an ApiResult.
    override suspend fun postNotificationSettingsForEmail(param: PostOrPatchNotificationSettingsNewRequestForEmail): ApiResult {
        // The e-mail notification settings builder (1: POST) sets the path and the body.
        val block: HttpRequestBuilder.() -> Unit = {
            NotificationEmailRequestBuilder(this@MedicalInfoSuggestionFetcher, param, 1).invoke(this)
        }
        // Each catch returns, so response is bound only for a reply.
        val response = try {
            // A fresh builder is filled here and passed whole to client.request.
            HttpRequestBuilder()
                .apply {
                    // POST is in place before the block runs.
                    method = HttpMethod.Post
                    // The builder, given 1, adds the path and the body.
                    block()
                    // Set again after the block, so the request goes out as POST whatever the
                    // block set.
                    this.method = HttpMethod.Post
                }.let {
                    // Sends the prepared builder.
                    client.request(it)
                }
        } catch (e: Throwable) {
            // An unknown host gives 503, a NetworkException the support text with no code, and
            // anything else the cause's message.
            when (e) {
                is UnknownHostException -> {
                    // Code 503 and no response.
                    return ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")),
                        ),
                        false,
                        null,
                        503,
                    )
                }
                is NetworkException -> {
                    // Support text, no code.
                    return ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")),
                        ),
                        false,
                        null,
                        null,
                    )
                }
                else -> {
                    // The cause's message and no code.
                    return ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(Status(e.cause?.message, null, null, "ResponseException")),
                        ),
                        false,
                        null,
                        null,
                    )
                }
            }
        }
        // The name holds the decoded body, read as the base ResponseStatusKtor.
        val headers =
            try {
                // The decode is guarded by the catch below.
                response.body<ResponseStatusKtor>()
            } catch (e: Throwable) {
                // A NetworkException while reading keeps the HTTP code and drops the response.
                if (e is NetworkException) {
                    // Support text with the HTTP code.
                    return ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")),
                        ),
                        false,
                        null,
                        response.status.value,
                    )
                }
                // Any other read failure keeps the response and is tagged FailureException.
                return ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(Status(e.cause?.message, response.status.value, null, "FailureException")),
                    ),
                    false,
                    response,
                    response.status.value,
                )
            }

        // Successful responses keep their body; anything else becomes an error result by status range.
        when {
            // A 2xx reply, or a body reporting success, is passed through.
            response.status.isSuccess() || headers.hasSuccessStatus() -> {
                // updateStatus combines the body's status with the reply.
                headers.status =
                    headers.status.updateStatus(response)

                // Success result with the HTTP code.
                return ApiResult(
                    headers,
                    true,
                    response,
                    response.status.value,
                )
            }
            // Client errors.
            response.status.value in 400..499 -> {
                // For example, IntStatus 4 with error "bad" and message "mail" gives (4, "4: bad:
                // mail").
                val (errorIntStatus, errorMessage) =
                    when (headers.status) {
                        is StatusOrInt.StatusObject ->
                            Pair(
                                (headers.status as StatusOrInt.StatusObject).status.code,
                                "${(headers.status as StatusOrInt.StatusObject).status.code}: ${(headers.status as StatusOrInt.StatusObject).status.message}",
                            )
                        is StatusOrInt.IntStatus ->
                            Pair(
                                (headers.status as StatusOrInt.IntStatus).value,
                                "${(headers.status as StatusOrInt.IntStatus).value}: ${headers.error}: ${headers.message}",
                            )
                        else ->
                            Pair(response.status.value, "${response.status.value}: ${response.status.description}")
                    }
                // Keeps the reply and reports the chosen code.
                return ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(Status(errorMessage, errorIntStatus, null, "ClientRequestException")),
                    ),
                    false,
                    response,
                    errorIntStatus,
                )
            }
            // Server errors use the same extraction.
            response.status.value in 500..599 -> {
                val (errorIntStatus, errorMessage) =
                    when (headers.status) {
                        is StatusOrInt.StatusObject ->
                            Pair(
                                (headers.status as StatusOrInt.StatusObject).status.code,
                                "${(headers.status as StatusOrInt.StatusObject).status.code}: ${(headers.status as StatusOrInt.StatusObject).status.message}",
                            )
                        is StatusOrInt.IntStatus ->
                            Pair(
                                (headers.status as StatusOrInt.IntStatus).value,
                                "${(headers.status as StatusOrInt.IntStatus).value}: ${headers.error}: ${headers.message}",
                            )
                        else ->
                            Pair(response.status.value, "${response.status.value}: ${response.status.description}")
                    }
                // Tagged ServerResponseException.
                return ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(Status(errorMessage, errorIntStatus, null, "ServerResponseException")),
                    ),
                    false,
                    response,
                    errorIntStatus,
                )
            }
            else -> {
                // Any other non-success code, such as a 3xx.
                val (errorIntStatus, errorMessage) =
                    when (headers.status) {
                        is StatusOrInt.StatusObject -> Pair((headers.status as StatusOrInt.StatusObject).status.code, "${(headers.status as StatusOrInt.StatusObject).status.code}: ${(headers.status as StatusOrInt.StatusObject).status.message}")
                        is StatusOrInt.IntStatus -> Pair((headers.status as StatusOrInt.IntStatus).value, "${(headers.status as StatusOrInt.IntStatus).value}: ${headers.error}: ${headers.message}")
                        else -> Pair(response.status.value, "${response.status.value}: ${response.status.description}")
                    }
                // Recorded as a plain ResponseException.
                return ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(Status(errorMessage, errorIntStatus, null, "ResponseException")),
                    ),
                    false,
                    response,
                    errorIntStatus,
                )
            }
        }
    }

    // Posts medical info and turns request, response and decoding failures into an ApiResult.
    private val ktorHttpClient: HttpClient get() = client
    /**
     * Every outcome comes back as an ApiResult rather than an exception. The response field is
     * null when no response was received, and also after a SerializationException decoding failure.
     */
    override suspend fun postMedicalInfo(requestBody: List<MedicalInfoItem>): ApiResult {
        // Each branch of the catch returns, so response is bound only for a reply.
        val response = try {
            // A POST of the item list as JSON to the patient's conditions path.
            ktorHttpClient.post("api/mid/patient/" + client.attributes[ProfileFields.masterPersonId] + "/PatientConditions") {
                // The JSON content type is declared before the body is set.
                contentType(ContentType.Application.Json)
                setBody(requestBody)
            }
        } catch (e: Throwable) {
            // Only UnknownHostException gets a code (503), though no server replied. The SerializationException
            // branch uses the generic message with a null code. Any other exception uses its
            // cause's message, which is null when there is no cause.
            when (e) {
                is UnknownHostException -> return ApiResult(
                    ResponseStatusKtor(
                        StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later." +
                                                "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ),false, null, 503
                )

                is SerializationException -> return ApiResult(
                    ResponseStatusKtor(
                        StatusObject(
                            Status(
                                "We are unable to process your request at this time. Please try again later." +
                                                "If the issue still persists, please contact our support team. See the help center for contact support details.",
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, null, null
                )

                else -> return ApiResult(
                    ResponseStatusKtor(
                        StatusObject(
                            Status(
                                e.cause?.message,
                                null,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, null, null
                )
            }
        }

        // Decoded as MedicalInfoPostResponse, with the type taken from the declaration.
        val status: MedicalInfoPostResponse = try {
            // The decode is guarded by the catch below.
            response.body()
        } catch (e: Throwable) {
            when (e) {
                is SerializationException -> {
                    // A body that did not parse gets the support text and the HTTP code.
                    return ApiResult(
                        ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later." +
                                                    "If the issue still persists, please contact our support team. See the help center for contact support details.",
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
                    // Other read failures keep the response and are tagged FailureException.
                    return ApiResult(
                        ResponseStatusKtor(
                            StatusObject(
                                Status(
                                    e.cause?.message,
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
        }

        // A 2xx reply, or a body reporting success, is passed through.
        return if (response.status.isSuccess() || status.hasSuccessStatus()) {
            // resolveStatus combines the body's status with the reply.
            status.status = resolveStatus(status.status, response)
            // Success result with the HTTP code.
            ApiResult(
                status, true, response, response.status.value
            )
        } else {
            // Only the text is taken from the pair; the code comes from a separate when over the
            // same status. For example, a 422 with StatusObject code 5 and message "Bad item"
            // gives "5: Bad item" and code 5.
            when (response.status.value) {
                in 400..499 -> ApiResult(
                    ResponseStatusKtor(StatusObject(Status(
                        when (status.status) {
                            is StatusObject -> Pair(
                                (status.status as StatusObject).status.code,
                                "${(status.status as StatusObject).status.code}: ${(status.status as StatusObject).status.message}"
                            )
                            is IntStatus -> Pair(
                                (status.status as IntStatus).value,
                                "${(status.status as IntStatus).value}: ${status.error}: ${status.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }.second,
                        when (status.status) {
                            is StatusObject -> (status.status as StatusObject).status.code
                            is IntStatus -> (status.status as IntStatus).value
                            else -> response.status.value
                        },
                        null,
                        "ClientRequestException"
                    ))),
                    false,
                    response,
                    when (status.status) {
                        is StatusObject -> (status.status as StatusObject).status.code
                        is IntStatus -> (status.status as IntStatus).value
                        else -> response.status.value
                    })
                in 500..599 -> ApiResult(
                    ResponseStatusKtor(StatusObject(Status(
                        when (status.status) {
                            is StatusObject -> Pair(
                                (status.status as StatusObject).status.code,
                                "${(status.status as StatusObject).status.code}: ${(status.status as StatusObject).status.message}"
                            )
                            is IntStatus -> Pair(
                                (status.status as IntStatus).value,
                                "${(status.status as IntStatus).value}: ${status.error}: ${status.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }.second,
                        when (status.status) {
                            is StatusObject -> (status.status as StatusObject).status.code
                            is IntStatus -> (status.status as IntStatus).value
                            else -> response.status.value
                        },
                        null,
                        "ServerResponseException"
                    ))),
                    false,
                    response,
                    when (status.status) {
                        is StatusObject -> (status.status as StatusObject).status.code
                        is IntStatus -> (status.status as IntStatus).value
                        else -> response.status.value
                    })
                else -> ApiResult(
                    ResponseStatusKtor(StatusObject(Status(
                        when (status.status) {
                            is StatusObject -> Pair(
                                (status.status as StatusObject).status.code,
                                "${(status.status as StatusObject).status.code}: ${(status.status as StatusObject).status.message}"
                            )
                            is IntStatus -> Pair(
                                (status.status as IntStatus).value,
                                "${(status.status as IntStatus).value}: ${status.error}: ${status.message}"
                            )
                            else -> Pair(
                                response.status.value,
                                "${response.status.value}: ${response.status.description}"
                            )
                        }.second,
                        when (status.status) {
                            is StatusObject -> (status.status as StatusObject).status.code
                            is IntStatus -> (status.status as IntStatus).value
                            else -> response.status.value
                        },
                        null,
                        "ResponseException"
                    ))),
                    false,
                    response,
                    when (status.status) {
                        is StatusObject -> (status.status as StatusObject).status.code
                        is IntStatus -> (status.status as IntStatus).value
                        else -> response.status.value
                    })
            }
        }
    }

    // Posts the patient's conditions and turns the outcome, success or failure, into a ResponseResult.
    override suspend fun postMedicalInfo2(conditions: List<MedicalInfoItem>): ResponseResult {
        // Each catch returns, so the name is bound only for a reply.
        val ktorResponse = try {
            // A POST with the condition list as its body.
            client.post {
                // The patient conditions path of PatientConditionsRequest 0.
                url("api/mid/patient/" + client.attributes[ProfileFields.masterPersonId] + "/PatientConditions")
                // The body is set without a content type in this request.
                setBody(conditions)
            }
        } catch (e: UnknownHostException) {
            // An unknown host reports 503 with the support text.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                ), false, null, 503
            )
        } catch (e: SerializationException) {
            // A serialization failure while sending gets the support text and no code.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                ), false, null, null
            )
        } catch (th: Throwable) {
            // Any other failure keeps its cause's message.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            th.cause?.message,
                            null,
                            null,
                            "ResponseException"
                        )
                    )
                ), false, null, null
            )
        }
        // getOrElse is inline, so the returns inside leave the method with the error result.
        val body = runCatching { ktorResponse.body<MedicalInfoPostResponse>() }
            .getOrElse { throwable ->
                when (throwable) {
                    is SerializationException -> {
                        // Reports the HTTP code with no response.
                        return ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                                        null,
                                        null,
                                        "ResponseException"
                                    )
                                )
                            ), false, null, ktorResponse.status.value
                        )
                    }

                    else -> {
                        // FailureException with the HTTP code and the response kept.
                        return ResponseResult(
                            ResponseStatusKtor(
                                StatusOrInt.StatusObject(
                                    Status(
                                        throwable.cause?.message,
                                        ktorResponse.status.value,
                                        null,
                                        "FailureException"
                                    )
                                )
                            ), false, ktorResponse, ktorResponse.status.value
                        )
                    }
                }
            }
        // The first test is ResponseUtils.checkStatusLine on the HTTP status, together with the
        // body's own status.
        if (ResponseUtils.checkStatusLine(ktorResponse.status) || ResponseStatusHelper.hasSuccessStatus(
                body
            )
        ) {
            // resolveStatus combines the body's status with the reply.
            body.status = ResponseStatusHelper.resolveStatus(body.status, ktorResponse)
            // Success result with the HTTP code.
            return ResponseResult(body, true, ktorResponse, ktorResponse.status.value)
        } else if (ktorResponse.status.value in 400..499) { //client Error
            // For example, a 400 with IntStatus 7, error "dup" and message "asthma" gives (7, "7:
            // dup: asthma").
            val result = when (body.status) {
                is StatusOrInt.StatusObject -> (body.status as StatusOrInt.StatusObject).status.code to
                    "${(body.status as StatusOrInt.StatusObject).status.code}: ${(body.status as StatusOrInt.StatusObject).status.message}"

                is StatusOrInt.IntStatus -> {
                    (body.status as StatusOrInt.IntStatus).value to
                        "${(body.status as StatusOrInt.IntStatus).value}: ${body.error}: ${body.message}"
                }

                else -> {
                    // The HTTP line fallback, e.g. (400, "400: Bad Request").
                    ktorResponse.status.value to
                        "${ktorResponse.status.value}: ${ktorResponse.status.description}"
                }
            }
            // Keeps the reply and reports the chosen code.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            result.second,
                            result.first,
                            null,
                            "ClientRequestException"
                        )
                    )
                ), false, ktorResponse, result.first
            )
        } else if (ktorResponse.status.value in 500..599) { //Server Error
            // The same extraction for server errors.
            val result = when (body.status) {
                is StatusOrInt.StatusObject -> (body.status as StatusOrInt.StatusObject).status.code to
                    "${(body.status as StatusOrInt.StatusObject).status.code}: ${(body.status as StatusOrInt.StatusObject).status.message}"

                is StatusOrInt.IntStatus -> {
                    (body.status as StatusOrInt.IntStatus).value to
                        "${(body.status as StatusOrInt.IntStatus).value}: ${body.error}: ${body.message}"
                }

                else -> {
                    ktorResponse.status.value to
                        "${ktorResponse.status.value}: ${ktorResponse.status.description}"
                }
            }
            // Tagged ServerResponseException.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            result.second,
                            result.first,
                            null,
                            "ServerResponseException"
                        )
                    )
                ), false, ktorResponse, result.first
            )
        } else {
            // Any other non-success code, such as a 3xx.
            val result = when (body.status) {
                is StatusOrInt.StatusObject -> (body.status as StatusOrInt.StatusObject).status.code to
                    "${(body.status as StatusOrInt.StatusObject).status.code}: ${(body.status as StatusOrInt.StatusObject).status.message}"

                is StatusOrInt.IntStatus -> {
                    (body.status as StatusOrInt.IntStatus).value to
                        "${(body.status as StatusOrInt.IntStatus).value}: ${body.error}: ${body.message}"
                }

                else -> {
                    ktorResponse.status.value to
                        "${ktorResponse.status.value}: ${ktorResponse.status.description}"
                }
            }
            // Recorded as a plain ResponseException.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            result.second,
                            result.first,
                            null,
                            "ResponseException"
                        )
                    )
                ), false, ktorResponse, result.first
            )
        }
    }

    /**
     * Posts the email notification settings and maps the response, or any failure, into an [ApiResult].
     */
    override suspend fun postEmailNotificationSettings(
        request: PostOrPatchNotificationSettingsNewRequestForEmail
    ): ApiResult {

        // Each catch returns, so httpResponse is bound only for a reply.
        val httpResponse: HttpResponse = try {

            // The e-mail notification settings builder (1: POST) sets the path and the body.
            client.post {
                // The builder, given 1, sets the path and body inside a POST.
                NotificationEmailRequestBuilder(this@MedicalInfoSuggestionFetcher, request, 1).invoke(this)
            }
        } catch (e: UnknownHostException) {
            // Support text for an unresolvable host.
            val status = Status(
                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                null,
                null,
                "ResponseException"
            )
            val responseStatus = StatusOrInt.StatusObject(status)
            val errorResponse = ResponseStatusKtor(status = responseStatus)
            // Code 503 and no response.
            return ApiResult(
                errorResponse,
                false,
                null,
                503
            )
        } catch (e: SerializationException) {
            // A serialization failure while sending gets the support text.
            val status = Status(
                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                null,
                null,
                "ResponseException"
            )
            val responseStatus = StatusOrInt.StatusObject(status)
            val errorResponse = ResponseStatusKtor(status = responseStatus)
            // No code and no response.
            return ApiResult(
                errorResponse,
                false,
                null,
                null
            )
        } catch (t: Throwable) {
            // Any other failure keeps its cause's message.
            val status = Status(
                t.cause?.message,
                null,
                null,
                "ResponseException"
            )
            val responseStatus = StatusOrInt.StatusObject(status)
            val errorResponse = ResponseStatusKtor(status = responseStatus)
            // No code and no response.
            return ApiResult(
                errorResponse,
                false,
                null,
                null
            )
        }

        // Captured before decoding, so both decode catches can report it.
        val httpStatusCode: Int = httpResponse.status.value
        // Decoded as the base ResponseStatusKtor.
        val ktorResponse: ResponseStatusKtor = try {
            httpResponse.body()
        } catch (e: SerializationException) {
            // A body that did not parse gets the support text.
            val status = Status(
                "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                null,
                null,
                "ResponseException"
            )
            val responseStatus = StatusOrInt.StatusObject(status)
            val errorResponse = ResponseStatusKtor(status = responseStatus)
            // Reports the HTTP code with no response.
            return ApiResult(
                errorResponse,
                false,
                null,
                httpStatusCode
            )
        } catch (t: Throwable) {
            // Other read failures carry the cause's message and the HTTP code.
            val status = Status(
                t.cause?.message,
                httpStatusCode,
                null,
                "FailureException"
            )
            val responseStatus = StatusOrInt.StatusObject(status)
            val errorResponse = ResponseStatusKtor(status = responseStatus)
            // FailureException result with the reply kept.
            return ApiResult(
                errorResponse,
                false,
                httpResponse,
                httpResponse.status.value
            )
        }

        // A 2xx reply, or a body reporting success, is passed through.
        return if (httpResponse.status.isSuccess() ||
            ktorResponse.hasSuccessStatus()
        ) {
            // The resolveStatus extension combines the body's status with the reply.
            ktorResponse.status = ktorResponse.status.resolveStatus(httpResponse)
            // Success result with the HTTP code.
            ApiResult(
                ktorResponse,
                true,
                httpResponse,
                httpResponse.status.value
            )
        } else {
            // The HTTP code picks the type name. getCodeMessagePair supplies the rest.
            when (httpResponse.status.value) {
                in 400..499 -> {
                    // Handle client errors (e.g., 400, 403, 404, etc.)
                    val (code, message) = getCodeMessagePair(
                        ktorResponse,
                        httpResponse
                    )
                    // ClientRequestException status with the chosen message and code.
                    val status = Status(
                        message,
                        code,
                        null,
                        "ClientRequestException"
                    )
                    val responseStatus = StatusOrInt.StatusObject(status)
                    val errorResponse = ResponseStatusKtor(status = responseStatus)

                    // Keeps the reply and reports the chosen code.
                    ApiResult(
                        errorResponse,
                        false,
                        httpResponse,
                        code
                    )
                }

                in 500..599 -> {
                    // Handle server errors (e.g., 500, 503, etc.)
                    val (code, message) = getCodeMessagePair(
                        ktorResponse,
                        httpResponse
                    )
                    // ServerResponseException status.
                    val status = Status(
                        message,
                        code,
                        null,
                        "ServerResponseException"
                    )
                    val responseStatus = StatusOrInt.StatusObject(status)
                    val errorResponse = ResponseStatusKtor(status = responseStatus)
                    // Keeps the reply and reports the chosen code.
                    ApiResult(
                        errorResponse,
                        false,
                        httpResponse,
                        code
                    )
                }

                else -> {
                    // Handle other status codes
                    val (code, message) = getCodeMessagePair(
                        ktorResponse,
                        httpResponse
                    )
                    // Plain ResponseException status for other codes.
                    val status = Status(
                        message,
                        code,
                        null,
                        "ResponseException"
                    )
                    val responseStatus = StatusOrInt.StatusObject(status)
                    val errorResponse = ResponseStatusKtor(status = responseStatus)
                    // Keeps the reply and reports the chosen code.
                    ApiResult(
                        errorResponse,
                        false,
                        httpResponse,
                        code
                    )
                }
            }
        }
    }

    /**
     * The extractor for postEmailNotificationSettings. It returns (code, text), with the HTTP code
     * as the starting default.
     */
    private fun getCodeMessagePair(
        ktorResponse: ResponseStatusKtor,
        httpResponse: HttpResponse
    ): Pair<Int?, String> {
        // Starts at the HTTP code, which stays when the body's status is neither form.
        var code: Int? = httpResponse.status.value
        // Assigned exactly once in whichever branch runs.
        val message: String
        // A local, so the is checks below smart-cast it.
        val status = ktorResponse.status
        when (status) {
            is StatusOrInt.StatusObject -> {
                // The body's code replaces the HTTP default.
                code = status.status.code
                // For example, code 3 with message "Invalid" gives "3: Invalid".
                message = "${status.status.code}: ${status.status.message}"
                // This branch returns early, while the other two fall through to the shared
                // return.
                return code to message
            }

            is StatusOrInt.IntStatus -> {
                // IntStatus 9 with error "x" and message "y" gives "9: x: y".
                message = "${status.value}: ${ktorResponse.error}: ${ktorResponse.message}"
                // The IntStatus number replaces the HTTP default.
                code = status.value
            }

            else -> {
                // The HTTP line, e.g. "404: Not Found", with the code left at 404.
                message = "${httpResponse.status.value}: ${httpResponse.status.description}"
            }
        }
        // Returns the chosen code with the text.
        return code to message
    }
}

// Sends a POST request configured by [block] and maps the outcome, success or failure, to an ApiResult.
suspend inline fun <reified T : ResponseStatusKtor> HttpClient.postForResult(
    noinline block: HttpRequestBuilder.() -> Unit,
): ApiResult {

    // runCatching covers only the send. The decode has its own Result below.
    val responseResult = runCatching {
        // A POST on the receiver client, configured by block after the method is set.
        post {
            // Set before block runs, so a method assigned inside block takes effect.
            method = HttpMethod.Post
            block()
        }
    }
    // A non-null failure means no reply arrived.
    val requestFailure = responseResult.exceptionOrNull()
    // Each branch below returns from postForResult.
    if (requestFailure != null) {
        // Unknown host gives 503, a serialization error no code, and anything else its cause's
        // message, all without a response.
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
            is SerializationException -> ApiResult(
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
    // Only a completed send reaches here, so the unwrap cannot throw.
    val response = responseResult.getOrThrow()

    // Decoded into the caller's reified T.
    val bodyResult = runCatching {
        // body<T>() uses the type known at the call site, e.g. RequestPrescriptionResponse for
        // addPrescription.
        response.body<T>()
    }
    // A null value means the decode succeeded.
    val bodyFailure = bodyResult.exceptionOrNull()
    // A decoded body goes through the status checks. A failure takes the when at the end.
    if (bodyFailure == null) {
        // Held through the ResponseStatusKtor bound of T.
        val responseObject: ResponseStatusKtor = bodyResult.getOrThrow()
        // A non-2xx reply whose body does not report success becomes an error result.
        if (!response.status.isSuccess() && !responseObject.hasSuccessStatus()) {
            // Read once for the range checks.
            val responseErrorCode = response.status.value
            // Client errors, 400 to 499.
            if (responseErrorCode in 400..499) {
                // getMessageAndCode returns (code, text) despite its name. For example, a 404 with
                // StatusObject code 2 and message "No rx" gives (2, "2: No rx").
                val (code, message) = getMessageAndCode(responseObject, response)
                // Keeps the reply and reports the chosen code.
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
                // The same extraction for server errors.
                val (code, message) = getMessageAndCode(responseObject, response)
                // Tagged ServerResponseException.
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
                // Other non-success codes, such as a 3xx.
                val (code, message) = getMessageAndCode(responseObject, response)
                // Recorded as a plain ResponseException.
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
        // The mergeStatus extension combines the body's status with the reply.
        responseObject.status = responseObject.status.mergeStatus(response)
        // Success result with the decoded body and the HTTP code.
        return ApiResult(
            responseObject,
            true,
            response,
            response.status.value,
        )
    }

    // Serialization errors report the HTTP code without the response, and other read failures keep
    // it under FailureException.
    return when (bodyFailure) {
        is SerializationException -> ApiResult(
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
