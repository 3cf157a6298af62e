package garteto

/**
 * The blocked step handed to CheckoutValidationHelper.validateCheckout by the add-to-cart callers
 * (the dashboard's prescriptions card kind 2, the prescription list 14, the prescription detail 3,
 * the prior auth detail 17): it receives why adding was blocked and, like LambdaDispatcher2's
 * kinds 27 and 28, leaves the screen as it is (the checkout checks have shown their dialog).
 */
class UiActionDispatcher(val kind: Int) : (BlockedEvent) -> Unit {
    override fun invoke(event: BlockedEvent) {
    }
}
