package garteto

/** The order list states' screen as RequestSuspendLambda kinds 25 and 26 name it: the dashboard order status card. */
typealias OrdersFragment = OrderStatusFragment
