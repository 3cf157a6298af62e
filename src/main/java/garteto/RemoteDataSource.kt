package garteto

/** The patient's notification settings (MedicalInfoSuggestionFetcher). */
interface RemoteDataSource {
    suspend fun fetchNotificationSettings(): ApiResult
}
