package garteto;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The session store Koin injects into the view models and the session receivers
 * (RenewTokenReceiver, SessionTimeOutReceiver); PreferenceStoreImpl is the single registered for
 * it. CombinedSource joins it with VaccineActionHandler.
 */
public interface PreferenceStore {
    /**
     * Ends the signed-in session and returns the app to its start screen: a suspend call, the
     * suspension marker or Unit comes back.
     */
    Object logout(LogoutReason reason, Continuation<? super Unit> continuation);
}
