/*
 * A suspend lambda that runs one of four repository or session actions for the owner view model,
 * chosen by mode, and returns that call's result; owner's repositories must have the cast types.
 */
package garteto

import kotlinx.coroutines.CoroutineScope

class FlowCollectorJob(
    private val owner: DependentViewModel,
    private val mode: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Any mode other than 0, 1 or 2 falls to the sync branch.
        return when (mode) {
            0 -> (owner.memberRepo as PatientRepository).mapper.loadMembers()
            1 -> (owner.profileRepo as ProfileRepository).api.refresh()
            2 -> {
                val v = owner.userSession
                val s1 = (v as FormState).dataStore.prefs.get(ConfigKeys.SESSION_KEY) as String
                v.clearSession()
                v.clearPreferences()
                (owner.profileRepo as ProfileRepository).api.signOut()
            }
            else -> (owner.profileRepo as ProfileRepository).api.sync()
        }
    }
}
