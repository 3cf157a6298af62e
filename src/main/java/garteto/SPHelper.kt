package garteto

/** The app's stored preferences as the medicine chest clears them (AppPreferences holds them). */
object SPHelper {
    /** Removes every stored key of the app's preferences. */
    @JvmStatic
    fun clearAll() {
        AppPreferences.preferences.edit().clear().apply()
    }
}
