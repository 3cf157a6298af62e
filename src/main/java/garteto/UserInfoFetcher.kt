package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.login.network.response.UserInfoResponseModel
import java.net.UnknownHostException
import kotlin.reflect.typeOf

/**
 * Implements UserInfoRepository by issuing requests through the given client and storing the
 * result in the client's preferences.
 */
class UserInfoFetcher(@JvmField val client: ApiClient) : UserInfoRepository {
    /**
     * Fetches and persists user profile information from the backend.
     *
     * Sends the user info request with the `X-Url-Group: login` header, parses the response into
     * a [UserInfoResponseModel] and turns any failure into an error [ResponseResult]. On success the
     * extracted fields are persisted to preferences (full name, given name, family name, email,
     * member ID, hq code, etc.).
     *
     * @return [ResponseResult] with the user information or error details.
     */
    override suspend fun fetchUserInfo(): ResponseResult {
        val preferences = client.preferences
        // Every failure path leaves this block with an error result, so the preference writes
        // below run only for a successful result.
        val result: ResponseResult = run {
            val responseResult = runCatching {
                client.plugin(SendPlugin).interceptors.add { request -> execute(request) }
                val builder = RequestBuilder()
                builder.method = RequestMethod.GET
                applyUrl(client.requestConfig().baseUrl, UrlDefaults.DEFAULT, {}, builder.url)
                builder.header("X-Url-Group", "login")
                builder.method = RequestMethod.GET
                RequestStatement(builder, client).execute()
            }
            val requestError = responseResult.exceptionOrNull()
            if (requestError != null) {
                if (requestError is UnknownHostException) {
                    val status = Status(
                        "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException"
                    )
                    // An unresolved host is reported as 503 even though no HTTP response exists,
                    // while other connection failures below carry a null code.
                    return@run ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, 503)
                }
                if (requestError is ConnectionFailureException) {
                    val status = Status(
                        "We are unable to process your request at this time. Please try again later. If the issue still persists, please contact our support team. See the help center for contact support details.",
                        null,
                        null,
                        "ResponseException"
                    )
                    return@run ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, null)
                }
                // The message comes from the cause, so an exception without a cause yields a null
                // message.
                val status = Status(requestError.cause?.message, null, null, "ResponseException")
                return@run ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, null)
            }
            val response = responseResult.getOrThrow()
            val bodyResult = runCatching {
                val bodyType = BodyType(
                    UserInfoResponseModel::class,
                    try {
                        // If the reified type cannot be built, reading falls back to the class
                        // alone with a null type.
                        typeOf<UserInfoResponseModel>()
                    } catch (e: Throwable) {
                        null
                    }
                )
                response.call.readBody(bodyType) as UserInfoResponseModel
            }
            val bodyError = bodyResult.exceptionOrNull()
            if (bodyError == null) {
                val body: ResponseStatusKtor = bodyResult.getOrThrow()
                // The error branch needs both checks to fail, so a non-success HTTP status still
                // counts as success when isSuccessResponse accepts the body.
                if (!response.status.isSuccessCode() && !isSuccessResponse(body)) {
                    val statusCode = response.status.value
                    // For example, 404 maps to ClientRequestException, 503 to
                    // ServerResponseException, and anything outside 400..599 such as 302 to
                    // ResponseException.
                    val exceptionType = when {
                        statusCode in 400 until 500 -> "ClientRequestException"
                        statusCode in 500 until 600 -> "ServerResponseException"
                        else -> "ResponseException"
                    }
                    // Error code and message come from the body status if present, else from the HTTP status
                    val (code, message) = when (body.status) {
                        is StatusOrInt.StatusObject -> {
                            val statusObject = body.status as StatusOrInt.StatusObject
                            Pair<Int?, String>(
                                statusObject.status.code,
                                "${statusObject.status.code}: ${statusObject.status.message}"
                            )
                        }
                        is StatusOrInt.IntStatus -> {
                            val intStatus = body.status as StatusOrInt.IntStatus
                            Pair<Int?, String>(
                                intStatus.value,
                                "${intStatus.value}: ${body.error}: ${body.message}"
                            )
                        }
                        else -> Pair<Int?, String>(
                            response.status.value,
                            "${response.status.value}: ${response.status.description}"
                        )
                    }
                    val status = Status(message, code, null, exceptionType)
                    // The code is the body's own status code when it has one, so it can differ
                    // from the HTTP status.
                    ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, response, code)
                } else {
                    // The body's status is merged with the HTTP response before returning, so
                    // callers see one status on success.
                    body.status = mergeStatus(body.status, response)
                    ResponseResult(body, true, response, response.status.value)
                }
            } else if (bodyError is ConnectionFailureException) {
                val status = Status(
                    "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details.",
                    null,
                    null,
                    "ResponseException"
                )
                // No response object is attached here, but the HTTP status code is still reported.
                ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, response.status.value)
            } else {
                val statusCode = response.status.value
                // Body read failures other than connection failures are typed FailureException and
                // keep the response for inspection.
                val status = Status(bodyError.cause?.message, statusCode, null, "FailureException")
                ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, response, response.status.value)
            }
        }
        // A failed fetch writes nothing, and previously stored profile values stay as they were.
        if (result.success) {
            preferences.put(ProfileFields.auditUserName, "ws_cpp_internal")
            preferences.put(ProfileFields.deUserName, "ws_client_internal")
            // A successful result always holds the parsed model here, but its data may be null,
            // which skips every field write below.
            val userInfo =
                (result.body as UserInfoResponseModel).data
            val ids = userInfo?.let {
                preferences.put(ProfileFields.communicationFlag, it.isCommunicationFlag)
                // Each nullable field is written only when present, so an absent field leaves any
                // earlier stored value untouched.
                it.family_name?.let { familyName ->
                    preferences.put(ProfileFields.familyName, familyName)
                    preferences.put(ProfileFields.loggedInFamilyName, familyName)
                }
                it.locale?.let { preferences.put(ProfileFields.locale, it) }
                it.dateOfBirth?.let { dob ->
                    preferences.put(ProfileFields.loggedInBirthDate, dob)
                    preferences.put(ProfileFields.dateOfBirth, dob)
                }
                it.zoneinfo?.let { preferences.put(ProfileFields.zoneInfo, it) }
                it.given_name?.let { givenName ->
                    preferences.put(ProfileFields.loggedInGivenName, givenName)
                    preferences.put(ProfileFields.givenName, givenName)
                }
                it.name?.let { name ->
                    preferences.put(ProfileFields.fullName, name)
                    preferences.put(ProfileFields.loggedInFullName, name)
                }
                it.preferred_username?.let {
                    preferences.put(ProfileFields.preferredUserName, it)
                }
                it.email?.let { preferences.put(ProfileFields.email, it) }
                it.primaryEmail?.let { email ->
                    preferences.put(ProfileFields.primaryEmail, email)
                    preferences.put(ProfileFields.loggedInEmail, email)
                }
                it.m3pEnrolledStatus?.let {
                    preferences.put(
                        ProfileFields.mp3EnrolledStatus,
                        it
                    )
                }
                it.masterPersonId?.let { masterPersonId ->
                    preferences.put(ProfileFields.masterPersonId, masterPersonId)
                    preferences.put(ProfileFields.loggedInMasterPersonId, masterPersonId)
                }
                it.personCode?.let { personCode ->
                    preferences.put(ProfileFields.personCode, personCode)
                    preferences.put(ProfileFields.loggedInPersonCode, personCode)
                }
                it.headerCode?.let { headerCode ->
                    preferences.put(ProfileFields.headerCode, headerCode)
                }
                it.hqCode?.let { hqCode ->
                    preferences.put(ProfileFields.clientAccountCode, hqCode)
                    preferences.put(ProfileFields.loggedInHqCode, hqCode)
                }
                it.memberNumber?.let { memberNumber ->
                    preferences.put(ProfileFields.memberNo, memberNumber)
                    preferences.put(ProfileFields.loggedInMemberNumber, memberNumber)
                }
                it.memberId?.let { memberId ->
                    preferences.put(ProfileFields.memberId, memberId)
                    preferences.put(ProfileFields.loggedInMemberId, memberId)
                }
                it.profileUsername?.let {
                    preferences.put(ProfileFields.userName, it)
                }
                it.elixirUser?.let {
                    // This is stored as true only for "true" in any letter case, and false for any
                    // other text.
                    preferences.put(ProfileFields.elixirUser, it.toBoolean())
                }
                preferences.put(ProfileFields.auditUserName, "ws_cpp_internal")
                // Only the first alias is stored, and an empty list stores nothing.
                it.aliasResponse?.getOrNull(0)?.aliasName?.let { aliasName ->
                    preferences.put(ProfileFields.aliasName, aliasName)
                }
                it.groups?.let { groups ->
                    val isSpecialtyUser = groups.any { group -> group.equals("CPP_MID_SPECIALTY", ignoreCase = true) }
                    val isMidUser = groups.any { group -> group.equals("CPP_MID", ignoreCase = true) }
                    preferences.put(
                        ProfileFields.userType,
                        if (isMidUser) "MID" else "MI"
                    )
                    preferences.put(ProfileFields.specialtyUser, isSpecialtyUser)
                }
                val divisionId = it.divisionId?.also { divisionId -> preferences.put(ProfileFields.divisionId, divisionId) }
                val groupId = it.groupId?.also { groupId -> preferences.put(ProfileFields.groupId, groupId) }
                // The pair is ordered as group first, then division, which the destructuring below
                // relies on.
                Pair(groupId, divisionId)
            }
            ids?.let { (groupId, divisionId) ->
                // Group code is "groupId-divisionId", or only the group id when there is no division
                if (!groupId.isNullOrEmpty()) {
                    if (!divisionId.isNullOrEmpty()) {
                        preferences.put(ProfileFields.groupCode, "$groupId-$divisionId")
                    } else {
                        preferences.put(ProfileFields.groupCode, "$groupId")
                    }
                }
            }
        }
        return result
    }
}
