package garteto

/** String concatenation (kotlin's stringPlus) under the names DeclineAccessJob calls. */
object CommonHelpers {
    // first + separator + second; a null part prints as "null", as "+" does.
    @JvmStatic
    fun join3(first: String?, separator: String?, second: Any?): String = first + separator + second

    @JvmStatic
    fun combine(first: String?, second: Any?): String = first + second
}
