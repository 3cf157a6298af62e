package garteto

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url

/**
 * Sets a request's URL from the path the API call names (for example "api/auth/v1/logout"); the
 * client's default request supplies the host.
 */
object RequestConfigurer {

    @JvmStatic
    fun setUrl(builder: HttpRequestBuilder, path: String) {
        builder.url(path)
    }

    @JvmStatic
    fun setPath(builder: HttpRequestBuilder, path: String) {
        builder.url(path)
    }

    @JvmStatic
    fun url(builder: HttpRequestBuilder, path: String) {
        builder.url(path)
    }
}
