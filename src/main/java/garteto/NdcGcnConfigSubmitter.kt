package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.alertsnotification.models.NdcGcnConfigRequest
import com.ixrilix.modules.alertsnotification.models.NotificationNdc
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.isSuccess
import java.net.UnknownHostException

private const val SERVICE_UNAVAILABLE_MESSAGE =
    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."

internal class NdcGcnConfigSubmitter(
    val client: HttpClient
) : DrugPriceFetcherInterface {

    // Posts the NDC and GCN configuration. Failures are turned into error statuses,
    // which are built but not handed back; only the status code is recorded.
    override suspend fun submitNdcGcnConfig(request: NdcGcnConfigRequest?) {
        // Both attributes are cast to String. A missing or non-String value throws here, before
        // runCatching, so the exception reaches the caller and no request is sent.
        val bodyString: List<NotificationNdc>? = request?.notificationNdc
            ?.map {
                it.copy(
                    lotId = client.attributes[ID] as String,
                    accountId = client.attributes[ACCOUNT_ID] as String
                )
            }

        val response = runCatching {
            client.post {
                // When the request or its list is null, the post goes out with no body.
                if (bodyString != null) {
                    setBody(bodyString)
                }
            }
        }.getOrElse { exception ->
            when (exception) {
                is UnknownHostException -> {
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(SERVICE_UNAVAILABLE_MESSAGE, null, null, "ResponseException")
                        )
                    )
                    // Only an unknown host records a code. A NetworkException or any other failure
                    // leaves the recorded code unchanged.
                    RequestLauncher.setStatusCode(503)
                }
                is NetworkException -> {
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(SERVICE_UNAVAILABLE_MESSAGE, null, null, "ResponseException")
                        )
                    )
                }
                else -> {
                    // The message comes from the cause, so it is null when the exception has no
                    // cause.
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(exception.cause?.message, null, null, "ResponseException")
                        )
                    )
                }
            }
            // A failed post has no response to read, so body parsing is skipped.
            return
        }

        runCatching {
            response.body<ResponseStatusKtor>()
        }.fold(
            onSuccess = { body ->
                if (!response.status.isSuccess() && !isSuccessResponse(body)) {
                    // Code and message come from the body's status, or from the HTTP status if the body has none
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
                    // The type follows the HTTP status, not the body's code. For example, 404
                    // gives ClientRequestException, 503 gives ServerResponseException, and 302
                    // gives ResponseException.
                    val type = when (response.status.value) {
                        in 400..499 -> "ClientRequestException"
                        in 500..599 -> "ServerResponseException"
                        else -> "ResponseException"
                    }
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(message, code, null, type)
                        )
                    )
                } else {
                    // This branch runs when either the HTTP status or the body reports success.
                    // Only a response where both fail gets an error status.
                    body.status = resolveStatus(body.status, response)
                    // The recorded code is the HTTP status, not the status resolved from the body.
                    RequestLauncher.setStatusCode(response.status.value)
                }
            },
            onFailure = { exception ->
                if (exception is NetworkException) {
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(SERVICE_UNAVAILABLE_MESSAGE, null, null, "ResponseException")
                        )
                    )
                    RequestLauncher.setStatusCode(response.status.value)
                } else {
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                exception.cause?.message,
                                response.status.value,
                                null,
                                "FailureException"
                            )
                        )
                    )
                    // The request succeeded but its body could not be read, so the HTTP status is
                    // recorded anyway.
                    RequestLauncher.setStatusCode(response.status.value)
                }
            }
        )
    }
}
