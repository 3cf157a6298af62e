// Stand-in for the app's backend (not the product): the prescription screens' new prescription requests and transfers,
// active/inactive and the refill screen's Rx number.
package stubs

import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import java.time.LocalDate
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

/** The statuses the members set in one stand-in run (its Store), by rxId, over the seed's. */
private val statusesOfStore = WeakHashMap<Store, ConcurrentHashMap<String, String>>()
private val Store.statuses get() = synchronized(statusesOfStore) { statusesOfStore.getOrPut(this) { ConcurrentHashMap() } }

/**
 * A prescription's status ("Active", "Inactive"): as the member last set it, else the seed's, whose status is "Inactive"
 * or, for an active one, "Active" or its refill status (the app's, such as "ELIGIBLE").
 */
fun Store.status(rx: JsonObject): String? = statuses[rx.str("rxId")] ?: if (rx.str("status") == "Inactive") "Inactive" else "Active"

fun Route.rxRoutes(store: Store) {
    // MedicalInfoSuggestionFetcher.addPrescription (ApiRequestBuilder 10): AddPrescriptionRequest -> RequestPrescriptionResponse.
    // The request asks the prescriber named in it for a new prescription of the drug.
    post("api/mid/Prescriptions/Patient/{id}/RequestNewRx") {
        val m = (call.session(store) ?: return@post).member
        val id = call.parameters["id"]
        if (id != m.str("masterPersonId")) return@post call.fail(404, "No account $id.")
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val missing = listOf(
            "medication", "providerFirstName", "providerLastName", "providerAddress", "providerCity", "providerState", "providerPhone"
        ).filter { body.str(it).isNullOrBlank() }
        if (missing.isNotEmpty()) return@post call.fail(400, "Required: ${missing.joinToString()}.")
        val zip = body.str("providerZip")
        if (zip == null || !zip.matches(Regex("\\d{5}"))) return@post call.fail(400, "providerZip must be a 5-digit zip code.")
        call.ok(
            obj("messageStatus" to true),
            "Request for ${body.str("medication")} sent to ${body.str("providerFirstName")} ${body.str("providerLastName")}."
        )
    }
    // The detail screen's active/inactive switch (DrugPriceFetcher.sendActiveInActiveRx, ApiRequestBuilder 19):
    // ActiveInActiveRxRequest {drugName, gcn, isActive, masterPersonId, rxId} -> ActiveInActiveRxAddUpdateResponse
    // (its status). The prescription of the member's family with that rxId (the app sends it as a number, so
    // none for the seed's ids) or else that drug name takes the status; activerxdetails reports it from then on.
    post("api/user/v1/activerx") {
        val m = (call.session(store) ?: return@post).member
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val id = body.str("masterPersonId")
        if (id != null && id != m.str("masterPersonId")) return@post call.fail(404, "No account $id.")
        val active = (body["isActive"] as? JsonPrimitive)?.intOrNull
        if (active != 0 && active != 1) return@post call.fail(400, "isActive must be 0 or 1.")
        val rxId = body.str("rxId")
        val name = body.str("drugName")
        val rx = m.persons.flatMap { it.objects("prescriptions") }.firstOrNull {
            if (rxId != null) it.str("rxId") == rxId else name != null && (name == it.str("drugName") || name == it.str("dispensedMedName"))
        } ?: return@post call.fail(404, "No prescription ${rxId ?: name}.")
        store.statuses[rx.str("rxId")!!] = if (active == 1) "Active" else "Inactive"
        // No data: the app's answer holds it as an Any with no serializer (and reads none of it).
        call.ok(message = "${rx.str("drugName")} is ${store.status(rx)?.lowercase()}.")
    }
    // The refill screen's typed Rx number (DrugPriceFetcher.fetchOrderDetails, OrderDetailsResource): ?rxId = the number, as the
    // prescription's number or its rxId -> OrderDetailsResponse {data: OrderCartDetail} of that prescription of the member's
    // family (patientPay = the copay, recommendedRefillDate = last fill + days supply); 404 for none.
    get("api/mid/Prescriptions/OrderDetails") {
        val m = (call.session(store) ?: return@get).member
        val number = call.parameters["rxId"]
        val rx = m.persons.flatMap { it.objects("prescriptions") }.firstOrNull { number == it.str("prescriptionNum") || number == it.str("rxId") }
            ?: return@get call.fail(404, "No prescription $number.")
        val days = (rx["daysSupply"] as? JsonPrimitive)?.intOrNull
        val refillDate = rx.str("lastFillDate")?.let { d -> days?.let { LocalDate.parse(d).plusDays(it.toLong()).toString() } }
        call.ok(JsonObject(rx.pick("rxId", "status", "refillsRemaining", "dispensedNdc", "daysSupply", "quantity") +
            obj("patientPay" to rx.str("copay")?.toDoubleOrNull(), "recommendedRefillDate" to refillDate)))
    }
    // The prescription detail of a MID member (DrugPriceFetcher.getPrescriptionDetail, DetailByRxIdAndPresNum):
    // /{rxId}?masterPersonId&prescriptionNum -> PrescriptionDetailResponse {data: PrescriptionDetail} of that prescription of
    // the member's family: its refill status (the seed's, or Inactive as activerx last set it), quantity, days supply, the
    // refills authorized (those left plus the refills the claims of its number show: every fill after the first), the
    // drugs, the prescriber (the seed's prescriber of its npi) and whether the cart holds it; 404 for none.
    get("api/user/v1/prescription/{rxId}") {
        val m = (call.session(store) ?: return@get).member
        val number = call.parameters["rxId"]
        val rx = m.persons.flatMap { it.objects("prescriptions") }.firstOrNull { number == it.str("rxId") || number == it.str("prescriptionNum") }
            ?: return@get call.fail(404, "No prescription $number.")
        val doctor = rx["physicianDetails"] as? JsonObject
        val md = store.prescribers.firstOrNull { it.str("npi") == doctor?.str("npi") }
        val left = (rx["refillsRemaining"] as? JsonPrimitive)?.intOrNull ?: 0
        val refilled = (m.seed.objects("claims").count { it.str("prescriptionNum") == rx.str("prescriptionNum") } - 1).coerceAtLeast(0)
        val status = if (store.status(rx) == "Inactive") "Inactive" else rx.str("status").takeIf { it != "Inactive" } ?: "Active"
        call.ok(obj("rxId" to rx.str("rxId"), "status" to status, "quantity" to rx["quantity"], "daysSupply" to rx["daysSupply"],
            "totalAllowedRefills" to (left + refilled).toDouble(), "refillsRemaining" to left.toDouble(),
            "prescribedMedName" to rx.str("drugName"), "dispensedMedName" to rx.str("dispensedMedName"),
            "prescribingMdName" to doctor?.let { "${it.str("firstName")} ${it.str("lastName")}" },
            "prescribingMdAddress" to md?.str("streetAddress1"), "prescribingMdAddrLine2" to md?.str("streetAddress2"),
            "prescribingMdCity" to md?.str("city"), "prescribingMdState" to md?.str("state"), "prescribingMdZipcode" to md?.str("postalCode"),
            "isInCart" to store.inCart(m, rx.str("rxId"))))
    }
}

/**
 * The transfer screens' TransferPrescriptionRequest (PrescriptionService.transferPrescription), which the client posts
 * with no path like the dashboard's prescriptions (DashboardRoutes.kt hands it here when the body names a pharmacy):
 * the drug and the pharmacy it moves from are required, the zip as 5 or 9 digits -> RequestPrescriptionResponse.
 */
suspend fun ApplicationCall.transferPrescription(body: JsonObject) {
    val missing = listOf("medication", "pharmacyName", "pharmacyAddress", "pharmacyCity", "pharmacyState", "pharmacyPhone")
        .filter { body.str(it).isNullOrBlank() }
    if (missing.isNotEmpty()) return fail(400, "Required: ${missing.joinToString()}.")
    val zip = body.str("pharmacyZip")
    if (zip == null || !Regex("\\d{5}(\\d{4})?").matches(zip)) return fail(400, "pharmacyZip must be a 5- or 9-digit zip code.")
    ok(obj("messageStatus" to true), "Transfer of ${body.str("medication")} from ${body.str("pharmacyName")} requested.")
}

