package garteto

/**
 * The state of one asynchronous call as a screen observes it. The add-drug screen acts only on
 * Completed, whose value is the call's result.
 */
sealed class AsyncState<out T> {
    data class Completed<out T>(val value: T) : AsyncState<T>()
}
