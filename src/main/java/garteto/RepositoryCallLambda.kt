/*
 * Both functions pass their arguments unchanged to the VaccineDetailFragment method of the same
 * name and return its result.
 */
package garteto

suspend fun callRequestPriceSearch(
    repo: VaccineDetailFragment,
    ndc: String,
    qty: Double,
    packSize: Int
) = repo.requestPriceSearch(ndc, qty, packSize)

suspend fun callLoadDrugPrices(
    repo: VaccineDetailFragment,
    ndc: String,
    qty: Double,
    packSize: Int
) = repo.loadDrugPrices(ndc, qty, packSize)
