package garteto

import com.ixrilix.modules.prescriptions.models.network.PrescriptionRequest

class PrescriptionFetcher(@JvmField val repository: PrescriptionRepository) {

    /**
     * Builds the request from the stored user and the configured effective date. Any repository
     * other than PrescriptionRepository2 makes the cast throw.
     */
    suspend fun fetchPrescription(): Result<Any?> {
        val preuth = PrescriptionRequest()
        val nc = ConfigManager.instance
        preuth.apply {
            clientAccountCode = UserExtensions.getClientAccountCode((nc.featureFlags as FormState).storedUser)
            memberNumber = UserExtensions.getMemberNumber((nc.featureFlags as FormState).storedUser)
            personCode = UserExtensions.getPersonCode((nc.featureFlags as FormState).storedUser)
            effectiveDate = (nc.colors as SettingsRepository).normalizedText
        }
        return (repository as PrescriptionRepository2).fetchPrescriptions(preuth)
    }
}
