// Stand-in for the app's backend (not the product): sign-in, second factor (SMS code), token renew, logout.
package stubs

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonObject

/** MFA links carry this prefix; the app strips it (OtpApiClient) and posts the rest of the path here. */
const val LINK_BASE = "https://identity.example"

fun Route.authRoutes(store: Store) {
    // GetAuthRefreshTokenRequest {username, password} -> GetAuthRefreshTokenResponse
    post("api/auth/v2/login") { call.login(store, null) }
    // Same body (AuthRefreshTokenService.refreshAuthToken); a caller holding a live session of that member gets a new
    // token without a second factor, and the old one ends.
    post("openapi/mobile/auth/refresh") { call.login(store, store.session(call.token())) }
    // VerifyOTPRequest {username, password, factorId, passCode, stateToken, factorType} -> VerifyOTPResponse
    post("api/auth/v1/factors") { call.verify(store, call.body()) }
    post("booking/mfa/verifyOtp") { call.verify(store, call.body()) }
    // Link paths (GetOTPRequest {profile {phoneNumber}, stateToken, factorType, provider}) -> GetOTPResponse
    post("api/v1/authn/factors") { call.enroll(store) }
    post("api/v1/authn/factors/{factorId}/verify") { call.sendCode(store, call.parameters["factorId"]) }
    post("api/v1/authn/factors/{factorId}/verify/resend") { call.sendCode(store, call.parameters["factorId"]) }

    get("api/auth/v1/token/renew") {
        val s = call.session(store) ?: return@get
        val next = call.keep(store.renew(s))
        call.ok(obj("active" to true, "accessToken" to next.token, "expires" to next.expiresAt))
    }
    get("api/auth/v1/logout") {
        val s = call.session(store) ?: return@get
        store.close(s.token)
        call.drop()
        call.ok(message = "You have been signed out.")
    }
    // Stand-in only: the last code sent to a user, for tests and the start command.
    get("stub/last-otp") {
        val user = call.parameters["user"].orEmpty()
        val code = store.lastOtp[user.lowercase()] ?: return@get call.fail(404, "No code sent to $user.")
        call.send(HttpStatusCode.OK, obj("user" to user, "code" to code))
    }
}

private fun link(path: String) = obj("href" to LINK_BASE + path)

private suspend fun ApplicationCall.login(store: Store, current: Session?) {
    val body = body() ?: return fail(400, "Malformed request body.")
    val username = body.str("username")
    val password = body.str("password")
    if (username.isNullOrBlank() || password.isNullOrBlank()) return fail(400, "Username and password are required.")
    val m = store.login(username, password) ?: return fail(401, "The username or password you entered is incorrect.")
    // A temporary or expired password: a state token and the link the change is posted to (SessionRoutes.kt).
    if (m.mustChangePassword) return ok(obj("oktaTokenResponse" to obj("stateToken" to store.passwordToken(m),
        "href" to LINK_BASE + CHANGE_PASSWORD)), message = "Password expired")
    if (!m.mfa || current?.member == m) {
        current?.let { store.close(it.token) }
        return ok(obj("oktaTokenResponse" to obj("accessToken" to keep(store.openSession(m)).token)))
    }
    val c = store.openChallenge(m)
    val factor = if (c.enrolling)
        obj("factorType" to "sms", "status" to "NOT_SETUP", "enrollment" to "REQUIRED", "_links" to obj("enroll" to link("/api/v1/authn/factors")))
    else
        obj("id" to c.factorId, "factorType" to "sms", "status" to "ACTIVE", "profile" to obj("phoneNumber" to c.phone),
            "_links" to obj("verify" to link("/api/v1/authn/factors/${c.factorId}/verify")))
    val user = obj("id" to m.str("guid"), "profile" to obj("firstName" to m.str("firstName"), "lastName" to m.str("lastName"),
        "login" to m.username, "locale" to m.str("locale"), "timeZone" to m.str("zoneinfo")))
    ok(obj("mfaResponse" to obj("stateToken" to c.stateToken, "expiresAt" to Store.iso(c.expiresAt),
        "status" to if (c.enrolling) "MFA_ENROLL" else "MFA_REQUIRED",
        "_embedded" to obj("user" to user, "factors" to listOf(factor)))))
}

/** Reply to a code being sent: the challenge, its factor and the links to verify and resend. */
private suspend fun ApplicationCall.challengeReply(c: Challenge, status: String) = send(HttpStatusCode.OK, obj(
    "stateToken" to c.stateToken, "expiresAt" to Store.iso(c.expiresAt), "status" to status,
    "_embedded" to obj("factor" to obj("id" to c.factorId, "factorType" to "sms",
        "status" to if (c.enrolling) "PENDING_ACTIVATION" else "ACTIVE", "profile" to obj("phoneNumber" to c.phone))),
    "_links" to obj("verify" to link("/api/v1/authn/factors/${c.factorId}/verify"),
        "resend" to listOf(link("/api/v1/authn/factors/${c.factorId}/verify/resend")))))

private suspend fun ApplicationCall.enroll(store: Store) {
    val body = body() ?: return fail(400, "Malformed request body.")
    val c = store.challenge(body.str("stateToken")) ?: return fail(401, EXPIRED)
    if (!c.enrolling) return fail(400, "A phone is already enrolled for this account.")
    val phone = (body["profile"] as? JsonObject)?.str("phoneNumber")
    if (phone.isNullOrBlank()) return fail(400, "A phone number is required.")
    c.phone = phone
    c.factorId = c.factorId ?: Store.newId("sms")
    store.issueCode(c)
    challengeReply(c, "MFA_ENROLL_ACTIVATE")
}

private suspend fun ApplicationCall.sendCode(store: Store, factorId: String?) {
    val body = body() ?: JsonObject(emptyMap())
    if (body.str("passCode") != null) return verify(store, body)
    val c = store.challenge(body.str("stateToken")) ?: store.challengeForFactor(factorId) ?: return fail(401, EXPIRED)
    if (c.factorId != factorId) return fail(404, "Unknown factor $factorId.")
    store.issueCode(c)
    challengeReply(c, "MFA_CHALLENGE")
}

private suspend fun ApplicationCall.verify(store: Store, body: JsonObject?) {
    if (body == null) return fail(400, "Malformed request body.")
    val c = store.challenge(body.str("stateToken")) ?: return fail(401, EXPIRED)
    val user = body.str("username")
    if (!user.isNullOrBlank() && !user.trim().equals(c.member.username, ignoreCase = true)) return fail(401, "This sign-in belongs to another user.")
    if (c.code == null) return fail(400, "Request a code first.")
    if (!store.passCode(c, body.str("passCode"))) return fail(401, "The code you entered is incorrect or has expired. Please try again.")
    ok(obj("accessToken" to keep(store.openSession(c.member)).token))
}
