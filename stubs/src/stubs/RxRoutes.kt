// Stand-in for the app's backend (not the product): the prescription screens' new prescription requests and transfers.
package stubs

import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.Route
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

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
        val zip = (body["providerZip"] as? JsonPrimitive)?.intOrNull
        if (zip == null || zip !in 1..99999) return@post call.fail(400, "providerZip must be a 5-digit zip code.")
        call.ok(
            obj("messageStatus" to true),
            "Request for ${body.str("medication")} sent to ${body.str("providerFirstName")} ${body.str("providerLastName")}."
        )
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

