package garteto

/** Which part of the profile is missing; CheckoutValidationHelper words its alert by the ordinal. */
enum class AlertType {
    NoAllergyAndNotificationSettingsAlert,
    NoAllergyAlert,
    NoNotificationSettingsAlert
}
