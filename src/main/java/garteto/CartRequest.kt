package garteto

/**
 * One cart call (add, update or remove a line) that CartViewModel runs; refresh asks the call to
 * reload the cart afterwards. It returns the call's outcome.
 */
fun interface CartRequest {
    suspend fun send(refresh: Boolean): Any?
}
