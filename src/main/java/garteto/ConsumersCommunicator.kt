package garteto

/**
 * Tells the consumer sheet which row was picked.
 */
interface ConsumersCommunicator {
    fun onSelection(position: Int)
}
