package garteto

/** io.ktor.client.statement.HttpStatement under the app's name, for the Kotlin files that use it unqualified. */
typealias HttpStatement = io.ktor.client.statement.HttpStatement
