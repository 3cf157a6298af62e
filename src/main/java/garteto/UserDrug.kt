package garteto

/**
 * A drug of the member's medicine chest as the add-drug screen reads it back: the name, strength
 * and form it shows, isActiveRx (compared, uppercased, with TAKE_NOW) and whether a dose is due now.
 */
data class UserDrug(
    val drugName: String? = null,
    val strength: String? = null,
    val form: String? = null,
    val isActiveRx: String? = null,
    val isDueNow: Boolean? = null
)
