package garteto

/**
 * The user settings repository (PreferencesImpl, what Koin hands out as Preferences) under the name
 * the device registration (CoroutineTaskLambda case 0) casts it to.
 */
typealias UserPreferences = PreferencesImpl

/** The signed-in user's type ("MID", "MI"...) as the stored profile keeps it on the app's client. */
fun PreferencesImpl.storedValue(): String? = drugPriceFetcher.client.attributes.getOrNull(ProfileFields.userType)
