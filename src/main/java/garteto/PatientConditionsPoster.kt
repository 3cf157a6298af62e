package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.medicalinfo.api.MedicalInfoPostResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.url
import java.net.UnknownHostException

// Posts the patient's conditions and turns the outcome, success or failure, into a ResponseResult.
class PatientConditionsPoster(
    val client: HttpClient
) : ApiService {

    override suspend fun postMedicalInfo2(conditions: List<PatientCondition>): ResponseResult<MedicalInfoPostResponse> {
        val ktorResponse = try {
            client.post {
                url(LocalUrlBuilder.patientConditionPost())
                urlParams(null)
                setBodyKtor(conditions)
            }
        } catch (e: UnknownHostException) {
            // No host could be resolved, so no HTTP response exists. The result reports a fixed
            // 503 with the generic message and a null response. This clause must stay above the
            // Throwable catch, or that catch would take it.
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
        } catch (e: ArgumentException) {
            // Same generic message as the no-host case, but with no status code because no
            // response exists.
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
            // The message comes from the cause, not from th itself, so it is null when th has no
            // cause.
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
        // A body that fails to decode still yields a failed result carrying the real HTTP status
        // code. Only the non-ArgumentException path also returns the raw response.
        val body = runCatching { ktorResponse.body<MedicalInfoPostResponse>() }
            .getOrElse { throwable ->
                when (throwable) {
                    is ArgumentException -> {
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
        // Either check passing counts as success. Only then is body.status rewritten via
        // resolveStatus, before the body is handed back.
        if (ResponseUtils.checkStatusLine(ktorResponse.status) || ResponseStatusHelper.checkStatus(
                body
            )
        ) {
            body.status = ResponseStatusHelper.resolveStatus(body.status, ktorResponse)
            return ResponseResult(body, true, ktorResponse, ktorResponse.status.value)
        } else if (ktorResponse.status.value in 400..499) { //client Error
            // A code inside the body wins over the HTTP code. Body IntStatus 1002 with error "E"
            // and message "M" gives 1002 and "1002: E: M". With any other status value, a 404
            // reply gives 404 and "404: Not Found".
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
            // result.first is returned as the result code, so callers see the body's code rather
            // than the HTTP one when the body has one.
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
            // Same code and message rules as the 4xx branch; only the error label differs.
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
            // Covers every non-success status outside 400..599, such as 3xx. It is labelled as a
            // generic ResponseException.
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
}
