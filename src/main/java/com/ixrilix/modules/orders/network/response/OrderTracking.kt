package com.ixrilix.modules.orders.network.response

/**
 * The order tracking helpers as Kotlin callers import them; they hand on to OrderHistoryKt.
 */
fun trackingUrl(shipper: String?, trackingNumber: String?): String? =
    OrderHistoryKt.trackingUrl(shipper, trackingNumber)

fun isShippedStatus(status: String?): Boolean = OrderHistoryKt.isShipped(status)
