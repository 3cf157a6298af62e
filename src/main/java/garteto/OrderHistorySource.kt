package garteto

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import com.ixrilix.modules.orders.network.response.OrderHistory
import kotlinx.coroutines.runBlocking

/** A page of the order history asked for: its offset (the key) and its size. */
typealias PageRequest = PageKeyedDataSource.LoadParams<Int>

/** Takes a loaded page of the order history and the offset of the next one (null: no next page). */
typealias PageResultCallback = PageKeyedDataSource.LoadCallback<Int, OrderHistory>

/**
 * The orders page's order history, a page of orders at a time from the orders API: a page's key is its
 * offset; SavingsCoroutine kind 14 (loadOrderPage) loads it and hands on the next page's offset. The
 * paging library calls the loads on its fetch thread, which waits for each.
 */
class OrderHistorySource(private val ordersRepository: OrdersApi) : PageKeyedDataSource<Int, OrderHistory>() {

    suspend fun fetchOrders(params: PageRequest): ResponseResult =
        ordersRepository.getOrderList(hashMapOf("offset" to params.key.toString(), "take" to params.requestedLoadSize.toString()))

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, OrderHistory>) {
        load(LoadParams(0, params.requestedLoadSize), object : PageResultCallback() {
            override fun onResult(data: List<OrderHistory>, adjacentPageKey: Int?) = callback.onResult(data, null, adjacentPageKey)
        })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, OrderHistory>) = load(params, callback)

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, OrderHistory>) {}

    private fun load(params: PageRequest, callback: PageResultCallback) {
        runBlocking { SavingsCoroutine(params, this@OrderHistorySource, callback, null, 14).invoke(this) }
    }

    /** A new source for each load of the history. */
    class Factory(private val ordersRepository: OrdersApi) : DataSource.Factory<Int, OrderHistory>() {
        override fun create(): DataSource<Int, OrderHistory> = OrderHistorySource(ordersRepository)
    }
}
