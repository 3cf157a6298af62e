package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.notificationsettings.models.network.request.PostOrPatchNotificationSettingsNewRequestForEmail
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess

import java.net.UnknownHostException

class EmailNotificationSettingsPoster(val client: HttpClient) : ApiService2 {

    // Sends the email notification settings and turns the HTTP response or failure into an ApiResult.
    override suspend fun postNotificationSettingsForEmail(param: PostOrPatchNotificationSettingsNewRequestForEmail): ApiResult {
        val block: HttpRequestBuilder.() -> Unit = {
            setBody(param)
        }
        val response = try {
            HttpRequestBuilder()
                .apply {
                    method = HttpMethod.Post
                    block()
                    // The method is set again after block() runs, so the request goes out as POST
                    // even if block changes the method.
                    this.method = HttpMethod.Post
                }.let {
                    client.request(it)
                }
        } catch (e: Throwable) {
            when (e) {
                is UnknownHostException -> {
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
                    // The message comes from the cause, so it is null when the exception has no
                    // cause.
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
        // The parsed body is also read on error statuses, because its status field supplies the
        // error code and message below.
        val headers =
            try {
                response.body<ResponseStatusKtor>()
            } catch (e: Throwable) {
                // A network failure while reading the body keeps the HTTP status code but drops
                // the response. Any other read failure is reported as FailureException and keeps
                // both.
                if (e is NetworkException) {
                    return ApiResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")),
                        ),
                        false,
                        null,
                        response.status.value,
                    )
                }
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
            // A body whose isEmpty() is true is returned as a success whatever its HTTP status, so
            // an error status with an empty body never reaches the range branches below.
            response.status.isSuccess() || headers.isEmpty() -> {
                // The body's status is refreshed from the HTTP response before the body is
                // returned, so callers see the updated status.
                headers.status =
                    headers.status.updateStatus(response)

                return ApiResult(
                    headers,
                    true,
                    response,
                    response.status.value,
                )
            }
            response.status.value in 400..499 -> {
                // The code reported is the one from the body when it has one, so it can differ
                // from the HTTP status. The last branch falls back to the HTTP status and its
                // description, for example "404: Not Found".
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
                return ApiResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(Status(errorMessage, errorIntStatus, null, "ClientRequestException")),
                    ),
                    false,
                    response,
                    errorIntStatus,
                )
            }
            response.status.value in 500..599 -> {
                // This uses the same code and message rules as the 4xx branch, but tags the error
                // as ServerResponseException.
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
                // This catches non-success statuses outside 400–599, such as 1xx and 3xx, and tags
                // them with the generic ResponseException.
                val (errorIntStatus, errorMessage) =
                    when (headers.status) {
                        is StatusOrInt.StatusObject -> Pair((headers.status as StatusOrInt.StatusObject).status.code, "${(headers.status as StatusOrInt.StatusObject).status.code}: ${(headers.status as StatusOrInt.StatusObject).status.message}")
                        is StatusOrInt.IntStatus -> Pair((headers.status as StatusOrInt.IntStatus).value, "${(headers.status as StatusOrInt.IntStatus).value}: ${headers.error}: ${headers.message}")
                        else -> Pair(response.status.value, "${response.status.value}: ${response.status.description}")
                    }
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

}
