// Stand-in for the app's backend (not the product): shared access (authorized representatives). A member's
// "viewAccess" records name who may view their profile (rep) and how far that stands (PENDING, GRANTED, DENIED, REVOKED).
package stubs

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

private const val AOR = "api/aor/authorized-representative-service"

fun Route.accessRoutes(store: Store) {
    // Who may view the member's profile (a bare MembersWhoCanViewMeResponseModel array).
    get("$AOR/member/{id}/representatives") {
        val m = call.owner(store) ?: return@get
        call.array(m.access().filter { it.str("status") == "GRANTED" }.map { r ->
            obj("aorId" to r.long("aorId"), "grantAorRequestId" to r.long("aorRequestId"), "authorizationRight" to "VIEW",
                "startDate" to r.str("rightsStartDate"), "endDate" to r.str("rightsEndDate"), "appointedRep" to store.rep(r))
        })
    }
    // Whose profiles the member may view (a bare MembersICanViewResponseModel array).
    get("$AOR/representative/{id}/members") {
        val m = call.owner(store) ?: return@get
        call.array(store.members.values.flatMap { o -> o.access().filter { it.str("rep") == m.username && it.str("status") == "GRANTED" }.map { o to it } }
            .map { (o, r) -> obj("aorId" to r.long("aorId"), "firstName" to o.str("firstName"), "lastName" to o.str("lastName"),
                "startDate" to r.str("rightsStartDate"), "endDate" to r.str("rightsEndDate"), "emailAddress" to o.str("email"),
                "memberNo" to o.str("memberNo"), "masterPersonId" to o.str("masterPersonId"), "birthDate" to o.str("birthDate")) })
    }
    // The view access requests waiting for the member's answer (a bare NewViewAccessResponseModel array).
    get("$AOR/member/{id}/requests") {
        val m = call.owner(store) ?: return@get
        call.array(m.access().filter { it.str("status") == "PENDING" }.map { r ->
            obj("aorRequestId" to r.long("aorRequestId"), "aorRequestAction" to "GRANT", "aorRequestStatus" to "PENDING",
                "repRelationshipToMbr" to r.str("repRelationshipToMbr"), "appointedRep" to store.rep(r))
        })
    }
    // The request-access screen's lookup: the member with that name, birth date (yyyy-MM-dd) and member number
    // (SearchByUserNameAndMemberLookUpResponseModel {guid}); 404 with errorMsg when none matches.
    get("api/aor/user-service/account/memberLookupByDemographic") {
        call.session(store) ?: return@get
        val q = call.request.queryParameters
        val m = store.members.values.firstOrNull { m -> listOf("firstname" to "firstName", "lastname" to "lastName").all { (k, f) -> q[k].equals(m.str(f), true) } &&
            q["dob"] == m.str("birthDate") && (q["memberno"].equals(m.str("memberNo"), true) || q["memberno"] == m.str("memberId")) }
            ?: return@get call.send(HttpStatusCode.NotFound, obj("status" to status(404, "No member found."), "errorMsg" to "No member found."))
        call.send(HttpStatusCode.OK, obj("status" to status(200, "Success"), "guid" to m.str("masterPersonId")))
    }
    // RequestViewAccessRequestModel: the signed-in requestor asks to view the requestee's profile (a PENDING record of
    // the requestee's); 400 for a member not found, the requestor's own profile or a request already waiting or granted.
    post("$AOR/edrequest") {
        val me = (call.session(store) ?: return@post).member
        val b = call.body() ?: return@post call.fail(400, "No request.")
        if (b.str("requestorMasterpersonId") != me.str("masterPersonId")) return@post call.fail(400, "The requestor must be the signed-in member.")
        val o = store.members.values.firstOrNull { it.str("masterPersonId") == b.str("requesteeMasterpersonId") && it != me }
            ?: return@post call.fail(400, "No member ${b.str("requesteeMasterpersonId")}.")
        if (o.access().any { it.str("rep") == me.username && it.str("status") in listOf("PENDING", "GRANTED") })
            return@post call.fail(400, "Access to this member was already requested.")
        val id = (store.members.values.flatMap { it.access() }.mapNotNull { it.long("aorRequestId") }.maxOrNull() ?: 7000) + 1
        o.seed = JsonObject(o.seed + ("viewAccess" to toJson(o.access() + obj("aorRequestId" to id, "rep" to me.username, "status" to "PENDING"))!!))
        call.ok(obj("aorRequestId" to id))
    }
    // The signed-in member's own view access requests, with their status.
    get("$AOR/requests") {
        val me = (call.session(store) ?: return@get).member
        call.ok(store.members.values.flatMap { o -> o.access().filter { it.str("rep") == me.username }.map { it.pick("aorRequestId", "status") } })
    }
    // GrantAccessPeriodOfTimeOnlyRequestModel: the member's request granted from rightsStartDate to rightsEndDate.
    put("$AOR/request/{requestId}") {
        val (m, r) = call.request(store) ?: return@put
        val b = call.body()
        val start = b?.str("rightsStartDate").orEmpty().take(10)
        val end = b?.str("rightsEndDate").orEmpty().take(10)
        if (end.length < 10 || end <= start) return@put call.fail(400, "Choose how long access lasts.")
        m.record(r, "status" to "GRANTED", "aorId" to (r.long("aorId") ?: (r.long("aorRequestId")!! + 1000)),
            "rightsStartDate" to start, "rightsEndDate" to end)
        call.ok()
    }
    // DeclineAccessWithStatusOnlyRequestModel {status}: a waiting request answered (DENIED).
    put("$AOR/request/{requestId}/status") {
        val (m, r) = call.request(store) ?: return@put
        val status = call.body()?.str("status")
        if (r.str("status") != "PENDING" || status != "DENIED") return@put call.fail(400, "This request can no longer be answered.")
        m.record(r, "status" to status)
        call.ok()
    }
    // RevokeAccessRequestModel: a granted access ends, asked by the member viewed or by the representative
    // (RevokeAccessResponseModel: the request id, or the messages when nothing was revoked).
    put("$AOR/aor/{aorId}/revoke") {
        val me = (call.session(store) ?: return@put).member
        val aorId = call.parameters["aorId"]?.toLongOrNull()
        val (o, r) = store.members.values.flatMap { o -> o.access().map { o to it } }
            .firstOrNull { (o, r) -> r.long("aorId") == aorId && r.str("status") == "GRANTED" && (o == me || r.str("rep") == me.username) }
            ?: return@put call.send(HttpStatusCode.NotFound, obj("messages" to listOf("No access $aorId to revoke.")))
        o.record(r, "status" to "REVOKED")
        call.send(HttpStatusCode.OK, obj("aorRequestId" to r.long("aorRequestId").toString(), "messages" to emptyList<String>()))
    }
}

private fun Member.access() = seed.objects("viewAccess")

private fun Member.record(r: JsonObject, vararg pairs: Pair<String, Any?>) {
    seed = JsonObject(seed + ("viewAccess" to toJson(access().map { if (it == r) JsonObject(it + obj(*pairs)) else it })!!))
}

private fun JsonObject.long(key: String) = (this[key] as? JsonPrimitive)?.longOrNull

/** The representative of a record, as AppointedRep. */
private fun Store.rep(r: JsonObject) = members[r.str("rep")]?.let {
    obj("arId" to it.str("memberId")?.toLongOrNull(), "firstName" to it.str("firstName"), "lastName" to it.str("lastName"),
        "emailAddress" to it.str("email"), "representativeType" to "INDIVIDUAL")
}

/** The session's member when the path's id is their master person id, else a 401/404 reply and null. */
private suspend fun ApplicationCall.owner(store: Store): Member? {
    val m = session(store)?.member ?: return null
    if (parameters["id"] != m.str("masterPersonId")) { fail(404, "No member ${parameters["id"]}."); return null }
    return m
}

/** The caller's own access record of the path's request id, else a 404 reply and null. */
private suspend fun ApplicationCall.request(store: Store): Pair<Member, JsonObject>? {
    val m = session(store)?.member ?: return null
    val r = m.access().firstOrNull { it.long("aorRequestId") == parameters["requestId"]?.toLongOrNull() }
        ?: run { fail(404, "No request ${parameters["requestId"]}."); return null }
    return m to r
}

/** A bare JSON array, as the app reads these lists. */
private suspend fun ApplicationCall.array(list: List<JsonObject>) = respondText(toJson(list).toString(), ContentType.Application.Json)
