// Stand-in for the app's backend (not the product): the prior authorization request (the prescriber directory's
// search, the request's creation) and the list's view of a member's prior authorizations, the requested ones included.
package stubs

import io.ktor.server.routing.Route
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.WeakHashMap
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

private val requestedOfMember = WeakHashMap<Member, MutableList<JsonObject>>()

/** The prior authorizations a member requested here (createPA), in the seed's shape. */
fun requestedPriorAuths(m: Member): List<JsonObject> = synchronized(requestedOfMember) { requestedOfMember[m]?.toList() ?: emptyList() }

/** What the list and the card show of one: the display status, its dates (MM/dd/yyyy, as PriorAuthFilter reads them), the prescriber and the drug. */
fun priorAuthView(pa: JsonObject, today: LocalDate): Map<String, Any?> {
    val us = { key: String -> pa.str(key)?.let { LocalDate.parse(it).format(DateTimeFormatter.ofPattern("MM/dd/yyyy")) } }
    val state = when (pa.str("paState")) { "APPROVED" -> "Approved"; "DENIED" -> "Denied"; "EXPIRED" -> "Expired"; else -> "In Progress" }
    return mapOf("status" to state, "paStateSubStateDate" to us("paStateSubStateDate"), "originalReceiptDate" to us("enteredOn"),
        "physicianDetail" to pa.str("prescriber"),
        "expireInDays" to pa.str("expiresOn")?.let { ChronoUnit.DAYS.between(today, LocalDate.parse(it)).toString() },
        "searchPAOverrideInfo" to obj("startDate" to us("paStateSubStateDate"), "endDate" to us("expiresOn")),
        "drugDetails" to obj("labelName" to pa.str("labelName")))
}

fun Route.priorAuthRoutes(store: Store) {
    // DrugPriceFetcher.findPrescriber (RequestBuilderLambda 24): PrescriberFindRequestModel {firstName, lastName, city, state}
    // -> PrescriberFindResponseModel {data: {searchResults}}: the directory's prescribers matching the names given
    // (a name's start, any case) in that city and state. A last name is required.
    post("api/user/v1/prescriberSearch") {
        call.session(store) ?: return@post
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val last = body.str("lastName")?.trim().orEmpty()
        if (last.isEmpty()) return@post call.fail(400, "Enter the prescriber's last name.")
        fun like(key: String, p: JsonObject) = body.str(key)?.trim().orEmpty().let { it.isEmpty() || p.str(key).orEmpty().startsWith(it, true) }
        val found = store.prescribers.filter { p -> p.str("lastName").orEmpty().startsWith(last, true) && like("firstName", p) }
            .filter { p -> listOf("city", "state").all { k -> body.str(k).isNullOrBlank() || body.str(k)!!.trim().equals(p.str(k), true) } }
        call.ok(obj("searchResults" to found))
    }
    // DrugPriceFetcher.submitPriorAuth (PUT, ApiRequestBuilder 29): SubmitPriorAuthRequestModel {memberId, clientAccountCode,
    // personCode, prescriberNpi, urgency, requestedDrugNdc} -> SubmitPriorAuthResponseModel {data: {acknowledgment}}; the
    // request joins the member's prior authorizations (in review, entered today) that the list searches.
    put("api/consumer/createPA") {
        val m = (call.session(store) ?: return@put).member
        val body = call.body() ?: return@put call.fail(400, "Malformed request body.")
        if (body.str("memberId") != m.str("memberNo")) return@put call.fail(404, "No member ${body.str("memberId")}.")
        val npi = (body["prescriberNpi"] as? JsonPrimitive)?.longOrNull
        val prescriber = store.prescribers.firstOrNull { it.str("npi") == npi?.toString() }
            ?: return@put call.fail(404, "No prescriber with NPI $npi.")
        val today = LocalDate.now().toString()
        // The drug asked for (requestedDrugNdc, the NDC as a number): the seed drug of that NDC, named by its brand and strength.
        val drug = store.drugs.firstOrNull { it.str("ndcCode") == body.str("requestedDrugNdc") }
        val number = synchronized(requestedOfMember) {
            val mine = requestedOfMember.getOrPut(m) { mutableListOf() }
            val number = 90001 + mine.size
            mine += obj("personCode" to (body.str("personCode") ?: m.str("personCode")), "paNumber" to number,
                "ndcCode" to body.str("requestedDrugNdc")?.padStart(11, '0'), "labelName" to drug?.let { "${it.str("brandName")} ${it.str("strengthDesc")}" },
                "paState" to "IN_REVIEW", "paSubState" to "Received", "paRequestType" to (body.str("urgency") ?: "Standard"),
                "enteredOn" to today, "paStateSubStateDate" to today,
                "prescriber" to "${prescriber.str("firstName")} ${prescriber.str("lastName")}")
            number
        }
        call.ok(obj("acknowledgment" to "Prior authorization request $number received."))
    }
}
