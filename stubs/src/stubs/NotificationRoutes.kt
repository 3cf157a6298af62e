// Stand-in for the app's backend (not the product): alerts' next steps, notification preferences, alert phones and the
// paperless delivery option.
package stubs

import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.patch
import io.ktor.server.routing.post
import io.ktor.server.routing.route
import java.time.LocalDate
import java.util.WeakHashMap
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/** What a member saved: the notification preferences (request fields) and the paperless option. */
private class Prefs(seed: JsonObject) {
    var settings: JsonObject? = seed["notificationSettings"] as? JsonObject
    var paperless: JsonObject = seed["paperless"] as? JsonObject ?: obj("paperlessDeliveryYN" to "N")
}

private val prefsOfMember = WeakHashMap<Member, Prefs>()
private val Member.prefs: Prefs get() = synchronized(prefsOfMember) { prefsOfMember.getOrPut(this) { Prefs(seed) } }

/** The time zone letters the preference screen offers (Eastern ... Guam). */
private val TIME_ZONES = setOf("E", "C", "M", "P", "A", "H", "G")

private fun JsonObject.int(key: String) = (this[key] as? JsonPrimitive)?.intOrNull
private fun JsonObject.long(key: String) = (this[key] as? JsonPrimitive)?.longOrNull

fun Route.notificationRoutes(store: Store) {
    // Paperless delivery (AccountApiClient.getPaperlessOptions) -> PaperlessOptionResponseModel {data {paperlessDeliveryYN, startDate, endDate}}
    get("api/cim/accounts/getPaperlessOption/{id}") {
        val m = call.member(store) ?: return@get
        call.ok(m.prefs.paperless)
    }
    // AccountApiClient.updatePaperlessOption (ApiRequestBuilder 5): optInYN Y or N (pid: the alias) -> the option as kept
    post("api/cim/accounts/updatePaperlessOption/{id}") {
        val m = call.member(store) ?: return@post
        val optIn = call.parameters["optInYN"]
        if (optIn != "Y" && optIn != "N") return@post call.fail(400, "optInYN must be Y or N.")
        val today = LocalDate.now().toString()
        val kept = if (optIn == "Y") obj("paperlessDeliveryYN" to "Y", "startDate" to today)
            else obj("paperlessDeliveryYN" to "N", "startDate" to m.prefs.paperless.str("startDate"), "endDate" to today)
        m.prefs.paperless = kept
        call.ok(kept, message = if (optIn == "Y") "Enrolled in paperless delivery." else "Opted out of paperless delivery.")
    }
    // Notification preferences (MedicalInfoSuggestionFetcher.fetchNotificationSettings) -> GetNotificationSettingsNewResponse {data}
    get("api/mid/patients/{id}/notification") {
        val m = call.member(store) ?: return@get
        call.ok(m.prefs.settings?.let { settingsOf(m, it) })
    }
    // Phone or text preferences (postNotificationSettings): PostOrPatchNotificationSettingsNewRequest -> {data {messageStatus}}
    post("v3/patient/notification_Settings") {
        val m = (call.session(store) ?: return@post).member
        call.saveSettings(m, call.body())
    }
    // E-mail or no preference (postEmailNotificationSettings, NotificationEmailRequestBuilder): the same, modalityValueId a string
    route("api/mid/patients/{id}/cpp/notification") {
        post { call.member(store)?.let { call.saveSettings(it, call.body()) } }
        patch { call.member(store)?.let { call.saveSettings(it, call.body()) } }
    }
    // A next step acted on (api/consumer/v1/updateNextSteps, alerts/medToMeCluster/nextSteps): NextStepsUpdateRequest
    // {userSettingsId, readFlag} -> AlertsNotificationResponseData: the alert of that next step is seen (read 0) for readFlag 1
    for (path in listOf("api/consumer/v1/updateNextSteps", "alerts/medToMeCluster/nextSteps")) post(path) {
        val m = (call.session(store) ?: return@post).member
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val id = body.str("userSettingsId")
        // readFlag 1 (read) leaves the alert seen: its read is 0 in the app's meaning (1 is not yet seen).
        val read = if ((body.int("readFlag") ?: 1) == 1) 0 else 1
        val changed = synchronized(m.alerts) {
            val i = m.alerts.indexOfFirst { it.str("nextStepsId") == id || it.str("notificationLogId") == id }
            if (i < 0) null else JsonObject(m.alerts[i] + ("read" to JsonPrimitive(read))).also { m.alerts[i] = it }
        } ?: return@post call.fail(404, "No next step $id.")
        call.ok(listOf(changed), message = "Next step updated.")
    }
}

/** The preferences as the app reads them (NotificationSettingsNew): the channel's name and its phone or e-mail. */
private fun settingsOf(m: Member, s: JsonObject): JsonObject {
    val type = s.int("modalityTypeId")
    val phone = m.phones.firstOrNull { it.long("phoneId") == s.str("modalityValueId")?.toLongOrNull() }
    val value = when (type) {
        1, 2 -> phone?.let { obj("id" to it["phoneId"], "value" to it.str("phoneNo")) }
        3 -> obj("value" to m.str("email"))
        else -> null
    }
    return obj("id" to s.int("id"), "patientId" to m.str("masterPersonId")?.toLongOrNull(),
        "modalityType" to when (type) { 1 -> obj("name" to "Phone"); 2 -> obj("name" to "SMS"); 3 -> obj("name" to "Email"); else -> null },
        "modalityValue" to value, "optIn" to s.bool("optIn"), "timeZone" to s.str("timeZone"), "includePHI" to s.bool("includePHI"),
        "preferredStartTime" to s.str("preferredStartTime"), "preferredEndTime" to s.str("preferredEndTime"))
}

/** Saves preferences; a phone or text channel must name one of the member's phones, the time zone one of the screen's. */
private suspend fun ApplicationCall.saveSettings(m: Member, body: JsonObject?) {
    body ?: return fail(400, "Malformed request body.")
    val type = body.int("modalityTypeId") ?: return fail(400, "modalityTypeId is required.")
    if (type !in 0..3) return fail(400, "Unknown modalityTypeId $type.")
    if (body.str("timeZone") !in TIME_ZONES) return fail(400, "Unknown time zone ${body.str("timeZone")}.")
    val phoneId = body.str("modalityValueId")?.toLongOrNull()
    if ((type == 1 || type == 2) && m.phones.none { it.long("phoneId") == phoneId })
        return fail(400, "Phone ${body.str("modalityValueId")} is not one of the member's phones.")
    val saved = JsonObject(body + ("id" to JsonPrimitive(m.prefs.settings?.int("id") ?: body.int("id")?.takeIf { it > 0 } ?: 1)))
    m.prefs.settings = saved
    ok(obj("messageStatus" to true), message = "Notification preferences saved.")
}

/** The session's member when the path's id is its master person id; else a 401 or 404 reply and null. */
private suspend fun ApplicationCall.member(store: Store): Member? {
    val m = (session(store) ?: return null).member
    if (parameters["id"] != m.str("masterPersonId")) { fail(404, "No account ${parameters["id"]}."); return null }
    return m
}
