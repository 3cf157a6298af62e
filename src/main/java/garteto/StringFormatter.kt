package garteto

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.resources.Resource
import io.ktor.utils.io.InternalAPI
import io.ktor.util.reflect.TypeInfo
import java.util.Locale
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shared string building: plain concatenations (null reads as "null", as in a string template),
 * "code: message" and "code: error: message" texts for response statuses, lower-casing in the
 * default locale, and the request steps that set a path built from three parts or the body type.
 */
@OptIn(InternalAPI::class)
object StringFormatter {

    // A failed request's payload (usually its response status) becomes the state's error event.
    @JvmStatic
    fun handleError(payload: Any?, state: MutableStateFlow<DialogState?>, message: String?) {
        state.value = AddressErrorEvent(payload ?: message)
    }

    // A route's path as the @Resource its serializer's descriptor carries (pushed as a class
    // annotation), which the resources plugin reads to build the request's URL.
    @JvmStatic
    fun route(path: String): Annotation = Resource(path)

    @JvmStatic
    fun concat(first: Any?, second: Any?): String = "$first$second"

    @JvmStatic
    fun concat(first: Any?, second: Any?, third: Any?): String = "$first$second$third"

    // Appends to a builder already holding a prefix.
    @JvmStatic
    fun concat(builder: StringBuilder, second: Any?, third: Any?): String =
        builder.append(second).append(third).toString()

    @JvmStatic
    fun join(first: Any?, second: Any?): String = "$first$second"

    @JvmStatic
    fun join(first: Any?, separator: Any?, second: Any?): String = "$first$separator$second"

    // The claim PDF's addresses (DeclineAccessJob 10) join their parts under this name.
    @JvmStatic
    fun join3(first: Any?, separator: Any?, second: Any?): String = join(first, separator, second)

    @JvmStatic
    fun joinPair(first: Any?, second: Any?): String = "$first$second"

    @JvmStatic
    fun joinTriple(first: Any?, separator: Any?, second: Any?): String = "$first$separator$second"

    // "404: Not found" from a status object's code and message.
    @JvmStatic
    fun formatCodeAndMessage(code: Any?, separator: String, message: Any?): String = "$code$separator$message"

    @JvmStatic
    fun formatStatus(code: Any?, separator: String, message: Any?): String = "$code$separator$message"

    @JvmStatic
    fun formatCodeMessage(code: Any?, separator: String, message: Any?): String = "$code$separator$message"

    @JvmStatic
    fun joinWithSeparator(code: Any?, separator: String, message: Any?): String = "$code$separator$message"

    // "400: Bad Request: missing id" from an integer status and the body's error and message.
    @JvmStatic
    fun formatStatusDetails(status: Any?, separator: String, error: Any?, separator2: String, message: Any?): String =
        "$status$separator$error$separator2$message"

    @JvmStatic
    fun formatStatusInt(status: Any?, separator: String, error: Any?, separator2: String, message: Any?): String =
        "$status$separator$error$separator2$message"

    @JvmStatic
    fun formatIntStatus(status: Any?, separator: String, error: Any?, separator2: String, message: Any?): String =
        "$status$separator$error$separator2$message"

    @JvmStatic
    fun formatStatusMessage(status: Any?, separator: String, error: Any?, separator2: String, message: Any?): String =
        "$status$separator$error$separator2$message"

    // text.lowercase() in the default locale; the two names are the messages of the null checks
    // on Locale.getDefault() and on the result.
    @JvmStatic
    fun lowercase(localeCheck: String, text: String, resultCheck: String): String = text.lowercase(Locale.getDefault())

    @JvmStatic
    fun formatLower(localeCheck: String, text: String, resultCheck: String): String = text.lowercase(Locale.getDefault())

    // The request URL is prefix + id + suffix, for example "api/mid/Patient/" + id + "/ProfileInfo".
    @JvmStatic
    fun buildPath(prefix: String, id: Any?, suffix: String, builder: HttpRequestBuilder) {
        builder.url("$prefix$id$suffix")
    }

    @JvmStatic
    fun setPathParts(prefix: String, id: Any?, suffix: String, builder: HttpRequestBuilder) {
        builder.url("$prefix$id$suffix")
    }

    @JvmStatic
    fun setUrl(prefix: String, id: Any?, suffix: String, builder: HttpRequestBuilder) {
        builder.url("$prefix$id$suffix")
    }

    @JvmStatic
    fun appendPath(prefix: String, id: Any?, suffix: String, builder: HttpRequestBuilder) {
        builder.url("$prefix$id$suffix")
    }

    // Records the body's type for serialization; kotlinType is null when it could not be built.
    @JvmStatic
    fun setBodyTypeWithAlt(type: KClass<*>, kotlinType: KType?, builder: HttpRequestBuilder) {
        builder.bodyType = TypeInfo(type, kotlinType)
    }

    @JvmStatic
    fun configureBody(type: KClass<*>, kotlinType: KType?, builder: HttpRequestBuilder) {
        builder.bodyType = TypeInfo(type, kotlinType)
    }

    @JvmStatic
    fun setBody(type: KClass<*>, kotlinType: KType?, builder: HttpRequestBuilder) {
        builder.bodyType = TypeInfo(type, kotlinType)
    }

    @JvmStatic
    fun setBodyType(type: KClass<*>, kotlinType: KType?, builder: HttpRequestBuilder) {
        builder.bodyType = TypeInfo(type, kotlinType)
    }
}

/** The same helpers under the names the claim PDF's build (DeclineAccessJob 10) calls: Concat.join, CommonHelpers.join3. */
typealias Concat = StringFormatter
typealias CommonHelpers = StringFormatter
