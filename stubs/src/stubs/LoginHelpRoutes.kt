// Stand-in for the app's backend (not the product): what the login screen's other jobs call before sign-in
// (terms of use page, forgot password, registration's member lookup).
package stubs

import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

fun Route.loginHelpRoutes(store: Store) {
    // Web content page (WebViewActivity -> SuspendBlock 27 -> ContentStep 2 -> AuthRefreshTokenService.getWebContent):
    // locale, entryId (the stored page configuration's text id, "null" when none), brandId (the page type id of the
    // header named by the screen, "null" when no headers are stored) -> WebContentV2ResponseModel {data: [{id, pageCategory,
    // pageText (Draft.js JSON: blocks of HTML text), pageTitle}]}
    get("cms/webContent") {
        val type = call.parameters["brandId"]?.toIntOrNull()
        val entry = call.parameters["entryId"]?.toIntOrNull()
        val texts = store.pageTexts.filter { (type == null || it.int("pageTypeId") == type) && (entry == null || it.int("id") == entry) }
        if (type == null && entry == null || texts.isEmpty())
            return@get call.fail(404, "No web content for page type ${call.parameters["brandId"]}, entry ${call.parameters["entryId"]}.")
        call.ok(texts.map {
            obj("id" to it.int("id"), "pageCategory" to it.str("pageCategory"), "pageTitle" to it.str("pageTitle"),
                "pageText" to obj("blocks" to it.strings("blocks").mapIndexed { i, text ->
                    obj("key" to "b$i", "text" to text, "type" to "unstyled", "depth" to 0)
                }).toString())
        })
    }
    // Username check (forgot password's Continue: SuspendBlock 23 -> ServiceStep 17 -> RegistrationApi.checkUserName; also the
    // registration's user name step) -> CheckUserNameResponseModel {data: "true" when the name is free, "false" when taken}
    get("api/cim/accounts/CheckUserName/{username}") {
        val taken = store.members.containsKey(call.parameters["username"].orEmpty().trim().lowercase())
        call.ok((!taken).toString())
    }
    // Password reset (ForgotPasswordCallback 0 -> SuspendBlock 24 -> LaunchedTask 22 -> ForgotPasswordApi.requestPasswordReset):
    // ForgotPasswordRequestData {pid, url, username} -> ResponseStatusKtor; the app reads status.code (200: reset e-mail sent)
    post("api/user/v1/recovery") {
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val m = store.members[body.str("username").orEmpty().trim().lowercase()]
            ?: return@post call.fail(404, "We could not find an account with that username.")
        if (body.str("url").isNullOrBlank()) return@post call.fail(400, "A reset link address is required.")
        // The e-mail's link: the app's reset address and a recovery token, which UniversalLink posts to auth/request-reset.
        store.mail(m, body.str("url")!!)
        call.ok(message = "A link to reset your password has been sent to ${mask(m.str("email"))}.")
    }
    // Registration's member lookup, sent before sign-in (memberLookup below)
    post("api/cim/memberLookup") { call.memberLookup(store, call.body()) }
}

/**
 * Registration's member lookup (RegisterActivity.OnContinueClick -> ApiCallContinuation 13 -> RegistrationApi.submitDetails,
 * posted to api/cim/memberLookup before sign-in): DetailsRequestModel {firstName, lastName, birthDate (yyyy-MM-dd), memberNo,
 * rxgroupNumber} -> DetailsResponseModel {data: DetailsResponseDataModel} of the seed person (member or dependent) it names.
 */
suspend fun ApplicationCall.memberLookup(store: Store, body: JsonObject?) {
    if (body == null) return fail(400, "Malformed request body.")
    fun same(a: String?, b: String?) = !a.isNullOrBlank() && a.trim().equals(b?.trim(), ignoreCase = true)
    val found = store.members.values.firstNotNullOfOrNull { m ->
        m.persons.firstOrNull {
            same(body.str("firstName"), it.str("firstName")) && same(body.str("lastName"), it.str("lastName")) &&
                same(body.str("birthDate"), it.str("birthDate")) && same(body.str("memberNo"), it.str("memberNo"))
        }?.let { m to it }
    } ?: return fail(404, "We could not find a member with the details you entered. Please check them and try again.")
    val (m, p) = found
    val self = p === m.seed
    val home = (p.objects("addresses").firstOrNull() ?: m.seed.objects("addresses").firstOrNull())
    ok(obj(
        "firstName" to p.str("firstName"), "lastName" to p.str("lastName"), "birthDate" to p.str("birthDate"),
        "memberNo" to p.str("memberNo"), "personCode" to p.str("personCode"), "clientAccountCode" to m.str("hqCode"),
        "email" to p.str("email"), "phoneNumber" to p.objects("phones").firstOrNull()?.str("phoneNo"),
        "address1" to home?.str("address1"), "address2" to home?.str("address2"), "city" to home?.str("city"),
        "state" to home?.str("state"), "zipCode" to home?.str("zipcode"),
        "userName" to if (self) m.username else null,
        "hasCIMAccountExists" to self, "hasJointConsumerPortal" to false))
}

private fun mask(email: String?) = email?.replace(Regex("(?<=.).(?=[^@]*@)"), "*") ?: "the e-mail on file"

private fun JsonObject.int(key: String) = (this[key] as? JsonPrimitive)?.intOrNull
private fun JsonObject.strings(key: String) = (this[key] as? kotlinx.serialization.json.JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content } ?: emptyList()
