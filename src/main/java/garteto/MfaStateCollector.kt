package garteto

/**
 * MfaActivityCoroutine's name for the MFA screen's flow collector (one index per flow).
 */
typealias MfaStateCollector = MfaResultHandler
