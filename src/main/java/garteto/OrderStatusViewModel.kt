package garteto

import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The dashboard order status card's view model: the member's order history from the orders API
 * (ordersRepository), published as a DialogState (loading, then success with the
 * OrderListResponse or error with the failed response) that the card collects.
 */
class OrderStatusViewModel(
    application: Application,
    val ordersRepository: OrdersApi
) : ViewModelBase(application) {

    val mutableOrderState: MutableStateFlow<DialogState?> = MutableStateFlow(null)
    val orderState: StateFlow<DialogState?> = mutableOrderState.asStateFlow()

    /**
     * The order history request. The API adds the member's id itself; the card passes no other
     * query parameter.
     */
    suspend fun getOrders(): ResponseResult = ordersRepository.getOrderList(HashMap())
}
