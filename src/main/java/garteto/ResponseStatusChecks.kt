package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import io.ktor.client.statement.HttpResponse

/**
 * True when the body's own status carries a 2xx code (as an object or a bare number), so a reply
 * whose HTTP code is not 2xx still counts as a success.
 */
fun hasSuccessStatus(body: ResponseStatusKtor): Boolean {
    val code = when (val status = body.status) {
        is StatusOrInt.StatusObject -> status.status.code
        is StatusOrInt.IntStatus -> status.value
        else -> null
    }
    return code != null && code in 200..299
}

/**
 * The status the callers read: a body without one gets the HTTP code and reason phrase of the
 * response; a status the body sent is kept.
 */
fun resolveStatus(status: StatusOrInt?, response: HttpResponse): StatusOrInt? {
    if (status != null) {
        return status
    }
    return StatusOrInt.StatusObject(Status(response.status.description, response.status.value, null, null))
}
