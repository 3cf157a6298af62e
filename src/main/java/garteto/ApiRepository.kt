package garteto

/** The alerts' next steps call of the drug price client (DrugPriceFetcher). */
interface ApiRepository {
    suspend fun fetchNextSteps(): ApiResult
}
