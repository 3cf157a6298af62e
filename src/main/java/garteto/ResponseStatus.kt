package garteto

/**
 * The outcome an ApiResponse carries: SUCCESS with its data, or ERROR with its message.
 */
enum class ResponseStatus {
    SUCCESS,
    ERROR,
}
