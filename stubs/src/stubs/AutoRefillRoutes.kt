// Stand-in for the app's backend (not the product): auto refill enrolment of a member's prescriptions.
package stubs

import io.ktor.server.routing.Route
import io.ktor.server.routing.post
import java.util.Collections
import java.util.WeakHashMap
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull

/** The rxIds each member has enrolled in auto refill in this run (the members belong to one Store). */
private val enrolledOf = WeakHashMap<Member, MutableSet<String>>()
private val Member.enrolled get() = synchronized(enrolledOf) { enrolledOf.getOrPut(this) { Collections.synchronizedSet(mutableSetOf()) } }

/** Auto refill takes an active prescription with refills left that is no controlled substance (statusCode 2). */
private fun Store.autoRefillEligible(rx: JsonObject) = status(rx) == "Active" &&
    ((rx["refillsRemaining"] as? JsonPrimitive)?.intOrNull ?: 0) > 0 && (rx["controlledSubstance"] as? JsonPrimitive)?.intOrNull != 2

/** A prescription as the list serves it, with its auto refill fields (PrescriptionListDto) from the member's enrolment. */
fun Store.withAutoRefill(m: Member, rx: JsonObject): JsonObject {
    val on = rx.str("rxId") in m.enrolled
    return JsonObject(rx + obj("autoFillEligible" to autoRefillEligible(rx), "planAutoFill" to true, "autoFillStatus" to if (on) "Y" else "N",
        "manageAutoFill" to obj("rxId" to rx.str("rxId"), "status" to if (on) "On" else "Off")))
}

fun Route.autoRefillRoutes(store: Store) {
    // MedicalInfoSuggestionFetcher.updateAutoRefill (ApiRequestBuilder 11): UpdateAutoRefillRequest {rxId, autoRefill},
    // ?bypass=false -> UpdateAutoRefillResponse {data {id, isMessageStatus}}. Enrols the family's prescription with that
    // rxId, or cancels it; 404 for an unknown one, 400 when enrolling one that auto refill does not take.
    post("api/mid/Prescriptions/Patient/{id}/manageAutoRefill") {
        val m = (call.session(store) ?: return@post).member
        val id = call.parameters["id"]
        if (id != m.str("masterPersonId")) return@post call.fail(404, "No account $id.")
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val on = (body["autoRefill"] as? JsonPrimitive)?.booleanOrNull ?: return@post call.fail(400, "autoRefill must be true or false.")
        val rxId = body.str("rxId")
        val rx = m.persons.flatMap { it.objects("prescriptions") }.firstOrNull { it.str("rxId") == rxId }
            ?: return@post call.fail(404, "No prescription $rxId.")
        if (on && !store.autoRefillEligible(rx)) return@post call.fail(400, "${rx.str("drugName")} can't be refilled automatically.")
        if (on) m.enrolled += rxId!! else m.enrolled -= rxId!!
        call.ok(obj("id" to rxId, "isMessageStatus" to true), "Auto refill ${if (on) "on" else "off"} for ${rx.str("drugName")}.")
    }
}
