// Stand-in for the app's backend (not the product): the drug price screen's price lookup at the pharmacies near the member,
// the drug's details by NDC and the member's days supply.
package stubs

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sin
import kotlin.math.sqrt

fun Route.priceRoutes(store: Store) {
    // DrugPriceFetcher.fetchDrugPrice (DrugPriceNavigation.getUrl()): DrugPriceRequest -> DrugPriceResponse.
    // The drug (by ndc, gcn or name) priced for the asked quantity and days supply in drugPriceTable.drugPriceRows
    // (the app builds its lists from them): at each seed pharmacy when the request names no place, else at those
    // within 25 miles of its pharmacyInput (geoLocation, else a seed zip in searchCriteria; none for an unknown
    // place); cheapest first, nearest first among equal prices.
    post("api/drug/v1/portal/drugprice") {
        call.session(store) ?: return@post
        priceAnswer(call, store, call.body() ?: return@post call.fail(400, "Malformed request body."))
    }
    // DrugPriceFetcher.fetchDrugPrice2 (DrugPriceEndpoint kind 3, the search's price without pharmacies): the price
    // answer with the drug's mail order price in mailorderDetails (the seed's mail order pharmacy, its fee and plan share,
    // for the mail order quantity and days supply asked, else the drug's daily quantity for 90 days); no retail rows.
    post("api/drug/v1/portal/mailorder") {
        call.session(store) ?: return@post
        priceAnswer(call, store, call.body() ?: return@post call.fail(400, "Malformed request body."), mailOrder = true)
    }
    // The price search's drug details (DrugPriceFetcher.fetchNdcDrugDetail, ApiRequestBuilder2 kind 6): ?ndc=N (or a
    // drug's name) -> NdcDrugDetailResponse {drugDetails: [NdcDrugDetail]} of the seed drug; 404 for an unknown drug
    get("api/drug/v1/portal/drugInfo") {
        call.session(store) ?: return@get
        val key = call.parameters["ndc"].orEmpty().trim()
        val drug = store.drugs.firstOrNull { it.matches(obj("ndc" to key.takeIf { k -> k.all(Char::isDigit) }, "name" to key)) }
            ?: return@get call.fail(404, "No drug $key.")
        call.send(HttpStatusCode.OK, obj("status" to status(200, "Success"), "drugDetails" to listOf(obj(
            "ndcCode" to drug["ndcCode"], "gcn" to drug.str("gcn"), "brandName" to drug.str("brandName"),
            "genericName" to drug.str("genericName"), "strengthDescription" to drug.str("strengthDesc"),
            "dosageForm" to drug.str("dosageForm"), "brandGenericIndicator" to drug.str("brandGenericIndicator")
        ))))
    }
    // The member's days supply (DrugPriceFetcher.fetchQtyDays, RequestBuilderLambda kind 26): Member -> QtyDaysResponse
    // {data: {retailDaysSupply, mailOrderDaysSupply}}: the supply of the plan's retail and mail copayments (seed benefits)
    post("api/benefit/v1/portal/qsds") {
        val s = call.session(store) ?: return@post
        val plan = store.benefits[s.member.str("hqCode").orEmpty()] as? JsonObject
            ?: return@post call.fail(404, "No benefits for this member.")
        fun supply(type: String) = plan.objects("copaymentAmounts").firstOrNull { it.str("pharmacy_type") == type }?.get("supply")
        call.ok(obj("retailDaysSupply" to supply("RETAIL"), "mailOrderDaysSupply" to supply("MAIL")))
    }
    // DrugPriceFetcher.fetchNpiPrice (DrugPriceEndpoint kinds 1/2; the fax transfer screen asks it for the pharmacy it
    // picked): DrugPriceRequest with drugInput.npi -> NpiPriceResponsePayload {data: {mailorderDetails: [{pricingInformation}
    // of the drug at that pharmacy (a seed pharmacy or the mail order one) for the asked quantity, else its usual one]}};
    // 400 without an npi, 404 for an unknown drug or pharmacy.
    post("api/drug/v1/portal/npiprice") {
        call.session(store) ?: return@post
        val input = call.body()?.get("drugInput") as? JsonObject ?: return@post call.fail(400, "Required: drugInput.")
        val npi = input.str("npi")?.trim()?.takeIf { it.isNotEmpty() } ?: return@post call.fail(400, "Required: drugInput.npi.")
        val drug = store.drugs.firstOrNull { it.matches(input) } ?: return@post call.fail(404, "No price for this drug.")
        val p = (store.pharmacies + listOfNotNull(store.mailOrderPharmacy)).firstOrNull { it.str("npi") == npi }
            ?: return@post call.fail(404, "No pharmacy $npi.")
        val full = drug.num("unitPrice")!! * (input.num("quantity")?.takeIf { it > 0 } ?: drug.num("quantity")!!) + p.num("dispensingFee")!!
        val pay = full - full * p.num("planShare")!!
        call.ok(obj("mailorderDetails" to listOf(obj(
            "pricingInformation" to obj("memberCost" to obj("patientPayAmount" to cents(pay), "copayAmount" to cents(pay)), "planCost" to cents(full - pay))
        ))))
    }
}

/**
 * The price answer of a DrugPriceRequest body, which the vaccine detail's request (it has no path: DashboardRoutes'
 * post("/")) also takes; its rows as the backend's drugPriceTable, from which the app builds its lists.
 */
suspend fun priceAnswer(call: ApplicationCall, store: Store, body: JsonObject, mailOrder: Boolean = false) {
    val input = body["drugInput"] as? JsonObject ?: return call.fail(400, "Required: drugInput.")
    // A gcn naming a seed drug wins: the price filter sends the strength picked with the located drug's ndc.
    val drug = store.drugs.firstOrNull { input.str("gcn") != null && it.str("gcn") == input.str("gcn") } ?: store.drugs.firstOrNull { it.matches(input) }
        ?: return call.fail(404, "No price for ${input.str("name") ?: input.str("ndc") ?: input.str("gcn") ?: "this drug"}.")
    val quantity = input.num("quantity")?.takeIf { it > 0 } ?: drug.num("quantity")!!
    val days = (input["daysSupply"] as? JsonPrimitive)?.intOrNull?.takeIf { it > 0 } ?: drug.num("daysSupply")!!.toInt()
    val place = body["pharmacyInput"] as? JsonObject
    val zip = place?.str("searchCriteria")?.trim()
    val origin = (place?.get("geoLocation") as? JsonObject)
        ?.let { g -> g.num("latitude")?.let { lat -> g.num("longitude")?.let { lat to it } } }
        ?: store.pharmacies.firstOrNull { zip != null && it.str("postalCode") == zip }?.let { it.num("latitude")!! to it.num("longitude")!! }
    val near = if (mailOrder) emptyList() else if (place == null) store.pharmacies else store.pharmacies.filter { p -> origin != null && miles(origin, p) <= 25 }

    fun full(p: JsonObject) = drug.num("unitPrice")!! * quantity + p.num("dispensingFee")!!
    fun pay(p: JsonObject) = full(p).let { it - it * p.num("planShare")!! }
    val highest = near.maxOfOrNull(::pay)
    val lowest = near.minOfOrNull(::pay)
    // A seed pharmacy's row: the member's price there for the asked quantity and days, where the pharmacy is, the formulary.
    fun row(p: JsonObject): JsonObject {
        val pay = pay(p)
        return obj(
            "pharmacy_type" to "RETAIL",
            "pricingInformation" to obj(
                "memberCost" to obj("patientPayAmount" to cents(pay), "copayAmount" to cents(pay)),
                "planCost" to cents(full(p) - pay),
                // Percent below the dearest nearby price (the card shows it as "% Savings").
                "savings" to highest?.let { cents((it - pay) / it * 100) }?.takeIf { p in near },
                "priceforDay" to cents(pay / days)
            ),
            "pharmacyLocateResult" to obj(
                "pharmacyIdentity" to obj("pharmacyName" to p.str("name"), "npi" to p["npi"], "postalCode" to p.str("postalCode")),
                "pharmacyContact" to obj(
                    "pharmacyAddress" to p.pick("streetAddress", "city", "state", "postalCode"),
                    "phone" to obj("phoneNumber" to p.str("phone"))
                ),
                "geoLocation" to obj(
                    "latitude" to p["latitude"], "longitude" to p["longitude"],
                    "distanceFromOrigin" to origin?.let { cents(miles(it, p)) }
                ),
                "preferred" to p.str("preferred")
            ),
            // On the plan's formulary unless the seed drug says "formulary": "N" (the row's Formulary / Non-formulary).
            "formulary" to obj("status" to (drug.str("formulary") ?: "Y")),
            "npi" to p["npi"]
        )
    }
    val rows = near.sortedWith(compareBy<JsonObject>({ pay(it) }, { p -> origin?.let { miles(it, p) } ?: 0.0 }))
        .mapIndexed { i, p ->
            JsonObject(obj("id" to i + 1, "bestprice" to (pay(p) == lowest),
                "price_min_max" to when (pay(p)) { lowest -> "MIN"; highest -> "MAX"; else -> null }) + row(p))
        }
    val located = drug.pick(
        "ndcCode", "gcn", "brandName", "genericName", "strengthDesc", "dosageForm",
        "brandGenericIndicator", "brandGenericIndicatorText", "quantity", "daysSupply"
    ).let { JsonObject(it + obj("reqQuantity" to quantity, "reqDaysSupply" to days)) }
    val mail = store.mailOrderPharmacy?.takeIf { mailOrder }?.let { p ->
        val mailDays = (input["mailOrderDaysSupply"] as? JsonPrimitive)?.intOrNull?.takeIf { it > 0 } ?: 90
        val mailQuantity = input.num("mailOrderQuantity")?.takeIf { it > 0 } ?: (drug.num("quantity")!! / drug.num("daysSupply")!! * mailDays)
        val full = drug.num("unitPrice")!! * mailQuantity + p.num("dispensingFee")!!
        val pay = full - full * p.num("planShare")!!
        obj(
            "id" to 0, "bestprice" to true, "pharmacy_type" to "MAIL",
            "pricingInformation" to obj(
                "memberCost" to obj("patientPayAmount" to cents(pay), "copayAmount" to cents(pay)),
                "planCost" to cents(full - pay), "priceforDay" to cents(pay / mailDays)
            ),
            "pharmacyLocateResult" to obj("pharmacyIdentity" to obj("pharmacyName" to p.str("name"), "npi" to p["npi"])),
            "npi" to p["npi"]
        )
    }
    call.ok(
        obj(
            "locatedDrug" to located,
            "drugInfo" to store.drugInfoOf(drug),
            "drugPriceTable" to obj("drugPriceRows" to rows),
            "mailorderDetails" to mail?.let { listOf(it) },
            "drugPriceFilter" to priceFilter(store, drug),
            // At a place: where the signed-in member gets the drug now (CurrentPharmacy.kt).
            "currentPharmacy" to place?.let { store.session(call.token())?.let { s -> store.currentPharmacyOf(s.member, drug, ::row) } }
        )
    )
}

/**
 * The filter choices of a priced drug (DrugPriceFilter): the seed drugs of its generic name (names, forms, each form's
 * strengths with their gcn), and one to three times its usual quantity and days supply.
 */
private fun priceFilter(store: Store, drug: JsonObject): JsonObject {
    val kin = store.drugs.filter { it.str("genericName") == drug.str("genericName") }
    val forms = kin.mapNotNull { it.str("dosageForm") }.distinct()
    return obj(
        "names" to kin.distinctBy { it.str("brandName") }.map { it.pick("brandGenericIndicator", "brandGenericIndicatorText") + ("drugName" to it["brandName"]!!) }.map(::JsonObject),
        "forms" to forms.map { obj("form" to it) },
        "dosageForms" to forms.map { f -> obj("form" to f, "strengths" to kin.filter { it.str("dosageForm") == f }.distinctBy { it.str("strengthDesc") }.map { it.pick("gcn") + ("strengthDesc" to it["strengthDesc"]!!) }.map(::JsonObject)) },
        "quantities" to (1..3).map { obj("quantity" to drug.num("quantity")!! * it, "ranking" to it) },
        "daysSupply" to (1..3).map { obj("daysSupply" to drug.num("daysSupply")!!.toInt() * it, "ranking" to it) }
    )
}

/** The seed drug a DrugInput names: by NDC, else by GCN, else by brand or generic name. */
private fun JsonObject.matches(input: JsonObject): Boolean {
    input.str("ndc")?.takeIf { it.isNotBlank() }?.let { return it.trimStart('0') == str("ndcCode") }
    input.str("gcn")?.takeIf { it.isNotBlank() }?.let { return it == str("gcn") }
    val name = input.str("name")?.trim()?.takeIf { it.isNotEmpty() } ?: return false
    return name.equals(str("brandName"), true) || name.equals(str("genericName"), true)
}

private fun JsonObject.num(key: String) = (this[key] as? JsonPrimitive)?.doubleOrNull

private fun cents(v: Double) = round(v * 100) / 100

/** Miles between a (latitude, longitude) and a seed pharmacy (haversine). */
private fun miles(from: Pair<Double, Double>, p: JsonObject): Double {
    val (lat1, lon1) = Math.toRadians(from.first) to Math.toRadians(from.second)
    val (lat2, lon2) = Math.toRadians(p.num("latitude")!!) to Math.toRadians(p.num("longitude")!!)
    val a = sin((lat2 - lat1) / 2).pow(2) + cos(lat1) * cos(lat2) * sin((lon2 - lon1) / 2).pow(2)
    return 3958.8 * 2 * atan2(sqrt(a), sqrt(1 - a))
}
