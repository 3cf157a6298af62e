package garteto

/**
 * A failed API call: the response or status code (null when there is none) and the status
 * message.
 */
class ApiException(val code: Int?, message: String) : Exception(message)
