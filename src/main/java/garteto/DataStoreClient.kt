package garteto

import io.ktor.client.HttpClient

/** UserAccountStore's access to the stored profile fields; its callers name the one store five ways. */
class DataStoreClient(client: HttpClient) {
    @JvmField val dataStore = ProfileStore(client.attributes)
    @JvmField val values = dataStore
    @JvmField val prefs = dataStore
    @JvmField val preferences = dataStore
    @JvmField val attributes = dataStore
}
