package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.deleteaccount.model.network.DeleteResponseModel
import java.net.UnknownHostException

class UserDataDeleter(private val client: HttpClient) : ApiService {

    /**
     * Every outcome, including transport and parse failures, is returned as an ApiResult rather
     * than thrown; the second argument is the success flag.
     */
    override suspend fun deleteUserData(): ApiResult {
        val response: Result<HttpResponse> = runCatching {
            // If masterPersonIdKey is absent, attributes[] throws inside runCatching, so the call
            // lands in the generic failure branch with that exception's cause message.
            client.post("api/user/deleteuserdata") { header("masterPersonId", client.attributes[masterPersonIdKey]) }
        }
        // Transport failures carry no HttpResponse. An unknown host reports code 503, another
        // NetworkException reports a null code, and both show the same support message.
        return when (val failure = response.exceptionOrNull()) {
            null -> {
                val responseHttp = response.getOrThrow()
                val result = runCatching { responseHttp.body<DeleteResponseModel>() }
                // A body that cannot be read as DeleteResponseModel yields a failure even when the
                // HTTP status is 2xx, because the status check only runs after parsing succeeds.
                when (val deserializeError = result.exceptionOrNull()) {
                    null -> {
                        val model = result.getOrThrow()
                        when {
                            // A 2xx response, or a body whose status marks success, is returned as a success.
                            responseHttp.status.isSuccess() || model.hasSuccessStatus() -> {
                                model.status = model.status.withResponse(responseHttp)
                                return ApiResult(model, true, responseHttp, responseHttp.status.value)
                            }
                            // The code prefers the body's own status over the HTTP one. For
                            // example, a 404 whose body holds a StatusObject with code 1002
                            // returns code 1002 and the message "1002: <message>".
                            responseHttp.status.value in 400..499 -> {
                                val (code, message) = when (val status = model.status) {
                                    is StatusOrInt.StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                                    is StatusOrInt.IntStatus -> status.code to "${status.code}: ${model.error}: ${model.message}"
                                    else -> responseHttp.status.value to "${responseHttp.status.value}: ${responseHttp.status.description}"
                                }
                                return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ClientRequestException"))), false, responseHttp, code)
                            }
                            // This builds the same code and message as the 4xx branch; only the
                            // type differs.
                            responseHttp.status.value in 500..599 -> {
                                val (code, message) = when (val status = model.status) {
                                    is StatusOrInt.StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                                    is StatusOrInt.IntStatus -> status.code to "${status.code}: ${model.error}: ${model.message}"
                                    else -> responseHttp.status.value to "${responseHttp.status.value}: ${responseHttp.status.description}"
                                }
                                return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ServerResponseException"))), false, responseHttp, code)
                            }
                            else -> {
                                // This covers non-2xx statuses outside 400..599, such as 3xx, when
                                // the body's status does not mark success.
                                val (code, message) = when (val status = model.status) {
                                    is StatusOrInt.StatusObject -> status.status.code to "${status.status.code}: ${status.status.message}"
                                    is StatusOrInt.IntStatus -> status.code to "${status.code}: ${model.error}: ${model.message}"
                                    else -> responseHttp.status.value to "${responseHttp.status.value}: ${responseHttp.status.description}"
                                }
                                return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(message, code, null, "ResponseException"))), false, responseHttp, code)
                            }
                        }
                    }
                    else -> when (deserializeError) {
                        is NetworkException -> return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later." + "If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))), false, null, responseHttp.status.value)
                        else -> return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(deserializeError.cause?.message, responseHttp.status.value, null, "FailureException"))), false, responseHttp, responseHttp.status.value)
                    }
                }
            }
            is UnknownHostException -> return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later." + "If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))), false, null, 503)
            is NetworkException -> return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later." + "If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))), false, null, null)
            else -> return ApiResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(failure.cause?.message, null, null, "ResponseException"))), false, null, null)
        }
    }
}
