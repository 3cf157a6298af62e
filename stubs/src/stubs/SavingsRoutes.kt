// Stand-in for the app's backend (not the product): savings opportunities and alternate pricing, the member's
// prescriptions priced against cheaper options from the seed (drugPrices.savingsDrugs and the pharmacies).
package stubs

import io.ktor.server.routing.Route
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlin.math.round

fun Route.savingsRoutes(store: Store) {
    // DrugPriceFetcher.getSavingsOpportunity / fetchSavingsOpportunity (SavingsRequestConfig): GetSavingsRequest
    // {header, memberIdent, prescription: [{drugCode, pharmacyNpi, pharmacyServiceType, quantityDispensed, daysSupply}],
    // searchCriteria: [{drugSearchType, maximumAlternateDrugs}]} -> SavingsOpportunityResponse {data: [SavingsPerDrug]}:
    // each prescription with a cheaper option of that search, its drugDetails the CURRENT fill then the options.
    for (path in listOf("api/drug/v1/drug/getSavings", "api/drug/v1/pharmacy/getSavings")) post(path) {
        call.session(store) ?: return@post
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val search = body.objects("searchCriteria").firstOrNull() ?: return@post call.fail(400, "Required: searchCriteria.")
        val data = body.objects("prescription").mapNotNull { rx ->
            val results = store.savingsOf(rx, search) ?: return@mapNotNull null
            obj(
                "drugCode" to rx["drugCode"], "pharmacyNpi" to rx["pharmacyNpi"], "daysSupply" to rx["daysSupply"],
                "quantityDispensed" to rx["quantityDispensed"], "pharmacyServiceType" to rx.str("pharmacyServiceType"),
                "drugDetails" to listOf(obj("prescriptionResult" to results))
            )
        }
        call.ok(data)
    }

    // DrugPriceFetcher.fetchDrugAlternatePricing (SavingsAlternatesLoader, the drug price screen's savings tab):
    // DrugAlternatePricingRequest (one prescription, one search) -> DrugAlternatePricingResponseUpdated {drugDetails}
    // with the CURRENT fill and its cheaper options; no drugDetails when there is none.
    post("api/savings/v1/drugalternatepricing") {
        call.session(store) ?: return@post
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val rx = body.objects("prescription").firstOrNull() ?: return@post call.fail(400, "Required: prescription.")
        val search = body.objects("searchCriteria").firstOrNull() ?: return@post call.fail(400, "Required: searchCriteria.")
        val results = store.savingsOf(rx, search)
        call.send(io.ktor.http.HttpStatusCode.OK, obj(
            "status" to status(200, "Success"),
            "drugDetails" to results?.let { listOf(obj("prescriptionResult" to it)) }
        ))
    }
}

/** A priced fill: the drug, the pharmacy, how much for how many days. */
private class Fill(val drug: JsonObject, val pharmacy: JsonObject, val quantity: Double, val days: Int) {
    /** The member pays the drug's unitPrice x quantity plus the pharmacy's dispensingFee, less the plan's planShare of it. */
    val full = drug.num("unitPrice")!! * quantity + pharmacy.num("dispensingFee")!!
    val pay = full * (1 - pharmacy.num("planShare")!!)
    val perDay = pay / days
}

/**
 * The CURRENT fill of a prescription and its cheaper options (per day) of one search, cheapest first and at most
 * maximumAlternateDrugs; null when the seed doesn't price the drug or pharmacy or no option is cheaper.
 * BRAND_GENERIC: the same drug's other brand/generic form; DRUG_DOSAGE: its other strengths; SIMILAR_DRUG: other
 * drugs of its class; DAYS_SUPPLY: a 90-day fill; PREFERRED_PHARMACY: the other preferred pharmacies;
 * CHANGE_PHARMACY: the other pharmacies.
 */
private fun Store.savingsOf(rx: JsonObject, search: JsonObject): List<JsonObject>? {
    val ndc = rx.str("drugCode")?.trimStart('0') ?: return null
    val drugs = savingsDrugs
    val drug = drugs.firstOrNull { it.str("ndcCode")?.trimStart('0') == ndc } ?: return null
    val pharmacy = pharmacies.firstOrNull { it.str("npi") == rx.str("pharmacyNpi") } ?: return null
    val quantity = rx.num("quantityDispensed") ?: return null
    val days = (rx["daysSupply"] as? JsonPrimitive)?.intOrNull?.takeIf { it > 0 } ?: return null
    val current = Fill(drug, pharmacy, quantity, days)
    fun same(d: JsonObject, vararg keys: String) = keys.all { d.str(it) == drug.str(it) }
    val others = drugs.filter { it !== drug }
    val options = when (search.str("drugSearchType")) {
        "BRAND_GENERIC" -> others.filter { same(it, "genericName", "strengthDesc", "dosageForm") }.map { Fill(it, pharmacy, quantity, days) }
        "DRUG_DOSAGE" -> others.filter { same(it, "genericName", "dosageForm") && !same(it, "strengthDesc") }.map { Fill(it, pharmacy, quantity, days) }
        "SIMILAR_DRUG" -> others.filter { same(it, "rxClass") && !same(it, "genericName") }.map { Fill(it, pharmacy, quantity, days) }
        "DAYS_SUPPLY" -> if (days < 90) listOf(Fill(drug, pharmacy, quantity * 90 / days, 90)) else emptyList()
        "PREFERRED_PHARMACY" -> pharmacies.filter { it !== pharmacy && it.str("preferred") == "Y" }.map { Fill(drug, it, quantity, days) }
        "CHANGE_PHARMACY" -> pharmacies.filter { it !== pharmacy }.map { Fill(drug, it, quantity, days) }
        else -> emptyList()
    }.filter { it.perDay < current.perDay }.sortedBy { it.perDay }
        .take((search["maximumAlternateDrugs"] as? JsonPrimitive)?.intOrNull ?: 10)
    if (options.isEmpty()) return null
    return listOf(result(current, "CURRENT", current, 0)) + options.mapIndexed { i, o -> result(o, "ALTERNATE", current, i + 1) }
}

/** A PrescriptionResult of the savings replies. */
private fun result(f: Fill, type: String, current: Fill, ranking: Int) = obj(
    "status" to "PAID",
    "prescription" to obj(
        "drugCode" to f.drug.str("ndcCode"), "pharmacyNpi" to f.pharmacy.str("npi"), "daysSupply" to f.days,
        "quantityDispensed" to f.quantity, "prescriptionType" to type
    ),
    "pricingInformation" to obj("patientPayAmount" to cents(f.pay), "patientPayPerDayAmount" to cents(f.perDay), "planCost" to cents(f.full - f.pay)),
    "savingsInformation" to obj(
        "patientPayPerDaySavingsAmount" to cents(current.perDay - f.perDay),
        "patientPayPerDaySavingsPercent" to cents((current.perDay - f.perDay) * 100 / current.perDay), "ranking" to ranking
    ),
    "formulary" to "Y",
    "drugInformation" to obj(
        "brandName" to f.drug.str("brandName"), "strengthDescription" to f.drug.str("strengthDesc"),
        "dosageForm" to f.drug.str("dosageForm"), "longDosageForm" to f.drug.str("dosageForm"),
        "brandGenericIndicator" to f.drug.str("brandGenericIndicator"), "rxClassCode" to f.drug.str("rxClass")
    ),
    "pharmacyInformation" to obj(
        "pharmacyName" to f.pharmacy.str("name"), "pharmacyServiceType" to "RETAIL", "preferredPharmacy" to f.pharmacy.str("preferred")
    )
)

private fun JsonObject.num(key: String) = (this[key] as? JsonPrimitive)?.doubleOrNull

private fun cents(v: Double) = round(v * 100) / 100
