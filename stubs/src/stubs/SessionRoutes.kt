// Stand-in for the app's backend (not the product): a temporary password's change, the e-mailed reset and activation
// links, registration's address check and account creation.
package stubs

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonObject

/** The links the stand-in hands out for a password change and a reset (paths chosen here: the server gives them). */
const val CHANGE_PASSWORD = "/api/v1/authn/credentials/change_password"
const val RESET_PASSWORD = "/api/v1/authn/credentials/reset_password"

/** A state token that lets its holder set the member's password once. */
fun Store.passwordToken(m: Member) = Store.newId("st-").also { passwordTokens[it] = m }

fun Route.sessionRoutes(store: Store) {
    // Temporary password (TempPwdChangeActivity -> ResetPasswordCoroutine -> OtpApiClient.changeTempPassword), posted to
    // the sign-in reply's href: TempChangePwdRequestModel {stateToken, newPassword, oldPassword}
    post(CHANGE_PASSWORD.drop(1)) {
        val body = call.body() ?: return@post call.refuse(400, "Malformed request body.")
        val m = store.passwordTokens[body.str("stateToken") ?: ""] ?: return@post call.refuse(401, EXPIRED)
        if (body.str("oldPassword") != m.password) return@post call.refuse(403, "The current password you entered is incorrect.")
        call.setPassword(store, m, body)
    }
    // Reset link (UniversalLink reset-password/{token} -> SavingsCoroutine 24 -> sendResetPwdRecovery): {recoveryToken}
    // -> ResetPwdRecoveryTokenResponse {data {status, stateToken, _links {next {href}}}}; a token works once
    post("auth/request-reset") {
        val token = call.body()?.str("recoveryToken") ?: ""
        val m = store.mailedTokens.remove(token)?.takeIf { it.active }
            ?: return@post call.fail(404, "This password reset link is not valid or has already been used.")
        call.ok(obj("status" to "RECOVERY", "recoveryType" to "PASSWORD", "stateToken" to store.passwordToken(m),
            "expiresAt" to Store.iso(Store.now() + Store.CHALLENGE_MS), "_links" to obj("next" to obj("href" to LINK_BASE + RESET_PASSWORD))))
    }
    // The reset's new password (FinishableTarget -> ResetPasswordCoroutine2 -> OtpApiClient.resetPassword) to that href:
    // ResetPwdRequest {newPassword, stateToken}
    post(RESET_PASSWORD.drop(1)) {
        val body = call.body() ?: return@post call.refuse(400, "Malformed request body.")
        val m = store.passwordTokens[body.str("stateToken") ?: ""] ?: return@post call.refuse(401, EXPIRED)
        call.setPassword(store, m, body)
    }
    // Registration's address step (AddressFragment -> ApiCallContinuation 0 -> validateAddress): ValidateAddressRequest
    // -> ValidateAddressResponse {data {addressIsValid, message}}: a US state code and a 5 or 9 digit zip
    post("api/cim/validateAddress") {
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val valid = body.str("state").orEmpty().trim().matches(Regex("[A-Za-z]{2}")) &&
            body.str("zipCode").orEmpty().trim().matches(Regex("\\d{5}(-?\\d{4})?")) && !body.str("city").isNullOrBlank()
        call.ok(obj("addressIsValid" to valid, "message" to if (valid) "Address is valid." else "We could not verify this address."))
    }
    // Registration's account creation (registerAccount below)
    post("api/cim/accounts") { call.registerAccount(store, call.body() ?: return@post call.fail(400, "Malformed request body.")) }
    // Activation link (UniversalLink activate/{token} -> ApiCallCoroutine 0 -> RegistrationApi.requestStatus(token)): the
    // token as the path; the account it names can sign in from then on
    post("{activation}") {
        val m = store.mailedTokens[call.parameters["activation"] ?: ""]?.takeIf { !it.active }
            ?: return@post call.fail(404, "This activation link is not valid or has already been used.")
        store.mailedTokens.remove(call.parameters["activation"])
        m.active = true
        call.ok(message = "Your account is active.")
    }
    // Stand-in only: the last link e-mailed to a user (reset, activation), for tests and the start command.
    get("stub/last-mail") {
        val user = call.parameters["user"].orEmpty()
        val link = store.lastMail[user.lowercase()] ?: return@get call.fail(404, "No mail sent to $user.")
        call.send(HttpStatusCode.OK, obj("user" to user, "link" to link))
    }
}

/**
 * Registration's account creation (SetNewPasswordFragment's Continue -> ApiCoroutine 25 -> RegistrationApi.registerAccount,
 * posted to api/cim/accounts before sign-in): RegisterAccRequestModel {userName, password, email, phone, memberNo, personCode,
 * activationUrl...} -> RegisterAccResponseModel {data {id, guid}}. The account, of the seed person the member number names,
 * stays inactive until the e-mailed activation link (activationUrl/token) is opened.
 */
suspend fun ApplicationCall.registerAccount(store: Store, body: JsonObject) {
    val user = body.str("userName").orEmpty().trim()
    val holder = store.members.values.firstOrNull { m -> m.persons.any { it.str("memberNo") == body.str("memberNo") } }
        ?: return fail(404, "We could not find a member with the details you entered.")
    val person = holder.persons.first { it.str("memberNo") == body.str("memberNo") }
    if (user.isEmpty() || store.members.containsKey(user.lowercase())) return fail(409, "This username is already taken. Please choose another.")
    if (store.members.values.any { it.str("memberNo") == person.str("memberNo") }) return fail(409, "An account already exists for this member.")
    val phone = (body["phone"] as? JsonObject)?.str("phoneNo")
    val m = Member(JsonObject(holder.seed + person + obj("username" to user, "password" to body.str("password"), "email" to body.str("email"),
        "mfaPhone" to phone?.let { "+1 $it" }, "masterPersonId" to person.str("guid"), "active" to false, "dependents" to emptyList<Any>())))
    store.members[user.lowercase()] = m
    store.mail(m, body.str("activationUrl").orEmpty().trimEnd('/') + "/")
    ok(obj("id" to m.str("masterPersonId"), "guid" to m.str("masterPersonId")))
}

/** A failure as the password posts read it: {errorCauses: [{errorSummary}]}. */
private suspend fun ApplicationCall.refuse(code: Int, summary: String) =
    send(HttpStatusCode.fromValue(code), obj("errorSummary" to summary, "errorCauses" to listOf(obj("errorSummary" to summary))))

/** A new password (temporary change or reset): refused when it is the old one; the token works once. */
private suspend fun ApplicationCall.setPassword(store: Store, m: Member, body: JsonObject) {
    val password = body.str("newPassword")
    if (password.isNullOrBlank() || password == m.password) return refuse(403, "Password has been used too recently.")
    store.passwordTokens.remove(body.str("stateToken"))
    m.password = password
    m.mustChangePassword = false
    send(HttpStatusCode.OK, obj("status" to "SUCCESS"))
}
