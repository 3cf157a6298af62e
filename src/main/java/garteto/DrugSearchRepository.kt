package garteto

/** Drug interactions found at the given link (DrugPriceFetcher). */
interface DrugSearchRepository {
    suspend fun fetchInteractions(instanceUrl: String): ResponseResult
}
