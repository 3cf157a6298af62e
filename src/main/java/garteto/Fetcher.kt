package garteto

/** The shipping options of the checkout (MedicalInfoSuggestionFetcher). */
interface Fetcher<K, V> {
    suspend fun fetchShippingOptions(): ResponseResult
}
