package garteto

import io.ktor.client.HttpClient

/**
 * The password API client Koin builds on the "other-client" (LambdaDispatcher kind 21); no caller
 * reads more of it than its client.
 */
class PasswordApiClient(val client: HttpClient)
