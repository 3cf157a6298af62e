package garteto

/** io.ktor.client.HttpClient under the app's name, for the Kotlin files that use it unqualified. */
typealias HttpClient = io.ktor.client.HttpClient
