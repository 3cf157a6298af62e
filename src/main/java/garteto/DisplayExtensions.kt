package garteto

/** A missing text shows as empty text. */
fun String?.orEmptyText(): String = this ?: ""

/** The whole part of a count, or zero when the count is missing. */
fun Number?.toIntOrZero(): Int = this?.toInt() ?: 0
