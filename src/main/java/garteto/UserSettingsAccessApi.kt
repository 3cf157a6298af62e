package garteto

import io.ktor.client.HttpClient

/**
 * The user settings API client the preferences repository takes (FactoryDispatcher kind 10), on
 * the main backend client like the other API classes; no caller reads more of it than its client.
 */
class UserSettingsAccessApi(val client: HttpClient)
