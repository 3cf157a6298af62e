package garteto

import io.ktor.client.HttpClient
import io.ktor.util.Attributes

// The client's attributes, where the signed-in profile fields (ProfileFields, ConfigKeys) are kept,
// under the names the API clients read them by.

val HttpClient.preferenceStore: Attributes
    get() = attributes

val HttpClient.preferences: Attributes
    get() = attributes

val HttpClient.savedAttributes: Attributes
    get() = attributes
