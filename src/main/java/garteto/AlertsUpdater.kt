package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.alertsnotification.models.UpdateAlertsRequest
import com.ixrilix.modules.notificationsettings.models.network.response.UpdateAlertsResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import java.net.UnknownHostException

/**
 * Remote data source that sends alert updates over the given HttpClient and turns every outcome,
 * including thrown errors, into a ResponseResult instead of throwing.
 */
class AlertsUpdater(val client: HttpClient) : RemoteDataSource {

    // Sends an alerts update request and maps the response or any failure to a ResponseResult.
    suspend fun updateAlerts(
        updateAlertsRequest: UpdateAlertsRequest?
    ): ResponseResult {
        val pathBuilder = UpdateAlertsPath()
        val response = try {
            // Settings are read inside the try so that a failure there is mapped like a failed
            // request.
            val settings = ClientSettings.of(client)
            client.put {
                method = HttpMethod.Put
                UrlBuilders.applyEndpoint(settings.baseUrl, EndpointDefaults.DEFAULT, pathBuilder, url)
                setBody(updateAlertsRequest)
            }
        } catch (exception: UnknownHostException) {
            // When the host cannot be resolved there is no HTTP response, so a fixed 503 is
            // reported with the generic message.
            val retval = ResponseResult(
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
                503
            )
            return retval
        } catch (exception: RequestFailedException) {
            // No HTTP response exists here, so the status code is left null.
            return ResponseResult(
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
                null
            )
        } catch (exception: Throwable) {
            // The message is taken from the exception's cause, not from the exception itself, so
            // it is null when there is no cause.
            return ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(exception.cause?.message, null, null, "ResponseException")
                    )
                ), false, null, null
            )
        }

        // If the body cannot be parsed, the method returns early. The branches below therefore
        // always work with a parsed body.
        val responseStatus: ResponseStatusKtor = try {
            response.body<UpdateAlertsResponse>()
        } catch (exception: Throwable) {
            return exception.failureResult(response)
        }

        return when {
            // A call counts as a success if either the HTTP status or the status in the parsed
            // body says so. A non-2xx reply whose body reports success still takes this branch, so
            // this check must stay ahead of the range checks below.
            ResponseUtils.isSuccess(response.status) || ResponseStatusUtils.hasSuccessStatus(responseStatus) -> {
                // The body status is resolved against the actual response before it is returned.
                responseStatus.status = ResponseStatusUtils.resolveStatus(responseStatus.status, response)
                ResponseResult(responseStatus, true, response, response.status.value)
            }

            response.status.value in 400 until 500 -> {
                // The code and message come from the body status when it is a StatusObject or
                // IntStatus, and fall back to the HTTP status otherwise. For example, a bare 404
                // gives code 404 and message "404: Not Found".
                val (responseStatusCode, message) = when (responseStatus.status) {
                    is StatusOrInt.StatusObject ->
                        (responseStatus.status as StatusOrInt.StatusObject).status.code to
                            "${(responseStatus.status as StatusOrInt.StatusObject).status.code}: ${(responseStatus.status as StatusOrInt.StatusObject).status.message}"

                    is StatusOrInt.IntStatus ->
                        (responseStatus.status as StatusOrInt.IntStatus).value to
                            "${(responseStatus.status as StatusOrInt.IntStatus).value}: ${responseStatus.error}: ${responseStatus.message}"

                    else -> response.status.value to "${response.status.value}: ${response.status.description}"
                }
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                message,
                                responseStatusCode,
                                null,
                                "ClientRequestException"
                            )
                        )
                    ), false, response, responseStatusCode
                )
            }

            response.status.value in 500 until 600 -> {
                val (responseStatusCode, message) = when (responseStatus.status) {
                    is StatusOrInt.StatusObject ->
                        (responseStatus.status as StatusOrInt.StatusObject).status.code to
                            "${(responseStatus.status as StatusOrInt.StatusObject).status.code}: ${(responseStatus.status as StatusOrInt.StatusObject).status.message}"

                    is StatusOrInt.IntStatus ->
                        (responseStatus.status as StatusOrInt.IntStatus).value to
                            "${(responseStatus.status as StatusOrInt.IntStatus).value}: ${responseStatus.error}: ${responseStatus.message}"

                    else -> response.status.value to "${response.status.value}: ${response.status.description}"
                }
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                message,
                                responseStatusCode,
                                null,
                                "ServerResponseException"
                            )
                        )
                    ), false, response, responseStatusCode
                )
            }

            else -> {
                // Reached by any non-success status outside 400..599, such as a 3xx reply.
                val (responseStatusCode, message) = when (responseStatus.status) {
                    is StatusOrInt.StatusObject ->
                        (responseStatus.status as StatusOrInt.StatusObject).status.code to
                            "${(responseStatus.status as StatusOrInt.StatusObject).status.code}: ${(responseStatus.status as StatusOrInt.StatusObject).status.message}"

                    is StatusOrInt.IntStatus ->
                        (responseStatus.status as StatusOrInt.IntStatus).value to
                            "${(responseStatus.status as StatusOrInt.IntStatus).value}: ${responseStatus.error}: ${responseStatus.message}"

                    else -> response.status.value to "${response.status.value}: ${response.status.description}"
                }
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                message,
                                responseStatusCode,
                                null,
                                "ResponseException"
                            )
                        )
                    ), false, response, responseStatusCode
                )
            }
        }
    }

    /**
     * Maps a body-parsing failure to a result. RequestFailedException gets the generic message and
     * no response object but keeps the HTTP code. Any other error carries its cause's message and
     * the HTTP code.
     */
    private fun Throwable?.failureResult(response: HttpResponse): ResponseResult {
        return when (this) {
            is RequestFailedException -> {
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
                    ), false, null, response.status.value
                )
            }

            else -> {
                val responseStatusCode = response.status.value
                ResponseResult(
                    ResponseStatusKtor(
                        StatusOrInt.StatusObject(
                            Status(
                                this?.cause?.message,
                                responseStatusCode,
                                null,
                                "FailureException"
                            )
                        )
                    ), false, response, response.status.value
                )
            }
        }
    }
}
