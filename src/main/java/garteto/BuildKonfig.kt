package garteto

/**
 * The build's constants. The API base URL follows the backend setting (system property
 * "backend.url", see BackendHost) and is the app's own host when the setting is unset.
 */
object BuildKonfig {
    val apiBaseUrl: String
        get() = BackendHost.setting() ?: "https://api.example"
}
