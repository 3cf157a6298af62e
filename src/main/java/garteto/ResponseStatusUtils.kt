package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import io.ktor.client.statement.HttpResponse
import java.util.Calendar

/**
 * The body side of a response check, under the names the API clients call it by: whether the
 * body's own status reports success, and the status a caller reads (the body's, or the HTTP one
 * when the body sent none). See hasSuccessStatus and resolveStatus.
 */
object ResponseStatusUtils {

    // A calendar at the current date and time (the medicine chest graph's month view reads it).
    @JvmStatic
    fun getCurrentCalendar(): Calendar = Calendar.getInstance()

    @JvmStatic
    fun hasSuccessStatus(body: ResponseStatusKtor): Boolean = garteto.hasSuccessStatus(body)

    @JvmStatic
    fun isSuccessStatus(body: ResponseStatusKtor): Boolean = garteto.hasSuccessStatus(body)

    @JvmStatic
    fun isSuccessful(body: ResponseStatusKtor): Boolean = garteto.hasSuccessStatus(body)

    @JvmStatic
    fun isWrapped(body: ResponseStatusKtor): Boolean = garteto.hasSuccessStatus(body)

    @JvmStatic
    fun hasStatus(body: ResponseStatusKtor): Boolean = garteto.hasSuccessStatus(body)

    // The body sent no status of its own.
    @JvmStatic
    fun isStatusMissing(body: ResponseStatusKtor): Boolean = body.status == null

    @JvmStatic
    fun isInvalid(body: ResponseStatusKtor): Boolean = garteto.hasSuccessStatus(body)

    @JvmStatic
    fun hasError(body: ResponseStatusKtor): Boolean = garteto.hasSuccessStatus(body)

    @JvmStatic
    fun isError(body: ResponseStatusKtor): Boolean = garteto.hasSuccessStatus(body)

    @JvmStatic
    fun hasCustomStatus(body: ResponseStatusKtor): Boolean = garteto.hasSuccessStatus(body)

    @JvmStatic
    fun resolveStatus(responseStatus: StatusOrInt?, httpResponse: HttpResponse): StatusOrInt? =
        garteto.resolveStatus(responseStatus, httpResponse)

    @JvmStatic
    fun mergeStatus(status: StatusOrInt?, response: HttpResponse): StatusOrInt? =
        garteto.resolveStatus(status, response)

    @JvmStatic
    fun merge(status: StatusOrInt?, response: HttpResponse): StatusOrInt? =
        garteto.resolveStatus(status, response)

    @JvmStatic
    fun withStatus(status: StatusOrInt?, response: HttpResponse): StatusOrInt? =
        garteto.resolveStatus(status, response)

    @JvmStatic
    fun withStatusLine(status: StatusOrInt?, response: HttpResponse): StatusOrInt? =
        garteto.resolveStatus(status, response)

    @JvmStatic
    fun withResponseStatus(status: StatusOrInt?, response: HttpResponse): StatusOrInt? =
        garteto.resolveStatus(status, response)

    @JvmStatic
    fun normalizeStatus(status: StatusOrInt?, response: HttpResponse): StatusOrInt? =
        garteto.resolveStatus(status, response)

    @JvmStatic
    fun getUpdatedResponseStatus(status: StatusOrInt?, response: HttpResponse): StatusOrInt? =
        garteto.resolveStatus(status, response)

    @JvmStatic
    fun handleNullStatusWithoutMessage(status: StatusOrInt?, response: HttpResponse): StatusOrInt? =
        garteto.resolveStatus(status, response)
}
