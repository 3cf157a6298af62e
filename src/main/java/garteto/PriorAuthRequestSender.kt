package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.priorauth.models.PriorAuthRequestModel
import com.ixrilix.modules.priorauth.models.PriorAuthResponseModel
import java.net.UnknownHostException
import kotlin.reflect.typeOf

// Prior-authorization request sender: builds the request, executes it and maps
// the response or failure into a ResponseResult.
internal class PriorAuthRequestSender(
    val httpClient: HttpClient
) : RemoteRepository {

    /**
     * Posts a prior-authorization request to url. It never throws for network or decoding failures
     * and returns a ResponseResult with success = false instead.
     */
    suspend fun sendRequest(
        url: String,
        isDependentModel: Boolean
    ): ResponseResult {
        // This is a var because the dependent branch replaces it with a copy. The request block
        // reads it later, so it is used only after its last assignment.
        var preAuthRequestModel = PriorAuthRequestModel(
            prescriberNpi = httpClient.preferences[ConfigKeys.masterPersonId],
            userType = httpClient.preferences[ConfigKeys.userType]
        )

        // Dependent requests add account, member and person codes. Otherwise only the prescriber
        // NPI and user type are sent.
        if (isDependentModel) {
            preAuthRequestModel = preAuthRequestModel.copy(
                clientAccountCode = httpClient.preferences[ConfigKeys.clientAccountCode],
                patientId = httpClient.preferences[ConfigKeys.memberNo],
                personCode = httpClient.preferences[ConfigKeys.personCode]
            )
        }

        val requestBlock: RequestBuilder.() -> Unit = {
            url(url)
            setBody(preAuthRequestModel)
        }
        RequestOptions(requestBlock, null, null)

        // The `return` in onFailure exits sendRequest, so a network failure skips decoding, and
        // from here on `response` is always a real HTTP response. UnknownHostException is reported
        // as 503, while other failures have no status code.
        val response = runCatching {
            val builder = RequestBuilder()
            builder.method = RequestMethod.Post
            requestBlock(builder)
            // The method is set to Post again after the block runs, so a block that changes the
            // method still sends a POST.
            builder.method = RequestMethod.Post
            RequestStatement(builder, httpClient).execute()
        }.fold(
            onSuccess = { httpResponse -> httpResponse },
            onFailure = { throwable ->
                return when (throwable) {
                    is UnknownHostException ->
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

                    is ArgumentException ->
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

                    else ->
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        throwable.cause?.message,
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
        )

        // Decode the body; a missing type reflection falls back to the class only
        val responseBody = runCatching {
            val kotlinClass = PriorAuthResponseModel::class
            val kotlinType = try {
                typeOf<PriorAuthResponseModel>()
            } catch (e: Throwable) {
                null
            }
            // A null body fails this cast inside runCatching and is reported as a FailureException
            // carrying the HTTP status.
            response.call.bodyNullable(ResponseTypeInfo(kotlinClass, kotlinType)) as PriorAuthResponseModel
        }

        // Decoding failures keep the HTTP status code. Only ArgumentException drops the response
        // and uses the generic support message.
        return responseBody.fold(
            onSuccess = { apiResult ->
                if (!isSuccessCode(response.status) && !isSuccessResult(apiResult)) {
                    // Maps the HTTP status to an error name. For example, 404 gives
                    // ClientRequestException, 503 gives ServerResponseException and 302 gives
                    // ResponseException.
                    val errorName = when (response.status.value) {
                        in 400 until 500 -> "ClientRequestException"
                        in 500 until 600 -> "ServerResponseException"
                        else -> "ResponseException"
                    }
                    // The body's own status shape supplies the code when present. For example,
                    // IntStatus 7 gives "7: <error>: <message>". Only the fallback uses the HTTP
                    // status, as "404: Not Found".
                    val (code, message) = when (apiResult.status) {
                        is StatusOrInt.StatusObject -> Pair(
                            (apiResult.status as StatusOrInt.StatusObject).status.code,
                            "${(apiResult.status as StatusOrInt.StatusObject).status.code}: ${(apiResult.status as StatusOrInt.StatusObject).status.message}"
                        )

                        is StatusOrInt.IntStatus -> Pair(
                            (apiResult.status as StatusOrInt.IntStatus).value,
                            "${(apiResult.status as StatusOrInt.IntStatus).value}: ${apiResult.error}: ${apiResult.message}"
                        )

                        else -> Pair(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }
                    // statusCode carries the chosen code, which may be the body's code rather than
                    // the HTTP status.
                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    message,
                                    code,
                                    null,
                                    errorName
                                )
                            )
                        ),
                        false,
                        response,
                        code
                    )
                } else {
                    // On success the body's status is replaced with a form normalized against the
                    // HTTP response before it is returned.
                    apiResult.status = normalizeStatus(apiResult.status, response)
                    ResponseResult(
                        apiResult,
                        true,
                        response,
                        response.status.value
                    )
                }
            },
            onFailure = { throwable ->
                when (throwable) {
                    is ArgumentException ->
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

                    else ->
                        ResponseResult(
                            ResponseStatusKtor(
                                status = StatusOrInt.StatusObject(
                                    Status(
                                        throwable.cause?.message,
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
}
