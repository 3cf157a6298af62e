package garteto

/** The error code and message chosen for a failed response (the body's own status first, else the HTTP status). */
data class CodeAndMessage(val code: Int?, val message: String)
