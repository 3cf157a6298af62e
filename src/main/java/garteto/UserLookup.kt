package garteto

/**
 * A lookup of the signed-in user's names (SavingsDashboardActivity): each callback added gets the
 * user found, or null when none is known.
 */
interface UserLookup {

    /** The names the dashboard picks its user name from, first non-null first. */
    class User(
        val preferredUsername: String?,
        val nickName: String?,
        val givenName: String?,
        val email: String?,
        val name: String?
    )

    fun addCallback(callback: (User?) -> Unit)
}
