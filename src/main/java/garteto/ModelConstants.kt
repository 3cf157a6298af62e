package garteto

/** Query parameter names of the geo lookup (AuthService.fetchGeo). */
object ModelConstants {
    // The tree does not hold the value; this is the usual name of the client id parameter.
    const val CLIENT_ID_PARAM = "client_id"
}
