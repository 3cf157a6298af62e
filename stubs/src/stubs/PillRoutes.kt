// Stand-in for the app's backend (not the product): the pill identifier's search and the member's medicine chest.
package stubs

import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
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

/** The medicine chests of one stand-in run, by member: the seed's drugs, changed and added to by the member. A seed drug's
 *  refillLeft is its count before the seed's doses: each one taken counts its units off, as the status route counts a dose. */
private val chestsOfStore = WeakHashMap<Store, ConcurrentHashMap<String, MutableList<JsonObject>>>()
fun Store.chest(m: Member): MutableList<JsonObject> = synchronized(chestsOfStore) { chestsOfStore.getOrPut(this) { ConcurrentHashMap() } }
    .getOrPut(m.username) { m.seed.objects("medicineChest").map { d ->
        val taken = m.seed.objects("medicineDoses").count { it.str("userDrugId") == d.str("userDrugId") && it.str("pillStatus") == "1" }
        if (taken == 0) d else d.countOff(taken, d.str("unitsSchdeule")?.toDoubleOrNull() ?: 1.0)
    }.toMutableList() }

/** The drug with `taken` doses of `units` counted off its refillLeft (not below 0; a negative count counts them back). */
private fun JsonObject.countOff(taken: Int, units: Double): JsonObject =
    str("refillLeft")?.toDoubleOrNull()?.let { JsonObject(this + obj("refillLeft" to maxOf(0.0, it - taken * units))) } ?: this

/** A drug's dose of one day at its time: consumed id, status (2 pending, 1 taken, 0 skipped), time taken. The one record of the doses
 *  (the seed's medicineDoses, then each day's as the chest first lists it): the day's list, the graph and the month summary read it,
 *  the status route writes it. */
class Dose(val id: Int, val user: String, val day: LocalDate, val userDrugId: String, var time: String?, var status: Int = 2, var timeTaken: String? = "")
private val dosesOfStore = WeakHashMap<Store, MutableList<Dose>>()
fun Store.doses() = synchronized(dosesOfStore) { dosesOfStore.getOrPut(this) {
    members.values.flatMap { m -> m.seed.objects("medicineDoses").map { m.username to it } }.mapIndexed { i, (user, d) ->
        Dose(i + 9001, user, LocalDate.parse(d.str("date")), d.str("userDrugId")!!, d.str("time"), d.str("pillStatus")!!.toInt(), d.str("timeTaken")) }
        .toMutableList() } }
private fun JsonObject.firstTime() = objects("unitsTime").firstOrNull()?.str("time")

/** The dose of a member's drug on a day (one a day, at the drug's first time), pending until the member records it. */
private fun Store.dose(m: Member, drug: JsonObject, day: LocalDate): Dose = doses().let { all ->
    synchronized(all) { all.firstOrNull { it.user == m.username && it.day == day && it.userDrugId == drug.str("userDrugId") }
        ?: Dose(all.size + 9001, m.username, day, drug.str("userDrugId")!!, drug.firstTime()).also { all += it } }
}

/** A chest drug as a day's list gives it: its reminder id (the drug's), that day's dose (consumed id, status, time taken). An
 *  inactive drug (isActive 0) has no dose and no time of the day: the Inactive page lists it, the calendar's sections (by time) don't. */
fun Store.withDose(m: Member, drug: JsonObject, day: LocalDate): JsonObject = if (drug.str("isActive") == "0") JsonObject(drug - "timeSchdule")
    else dose(m, drug, day).let { d ->
    JsonObject(drug + obj("mcPillRemberDetailId" to drug.str("userDrugId")!!.toInt(), "mcPillConsumedId" to d.id,
        "pillStatus" to d.status, "timeTaken" to d.timeTaken))
}

/**
 * The count left typed after the last pill (DrugPriceFetcher.updateRefillCount, a POST with no path): MCUpdateRefillCount
 * {refillLeft} for the drug the `userDrugId` header names -> CalendarSummaryResponse {data: []}; 404 for a drug not in the
 * member's chest, 400 for a count below 0.
 */
suspend fun ApplicationCall.refillCount(store: Store, m: Member, body: JsonObject) {
    val id = request.headers["userDrugId"]
    val left = body.str("refillLeft")?.toDoubleOrNull()?.takeIf { it >= 0 } ?: return fail(400, "Invalid refillLeft.")
    val chest = store.chest(m)
    val found = synchronized(chest) {
        chest.indexOfFirst { it.str("userDrugId") == id }.takeIf { it >= 0 }?.also { chest[it] = JsonObject(chest[it] + obj("refillLeft" to left)) }
    }
    if (found == null) fail(404, "No drug $id in the medicine chest.") else ok(emptyList<Any>())
}

fun Route.medicineChestRoutes(store: Store) {
    // A dose taken or skipped (MedicineChestStatusUpdater: the calendar's Take and Skip, the reminder's actions):
    // MCUpdateStatusRequest {mcPillId (the dose's consumed id, or with isFutureDate 1 its reminder id), mcStatus (1 taken,
    // 0 skipped, 3 and 4 taken back: pending), timeTaken, unitsTaken, dateTaken dd-MMM-yy} -> MedicineChestResponse {data: [the drug]};
    // a dose newly taken counts its units off the drug's refillLeft (not below 0), one taken back counts them back.
    post("api/user/v1/medicinechest/status") {
        val m = (call.session(store) ?: return@post).member
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val id = body.str("mcPillId").orEmpty()
        val status = body.str("mcStatus")?.toIntOrNull()?.takeIf { it in listOf(0, 1, 3, 4) } ?: return@post call.fail(400, "Invalid mcStatus.")
        val day = runCatching { LocalDate.parse(body.str("dateTaken"), DAY) }.getOrNull() ?: return@post call.fail(400, "Invalid dateTaken.")
        val chest = store.chest(m)
        val dose = (if (body.str("isFutureDate") == "1") chest.firstOrNull { it.str("userDrugId") == id }?.let { store.dose(m, it, day) }
            else store.doses().firstOrNull { it.user == m.username && it.id.toString() == id }) ?: return@post call.fail(404, "No dose $id.")
        val drug = synchronized(chest) {
            val old = chest.first { it.str("userDrugId") == dose.userDrugId }
            val taken = (if (status == 1) 1 else 0) - (if (dose.status == 1) 1 else 0)
            dose.status = if (status >= 3) 2 else status
            dose.timeTaken = if (status == 1) body.str("timeTaken").orEmpty() else ""
            dose.time = old.firstTime()
            val units = body.str("unitsTaken")?.toDoubleOrNull() ?: old.str("unitsSchdeule")?.toDoubleOrNull() ?: 1.0
            old.countOff(taken, units).also { chest[chest.indexOf(old)] = it }
        }
        call.ok(listOf(store.withDose(m, drug, dose.day)))
    }
    // The calendar's month (DrugPriceFetcher.getCalendarSummary): CalendarSummaryResponse {data: [MonthSummaryData {dateTaken dd-MMM-yy,
    // status}]}: each day of the range on which the member's chest schedules doses (as the graph does, from each drug's start), status 1
    // when the member's doses are all taken, 0 when one was skipped or missed (a past day with no record); days with nothing scheduled
    // or a dose still due are left out. Another member's id: 404, a bad date: 400.
    post("api/user/v1/medicinechest/calendar/summary/{masterPersonId}/{fromDate}/{toDate}") {
        val (m, from, to) = call.memberRange(store) ?: return@post
        val chest = store.chest(m)
        call.ok(generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(to) }.mapNotNull { day ->
            val statuses = chest.flatMap { d -> store.scheduled(m, d, day, d.str("startDate")?.let { LocalDate.parse(it) } ?: from).map { it.third } }
            when { statuses.isEmpty() || null in statuses -> null; statuses.all { it == 1 } -> 1; else -> 0 }
                ?.let { obj("dateTaken" to day.format(DAY), "status" to it) }
        }.toList())
    }
    // Stand-in only: the dose reminder push the backend sends for a member's drug today (FirebaseMsgService's MedicineChest data).
    get("stub/dose-reminder") {
        val m = store.members[call.parameters["user"].orEmpty().lowercase()] ?: return@get call.fail(404, "No such user.")
        val drug = store.chest(m).firstOrNull { it.str("userDrugId") == call.parameters["drug"] } ?: return@get call.fail(404, "No such drug.")
        val dose = store.dose(m, drug, LocalDate.now())
        call.send(io.ktor.http.HttpStatusCode.OK, obj("notificationType" to "MedicineChest", "title" to "Time for ${drug.str("drugName")}",
            "message" to "${drug.str("unitsSchdeule")} ${drug.str("form").orEmpty()} of ${drug.str("drugName")}".trim(),
            "medicineChestId" to dose.id.toString(), "unitSchedule" to drug.str("unitsSchdeule"),
            "refillsLeft" to drug.str("refillLeft")?.toDoubleOrNull()?.toInt()?.toString(), "refillReminderisActive" to drug.str("refillReminderActive"),
            "gcn" to drug.str("gcn"), "drugId" to drug.str("userDrugId")))
    }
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
