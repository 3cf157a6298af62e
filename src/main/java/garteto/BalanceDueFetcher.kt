package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.dashboard.network.response.BalanceDueResponseModel
import java.net.UnknownHostException
import kotlin.reflect.typeOf

/**
 * Every outcome, including thrown errors, comes back as a ResponseResult. fetchBalanceDue never
 * rethrows.
 */
class BalanceDueFetcher(val client: i43) : o00 {

    // Sends the balance-due request, reads the body and maps request, parsing and HTTP errors to a failed ResponseResult.
    suspend fun fetchBalanceDue(): ResponseResult {
        val requestBuilder = ApiRequestRoute(this, 3)
        RequestSpec(requestBuilder, null, null)
        val response: j63 = try {
            val httpRequestBuilder = x53()
            requestBuilder(httpRequestBuilder)
            httpRequestBuilder.c(h53.b)
            ou1(httpRequestBuilder, client).C()
        } catch (exception: Throwable) {
            // An unknown host is the only request failure reported as 503. The others have no
            // status code, since no response was received.
            when (exception) {
                is UnknownHostException -> {
                    return ResponseResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))),
                        false,
                        null,
                        503
                    )
                }
                is ArgumentException -> {
                    return ResponseResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))),
                        false,
                        null,
                        null
                    )
                }
                else -> {
                    // The message is taken from the cause, so it is null when the exception has no
                    // cause or the cause has no message.
                    return ResponseResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(Status(exception.cause?.message, null, null, "ResponseException"))),
                        false,
                        null,
                        null
                    )
                }
            }
        }
        val getData: ResponseStatusKtor = try {
            val typeInfo = hv6(
                BalanceDueResponseModel::class,
                // The Kotlin type is optional; without it only the class is used.
                try {
                    typeOf<BalanceDueResponseModel>()
                } catch (e: Throwable) {
                    null
                }
            )
            // The body is read with the type info built above, and the result must be a
            // BalanceDueResponseModel or the cast throws into the failure handling below.
            response.b().a(typeInfo) as BalanceDueResponseModel
        } catch (exception: Throwable) {
            // Once a response exists, its HTTP status is kept on every failure. Only this branch
            // drops the source response; other parse failures keep it and are labelled
            // "FailureException".
            if (exception is ArgumentException) {
                return ResponseResult(
                    ResponseStatusKtor(StatusOrInt.StatusObject(Status("We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException"))),
                    false,
                    null,
                    response.g().q
                )
            }
            return ResponseResult(
                ResponseStatusKtor(StatusOrInt.StatusObject(Status(exception.cause?.message, response.g().q, null, "FailureException"))),
                false,
                response,
                response.g().q
            )
        }
        // A body that carries a status counts as success even when the first check fails. The
        // body's status is then merged with the response before returning.
        if (lk1.u(response.g()) ||
            ResponseStatusHelper.hasStatus(getData)) {
            val finalStatus = ResponseStatusHelper.merge(getData.status, response)
            getData.status = finalStatus
            return ResponseResult(
                getData,
                true,
                response,
                response.g().q
            )
        } else {
            // The HTTP range only picks the exception label: 400–499 gives
            // "ClientRequestException", 500–599 "ServerResponseException", anything else
            // "ResponseException". The reported code comes from the body when it has one, so HTTP
            // 500 with an IntStatus of 7 is reported as 7.
            when (response.g().q) {
                in 400 until 500 -> {
                    val status = getData.status
                    // The body's StatusObject code wins, then an IntStatus value, then the HTTP
                    // status. With no body status, HTTP 404 gives code 404 and the message "404: "
                    // followed by r.
                    var codePair = when {
                        status is StatusOrInt.StatusObject -> uv4(status.status.code, "${status.status.code}: ${status.status.message}")
                        status is StatusOrInt.IntStatus -> uv4(status.value, "${status.value}: ${getData.error}: ${getData.message}")
                        else -> uv4(
                            response.g().q,
                            "${response.g().q}: ${response.g().r}"
                        )
                    }
                    return ResponseResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(Status(codePair.r, codePair.q, null, "ClientRequestException"))),
                        false,
                        response,
                        codePair.q
                    )
                }
                in 500 until 600 -> {
                    val status = getData.status
                    var codePair = when {
                        status is StatusOrInt.StatusObject -> uv4(status.status.code, "${status.status.code}: ${status.status.message}")
                        status is StatusOrInt.IntStatus -> uv4(status.value, "${status.value}: ${getData.error}: ${getData.message}")
                        else -> uv4(
                            response.g().q,
                            "${response.g().q}: ${response.g().r}"
                        )
                    }
                    return ResponseResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(Status(codePair.r, codePair.q, null, "ServerResponseException"))),
                        false,
                        response,
                        codePair.q
                    )
                }
                else -> {
                    val status = getData.status
                    var codePair = when {
                        status is StatusOrInt.StatusObject -> uv4(status.status.code, "${status.status.code}: ${status.status.message}")
                        status is StatusOrInt.IntStatus -> uv4(status.value, "${status.value}: ${getData.error}: ${getData.message}")
                        else -> uv4(
                            response.g().q,
                            "${response.g().q}: ${response.g().r}"
                        )
                    }
                    return ResponseResult(
                        ResponseStatusKtor(StatusOrInt.StatusObject(Status(codePair.r, codePair.q, null, "ResponseException"))),
                        false,
                        response,
                        codePair.q
                    )
                }
            }
        }
    }

    override fun getKoin(): ek3 {
        return u04.G()
    }

}
