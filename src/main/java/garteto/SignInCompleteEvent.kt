package garteto

/**
 * Login reply with a session: sign-in is complete and the user data can be loaded.
 */
object SignInCompleteEvent
