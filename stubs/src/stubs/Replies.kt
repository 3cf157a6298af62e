// Stand-in for the app's backend (not the product): JSON helpers and the reply envelope the app reads.
package stubs

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.httpMethod
import io.ktor.server.request.receiveText
import io.ktor.server.request.uri
import io.ktor.server.response.header
import io.ktor.server.response.respondText
import io.ktor.util.date.GMTDate
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

const val EXPIRED = "Your session has expired. Please sign in again."

/** A JSON object from pairs; null values are left out, lists become arrays. */
fun obj(vararg pairs: Pair<String, Any?>): JsonObject =
    JsonObject(pairs.mapNotNull { (k, v) -> toJson(v)?.let { k to it } }.toMap())

fun toJson(v: Any?): JsonElement? = when (v) {
    null -> null
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is List<*> -> JsonArray(v.mapNotNull { toJson(it) })
    else -> error("not JSON: $v")
}

/** A copy holding only the given keys (the fields the app's model declares). */
fun JsonObject.pick(vararg keys: String) = JsonObject(filterKeys { it in keys })

fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull
fun JsonObject.bool(key: String) = (this[key] as? JsonPrimitive)?.booleanOrNull
fun JsonObject.objects(key: String) = (this[key] as? JsonArray)?.map { it.jsonObject } ?: emptyList()

/** The app's ResponseStatusKtor "status" object: {code, message}. */
fun status(code: Int, message: String) = obj("code" to code, "message" to message)

suspend fun ApplicationCall.send(code: HttpStatusCode, body: JsonObject) {
    response.header("ResponseID", Store.newId("rsp-"))
    respondText(body.toString(), ContentType.Application.Json, code)
}

/** Success: {"status": {"code": 200, "message": ...}, "data": ...}. */
suspend fun ApplicationCall.ok(data: Any? = null, message: String = "Success") =
    send(HttpStatusCode.OK, obj("status" to status(200, message), "data" to data))

/** Failure: the same envelope with the HTTP code, which the app's result mappers read. */
suspend fun ApplicationCall.fail(code: Int, message: String) =
    send(HttpStatusCode.fromValue(code), obj("status" to status(code, message)))

/** The request body as a JSON object, or null when it is missing or malformed. */
suspend fun ApplicationCall.body(): JsonObject? =
    runCatching { Json.parseToJsonElement(receiveText()) as? JsonObject }.getOrNull()

/** The reply to a path the stand-in does not serve. */
suspend fun ApplicationCall.noSuchEndpoint() = fail(404, "No such endpoint: ${request.httpMethod.value} ${request.uri}")

fun ApplicationCall.bearer(): String? =
    request.headers["Authorization"]?.removePrefix("Bearer")?.trim()?.ifEmpty { null }

/** The session cookie: the app's client keeps cookies (HttpCookies) and sends this one back with every call. */
const val SESSION_COOKIE = "SESSION"

/** The caller's access token: the bearer header, else the session cookie. */
fun ApplicationCall.token(): String? = bearer() ?: request.cookies[SESSION_COOKIE]?.ifEmpty { null }

/** Hands the caller a newly opened session (its token also goes in the reply's body). */
fun ApplicationCall.keep(s: Session): Session {
    response.cookies.append(SESSION_COOKIE, s.token, maxAge = (s.expiresAt - Store.now()) / 1000, path = "/", httpOnly = true)
    return s
}

/** Ends the caller's session cookie. */
fun ApplicationCall.drop() = response.cookies.append(SESSION_COOKIE, "", expires = GMTDate(0), path = "/", httpOnly = true)

/** The caller's live session, or a 401 reply and null. */
suspend fun ApplicationCall.session(store: Store): Session? =
    store.session(token()) ?: run { fail(401, EXPIRED); null }
