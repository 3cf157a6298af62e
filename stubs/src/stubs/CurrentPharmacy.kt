// Stand-in for the app's backend (not the product): the price answer's currentPharmacy, where the signed-in member gets
// the priced drug now: the member's prescription of it (same gcn; its refill status, or inactive as activerx last set
// it) at the pharmacy that fills it, else the member's last claim of it (same NDC) at the claim's pharmacy.
package stubs

import kotlinx.serialization.json.JsonObject

fun Store.currentPharmacyOf(m: Member, drug: JsonObject): JsonObject? {
    fun at(npi: String?, name: String?) = obj("pharmacyIdentity" to obj("pharmacyName" to
        (pharmacies.firstOrNull { it.str("npi") == npi }?.str("name") ?: name), "npi" to npi?.toLongOrNull()))
    val rx = m.seed.objects("prescriptions").firstOrNull { it.str("gcn") == drug.str("gcn") }
    if (rx != null) return obj("prescription" to obj(
        "prescriptionsResponse" to obj("rxId" to rx.str("rxId"), "status" to
            if (status(rx) == "Inactive") "NOT_ELIGIBLE - INACTIVE/DISCONTINUED" else rx.str("status")),
        "pharmacyLocateResult" to at(rx.str("npi"), rx.str("previousPharmacy"))))
    val claim = m.seed.objects("claims")
        .filter { it.str("personCode") == m.seed.str("personCode") && it.str("ndc")?.trimStart('0') == drug.str("ndcCode") }
        .maxByOrNull { it.str("dateOfService").orEmpty() } ?: return null
    return obj("claimInformation" to obj("pharmacyLocateResult" to at(claim.str("pharmacyNpi"), claim.str("pharmacyName"))))
}
