// Stand-in for the app's backend (not the product): the medicine chest's adherence graph, from the member's chest and recorded doses.
package stubs

import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.Route
import io.ktor.server.routing.post
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

/** Whether the drug's frequency schedules it on that day: specific days by weekday, a cycle every cycleDays days/weeks/months from its start. */
fun JsonObject.scheduledOn(day: LocalDate, start: LocalDate): Boolean {
    val frequency = str("frequency").orEmpty()
    return when {
        frequency.startsWith("As needed", ignoreCase = true) -> false
        frequency.startsWith("Specific", ignoreCase = true) ->
            str("specificDays").orEmpty().split(",").any { it.trim().take(3).equals(day.dayOfWeek.name.take(3), ignoreCase = true) }
        frequency.startsWith("Cycle", ignoreCase = true) -> {
            val every = (this["cycleDays"] as? JsonPrimitive)?.intOrNull?.takeIf { it > 0 } ?: 1
            val unit = when (str("cycleType").orEmpty().lowercase().take(1)) { "w" -> ChronoUnit.WEEKS; "m" -> ChronoUnit.MONTHS; else -> ChronoUnit.DAYS }
            generateSequence(start) { it.plus(every.toLong(), unit) }.takeWhile { !it.isAfter(day) }.lastOrNull() == day
        }
        else -> true
    }
}

/**
 * The doses the drug's frequency schedules on the day (none before its start, none for an inactive drug), one per time of its day:
 * the time, the member's dose recorded taken or skipped (PillRoutes' Dose) and its status, else 2 (missed) on a past day, null while
 * still due.
 */
fun Store.scheduled(m: Member, d: JsonObject, day: LocalDate, start: LocalDate) =
    if (day.isBefore(start) || d.str("isActive") == "0" || !d.scheduledOn(day, start)) emptyList() else d.objects("unitsTime").map { t ->
        val dose = doses().let { all -> synchronized(all) { all.firstOrNull {
            it.user == m.username && it.userDrugId == d.str("userDrugId") && it.day == day && it.time == t.str("time") && it.status != 2 } } }
        Triple(t, dose, dose?.status ?: if (day.isBefore(LocalDate.now())) 2 else null)
    }

/** The session's member and the range of a chest route's {masterPersonId}/{fromDate}/{toDate} (dd-MMM-yy), for the graph and the
 *  month summary; null once answered: another member's id 404, a bad date 400. */
suspend fun ApplicationCall.memberRange(store: Store): Triple<Member, LocalDate, LocalDate>? {
    val m = (session(store) ?: return null).member
    if (parameters["masterPersonId"] != m.str("masterPersonId")) { fail(404, "No account ${parameters["masterPersonId"]}."); return null }
    val (from, to) = listOf("fromDate", "toDate").map { k ->
        parameters[k]?.let { runCatching { LocalDate.parse(it, DAY) }.getOrNull() } ?: run { fail(400, "Invalid date: ${parameters[k]}"); return null }
    }
    return Triple(m, from, to)
}

fun Route.medicineGraphRoutes(store: Store) {
    // The adherence graph (DrugPriceFetcher.getGraphDetails): GraphDetailResponse {data: {drugInfoList}}: each active drug of the
    // member's chest with one entry per day from the range's end (today at the latest) back to its start: a scheduled dose is taken (1) or
    // skipped (0) as recorded, missed (2) when a past day has no record; the day is 1, 0 or 2 when all its doses are, 3 when mixed,
    // 4 when nothing is scheduled or due yet; days before the drug's start are inactive (drugStatus 0).
    post("api/user/v1/medicinechest/graphdetails/{masterPersonId}/{fromDate}/{toDate}") {
        val (m, from, to) = call.memberRange(store) ?: return@post
        val today = LocalDate.now()
        val days = generateSequence(minOf(to, today)) { it.minusDays(1) }.takeWhile { !it.isBefore(from) }.toList()
        call.ok(obj("startDate" to from.toString(), "drugInfoList" to store.chest(m).filter { it.str("isActive") != "0" }.map { d ->
            val id = d.str("userDrugId")
            val start = d.str("startDate")?.let { LocalDate.parse(it) } ?: from
            obj("drugName" to (d.str("userDrugName") ?: d.str("drugName")), "drugId" to id, "showDrug" to true, "startDate" to start.toString(),
                "mcGraphCalendar" to days.map { day ->
                    val schedule = store.scheduled(m, d, day, start).map { (t, dose, status) ->
                        obj("drugName" to d.str("drugName"), "drugId" to id?.toIntOrNull(), "startDate" to start.toString(), "dateTaken" to dose?.let { day.toString() },
                            "pillStatus" to status, "timeTaken" to dose?.timeTaken, "timeScheduled" to t.str("time"),
                            "unitsScheduled" to t.str("units")?.toDoubleOrNull(), "drugStatus" to 1)
                    }
                    val statuses = schedule.mapNotNull { (it["pillStatus"] as? JsonPrimitive)?.intOrNull }.toSet()
                    obj("date" to day.toString(), "drugStatus" to if (day.isBefore(start)) 0 else 1,
                        "consumedStatus" to when (statuses.size) { 0 -> 4; 1 -> statuses.single(); else -> 3 }, "mcGraphSchedule" to schedule)
                })
        }))
    }
}
