package garteto

import kotlinx.coroutines.flow.MutableStateFlow

/** The member's sign-in status as the user store keeps it; the change-password screen sets it. */
enum class LoginStatus { NOT_LOGGED_IN }

/** The user store's session state (UserAccountStore.state): the sign-in status, null until set. */
class LoginState {
    val loginStatus: MutableStateFlow<LoginStatus?> = MutableStateFlow(null)
}
