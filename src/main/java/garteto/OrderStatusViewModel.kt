package garteto

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.ixrilix.modules.orders.network.response.OrderHistory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The dashboard order status card's view model: the member's order history from the orders API
 * (ordersRepository), published as a DialogState (loading, then success with the
 * OrderListResponse or error with the failed response) that the card collects; the orders page reads
 * its pages (orderPages).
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

    /** The orders page's order history, loaded a page of 10 orders at a time (OrderHistorySource). */
    val orderPages: LiveData<PagedList<OrderHistory>> by lazy {
        LivePagedListBuilder(OrderHistorySource.Factory(ordersRepository), 10).build()
    }
}
