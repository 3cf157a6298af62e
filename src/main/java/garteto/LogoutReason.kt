package garteto

/** Why a session ends: the inactivity timeout, or the user's own sign-out. */
enum class LogoutReason { SESSION_TIMEOUT, USER_INITIATED }

/** CoroutineLambda's name for the session store (kinds 16, 28 and 29 call its logout). */
typealias LogoutHandler = PreferenceStore
