package garteto

/** Order details of a prescription order (DrugPriceFetcher). */
interface PrescriptionsRepository {
    suspend fun fetchOrderDetails(orderId: String): ResponseResult
}
