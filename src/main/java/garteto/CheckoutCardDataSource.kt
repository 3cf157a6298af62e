package garteto

/** Checks the patient's card on checkout (MedicalInfoSuggestionFetcher). */
interface CheckoutCardDataSource {
    suspend fun checkCard(): ResponseResult
}
