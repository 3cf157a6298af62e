// Stand-in for the app's backend (not the product): the home screen's drawer pages and ID card.
package stubs

import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.request.receiveText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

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
    // The dashboard's customize sheet (FetchWidgetsBlock, DashboardWidgetOrderRequest): [CustomizeDashboardData] added (no
    // userSettingId yet) or updated; each widget replaces the saved (at first the organisation's) one of its dashboardWidgetId, and getwidgetdisplayorder
    // answers the saved list from then on -> the saved list
    for (path in listOf("api/user/dashboard/addwidgetdisplayorder", "api/user/dashboard/updatewidgetdisplayorder")) post(path) {
        val m = (call.session(store) ?: return@post).member
        val widgets = runCatching { Json.parseToJsonElement(call.receiveText()).jsonArray.map { it.jsonObject } }.getOrNull()
            ?: return@post call.fail(400, "Malformed request body.")
        val ids = widgets.map { it.str("dashboardWidgetId") }
        val saved = (m.widgetOrder ?: store.widgets.objects(m.str("hqCode").orEmpty()).map { JsonObject(it + ("viewId" to JsonNull)) }).filter { it.str("dashboardWidgetId") !in ids } + widgets.mapIndexed { i, w ->
            if ((w.str("userSettingId")?.toIntOrNull() ?: 0) != 0) w
            else JsonObject(w + ("userSettingId" to JsonPrimitive(100 + (w.str("dashboardWidgetId")?.toIntOrNull() ?: i))))
        }
        m.widgetOrder = saved.sortedBy { it.str("viewingOrder")?.toIntOrNull() }
        call.ok(m.widgetOrder)
    }
}
