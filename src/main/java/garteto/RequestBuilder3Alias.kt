package garteto

/**
 * io.ktor.client.request.HttpRequestBuilder under the name the Kotlin request blocks use
 * (RequestBuilder3.kt is a renamed copy of it and stays out of the build).
 */
typealias RequestBuilder3 = io.ktor.client.request.HttpRequestBuilder
