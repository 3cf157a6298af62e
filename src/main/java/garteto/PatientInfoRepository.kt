package garteto

/** The registered patient's basic info (MedicalInfoSuggestionFetcher). */
interface PatientInfoRepository {
    suspend fun fetchRegisteredPatientInfo(): ApiResult
}
