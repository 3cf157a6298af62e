package garteto

/** Intent extra keys the order screens share. */
object IntentKeys {
    // key chosen here: not given in the tree
    const val EXTRA_ORDER_HISTORY = "order_history"

    // key chosen here: not given in the tree
    const val EXTRA_ORDER_POSITION = "order_position"
}
