package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.priorauth.models.SubmitPriorAuthRequestModel
import com.ixrilix.modules.priorauth.models.SubmitPriorAuthResponseModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.net.UnknownHostException

/*
 * Prior authorization submission: builds the request, sends it, maps the response body,
 * and turns any failure into an ApiResult.
 */
class PriorAuthSubmitter(
    val client: HttpClient
) : ApiService {

    /**
     * A failed send or a failed body read is returned as an ApiResult with isSuccess false rather
     * than thrown.
     */
    override suspend fun submitPriorAuth(requestModel: SubmitPriorAuthRequestModel): ApiResult {
        val response: HttpResponse = try {
            client.put {
                url(EndPoints.SUBMIT_PRIOR_AUTH)
                method = HttpMethod.Put
                setBody(requestModel)
            }
        } catch (e: Throwable) {
            // Despite its name, this holds the cause's message, not a code, and is null when the
            // exception has no cause. Only the else branch uses it.
            val statusCode = e.cause?.message
            when (e) {
                is UnknownHostException -> {
                    return ApiResult(
                        ResponseStatusKtor(status = StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")) ),
                        false,
                        null,
                        503
                    )
                }

                is NetworkException -> {
                    // Unlike the unresolved-host case, a NetworkException leaves statusCodeKtor
                    // null.
                    return ApiResult(
                        ResponseStatusKtor(status = StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")) ),
                        false,
                        null,
                        null
                    )
                }

                else -> return ApiResult(
                    ResponseStatusKtor(status = StatusOrInt.StatusObject(Status(statusCode, null, null, "ResponseException")) ),
                    false,
                    null,
                    null
                )
            }
        }
        val post =
            runCatching { response.body<SubmitPriorAuthResponseModel>() }.let {
                val exception = it.exceptionOrNull()
                if (exception == null) {

                    // The cast runs outside runCatching, so if the body is not a
                    // ResponseStatusKtor the exception leaves this function instead of becoming an
                    // ApiResult.
                    val responseStatusKtor = it.getOrNull() as ResponseStatusKtor
                    when {
                        // Either a 2xx HTTP status or a success status in the body counts as
                        // success. A non-2xx reply whose body reports success therefore never
                        // reaches the 4xx or 5xx branches below, so this check must stay first.
                        response.status.isSuccess() || ResponseStatusUtils.hasSuccessStatus(responseStatusKtor) -> {
                            // This overwrites the status on the deserialized body with one built
                            // from it and the HTTP response, and that changed object is what the
                            // caller receives.
                            responseStatusKtor.status =
                                ResponseStatusUtils.withStatusLine(
                                    status = responseStatusKtor.status,
                                    response
                                )
                            ApiResult(
                                responseStatusKtor,
                                true,
                                response,
                                response.status.value
                            )
                        }

                        response.status.value in 400..499 -> {

                            // This builds a (code, message) pair. For example, a StatusObject with
                            // code 404 and message "Not found" gives (404, "404: Not found"). An
                            // IntStatus of 400 gives "400: <error>: <message>". Any other status
                            // falls back to the HTTP status line.
                            val code = when (responseStatusKtor.status) {
                                is StatusOrInt.StatusObject -> {
                                    (responseStatusKtor.status as StatusOrInt.StatusObject).value.code to "${(responseStatusKtor.status as StatusOrInt.StatusObject).value.code}: ${(responseStatusKtor.status as StatusOrInt.StatusObject).value.message}"
                                }

                                is StatusOrInt.IntStatus -> {
                                    (responseStatusKtor.status as StatusOrInt.IntStatus).value to "${
                                        (responseStatusKtor.status as StatusOrInt.IntStatus).value
                                    }: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                                }

                                else -> {
                                    // This is reached when the body's status is neither a
                                    // StatusObject nor an IntStatus, so the HTTP status and its
                                    // description are used instead.
                                    response.status.value to "${response.status.value}: ${response.status.description}"
                                }
                            }

                            // statusCodeKtor takes the code from the body when there is one, so it
                            // can differ from the HTTP status.
                            ApiResult(
                                ResponseStatusKtor(status = StatusOrInt.StatusObject(Status(code.second, code.first, null, "ClientRequestException"))  ),
                                false,
                                response,
                                code.first
                            )
                        }

                        // The same pair is built as for 4xx, but it is labeled
                        // ServerResponseException.
                        response.status.value in 500..599 -> {

                            val code = when (responseStatusKtor.status) {
                                is StatusOrInt.StatusObject -> {
                                    (responseStatusKtor.status as StatusOrInt.StatusObject).value.code to "${(responseStatusKtor.status as StatusOrInt.StatusObject).value.code}: ${(responseStatusKtor.status as StatusOrInt.StatusObject).value.message}"
                                }

                                is StatusOrInt.IntStatus -> {
                                    (responseStatusKtor.status as StatusOrInt.IntStatus).value to "${
                                        (responseStatusKtor.status as StatusOrInt.IntStatus).value
                                    }: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                                }

                                else -> {
                                    response.status.value to "${response.status.value}: ${response.status.description}"
                                }
                            }
                            ApiResult(
                                ResponseStatusKtor(status = StatusOrInt.StatusObject(Status(code.second, code.first, null, "ServerResponseException"))  ),
                                false,
                                response,
                                code.first
                            )
                        }

                        else -> {

                            // Any status outside 2xx, 4xx and 5xx whose body does not report
                            // success, such as 3xx, ends up here.
                            val code = when (responseStatusKtor.status) {
                                is StatusOrInt.StatusObject -> {
                                    (responseStatusKtor.status as StatusOrInt.StatusObject).value.code to "${(responseStatusKtor.status as StatusOrInt.StatusObject).value.code}: ${(responseStatusKtor.status as StatusOrInt.StatusObject).value.message}"
                                }

                                is StatusOrInt.IntStatus -> {
                                    (responseStatusKtor.status as StatusOrInt.IntStatus).value to "${
                                        (responseStatusKtor.status as StatusOrInt.IntStatus).value
                                    }: ${responseStatusKtor.error}: ${responseStatusKtor.message}"
                                }

                                else -> {
                                    response.status.value to "${response.status.value}: ${response.status.description}"
                                }
                            }
                            ApiResult(
                                ResponseStatusKtor(status = StatusOrInt.StatusObject(Status(code.second, code.first, null, "ResponseException"))  ),
                                false,
                                response,
                                code.first
                            )
                        }
                    }

                } else {
                    // The body could not be read, but the HTTP status is still reported as the
                    // code.
                    when (exception) {
                        is NetworkException -> {
                            // Here response is null while statusCodeKtor still carries the HTTP
                            // status.
                            ApiResult(
                                ResponseStatusKtor(
                                    status = StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))
                                ), false, null, response.status.value
                            )
                        }

                        else -> {
                            // The message comes from the exception's cause, so it is null when
                            // there is no cause.
                            ApiResult(
                                ResponseStatusKtor(
                                    status = StatusOrInt.StatusObject(Status(
                                        exception.cause?.message,
                                        response.status.value,
                                        null,
                                        "FailureException"
                                        ))
                                ), false, response, response.status.value
                            )

                        }
                    }
                }
            }
        return post
    }
}
