// Stand-in for the app's backend (not the product): the member's profile (addresses, phones, e-mail), password and account.
package stubs

import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.Route
import io.ktor.server.routing.patch
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

fun Route.profileRoutes(store: Store) {
    // AddAddressRequestModel -> the member's new address (AccountApiClient.addAddress); 400 when a field is missing or the zip is not 5 digits.
    post("api/cim/accounts/{id}/address") {
        val m = call.account(store) ?: return@post
        val a = call.address(call.body(), Store.newId("ad-")) ?: return@post
        m.change("addresses", m.seed.objects("addresses").map { it.primaries(a) } + a)
        call.ok(a)
    }
    // The same model replaces that address (updateAddress); 404 for an unknown one.
    patch("api/cim/accounts/{id}/address/{addressId}") {
        val m = call.account(store) ?: return@patch
        val id = call.parameters["addressId"]!!
        if (m.seed.objects("addresses").none { it.str("addressGuid") == id }) return@patch call.fail(404, "No address $id.")
        val a = call.address(call.body(), id) ?: return@patch
        m.change("addresses", m.seed.objects("addresses").map { if (it.str("addressGuid") == id) a else it.primaries(a) })
        call.ok(a)
    }
    // Deletes that address (deleteAddress sends POST with no body); the primary shipping or billing address stays (400).
    post("api/cim/accounts/{id}/address/{addressId}") {
        val m = call.account(store) ?: return@post
        val id = call.parameters["addressId"]!!
        val a = m.seed.objects("addresses").firstOrNull { it.str("addressGuid") == id } ?: return@post call.fail(404, "No address $id.")
        if (a.bool("primaryShipping") == true || a.bool("primaryBilling") == true) return@post call.fail(400, "The primary address cannot be deleted.")
        m.change("addresses", m.seed.objects("addresses") - a)
        call.ok()
    }
    // Phones {phoneNo, extension, type, primary} -> a new phone (addPhone); 400 unless the number has 10 digits.
    post("api/cim/accounts/{id}/phone") {
        val m = call.account(store) ?: return@post
        // The alert preferences name a phone by its phoneId (NotificationRoutes.kt); the alerts' add phone reads messageStatus.
        val id = (m.phones.mapNotNull { (it["phoneId"] as? JsonPrimitive)?.longOrNull }.maxOrNull() ?: 0) + 1
        val p = call.phone(call.body(), Store.newId("ph-"))?.let { JsonObject(it + obj("phoneId" to id)) } ?: return@post
        m.change("phones", m.seed.objects("phones").map { it.primaryOff(p) } + p)
        call.ok(JsonObject(p + obj("messageStatus" to true)))
    }
    // UserInfoConsumerPhoneModel -> that phone replaced (updatePhone); 404 for an unknown one.
    patch("api/cim/accounts/{id}/phone/{phoneGuid}") {
        val m = call.account(store) ?: return@patch
        val id = call.parameters["phoneGuid"]!!
        if (m.seed.objects("phones").none { it.str("phoneGuid") == id }) return@patch call.fail(404, "No phone $id.")
        val p = call.phone(call.body(), id)?.let { q -> JsonObject(q + obj("phoneId" to m.phones.first { it.str("phoneGuid") == id }["phoneId"])) } ?: return@patch
        m.change("phones", m.seed.objects("phones").map { if (it.str("phoneGuid") == id) p else it.primaryOff(p) })
        call.ok(p)
    }
    // ChangeEmailRequestModel {newEmail} -> the member's e-mail (changeEmail); 400 for an address without "@" and a domain.
    patch("api/cim/accounts/{id}/email") {
        val m = call.account(store) ?: return@patch
        val email = call.body()?.str("newEmail")?.trim().orEmpty()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) return@patch call.fail(400, "Enter a valid e-mail address.")
        m.change("email", email)
        call.ok(obj("email" to email))
    }
    // ChangePwdRequestModel {oldPassword, newPassword} -> the password the next sign-in needs; 400 on a wrong current password.
    post("api/cim/accounts/change_password/{id}") {
        val m = call.account(store) ?: return@post
        val body = call.body()
        if (body?.str("oldPassword") != m.password) return@post call.fail(400, "The current password is incorrect.")
        val new = body.str("newPassword").orEmpty()
        if (new.length < 8 || new == m.password) return@post call.fail(400, "Choose a new password of at least 8 characters.")
        m.password = new
        call.ok()
    }
    // CompleteMIDAccRequestModel {address, phone, ...} (the sign-in's address and phone steps for a member without an
    // address) -> the account completed: the address (unless the address step saved it) and the phone are the member's.
    post("api/cim/accounts/completeMIDAcctReg") {
        val m = (call.session(store) ?: return@post).member
        val b = call.body()
        val a = call.address(b?.get("address") as? JsonObject, Store.newId("ad-")) ?: return@post
        val p = call.phone(b?.get("phone") as? JsonObject, Store.newId("ph-")) ?: return@post
        val same = m.seed.objects("addresses").any { it.str("address1") == a.str("address1") && it.str("zipcode") == a.str("zipcode") }
        if (!same) m.change("addresses", m.seed.objects("addresses").map { it.primaries(a) } + a)
        m.change("phones", m.seed.objects("phones").map { it.primaryOff(p) } + p)
        m.change("communicationFlag", false)
        call.ok(message = "Your account is complete.")
    }
    // Header masterPersonId (DeleteAccountActivity): the account is deleted; its sessions end and it can no longer sign in.
    post("api/user/deleteuserdata") {
        val m = (call.session(store) ?: return@post).member
        if (call.request.headers["masterPersonId"] != m.str("masterPersonId")) return@post call.fail(404, "No account ${call.request.headers["masterPersonId"]}.")
        store.remove(m)
        call.ok(obj(), "Your account has been deleted.")
    }
    // FeedbackRequest -> recorded with the member's data; 400 without a name, a type or the feedback.
    post("api/consumer/v1/sendmail") {
        val m = (call.session(store) ?: return@post).member
        val b = call.body()
        val missing = listOf("memberName", "feedbackType", "feedback").filter { b?.str(it).isNullOrBlank() }
        if (missing.isNotEmpty()) return@post call.fail(400, "Missing ${missing.joinToString()}.")
        m.change("feedback", m.seed.objects("feedback") + b!!.with("receivedAt" to Store.iso(Store.now())))
        call.ok(message = "Thank you for your feedback.")
    }
}

/** The session's member when the path's account id is theirs, else a 401/404 reply and null. */
private suspend fun ApplicationCall.account(store: Store): Member? {
    val m = session(store)?.member ?: return null
    if (parameters["id"] != m.str("masterPersonId")) { fail(404, "No account ${parameters["id"]}."); return null }
    return m
}

private fun Member.change(key: String, value: Any) { seed = JsonObject(seed + (key to toJson(value)!!)) }

private fun JsonObject.with(vararg pairs: Pair<String, Any?>) = JsonObject(this + obj(*pairs))

/** A new primary address takes the flag from the others. */
private fun JsonObject.primaries(a: JsonObject) = this.with(
    "primaryShipping" to (bool("primaryShipping") == true && a.bool("primaryShipping") != true),
    "primaryBilling" to (bool("primaryBilling") == true && a.bool("primaryBilling") != true))

private fun JsonObject.primaryOff(p: JsonObject) = if (p.bool("primary") == true) this.with("primary" to false) else this

/** The stored address from an AddAddressRequestModel body (its flags are isPrimaryShipping/isPrimaryBilling). */
private suspend fun ApplicationCall.address(b: JsonObject?, guid: String): JsonObject? {
    val need = listOf("address1", "city", "state", "zipcode", "type")
    val missing = need.filter { b?.str(it).isNullOrBlank() }
    if (missing.isNotEmpty()) { fail(400, "Missing ${missing.joinToString()}."); return null }
    if (!Regex("\\d{5}").matches(b!!.str("zipcode")!!)) { fail(400, "The zip code must have 5 digits."); return null }
    fun flag(k: String) = (b[k] ?: b[k.removePrefix("is").replaceFirstChar { it.lowercase() }] as? JsonElement)
        ?.let { (it as? JsonPrimitive)?.content == "true" } ?: false
    return obj("addressGuid" to guid, "address1" to b.str("address1"), "address2" to b.str("address2"), "city" to b.str("city"),
        "state" to b.str("state"), "zipcode" to b.str("zipcode"), "type" to b.str("type")!!.uppercase(),
        "primaryShipping" to flag("isPrimaryShipping"), "primaryBilling" to flag("isPrimaryBilling"),
        "startDate" to b.str("startDate"), "endDate" to b.str("endDate"))
}

/** The stored phone from a Phones or UserInfoConsumerPhoneModel body. */
private suspend fun ApplicationCall.phone(b: JsonObject?, guid: String): JsonObject? {
    val digits = b?.str("phoneNo").orEmpty().filter { it.isDigit() }
    if (digits.length != 10) { fail(400, "The phone number must have 10 digits."); return null }
    return obj("phoneGuid" to guid, "phoneNo" to digits, "extension" to b!!.str("extension"),
        "type" to b.str("type")?.uppercase(), "primary" to (b.bool("primary") ?: b.bool("isPrimary") ?: false))
}
