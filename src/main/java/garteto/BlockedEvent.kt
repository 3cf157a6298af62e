package garteto

/** Why adding to the cart was blocked: a payment is due, or no card is on file. */
enum class BlockedEvent {
    PAYMENT_DUE,
    NO_CARD_ON_FILE
}
