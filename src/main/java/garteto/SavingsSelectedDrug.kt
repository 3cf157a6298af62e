package garteto

/**
 * The one drug a savings request is built for when the savings screen was opened for a chosen
 * drug rather than from the claim history (SavingsCoroutine's selected-drug branch reads these).
 */
data class SavingsSelectedDrug(
    var ndc: String? = null,
    var pharmacyNpi: String? = null,
    var carrierType: String? = null,
    var quantity: Double? = null,
    var daysSupply: Int? = null
)
