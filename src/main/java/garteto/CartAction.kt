package garteto

/** The flow kind of the profile checks (see AlertState). */
typealias CartAction = AlertState
