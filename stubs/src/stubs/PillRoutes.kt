// Stand-in for the app's backend (not the product): the pill identifier's search and the member's medicine chest.
package stubs

import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.put
import java.time.LocalDate
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The pill identifier's form fields (PillIdentifierClickListener): a multipart post to the client's root. */
val PILL_FIELDS = setOf("color", "shape", "pillImprint")

/**
 * The pill identifier's search (DrugPriceFetcher.identifyPill) -> PillIdentifierResponse {data: {pillIdentifier}}: the seed's
 * pills of the colour and shape asked (by name, any case) whose imprint on either side holds the typed text.
 */
suspend fun ApplicationCall.identifyPill(store: Store, fields: Map<String, String>) {
    val imprint = fields["pillImprint"]?.trim()?.uppercase().orEmpty()
    val found = store.pills.filter { p ->
        listOf("color", "shape").all { k -> fields[k]?.let { it.equals(p.str(k), ignoreCase = true) } ?: true } &&
            (imprint.isEmpty() || listOfNotNull(p.str("side1"), p.str("side2")).any { imprint in it.uppercase() })
    }
    ok(obj("pillIdentifier" to found.map { p ->
        obj("brandName" to p.str("brandName"), "dosageForm" to p.str("dosageForm"), "strengthDescription" to p.str("strengthDescription"),
            "manufacturerName" to p.str("manufacturerName"), "pillImprints" to obj("side1" to p.str("side1"), "side2" to p.str("side2")),
            "pillColors" to obj("basic" to p.str("color")), "pillShapes" to obj("basic" to p.str("shape")))
    }))
}

/** The medicine chests of one stand-in run, by member: the seed's drugs, changed and added to by the member. */
private val chestsOfStore = WeakHashMap<Store, ConcurrentHashMap<String, MutableList<JsonObject>>>()
fun Store.chest(m: Member): MutableList<JsonObject> = synchronized(chestsOfStore) { chestsOfStore.getOrPut(this) { ConcurrentHashMap() } }
    .getOrPut(m.username) { m.seed.objects("medicineChest").toMutableList() }

fun Route.medicineChestRoutes(store: Store) {
    // Add a drug (no userDrugId) or change one (DrugPriceFetcher.addDrug): MCAddDrugRequest -> MedicineChestResponse {data: [the drug]};
    // blank fields keep the drug's values, the dose times and units (comma lists) become its unitsTime.
    put("api/user/v1/medicinechest") {
        val m = (call.session(store) ?: return@put).member
        val body = call.body() ?: return@put call.fail(400, "Malformed request body.")
        val chest = store.chest(m)
        val id = body.str("userDrugId")?.ifBlank { null }
        val old = id?.let { chest.firstOrNull { d -> d.str("userDrugId") == it } ?: return@put call.fail(404, "No drug $it in the medicine chest.") }
        val drug = synchronized(chest) {
            val times = body.str("timeSchdule").orEmpty().split(",").filter { it.isNotBlank() }
            val units = body.str("unitsSchdeule").orEmpty().split(",")
            val given = body.filterValues { !(it is JsonPrimitive && it.isString && it.content.isBlank()) }
            // A new drug starts active; the manage screen's switch sends isActive on a change.
            JsonObject((old ?: obj("startDate" to LocalDate.now().toString())) + given + (if (old == null) obj("isActive" to 1) else emptyMap()) + obj(
                "userDrugId" to (id?.toInt() ?: ((chest.maxOfOrNull { it.str("userDrugId")!!.toInt() } ?: 500) + 1))) +
                (if (times.isEmpty()) emptyMap() else obj("unitsTime" to times.mapIndexed { i, t -> obj("time" to t, "units" to units.getOrNull(i)) })))
                .also { d -> if (old == null) chest += d else chest[chest.indexOf(old)] = d }
        }
        call.ok(listOf(drug))
    }
    // Delete a drug (DrugPriceFetcher.updateDrugQuantity): MCDeleteMedicinesRequest {userDrugId} -> MedicineChestResponse
    // {data: [the drug]}, which leaves the member's chest; an unknown id: 404.
    delete("api/user/v1/medicinechest") {
        val m = (call.session(store) ?: return@delete).member
        val id = call.body()?.str("userDrugId") ?: return@delete call.fail(400, "Malformed request body.")
        val chest = store.chest(m)
        val drug = synchronized(chest) { chest.firstOrNull { it.str("userDrugId") == id }?.also { chest.remove(it) } }
            ?: return@delete call.fail(404, "No drug $id in the medicine chest.")
        call.ok(listOf(drug))
    }
}
