package garteto

import java.text.DecimalFormat

/** A missing number counts as zero. */
fun Int?.orZero(): Int = this ?: 0

fun Double?.orZero(): Double = this ?: 0.0

/** The whole part of the value, or null when it is not a number or does not fit in an Int. */
fun Double.toIntOrNull(): Int? =
    if (isNaN() || this < Int.MIN_VALUE || this > Int.MAX_VALUE) null else toInt()

/** The amount as dollars with grouping and two decimals, as the balance due screens show it: 1234.5 gives "$1,234.50". */
fun Double.formatCurrency(): String = "$" + DecimalFormat("#,##0.00").format(this)
