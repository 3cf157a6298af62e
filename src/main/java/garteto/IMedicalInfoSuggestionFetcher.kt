package garteto

/** Time zones for the given query parameters (MedicalInfoSuggestionFetcher). */
interface IMedicalInfoSuggestionFetcher {
    suspend fun fetchTimeZone(map: Map<String, Any?>): ResponseResult
}
