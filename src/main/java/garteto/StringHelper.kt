package garteto

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter

/**
 * Kotlin's text functions for Java callers (contains, blank checks, trim), plain concatenations,
 * and a query parameter added to a request.
 */
object StringHelper {

    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(other, ignoreCase)

    @JvmStatic
    fun containsText(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(other, ignoreCase)

    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic
    fun isNullOrBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    // Leading and trailing whitespace removed; the caller takes toString() of the result.
    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun concat(first: Any?, second: Any?): String = "$first$second"

    @JvmStatic
    fun join(first: Any?, separator: Any?, second: Any?): String = "$first$separator$second"

    @JvmStatic
    fun appendParameter(builder: HttpRequestBuilder, name: String, value: Any?) {
        builder.parameter(name, value)
    }
}
