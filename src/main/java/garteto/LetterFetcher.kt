package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.myletter.model.PADenialLetterRequest
import com.ixrilix.modules.myletter.model.PADenialLetterResponse
import java.net.UnknownHostException

class LetterFetcher(@JvmField val client: HttpClient) : ServiceComponent {

    // Requests the PA denial letter and maps the response, or any failure, to a ResponseResult.
    suspend fun fetchLetter() : ResponseResult {

        val profile = client.profile
        // Each profile field is cast to String. A missing field throws NullPointerException here,
        // and a non-String one throws ClassCastException. Either happens before any request is
        // sent and outside the runCatching blocks, so it escapes fetchLetter.
        val clientAccountCode = profile.getProfileField(ProfileFields.clientAccountCode) as String
        val memberNo = profile.getProfileField(ProfileFields.memberNo) as String
        val personCode = profile.getProfileField(ProfileFields.personCode) as String
        val masterPersonId = profile.getProfileField(ProfileFields.masterPersonId) as String
        val userType = profile.getProfileField(ProfileFields.userType) as String

        val requestBody = PADenialLetterRequest(
            clientAccountCode,
            memberNo,
            personCode,
            masterPersonId,
            userType
        )

        // runCatching catches every Throwable from building and executing the request, so every
        // send failure becomes a ResponseResult instead of propagating.
        val result = runCatching {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Post
            builder.setBody(requestBody)
            builder.method = HttpMethod.Post
            HttpStatement(builder, client).execute()
        }

        // Returns from fetchLetter on any send failure. Only a successful call reaches getOrThrow
        // below, so that call never throws.
        result.onFailure { e ->

            val resultErrorKtor : ResponseResult = when (e) {
                is UnknownHostException -> {

                    // A host lookup failure is reported as 503 even though no response arrived, so
                    // httpResponse stays null.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later." +
                                            "If the issue still persists, please contact our support team. See the" +
                                            " help center for contact support details.",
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

                }

                is ArgumentException -> {

                    // Same generic message as a host failure, but with no status code.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later." +
                                            "If the issue still persists, please contact our support team. See the" +
                                            " help center for contact support details.",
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

                else -> {

                    // Surfaces the cause's message. When the exception has no cause, the message
                    // is null.
                    ResponseResult(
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

            return resultErrorKtor
        }

        val httpResponse = result.getOrThrow()

        // Decoding is wrapped separately from sending, so a body that fails to parse can still
        // report the received HTTP status code.
        val r = kotlin.runCatching {
            httpResponse.body<PADenialLetterResponse>()
        }

        r.onFailure { e ->

            val failureResult : ResponseResult = when (e) {
                is ArgumentException -> {

                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    "We are unable to process your request at this time. Please try again later." +
                                            "If the issue still persists, please contact our support team. See the" +
                                            " help center for contact support details.",
                                    null,
                                    null,
                                    "ResponseException"
                                )
                            )
                        ),
                        false,
                        null,
                        httpResponse.statusLine.statusCode
                    )

                }

                else -> {

                    // Keeps httpResponse so callers can still reach the response whose body failed
                    // to decode.
                    ResponseResult(
                        ResponseStatusKtor(
                            StatusOrInt.StatusObject(
                                Status(
                                    e.cause?.message,
                                    httpResponse.statusLine.statusCode,
                                    null,
                                    "FailureException"
                                )
                            )
                        ),
                        false,
                        httpResponse,
                        httpResponse.statusLine.statusCode,
                    )

                }
            }

            return failureResult
        }

        // The decoded body is cast to ResponseStatusKtor. A body of any other type throws
        // ClassCastException here, outside both runCatching blocks.
        val responseStatusKtor = r.getOrThrow() as ResponseStatusKtor
        val finalResultK : ResponseResult
        // The success branch runs when the status line is OK or when the decoded body reports a
        // failure. The body's status is resolved against the response, and the result is marked
        // true with the HTTP status code.
        if (ResponseUtils.isOkStatus(httpResponse.statusLine) || ResponseStatusHelper.isFailed(responseStatusKtor)) {
            responseStatusKtor.status =
                ResponseStatusHelper.resolveStatus(responseStatusKtor.status, httpResponse)
            finalResultK = ResponseResult(responseStatusKtor, true, httpResponse, httpResponse.statusLine.statusCode)
        } else if (httpResponse.statusLine.statusCode in 400..499) {
            // For 4xx, the code and message come from the body's status when it is a StatusObject
            // or IntStatus. Otherwise they come from the status line.
            val pair : Pair<Int?, String?> = when (responseStatusKtor.status) {
                is StatusOrInt.StatusObject -> {
                    val status = responseStatusKtor.status as StatusOrInt.StatusObject
                    status.status.code to (status.status.code.formatCodeAndMessage(": ", status.status.message))
                }
                is StatusOrInt.IntStatus -> {
                    (responseStatusKtor.status as StatusOrInt.IntStatus).value to
                            (responseStatusKtor.status as StatusOrInt.IntStatus).value.formatStatusWithError(": ",
                            responseStatusKtor.error, ": ", responseStatusKtor.message)
                }
                else -> {
                    // Used when the body's status is neither variant, so the code and reason
                    // phrase come from the HTTP status line.
                    val statusCodeInt = httpResponse.statusLine.statusCode
                    statusCodeInt to concatPrefix(": ", httpResponse.statusLine.statusCode, httpResponse.statusLine.reasonPhrase)
                }
            }
            // statusCode is the code taken from the body when present, so it can differ from the
            // HTTP status line.
            finalResultK = ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            pair.second,
                            pair.first,
                            null,
                            "ClientRequestException"
                        )
                    )
                ),
                false,
                httpResponse,
                pair.first,
            )

        } else if (httpResponse.statusLine.statusCode in 500..599) {
            // Same extraction as for 4xx. Only the type label differs.
            val pair : Pair<Int?, String?> = when (responseStatusKtor.status) {
                is StatusOrInt.StatusObject -> {
                    val status = responseStatusKtor.status as StatusOrInt.StatusObject
                    status.status.code to (status.status.code.formatCodeAndMessage(": ", status.status.message))
                }
                is StatusOrInt.IntStatus -> {
                    (responseStatusKtor.status as StatusOrInt.IntStatus).value to
                            (responseStatusKtor.status as StatusOrInt.IntStatus).value.formatStatusWithError(": ",
                            responseStatusKtor.error, ": ", responseStatusKtor.message)
                }
                else -> {
                    httpResponse.statusLine.statusCode to concatPrefix(": ", httpResponse.statusLine.statusCode,
                        httpResponse.statusLine.reasonPhrase)
                }
            }
            finalResultK = ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            pair.second,
                            pair.first,
                            null,
                            "ServerResponseException"
                        )
                    )
                ),
                false,
                httpResponse,
                pair.first,
            )

        } else {
            // Covers every other status code, such as 1xx, 3xx, or anything isOkStatus rejects.
            // These are labelled "ResponseException".
            val pair : Pair<Int?, String?> = when (responseStatusKtor.status) {
                is StatusOrInt.StatusObject -> {
                    val status = responseStatusKtor.status as StatusOrInt.StatusObject
                    status.status.code to (status.status.code.formatCodeAndMessage(": ", status.status.message))
                }
                is StatusOrInt.IntStatus -> {
                    (responseStatusKtor.status as StatusOrInt.IntStatus).value to
                            (responseStatusKtor.status as StatusOrInt.IntStatus).value.formatStatusWithError(": ",
                            responseStatusKtor.error, ": ", responseStatusKtor.message)
                }
                else -> {
                    httpResponse.statusLine.statusCode to concatPrefix(": ", httpResponse.statusLine.statusCode,
                        httpResponse.statusLine.reasonPhrase)
                }
            }
            finalResultK = ResponseResult(
                ResponseStatusKtor(
                    StatusOrInt.StatusObject(
                        Status(
                            pair.second,
                            pair.first,
                            null,
                            "ResponseException"
                        )
                    )
                ),
                false,
                httpResponse,
                pair.first,
            )


        }

        // The result is true only from the success branch. Every other path returns false with an
        // error Status of the matching type.
        return finalResultK
    }
}
