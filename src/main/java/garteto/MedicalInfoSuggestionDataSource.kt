package garteto

/** Looks up medical info suggestions for a query (MedicalInfoSuggestionFetcher). */
interface MedicalInfoSuggestionDataSource {
    suspend fun fetchSuggestions(query: String): ResponseResult
}
