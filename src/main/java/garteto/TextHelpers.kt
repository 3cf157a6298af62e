package garteto

/** Kotlin's text checks under the name DeclineAccessJob calls them by. */
object TextHelpers {
    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()
}
