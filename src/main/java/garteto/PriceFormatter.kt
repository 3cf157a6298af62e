package garteto

/**
 * The amount formatter the price widgets and the order screen call as PriceFormatter.format: the
 * amount without a currency sign (the callers add their own), two decimals unless it is whole
 * (CommonUtils.formatAmount).
 */
object PriceFormatter {

    @JvmStatic
    fun format(amount: Double): String = CommonUtils.formatAmount(amount)
}
