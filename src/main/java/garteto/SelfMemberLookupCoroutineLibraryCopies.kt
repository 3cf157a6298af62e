package garteto

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * kinds of SelfMemberLookupCoroutine that no app class creates: the preferences DataStore's
 * shared-preferences migration check (11). The app uses the real library. Bodies are unchanged,
 * under their old kind numbers.
 */
@Suppress("UNCHECKED_CAST")
class SelfMemberLookupCoroutineLibraryCopies(
    var receiver: Any?,
    val payload: Any?,
    val caseIndex: Int,
) {

    /**
     * Returns true when every key is requested or when a requested key is missing from the stored keys.
     */
    fun allKeysIn(result: Any?): Any? {
        val keys = (receiver as MutableStorageBundle).map().keys.map { it.name }
        val requestedKeys = payload as Set<String>
        // This is an identity comparison. Only the shared StorageDefaults.ALL_KEYS instance counts
        // as "every key", so an equal set built elsewhere goes through the per-key check. An empty
        // requested set that is not that instance yields false.
        return requestedKeys === StorageDefaults.ALL_KEYS || requestedKeys.any { it !in keys }
    }
}
