// Stand-in for the app's backend (not the product): the home screen's drawer pages and ID card.
package stubs

import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonObject

fun Route.homeRoutes(store: Store) {
    // The content pages' headers (AuthRefreshTokenService.fetchWebContentHeader, LambdaDispatcher2 21), no token needed:
    // the start loads them before sign-in -> WebContentV2HeaderResponseModel {data: [{pageName, pageTypeId}]}
    get("api/cms/v1/cepcontentheaders") { call.ok(store.pages) }
    // The drawer's ID card (DrugPriceFetcher.fetchBenefitCard, ApiRequestBuilder 24): BenefitCardRequestData (the family
    // member's personCode and memberNumber when the app sends them, else the signed-in member)
    // -> BenefitCardResponseData {data: {member_details: {memberAccount, mbrGroupCoverage}}}
    post("api/member/v1/member/benefitcard/details") {
        val m = (call.session(store) ?: return@post).member
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val code = body.str("personCode")
        val person = if (code == null) m.seed else m.persons.firstOrNull { it.str("personCode") == code }
            ?: return@post call.fail(404, "No family member $code.")
        val routing = (store.benefits[m.str("hqCode").orEmpty()] as? JsonObject)?.get("idCard") as? JsonObject
        call.ok(obj("member_details" to obj(
            "memberAccount" to obj("clientAccountCode" to m.str("hqCode"), "memberNumber" to m.str("memberNo"),
                "personCode" to person.str("personCode")?.toIntOrNull()),
            "mbrGroupCoverage" to obj("firstName" to person.str("firstName"), "lastName" to person.str("lastName"),
                "dateOfBirth" to person.str("birthDate"), "relationshipCode" to person.str("relationshipCode"),
                "genderCode" to person.str("gender"), "coverageActive" to "Y",
                "group" to obj("groupCode" to (body.str("groupCode") ?: m.str("groupId")), "groupName" to routing?.str("groupName")),
                "rxRoutingInfo" to routing?.pick("bin", "pcn", "rxGroupNo")))))
    }
}
