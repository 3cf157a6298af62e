package garteto

/** The patient's medical info (MedicalInfoSuggestionFetcher). */
interface ApiRequest {
    suspend fun fetchMedicalInfo(): ApiResult
}
