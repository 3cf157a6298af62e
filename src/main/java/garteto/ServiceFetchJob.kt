/*
 * Runs one lookup for a key and returns the result untyped. Mode 0 queries the drug service
 * repository, mode 1 queries the price API, and any other mode queries the NDC code API.
 */
package garteto

internal class ServiceFetchJob(
    private val viewModel: SearchViewModel,
    private val key: String,
    private val mode: Int  // selects which lookup runs for the key
) {
    /**
     * Each cast throws ClassCastException if the repository is not of the named type.
     */
    suspend fun run(): Any? {
        return if (mode == 0) {
            (viewModel.drugServiceRepository as DrugServiceRepository).getDrugServiceResponse(key)
        } else if (mode == 1) {
            (viewModel.drugRepository as DrugRepository).api.getDrugPriceApi(key)
        } else {
            (viewModel.drugRepository as DrugRepository).api.getDrugNdcCodeApi(key)
        }
    }
}
