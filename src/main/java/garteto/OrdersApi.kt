package garteto

/** The member's order history (MedicalInfoSuggestionFetcher). */
interface OrdersApi {
    suspend fun getOrderList(queryParameters: HashMap<String, String>): ResponseResult
}
