package garteto

/** The events the prior authorization list's view model takes (PriorAuthViewModel2.onEvent). */
sealed class PriorAuthEvent {
    /** Load the member's prior authorizations again. */
    object Default : PriorAuthEvent()
}
