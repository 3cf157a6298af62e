package garteto

import com.ixrilix.modules.useraccount.models.response.Datum

/**
 * The user repository: the user API and the stored profiles. The active user is the profile
 * picked for display, else the signed-in one.
 */
class UserRepositoryImpl(
    val api: DrugPriceFetcher,
    val userStore: UserAccountStore,
) {
    /** The stored profile fields. */
    val dataSource: DataStoreClient
        get() = userStore.dataStoreClient

    fun getActiveUser(): Datum? = userStore.getStoredUser()

    /** Stores the dependent as the profile to display. */
    fun saveSelectedDependent(datum: Datum?) {
        userStore.saveDisplayProfile(datum)
    }
}
