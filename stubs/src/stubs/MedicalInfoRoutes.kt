// Stand-in for the app's backend (not the product): the member's allergies and health conditions (the account's
// medical info): the list on file, the look-ups by name, and the saves that add to the list.
package stubs

import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.receiveText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.param
import io.ktor.server.routing.post
import io.ktor.server.routing.route
import java.util.WeakHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

private val savedOfMember = WeakHashMap<Member, MutableList<JsonObject>>()

/** The member's allergies (allergyDesc) and conditions (diseaseDesc): the seed's, then those saved here. */
private fun medicalInfo(m: Member) = m.seed.objects("medicalInfo") + synchronized(savedOfMember) { savedOfMember[m]?.toList().orEmpty() }

fun Route.medicalInfoRoutes(store: Store) {
    // MedicalInfoSuggestionFetcher.fetchMedicalInfo -> MedicalInfoResponse {data: [MedicalInfoItem]}
    get("api/mid/patient/{id}/PatientConditions") {
        val m = call.patient(store) ?: return@get
        call.ok(medicalInfo(m).map { JsonObject(it + obj("patientId" to m.str("masterPersonId")!!.toInt())) })
    }
    // fetchSuggestions (the resources plugin's AllergiesLookUp: searchText, noOfRecords)
    // -> MedicalInfoSuggestionResponse {data: {allergyLookupResult}}: the known allergies whose name holds the text.
    get("api/mid/allergies/lookup") { call.lookup(store, "allergies", "allergyDesc", call.parameters["searchText"], "allergyLookupResult") }
    // fetchSuggestions2: the condition look-up carries no path, only ?name= -> {data: {conditionLookupResult}}.
    route("/") { param("name") { get { call.lookup(store, "conditions", "diseaseDesc", call.parameters["name"], "conditionLookupResult") } } }
    // The overview's submit: postMedicalInfo posts the conditions, postMedicalInfo2 the allergies to
    // PatientConditions: [MedicalInfoItem] -> MedicalInfoPostResponse {data: {messageStatus}}; new ones join the list.
    post("api/mid/patient/{id}/PatientConditions") { call.save(store, call.patient(store) ?: return@post) }
}

private suspend fun ApplicationCall.patient(store: Store): Member? {
    val m = (session(store) ?: return null).member
    if (parameters["id"] != m.str("masterPersonId")) { fail(404, "No patient ${parameters["id"]}."); return null }
    return m
}

private suspend fun ApplicationCall.lookup(store: Store, kind: String, name: String, text: String?, result: String) {
    session(store) ?: return
    if (text.isNullOrBlank()) return fail(400, "Enter a name to look up.")
    val found = store.medicalLookups.objects(kind).filter { it.str(name).orEmpty().contains(text.trim(), true) }
    ok(obj(result to found.take(parameters["noOfRecords"]?.toIntOrNull() ?: 100)))
}

private suspend fun ApplicationCall.save(store: Store, m: Member) {
    val items = runCatching { (Json.parseToJsonElement(receiveText()) as JsonArray).map { it as JsonObject } }.getOrNull()
        ?: return fail(400, "Malformed request body.")
    synchronized(savedOfMember) {
        val saved = savedOfMember.getOrPut(m) { mutableListOf() }
        for (item in items) {
            val (ref, seq) = if (item.str("allergyDesc") != null) "allergyRefNum" to "allergySeqNum" else "diseaseRefNum" to "diseaseSeqNum"
            val onFile = medicalInfo(m).filter { it.str(seq) != null }
            if (onFile.none { it.str(ref) == item.str(ref) }) saved += JsonObject(item + obj(seq to onFile.size + 1))
        }
    }
    ok(obj("messageStatus" to "Success"))
}
