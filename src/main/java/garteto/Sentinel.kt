package garteto

/**
 * The signed-in session as screens ask about it: whether the member acts for a dependent, and
 * whether the member may switch the profile shown. Koin hands it out; UserAccountStore is it.
 * The view model factories also pass it where a PasswordChangeState is asked for.
 */
interface Sentinel : PasswordChangeState {

    /** True when the signed-in profile is a dependent or an authorized representative. */
    fun isDependentMode(): Boolean

    /** True when there is no other profile to switch to. */
    fun isSwitchingDisabled(): Boolean
}
