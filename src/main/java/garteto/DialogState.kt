package garteto

/**
 * State of one screen request as view models publish it: AddressSuccessEvent carries the result,
 * AddressErrorEvent the error (often the failed response's status), and Failure means the request
 * is still running. Collectors accept these three or null.
 */
sealed class DialogState(val data: Any?)
