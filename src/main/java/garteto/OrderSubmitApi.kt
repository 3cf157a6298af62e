package garteto

import com.ixrilix.modules.cart.network.response.SubmitOrderRequest

/**
 * Submits the cart as an order (MedicalInfoSuggestionFetcher). The cart repository Koin hands to
 * view models is CartRepository.
 */
interface OrderSubmitApi {
    suspend fun submitOrder(body: SubmitOrderRequest): ResponseResult
}
