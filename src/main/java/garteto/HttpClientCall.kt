package garteto

/** io.ktor.client.call.HttpClientCall under the app's name, for the Kotlin files that use it unqualified. */
typealias HttpClientCall = io.ktor.client.call.HttpClientCall
