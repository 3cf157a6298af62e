package garteto

/** io.ktor.client.statement.HttpResponse under the app's name, for the Kotlin files that use it unqualified. */
typealias HttpResponse = io.ktor.client.statement.HttpResponse
