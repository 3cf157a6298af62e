package garteto

/**
 * Login reply that carries a state token and a link instead of a session: the password must be
 * changed first (route change-password/{href}/{userName}/{stateToken}).
 */
data class OktaStateTokenEvent(
    val stateToken: String,
    val href: String,
    val userName: String
)
