package garteto

/**
 * The checkout checks' failure step (CheckoutValidationHelper.validateCheckout builds it with the
 * caller's error callback): hands the failed reply's body to that callback, which shows its
 * error, unless the checks run silently. The kind is the one the helper passes (4).
 */
class ValidationHandler(
    private val silent: Boolean,
    private val onError: Function1<Any?, Any?>,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(errorBody: Any?) {
        if (!silent) {
            onError(errorBody)
        }
    }
}
