package garteto

/** Headers of the member-bound requests (the order submit, the patient lookups). */
object HeaderUtils {

    /**
     * The selected member's headers: its master person id; none when no member is selected.
     * header name chosen here: not given in the tree (the name the user-data delete call sends)
     */
    @JvmStatic
    fun getSubmitOrderHeaders(masterPersonId: String?): Map<String, String> =
        if (masterPersonId.isNullOrEmpty()) emptyMap() else mapOf("masterPersonId" to masterPersonId)
}
