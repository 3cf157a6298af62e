/*
 * Gives Kotlin callers receiver-style names for the top-level status checks. Each StatusOrInt?
 * extension passes its receiver to resolveStatus. A null receiver therefore becomes a StatusObject
 * built from the response's HTTP code and reason phrase, and a non-null status is returned
 * unchanged. The ResponseStatusKtor extensions defer to hasSuccessStatus, except isStatusAbsent.
 */
package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess

// The status checks of ResponseStatusChecks.kt in the extension form the API clients call.

fun StatusOrInt?.resolveStatus(response: HttpResponse): StatusOrInt? = resolveStatus(this, response)

fun StatusOrInt?.mergeStatus(response: HttpResponse): StatusOrInt? = resolveStatus(this, response)

fun StatusOrInt?.withResponse(response: HttpResponse): StatusOrInt? = resolveStatus(this, response)

fun StatusOrInt?.withResponseStatus(response: HttpResponse): StatusOrInt? = resolveStatus(this, response)

fun StatusOrInt?.updateStatus(response: HttpResponse): StatusOrInt? = resolveStatus(this, response)

fun StatusOrInt?.normalize(response: HttpResponse): StatusOrInt? = resolveStatus(this, response)

fun StatusOrInt?.merge(response: HttpResponse): StatusOrInt? = resolveStatus(this, response)

fun ResponseStatusKtor.hasSuccessStatus(): Boolean = hasSuccessStatus(this)

fun ResponseStatusKtor.hasStatusError(): Boolean = hasSuccessStatus(this)

fun ResponseStatusKtor.hasStatus(): Boolean = hasSuccessStatus(this)

fun ResponseStatusKtor.isSuccessful(): Boolean = hasSuccessStatus(this)

// The body sent no status of its own.
fun ResponseStatusKtor.isStatusAbsent(): Boolean = status == null

/**
 * Ktor's isSuccess is true for codes 200 through 299, so 204 passes and 304 does not.
 */
fun HttpStatusCode.isSuccessStatus(): Boolean = isSuccess()

fun HttpStatusCode.isAcceptable(): Boolean = isSuccess()

fun HttpStatusCode.isSuccessful(): Boolean = isSuccess()
