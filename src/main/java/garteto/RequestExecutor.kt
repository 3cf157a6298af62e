package garteto

/** Sends a request built from a map body (MedicalInfoSuggestionFetcher). */
interface RequestExecutor {
    suspend fun execute(map: HashMap<String, Any>): ResponseResult
}
