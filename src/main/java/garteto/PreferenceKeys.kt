/*
 * Gives fixed names to profile field keys that ProfileFields owns. Each alias is read from
 * ProfileFields once, when the object is first initialised, and @JvmField exposes it to Java as a
 * static field. Two names differ from their source: the help center introduction maps to the
 * content key, and hiding the email maps to the suppressed-email key.
 */
package garteto

import io.ktor.util.AttributeKey

/** Keys of the stored profile fields under the names their Kotlin callers use (the keys are ProfileFields'). */
object PreferenceKeys {
    @JvmField val ZONE_INFO: AttributeKey<*> = ProfileFields.zoneInfo
    @JvmField val PREFERRED_USERNAME: AttributeKey<*> = ProfileFields.preferredUserName
    @JvmField val LOCALE: AttributeKey<*> = ProfileFields.locale
    @JvmField val GIVEN_NAME: AttributeKey<*> = ProfileFields.givenName
    @JvmField val FULL_NAME: AttributeKey<*> = ProfileFields.fullName
    @JvmField val SPECIALTY_POPUP_DETAILS: AttributeKey<*> = ProfileFields.specialtyPopupDetails
    @JvmField val HELP_CENTER_PHONE: AttributeKey<*> = ProfileFields.helpCenterPhone
    @JvmField val HELP_CENTER_INTRODUCTION: AttributeKey<*> = ProfileFields.helpCenterContent
    @JvmField val HIDE_HELP_CENTER_EMAIL: AttributeKey<*> = ProfileFields.helpCenterEmailSuppressed
    @JvmField val PHONE_NUMBER_AVAILABLE: AttributeKey<*> = ProfileFields.phoneNumberAvailable
    @JvmField val EMAIL_VERIFIED: AttributeKey<*> = ProfileFields.emailVerified
}
