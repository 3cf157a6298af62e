package garteto

/**
 * The amount formatter the price widget and the prescription detail call as PriceFormatter.format:
 * the amount as a price, "$" and two decimals unless it is whole (CommonUtils.formatPrice); those
 * callers add no sign of their own, as they do around CommonUtils.formatAmount.
 */
object PriceFormatter {

    @JvmStatic
    fun format(amount: Double): String = CommonUtils.formatPrice(amount)
}
