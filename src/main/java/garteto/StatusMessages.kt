package garteto

/**
 * Message text of a status sent as a string: the string itself, with any surrounding quotes
 * dropped ("\"OK\"" and "OK" both give "OK").
 */
fun String.toStatusMessage(): String = removeSurrounding("\"")
