package garteto

/** The message a failure shows by default: its localized message, null when it has none. */
fun Throwable.getDefaultMessage(): String? = localizedMessage
