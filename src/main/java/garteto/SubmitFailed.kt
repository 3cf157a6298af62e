package garteto

/** A request failed; the error is the string resource to show. */
class SubmitFailed(private val error: Int) {
    fun getError(): Int = error
}
