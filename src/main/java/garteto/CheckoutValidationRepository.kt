package garteto

/**
 * The checkout checks' service (MedicalInfoSuggestionFetcher), injected into the checkout
 * validation view model (SortOptions): the registered patient's basic info, its verification,
 * the balance due, the card-on-checkout check and the profile info.
 */
interface CheckoutValidationRepository {
    suspend fun fetchRegisteredPatientInfo(): ApiResult

    suspend fun verifyRegisteredPatientInfo(requestBody: String): ResponseResult

    suspend fun fetchBalanceDue(): ResponseResult

    suspend fun checkCard(): ResponseResult

    suspend fun fetchProfileInfo(): ResponseResult
}
