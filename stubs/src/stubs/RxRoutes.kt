// Stand-in for the app's backend (not the product): the request-a-prescription screens' new prescription requests.
package stubs

import io.ktor.server.routing.Route
import io.ktor.server.routing.post
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

fun Route.rxRoutes(store: Store) {
    /** The requests each member has sent (by username), newest last; they live as long as the stand-in. */
    val requests = ConcurrentHashMap<String, MutableList<JsonObject>>()

    // MedicalInfoSuggestionFetcher.addPrescription (ApiRequestBuilder 10): AddPrescriptionRequest -> RequestPrescriptionResponse.
    // The request asks the prescriber named in it for a new prescription of the drug; it is kept with the time it came in.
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
        val list = requests.getOrPut(m.username.lowercase()) { mutableListOf() }
        val request = JsonObject(body + mapOf("requestId" to JsonPrimitive(Store.newId("rx-")), "requestedAt" to JsonPrimitive(Store.iso(Store.now()))))
        synchronized(list) { list += request }
        call.ok(
            obj("messageStatus" to true),
            "Request for ${body.str("medication")} sent to ${body.str("providerFirstName")} ${body.str("providerLastName")}."
        )
    }
}
