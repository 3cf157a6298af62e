package garteto

// The settings the savings load reads (SavingsOpportunityLoader) are SettingsRepository; it names
// them SettingsStoreImpl, and preferred pharmacy savings count when the organisation promotes its
// preferred pharmacies.
typealias SettingsStoreImpl = SettingsRepository

val SettingsRepository.isPreferredPharmacyEnabled: Boolean get() = canShowPromotePreferredPharmacies()
