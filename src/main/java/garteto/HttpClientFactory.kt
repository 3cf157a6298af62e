package garteto

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

/**
 * Request steps the API calls share: a query parameter or a header added to the request being
 * built (Ktor leaves out a null value).
 */
object HttpClientFactory {

    /** Body of the launcher's home-graph "profile" destination: it shows nothing. */
    @JvmField
    val profileLambda: (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit = { _, _, _, _ -> }

    @JvmStatic
    fun addParameter(builder: HttpRequestBuilder, name: String, value: Any?) {
        builder.parameter(name, value)
    }

    @JvmStatic
    fun setParameter(builder: HttpRequestBuilder, name: String, value: Any?) {
        builder.parameter(name, value)
    }

    @JvmStatic
    fun addHeader(builder: HttpRequestBuilder, name: String, value: Any?) {
        builder.header(name, value)
    }

    @JvmStatic
    fun setHeader(builder: HttpRequestBuilder, name: String, value: Any?) {
        builder.header(name, value)
    }
}
