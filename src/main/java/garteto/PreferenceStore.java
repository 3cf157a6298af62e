package garteto;

/**
 * The session store Koin injects into the view models and the session receivers
 * (RenewTokenReceiver, SessionTimeOutReceiver); PreferenceStoreImpl is the single registered for
 * it.
 */
public interface PreferenceStore {
    /**
     * Ends the signed-in session and returns the app to its start screen: a suspend call made
     * with its continuation (CoroutineLambda's state machine), the suspension marker or Unit
     * comes back. The continuation is typed Object: Kotlin would read a Continuation parameter
     * as a suspend function, which the state machine cannot call with its own continuation.
     */
    Object logout(LogoutReason reason, Object continuation);
}
