package garteto

/** The order list view model as RequestSuspendLambda kind 27 names it: the dashboard order status card's. */
typealias OrdersViewModel = OrderStatusViewModel
