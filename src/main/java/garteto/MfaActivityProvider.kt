package garteto

/**
 * MFAActivity's name for its lazy suppliers: 0 the Sentinel (user account store), 1 the MFA view
 * model, 2 the login view model.
 */
typealias MfaActivityProvider = MfaInjectionProvider
