package garteto

/**
 * Message text of a status sent as a string. The serializer keeps the JSON form of the string,
 * so the surrounding quotes are dropped here: "\"OK\"" gives "OK".
 */
fun String.toStatusMessage(): String = removeSurrounding("\"")
