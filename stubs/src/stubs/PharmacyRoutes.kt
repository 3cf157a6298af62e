// Stand-in for the app's backend (not the product): the pharmacy locator's search and the member's pharmacy.
package stubs

import io.ktor.server.routing.Route
import io.ktor.server.routing.post
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sin
import kotlin.math.sqrt

/** Miles searched around the point when the request names no radius. */
private const val DEFAULT_RADIUS = 25

fun Route.pharmacyRoutes(store: Store) {
    // The npi of each member's pharmacy (by username), as setasmypharmacy last set it.
    val mine = ConcurrentHashMap<String, String>()

    // DrugPriceFetcher.fetchPharmacyList: PharmacyLocatorRequestData -> PharmacyListResponse {data {pharmacyLocateResult, searchRadius}}.
    // The seed pharmacies within searchRadius miles of geoLocation (else of the zip in searchCriteria), whose name holds
    // pharmacyName, that pass the filter (open24HoursOnly, planPreferrence "Y", the supply's retail / 90-day / mail-order kinds, service,
    // walkUpOnly), nearest first, at most maximumLocatedPharmacies.
    post("api/pharmacy/v1/pharmacy/locate") {
        call.session(store) ?: return@post
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val geo = body["geoLocation"] as? JsonObject
        val zip = body.str("searchCriteria")?.trim()
        val origin = geo?.let { g -> g.num("latitude")?.let { lat -> g.num("longitude")?.let { lat to it } } }
            ?: store.pharmacies.firstOrNull { zip != null && it.str("postalCode") == zip }?.let { it.num("latitude")!! to it.num("longitude")!! }
            ?: return@post call.fail(400, "Required: geoLocation or a known zip code in searchCriteria.")
        val radius = (body["searchRadius"] as? JsonPrimitive)?.intOrNull ?: DEFAULT_RADIUS
        val name = body.str("pharmacyName")?.trim().orEmpty()
        val supply = body["supply"] as? JsonObject ?: JsonObject(emptyMap())
        val rows = store.pharmacies.map { it to distance(origin, it) }
            .filter { (p, miles) ->
                val d = store.detailsOf(p)
                miles <= radius && p.str("name")!!.contains(name, ignoreCase = true) &&
                    ((body["open24HoursOnly"] as? JsonPrimitive)?.booleanOrNull != true || d.str("open24Hours") == "Y") &&
                    (body.str("planPreferrence") != "Y" || p.str("preferred") == "Y") &&
                    ((d.str("retail") == "Y" && supply.str("excludeRetail") != "Y") || (d.str("choice90") == "Y" && supply.str("excludeChoice90") != "Y") ||
                        (d.str("mailOrder") == "Y" && supply.str("excludeMailOrder") != "Y")) &&
                    (body.str("service").isNullOrBlank() || d.str("serviceCode").orEmpty().split(",").contains(body.str("service"))) &&
                    (body.str("walkUpOnly") != "Y" || d.str("walkUp") == "Y")
            }
            .sortedBy { it.second }
            .take(body.str("maximumLocatedPharmacies")?.toIntOrNull() ?: Int.MAX_VALUE)
            .map { (p, miles) -> locateResult(store, p, miles) }
        call.ok(obj("pharmacyLocateResult" to rows, "searchRadius" to radius.toDouble()))
    }

    // FetcherHandler.setMyPharmacy (ApiRequestBuilder 23): SetMyPharmacyRequestModel -> ResponseStatusKtor. myPharmacy "1" makes
    // pharmacyIdentity.npi the member's pharmacy, "0" clears it; 404 for an npi of no seed pharmacy.
    post("api/pharmacy/v1/pharmacy/setasmypharmacy") {
        val m = (call.session(store) ?: return@post).member
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val npi = (body["pharmacyIdentity"] as? JsonObject)?.str("npi") ?: return@post call.fail(400, "Required: pharmacyIdentity.npi.")
        if (store.pharmacies.none { it.str("npi") == npi }) return@post call.fail(404, "No pharmacy with NPI $npi.")
        when (body.str("myPharmacy")) {
            "1" -> mine[m.username] = npi
            "0" -> mine.remove(m.username, npi)
            else -> return@post call.fail(400, "myPharmacy must be \"1\" (set) or \"0\" (clear).")
        }
        call.ok()
    }

    // fetchMemberIdentDetails (RequestBuilderLambda 14): MemberIdentRequestModel -> GetMyPharmacyResponseModel
    // {data {pharmacyIdentity, searchPharmacyResponse {pharmacyInfo}}}; data is empty while the member has none.
    post("api/pharmacy/v1/pharmacy/mypharmacydetails") {
        val m = (call.session(store) ?: return@post).member
        val p = store.pharmacies.firstOrNull { it.str("npi") == mine[m.username] } ?: return@post call.ok(obj())
        val d = store.detailsOf(p)
        val address = p.pick("streetAddress", "city", "state", "postalCode")
        call.ok(obj(
            "pharmacyIdentity" to obj("pharmacyName" to p.str("name"), "npi" to p["npi"], "stateLicense" to d.str("stateLicense"), "postalCode" to p.str("postalCode")),
            "searchPharmacyResponse" to obj("pharmacyInfo" to listOf(obj(
                "pharmacyIdent" to obj("name" to p.str("name"), "npi" to p["npi"], "stateLicense" to d.str("stateLicense")),
                "contact" to obj("phone" to obj("phoneNumber" to p.str("phone")), "address" to address),
                "geoLocation" to p.pick("latitude", "longitude"),
                "hoursOfOperation" to obj("open24Hours" to d.str("open24Hours"), "dailyHours" to d["dailyHours"]),
                "serviceCode" to d.str("serviceCode"), "preferred" to p.str("preferred"), "retail" to d.str("retail"), "choice90" to d.str("choice90")
            )))
        ))
    }
}

/** A seed pharmacy as the app's PharmacyLocateResult, with its hours and services and its distance from the search point. */
private fun locateResult(store: Store, p: JsonObject, miles: Double): JsonObject {
    val d = store.detailsOf(p)
    return obj(
        "pharmacyIdentity" to obj("pharmacyName" to p.str("name"), "npi" to p["npi"], "stateLicense" to d.str("stateLicense"), "postalCode" to p.str("postalCode")),
        "pharmacyContact" to obj("pharmacyAddress" to p.pick("streetAddress", "city", "state", "postalCode"), "phone" to obj("phoneNumber" to p.str("phone"))),
        "geoLocation" to obj("latitude" to p["latitude"], "longitude" to p["longitude"], "distanceFromOrigin" to round(miles * 100) / 100),
        "hoursOfOperation" to obj("open24Hours" to d.str("open24Hours"), "dailyHours" to d["dailyHours"]),
        "serviceCode" to d.str("serviceCode"),
        "walkUp" to d.str("walkUp"),
        "languageCode" to d["languageCode"],
        "pharmacyWebsiteUrl" to d.str("websiteUrl"),
        "preferred" to p.str("preferred")
    )
}

/** A seed pharmacy's hours, services and kinds of supply (drugPrices.pharmacyDetails). */
private fun Store.detailsOf(p: JsonObject) = pharmacyDetails[p.str("npi")!!] as? JsonObject ?: JsonObject(emptyMap())

private fun JsonObject.num(key: String) = (this[key] as? JsonPrimitive)?.doubleOrNull

/** Miles between a (latitude, longitude) and a seed pharmacy (haversine). */
private fun distance(from: Pair<Double, Double>, p: JsonObject): Double {
    val (lat1, lon1) = Math.toRadians(from.first) to Math.toRadians(from.second)
    val (lat2, lon2) = Math.toRadians(p.num("latitude")!!) to Math.toRadians(p.num("longitude")!!)
    val a = sin((lat2 - lat1) / 2).pow(2) + cos(lat1) * cos(lat2) * sin((lon2 - lon1) / 2).pow(2)
    return 3958.8 * 2 * atan2(sqrt(a), sqrt(1 - a))
}
