package garteto

/** The flow kind of the profile checks (see AlertState). */
typealias RequestType = AlertState
