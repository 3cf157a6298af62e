package garteto

/** io.ktor.client.request.HttpRequestBuilder under the app's name, for the Kotlin files that use it unqualified. */
typealias HttpRequestBuilder = io.ktor.client.request.HttpRequestBuilder
