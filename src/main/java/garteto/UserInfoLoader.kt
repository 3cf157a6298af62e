package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.dpc.api.Member
import com.ixrilix.modules.login.network.response.UserInfoResponseModel
import java.net.UnknownHostException
import kotlin.reflect.typeOf

// Requests the signed-in user's information, turns any failure into a result and stores the
// returned profile fields.
class UserInfoLoader(val client: ApiClient) : UserInfoSource {

    override suspend fun loadUserInfo(memberObject: Member?): ResponseResult<*> {
        val preferenceStore = client.preferenceStore
        // The cast sits outside runCatching, so a missing or non-String id throws from this call
        // instead of becoming a failure result.
        val masterPersonId = preferenceStore.get(ProfileFields.masterPersonId) as String
        val requestBlock = MasterPersonIdBlock(masterPersonId, 3)

        // Any throwable while building or sending the request becomes a failure value here, and is
        // mapped to a result below rather than thrown.
        val response = runCatching {
            val defaults = ClientDefaults.of(client)
            val builder = x53()
            val method = h53.c
            builder.c(method)
            RequestUrlBuilder.build(defaults.urlConfig, DefaultUrlBlock.INSTANCE, requestBlock, builder.a)
            // A missing member is sent as empty content
            if (memberObject == null) {
                builder.d = jn4.a
            } else {
                builder.d = memberObject
            }
            builder.b(
                hv6(
                    Member::class,
                    try {
                        // If the reflected type cannot be built, null goes alongside the class
                        // instead of aborting the request.
                        typeOf<Member?>()
                    } catch (exception: Throwable) {
                        null
                    }
                )
            )
            builder.b = method
            ou1(builder, client).C()
        }

        val result: ResponseResult<*>
        val requestFailure = response.exceptionOrNull()
        if (requestFailure != null) {
            // An unknown host reports 503 with the generic message. A j26 failure gives the same
            // message with no status code. Any other failure reports its cause's message, which is
            // null when it has no cause.
            result = when (requestFailure) {
                is UnknownHostException -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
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
                    503,
                )

                is j26 -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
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
                    null,
                )

                else -> ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                requestFailure.cause?.message,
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
        } else {
            val httpResponse = response.getOrThrow()
            // Parsing is caught separately so that a body that fails to parse can still report the
            // HTTP status code.
            val responseJSONEntity = runCatching {
                httpResponse.b().a(
                    hv6(
                        UserInfoResponseModel::class,
                        try {
                            typeOf<UserInfoResponseModel>()
                        } catch (exception: Throwable) {
                            null
                        }
                    )
                ) as UserInfoResponseModel
            }
            val parseFailure = responseJSONEntity.exceptionOrNull()
            result = if (parseFailure == null) {
                val responseObject: ResponseStatusKtor = responseJSONEntity.getOrThrow()
                // When this holds, the request counts as failed even though the body parsed. The
                // result keeps the raw response and reports the body's status code.
                if (!lk1.u(httpResponse.g()) && !ResponseStatusHelper.hasError(responseObject)) {
                    val statusCode = httpResponse.g().q
                    // The code and message come from the body's status object first, then from its
                    // integer status joined with error and message, and only otherwise from the
                    // HTTP status, for example "404: <message>".
                    val (code, message) = when (val status = responseObject.status) {
                        is StatusOrInt.StatusObject -> {
                            status.status.code to "${status.status.code}: ${status.status.message}"
                        }

                        is StatusOrInt.IntStatus -> {
                            status.code to "${status.code}: ${responseObject.error}: ${responseObject.message}"
                        }

                        else -> {
                            httpResponse.g().q to "${httpResponse.g().q}: ${httpResponse.g().r}"
                        }
                    }

                    // The exception type follows the HTTP status, not the body code: 404 gives
                    // ClientRequestException, 503 gives ServerResponseException, and 302 gives
                    // ResponseException.
                    val exceptionType = when (statusCode) {
                        in 400..499 -> "ClientRequestException"
                        in 500..599 -> "ServerResponseException"
                        else -> "ResponseException"
                    }

                    ResponseResult(
                        ResponseStatusKtor(
                            status = StatusOrInt.StatusObject(
                                Status(
                                    message,
                                    code,
                                    null,
                                    exceptionType
                                )
                            )
                        ),
                        false,
                        httpResponse,
                        code,
                    )
                } else {
                    // The status is rebuilt from the body status and the HTTP response before the
                    // success result is returned.
                    responseObject.status = ResponseStatusHelper.buildStatus(responseObject.status, httpResponse)

                    ResponseResult(
                        responseObject,
                        true,
                        httpResponse,
                        httpResponse.g().q,
                    )
                }
            } else if (parseFailure is j26) {
                // The HTTP status code is kept, but the response itself is dropped.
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
                    httpResponse.g().q,
                )
            } else {
                // Other parse failures are reported as FailureException carrying the HTTP code and
                // the response.
                val code = httpResponse.g().q
                ResponseResult(
                    ResponseStatusKtor(
                        status = StatusOrInt.StatusObject(
                            Status(
                                parseFailure.cause?.message,
                                code,
                                null,
                                "FailureException"
                            )
                        )
                    ),
                    false,
                    httpResponse,
                    httpResponse.g().q,
                )
            }
        }

        // Profile fields are stored only on success, and each only when non-null. Absent fields
        // keep whatever value was stored before.
        if (result.status) {
            // This replaces the master person id that the next call reads to build its request.
            memberObject?.selectedUserGuid?.let {
                preferenceStore.put(ProfileFields.masterPersonId, it)
            }
            memberObject?.personCode?.let {
                preferenceStore.put(ProfileFields.personCode, it)
            }
            memberObject?.clientAccountCode?.let {
                preferenceStore.put(ProfileFields.clientAccountCode, it)
            }
            (result.data as UserInfoResponseModel).data?.run {
                family_name?.let { preferenceStore.put(ProfileFields.familyName, it) }
                headerCode?.let { preferenceStore.put(ProfileFields.headerCode, it) }
                locale?.let { preferenceStore.put(ProfileFields.locale, it) }
                dateOfBirth?.let { preferenceStore.put(ProfileFields.dateOfBirth, it) }
                zoneinfo?.let { preferenceStore.put(ProfileFields.zoneInfo, it) }
                given_name?.let { preferenceStore.put(ProfileFields.givenName, it) }
                name?.let { preferenceStore.put(ProfileFields.fullName, it) }
                preferred_username?.let { preferenceStore.put(ProfileFields.preferredUserName, it) }
                primaryEmail?.let { preferenceStore.put(ProfileFields.primaryEmail, it) }
                email?.let { preferenceStore.put(ProfileFields.email, it) }
                m3pEnrolledStatus?.let { preferenceStore.put(ProfileFields.m3pEnrolledStatus, it) }
                memberNumber?.let { preferenceStore.put(ProfileFields.memberNo, it) }
                memberId?.let { preferenceStore.put(ProfileFields.memberId, it) }
                profileUsername?.let { preferenceStore.put(ProfileFields.userName, it) }
                // Any non-null list, even an empty one, writes both values: userType becomes "MI"
                // and specialtyUser false. Only an exact, case-insensitive "CPP_MID" yields "MID";
                // "CPP_MID_SPECIALTY" sets only the specialty flag.
                groups?.let { list ->
                    val isSpecialtyUser = list.any { it.equals("CPP_MID_SPECIALTY", ignoreCase = true) }
                    val isMidUser = list.any { it.equals("CPP_MID", ignoreCase = true) }
                    preferenceStore.put(ProfileFields.userType, if (isMidUser) "MID" else "MI")
                    preferenceStore.put(ProfileFields.specialtyUser, isSpecialtyUser)
                }
                // The ids are returned as well as stored so the group code can be built once run
                // finishes.
                val division = divisionId?.also { preferenceStore.put(ProfileFields.divisionId, it) }
                val group = groupId?.also { preferenceStore.put(ProfileFields.groupId, it) }
                group to division
            }?.also { (group, division) ->
                // The group code is the group id, followed by the division id when there is one
                if (!group.isNullOrEmpty()) {
                    // For group "G1" and division "D2" the stored code is "G1-D2". An empty or
                    // missing group writes no group code, and the earlier one stays.
                    if (!division.isNullOrEmpty()) {
                        preferenceStore.put(ProfileFields.groupCode, "$group-$division")
                    } else {
                        preferenceStore.put(ProfileFields.groupCode, group)
                    }
                }
            }
        }
        return result
    }

}
