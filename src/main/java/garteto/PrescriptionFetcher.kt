package garteto

import com.ixrilix.modules.prescriptions.models.network.PrescriptionRequest

class PrescriptionFetcher(@JvmField val repository: PrescriptionRepository) {

    /**
     * Builds the request from the stored user and the configured effective date. Any repository
     * other than PrescriptionRepository2 makes the cast throw.
     */
    suspend fun fetchPrescription(): Result<Any?> {
        return (repository as PrescriptionRepository2).fetchPrescriptions(memberPrescriptionRequest())
    }
}

/** The stored member's prescription request, for the configured effective date. */
fun memberPrescriptionRequest(): PrescriptionRequest {
    val preuth = PrescriptionRequest()
    val nc = ConfigManager
    preuth.apply {
        clientAccountCode = DrugPriceUtils.getHqCode((nc.featureFlags as UserAccountStore).storedUser)
        memberNumber = DrugPriceUtils.getMemberId((nc.featureFlags as UserAccountStore).storedUser)
        personCode = DrugPriceUtils.getPersonCode((nc.featureFlags as UserAccountStore).storedUser)
        effectiveDate = (nc.colors as SettingsRepository).normalizedText
    }
    return preuth
}
