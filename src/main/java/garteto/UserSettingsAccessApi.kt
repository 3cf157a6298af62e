package garteto

import com.ixrilix.modules.usersettings.models.network.DeclineAccessWithStatusOnlyRequestModel
import com.ixrilix.modules.usersettings.models.network.GrantAccessPeriodOfTimeOnlyRequestModel
import com.ixrilix.modules.usersettings.models.network.RequestViewAccessRequestModel
import com.ixrilix.modules.usersettings.models.network.RevokeAccessRequestModel
import com.ixrilix.common.network.models.ResponseStatusKtor
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess

/**
 * The user settings API client the preferences repository takes (FactoryDispatcher kind 10), on
 * the main backend client like the other API classes. The request-access screen looks a member up
 * by name, birth date and member number and sends the view access request through it; both give
 * null when the request could not be sent.
 */
class UserSettingsAccessApi(val client: HttpClient) {

    suspend fun memberLookupByDemographic(firstName: String?, lastName: String?, dateOfBirth: String?, memberNumber: String?): HttpResponse? =
        runCatching {
            client.get {
                url("api/aor/user-service/account/memberLookupByDemographic")
                parameter("firstname", firstName)
                parameter("lastname", lastName)
                parameter("dob", dateOfBirth)
                parameter("memberno", memberNumber)
            }
        }.getOrNull()

    internal suspend fun requestViewAccess(request: RequestViewAccessRequestModel): HttpResponse? =
        runCatching {
            client.post {
                url("api/aor/authorized-representative-service/edrequest")
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }.getOrNull()

    /**
     * The signed-in user's view access requests, which the request-access screen loads again once
     * a request is sent (CoroutineLambda kind 17). A request that could not be sent gives a failed
     * result with no response; the reply's status fields are kept as the result's response.
     */
    suspend fun getAccessRequests(): ApiResult {
        val response = runCatching {
            client.get {
                // path chosen here: not given in the tree
                url("api/aor/authorized-representative-service/requests")
            }
        }.getOrNull()
        val status = response?.let { runCatching { it.body<ResponseStatusKtor>() }.getOrNull() } ?: ResponseStatusKtor()
        return ApiResult(status, response != null && response.status.isSuccess(), response, response?.status?.value)
    }

    /** Declines a view access request (the path of ApiRequestBuilder case 1). */
    suspend fun declineAccessWithStatus(request: DeclineAccessWithStatusOnlyRequestModel?, requestId: String?): HttpResponse? =
        runCatching {
            client.put {
                url("api/aor/authorized-representative-service/request/" + requestId + "/status")
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }.getOrNull()

    /** Grants a view access request for a period (the path of ApiRequestBuilder case 2). */
    suspend fun grantAccessPeriodOfTime(request: GrantAccessPeriodOfTimeOnlyRequestModel?, requestId: String?): HttpResponse? =
        runCatching {
            client.put {
                url("api/aor/authorized-representative-service/request/" + requestId)
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }.getOrNull()

    /** Ends the view access of one record (the path of ApiRequestBuilder case 0). */
    internal suspend fun revokeAccess(request: RevokeAccessRequestModel?, aorId: String?): HttpResponse? =
        runCatching {
            client.put {
                url("api/aor/authorized-representative-service/aor/" + aorId + "/revoke")
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }.getOrNull()

    /** The representatives who may view the member's profile (MembersWhoCanViewMeResponseModel list). */
    suspend fun membersWhoCanViewMe(masterPersonId: String?): HttpResponse? =
        runCatching {
            client.get {
                // path chosen here: not given in the tree
                url("api/aor/authorized-representative-service/member/" + masterPersonId + "/representatives")
            }
        }.getOrNull()

    /** The members whose profiles the user may view (MembersICanViewResponseModel list). */
    suspend fun membersICanView(masterPersonId: String?): HttpResponse? =
        runCatching {
            client.get {
                // path chosen here: not given in the tree
                url("api/aor/authorized-representative-service/representative/" + masterPersonId + "/members")
            }
        }.getOrNull()

    /** The view access requests waiting for the member's answer (NewViewAccessResponseModel list). */
    suspend fun newViewAccessRequests(masterPersonId: String?): HttpResponse? =
        runCatching {
            client.get {
                // path chosen here: not given in the tree
                url("api/aor/authorized-representative-service/member/" + masterPersonId + "/requests")
            }
        }.getOrNull()
}
