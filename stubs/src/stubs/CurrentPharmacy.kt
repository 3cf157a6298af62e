// Stand-in for the app's backend (not the product): the price answer's currentPharmacy, where the signed-in member gets
// the priced drug now: the member's prescription of it (same gcn; its refill status, or inactive as activerx last set
// it) at the pharmacy that fills it, else the member's last claim of it (same NDC) at the claim's pharmacy. A seed
// pharmacy's entry is that pharmacy's price row (row); a prescription at a pharmacy the seed does not hold carries its
// name and NPI only, and a claim there is not sent (the price list draws each claim row on its map).
package stubs

import kotlinx.serialization.json.JsonObject

fun Store.currentPharmacyOf(m: Member, drug: JsonObject, row: (JsonObject) -> JsonObject): JsonObject? {
    fun at(npi: String?) = pharmacies.firstOrNull { it.str("npi") == npi }?.let(row)
    val rx = m.seed.objects("prescriptions").firstOrNull { it.str("gcn") == drug.str("gcn") }
    if (rx != null) {
        val where = at(rx.str("npi")) ?: obj("pharmacyLocateResult" to obj("pharmacyIdentity" to
            obj("pharmacyName" to rx.str("previousPharmacy"), "npi" to rx.str("npi")?.toLongOrNull())))
        return obj("prescription" to JsonObject(where + obj("prescriptionsResponse" to obj("rxId" to rx.str("rxId"), "dispensedNdc" to rx.str("dispensedNdc"), "status" to
            if (status(rx) == "Inactive") "NOT_ELIGIBLE - INACTIVE/DISCONTINUED" else rx.str("status")))))
    }
    val claim = m.seed.objects("claims")
        .filter { it.str("personCode") == m.seed.str("personCode") && it.str("ndc")?.trimStart('0') == drug.str("ndcCode") }
        .maxByOrNull { it.str("dateOfService").orEmpty() } ?: return null
    return at(claim.str("pharmacyNpi"))?.let { obj("claimInformation" to it) }
}
