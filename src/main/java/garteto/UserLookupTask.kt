package garteto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Reads the signed-in user's names from the stored profile fields (ProfileFields keys), which the
 * app keeps in memory, so the read starts at once in the caller's thread; callbacks run in [scope]
 * once it is done. The stored profile keeps no nickname, so that name reads as null.
 */
class UserLookupTask(private val userData: UserData, private val scope: CoroutineScope) : UserLookup {

    private val lookup: Deferred<UserLookup.User?> = scope.async(start = CoroutineStart.UNDISPATCHED) {
        val profile = userData.sharedPreferenceLayer.profile
        UserLookup.User(
            preferredUsername = profile.get(ProfileFields.preferredUserName) as String?,
            nickName = null,
            givenName = profile.get(ProfileFields.givenName) as String?,
            email = profile.get(ProfileFields.email) as String?,
            name = profile.get(ProfileFields.fullName) as String?
        )
    }

    /** True while the profile read has not finished. */
    fun isRunning(): Boolean = lookup.isActive

    override fun addCallback(callback: (UserLookup.User?) -> Unit) {
        scope.launch { callback(lookup.await()) }
    }
}
