package garteto

/** Ktor's empty request body (what a null setBody sends) under the app's name, for Kotlin users. */
typealias EmptyBody = io.ktor.client.utils.EmptyContent
