package garteto

/** String concatenation (kotlin's stringPlus) under the name DeclineAccessJob calls. */
object Concat {
    @JvmStatic
    fun join(first: String?, second: Any?): String = first + second
}
