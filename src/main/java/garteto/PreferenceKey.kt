package garteto

import io.ktor.util.AttributeKey

/** Keys of the stored profile fields under the names the change-password result uses (the keys are ProfileFields'). */
object PreferenceKey {
    @JvmField val USER_NAME: AttributeKey<*> = ProfileFields.userName
    // The user name kept for the next sign-in.
    @JvmField val SAVED_USER_NAME: AttributeKey<*> = ProfileFields.preferredUserName
}
