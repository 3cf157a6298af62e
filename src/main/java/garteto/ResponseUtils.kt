package garteto

import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess

/**
 * The HTTP side of a response check: whether the status line is a success (200 to 299). The API
 * services pair it with a check of the body's own status.
 */
object ResponseUtils {

    @JvmStatic
    fun isSuccess(status: HttpStatusCode): Boolean = status.isSuccess()

    @JvmStatic
    fun isHandled(status: HttpStatusCode): Boolean = status.isSuccess()

    @JvmStatic
    fun isOkStatus(status: HttpStatusCode): Boolean = status.isSuccess()

    @JvmStatic
    fun isValidStatus(status: HttpStatusCode): Boolean = status.isSuccess()

    @JvmStatic
    fun isValidStatusLine(status: HttpStatusCode): Boolean = status.isSuccess()

    @JvmStatic
    fun checkStatusLine(status: HttpStatusCode): Boolean = status.isSuccess()

    @JvmStatic
    fun isEmptyStatus(status: HttpStatusCode): Boolean = status.isSuccess()

    @JvmStatic
    fun isEmptyStatusLine(status: HttpStatusCode): Boolean = status.isSuccess()

    @JvmStatic
    fun isStatusLineEmpty(status: HttpStatusCode): Boolean = status.isSuccess()

    @JvmStatic
    fun isNoContent(status: HttpStatusCode): Boolean = status.isSuccess()
}
