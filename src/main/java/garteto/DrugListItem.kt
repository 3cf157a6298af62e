package garteto

/**
 * One drug of a drug list as the add-drug screen matches it against a search result: gcn, the
 * brand/generic flag ("Brand" or "Generic"), name, form (formAlt when form is missing), strength
 * and the name shown for it.
 */
data class DrugListItem(
    val gcn: Long? = null,
    val brandGenericFlag: String? = null,
    val name: String? = null,
    val form: String? = null,
    val formAlt: String? = null,
    val strength: String? = null,
    val displayName: String? = null
)
