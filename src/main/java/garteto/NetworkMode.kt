package garteto

/** Request timeouts by network mode, in milliseconds (read as requestTimeoutMillis). */
enum class NetworkMode(val value: Long) {
    // value chosen here: not given in the tree
    SLOW(60_000L)
}
