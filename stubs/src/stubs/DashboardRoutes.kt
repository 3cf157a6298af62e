// Stand-in for the app's backend (not the product): what the home screen and its dashboard load after sign-in.
package stubs

import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.contentType
import io.ktor.server.request.receiveMultipart
import io.ktor.server.request.receiveText
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import io.ktor.server.routing.route
import java.time.LocalDate
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull

fun Route.dashboardRoutes(store: Store) {
    // DashboardViewModel2 (DrugPriceFetcher.fetchDashboardSettings): body = organisation ids (the app sends none: the member's own)
    // -> DashboardSettingResponse {data: [CustomizeDashboardData]}
    post("api/user/dashboard/getwidgetdisplayorder") {
        val m = (call.session(store) ?: return@post).member
        val ids = call.bodyArray() ?: return@post call.fail(400, "Malformed request body.")
        if (ids.isEmpty()) m.widgetOrder?.let { return@post call.ok(it) } // the member's saved order (HomeRoutes.kt)
        val orgs = ids.ifEmpty { listOf(m.str("hqCode")) }
        call.ok(orgs.flatMap { store.widgets.objects(it.orEmpty()) }.mapIndexed { i, w ->
            obj("isVisible" to w["isVisible"], "displayName" to w["displayName"], "viewingOrder" to w["viewingOrder"],
                "dashboardWidgetId" to w["dashboardWidgetId"], "viewId" to JsonNull, "userSettingId" to i + 1,
                "masterPersionId" to m.str("masterPersonId"), "widgetName" to w["widgetName"], "loginType" to "mobile", "enteredBy" to m.username)
        })
    }
    // Dashboard header (MedicalInfoSuggestionFetcher.fetchBalanceDue, ApiRequestRoute 3) -> BalanceDueResponseModel
    get("api/mid/AR/{id}/Balance") {
        val m = call.account(store) ?: return@get
        val due = store.balance(m)
        call.ok(obj("messageStatus" to (due > 0), "patientId" to m.str("masterPersonId")?.toIntOrNull(), "balanceDue" to due))
    }
    // Two requests carry no path (the client's base URL): DrugPriceFetcher.fetchIhrData posts a form whose field "data" is
    // IhrRequest -> IhrDataResponse; DrugPriceFetcher.fetchPrescriptions posts PrescriptionRequest -> PrescriptionListDto.
    post("/") {
        val form = call.request.contentType().match(ContentType.MultiPart.FormData)
        val text = if (form) null else call.receiveText()
        val body = text?.let { runCatching { kotlinx.serialization.json.Json.parseToJsonElement(it) as? JsonObject }.getOrNull() }
        // A bare rxId (not a JSON object, whatever content type the client gives it): a refill added to the cart (CartRoutes.kt).
        // The hosted payment form's posts (form fields; PaymentRoutes.kt).
        if (call.request.contentType().match(ContentType.Application.FormUrlEncoded)) return@post call.paymentForm(store, text)
        if (text != null && body == null && text.isNotBlank() && !text.trimStart().startsWith("{"))
            return@post call.addToCart(store, (call.session(store) ?: return@post).member, text)
        val m = (call.session(store) ?: return@post).member
        if (body?.containsKey("drugInput") == true) return@post priceAnswer(call, store, body) // the vaccine detail's prices (PriceRoutes.kt)
        if (body?.containsKey("refillLeft") == true) return@post call.refillCount(store, m, body) // the medicine chest's refill count (PillRoutes.kt)
        if (form) call.healthAccount(store, m) else call.prescriptions(store, m, body)
    }
    // Dashboard prescriptions (DrugPriceFetcher.fetchActiveInActivePrescriptionDetails), header masterPersonId
    // -> ActiveInActiveRxDetailsGetResponse {data: [ActiveRxGetDetails]}
    get("api/user/v1/activerxdetails") {
        val m = call.account(store, call.request.headers["masterPersonId"]) ?: return@get
        call.ok(m.persons.flatMap { it.objects("prescriptions") }.map {
            obj("masterPersonId" to m.str("masterPersonId"), "rxId" to it.str("rxId"), "drugName" to it.str("drugName"),
                "gcn" to it.str("gcn"), "isActive" to if (store.status(it) == "Active") 1 else 0)
        })
    }
    // Medicine chest card (DrugPriceFetcher.fetchMedicineChestList): zipCode = the day, dd-MMM-yy -> MedicineChestListResponse
    get("api/user/v1/medicinechest") {
        val m = (call.session(store) ?: return@get).member
        val text = call.parameters["zipCode"]
        val day = text?.let { runCatching { LocalDate.parse(it, DAY) }.getOrNull() } ?: return@get call.fail(400, "Invalid date: $text")
        call.ok(store.chest(m).filter { d -> d.str("startDate")?.let { !LocalDate.parse(it).isAfter(day) } ?: true }.map { store.withDose(m, it, day) })
    }
    // Order status card (MedicalInfoSuggestionFetcher.getOrderList, ApiRequestBuilder 15) -> OrderListResponse {data: OrderListData}
    get("api/member/v1/orderHistory") {
        val m = call.account(store, call.parameters["masterPersonID"]) ?: return@get
        val status = call.parameters["status"]
        val orders = store.orders(m).filter { status == null || it.str("status").equals(status, ignoreCase = true) }
        // The orders page asks a page at a time (offset, take); the card asks for all.
        val page = orders.drop(call.parameters["offset"]?.toIntOrNull() ?: 0).take(call.parameters["take"]?.toIntOrNull() ?: orders.size)
        call.ok(obj("totalCount" to orders.size, "orderHistory" to page))
    }
    // Benefit overview card (DrugPriceFetcher.fetchBenefitHighlights2): BenefitHighlightsReqBody -> GetBenefitHighlightsResponse
    post("api/benefit/v1/portal/benefithighlights") {
        val m = (call.session(store) ?: return@post).member
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val hq = body.str("clientAccountCode") ?: m.str("hqCode")
        val plan = store.benefits[hq] as? JsonObject ?: return@post call.fail(404, "No benefits for organisation $hq.")
        val met = m.seed["accumulators"] as? JsonObject
        fun cost(limit: String, amount: String) = (plan[limit] as? JsonPrimitive)?.intOrNull?.takeIf { it > 0 }?.let {
            obj("limits" to it, "amounts" to ((met?.get(amount) as? JsonPrimitive)?.doubleOrNull ?: 0.0), "label" to plan.str("label"))
        }
        val amounts = obj("deductible" to cost("deductible", "deductibleMet"), "oopMax" to cost("oopMax", "oopMet"))
        call.ok(obj("copaymentAmounts" to plan["copaymentAmounts"],
            "otherPharmacyBenefitConsiderations" to obj(
                "individual" to amounts,
                // The card's phase (IndividualAndFamily.phase) is read from the family's amounts.
                "family" to amounts,
                "familyMemberCount" to m.persons.size),
            "divisionCode" to (body.str("divisionCode") ?: m.str("divisionId")), "groupCode" to (body.str("groupCode") ?: m.str("groupId"))))
    }
    // Prior authorization card (PriorAuthViewModel2 -> DrugPriceFetcher.sendRequest): PriorAuthRequestModel -> PriorAuthResponseModel
    post("api/drug/priorauth/search") {
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val m = call.account(store, body.str("masterPersonId")) ?: return@post
        val person = body.str("personCode")
        val today = LocalDate.now()
        call.ok(obj("searchPAInfoDetails" to (m.seed.objects("priorAuths") + requestedPriorAuths(m)).filter { person == null || it.str("personCode") == person }.map { pa ->
            obj("paIdentifier" to obj("clientAccountCode" to m.str("hqCode"), "paNumber" to pa["paNumber"]),
                "memberIdentifier" to obj("clientAccountCode" to m.str("hqCode"), "memberNumber" to m.str("memberNo"),
                    "personCode" to pa.str("personCode")?.toIntOrNull()),
                "drugIdentifier" to obj("ndcCode" to pa.str("ndcCode")), "labelName" to pa.str("labelName"),
                "paState" to pa.str("paState"), "paSubState" to pa.str("paSubState"),
                "paRequestType" to pa.str("paRequestType"), "enteredOn" to pa.str("enteredOn"),
                *priorAuthView(pa, today).toList().toTypedArray()) // the list's status, dates, prescriber (PriorAuthRoutes.kt)
        }))
    }
    // Banner alerts (UserInfoViewModel's sync -> DrugPriceFetcher.fetchNextSteps): NextStepsRequest -> AlertsNotificationResponseData
    post("api/consumer/v1/nextSteps") {
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val m = call.account(store, body.str("masterPersonId")) ?: return@post
        call.ok(synchronized(m.alerts) { m.alerts.filter { (it["active"] as? JsonPrimitive)?.intOrNull != 0 } })
    }
    // Alert log (DrugPriceFetcher.updateNotificationLog): GET reads, PUT marks read, DELETE removes the ids
    // (notificationLogIds, comma-joined; none = all) -> AlertsNotificationResponseData
    route("api/user/v1/notificationlog/{id}") {
        get { call.notificationLog(store, HttpMethod.Get) }
        put { call.notificationLog(store, HttpMethod.Put) }
        delete { call.notificationLog(store, HttpMethod.Delete) }
    }
    // Banner vaccines (DrugPriceFetcher.fetchVaccineConfig, ApiRequestBuilder 22): masterPersonId, entityCode, entityLevel
    // -> VaccineConfigDetailResponse {data: [VaccineConfig]}; an entity code at the organisation (3) or header (2) level
    // that is not the member's names another entity's configurations: none
    get("api/user/v1/vaccineconfigdetails") {
        val m = call.account(store, call.parameters["masterPersonId"]) ?: return@get
        val level = call.parameters["entityLevel"]
        val code = call.parameters["entityCode"]
        val own = when (level) { "3" -> m.str("hqCode"); "2" -> m.str("headerCode"); else -> null }
        val mine = code == null || own == null || code.equals(own, ignoreCase = true)
        call.ok(synchronized(m.vaccines) { m.vaccines.filter { mine && (level == null || it.str("entityLevel") == level) } })
    }
    // Banner vaccines (DrugPriceFetcher.verifyRxClaims): VerifyRxClaims {fromDate, toDate, ndcCodes, memberDetails}
    // -> VerifyRxClaimResponse {data}: the NDC codes when that person has a fill of one of them in the period, else no data
    post("api/user/v1/verifyrxclaims") {
        val m = (call.session(store) ?: return@post).member
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val details = body["memberDetails"] as? JsonObject ?: return@post call.fail(400, "memberDetails is required.")
        val p = m.person(details) ?: return@post call.fail(404, "No member ${details.str("memberNumber")} / ${details.str("personCode")}.")
        val codes = body.str("ndcCodes").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        val from = runCatching { LocalDate.parse(body.str("fromDate")) }.getOrNull()
        val to = runCatching { LocalDate.parse(body.str("toDate")) }.getOrNull()
        if (from == null || to == null) return@post call.fail(400, "fromDate and toDate are required (yyyy-MM-dd).")
        val filled = p.objects("prescriptions").any { rx ->
            rx.str("dispensedNdc") in codes && rx.str("lastFillDate")?.let { LocalDate.parse(it) }?.let { !it.isBefore(from) && !it.isAfter(to) } == true
        }
        call.ok(if (filled) body.str("ndcCodes") else null)
    }
    // Banner vaccines (DrugPriceFetcher.updateUserVaccine, PUT): UpdateUserVaccineRequest (vaccineId = the config's vaccineDetailId)
    // -> UpdateUserVaccineResponse {data}; the member's config takes the flags sent
    put("api/user/v1/insertuservaccine") {
        val body = call.body() ?: return@put call.fail(400, "Malformed request body.")
        val m = call.account(store, body.str("masterpersionId")) ?: return@put
        val id = body.str("vaccineId")
        val flags = listOf("isClaimVerified", "isDismissable", "isPastRecommended", "isRecommended", "isTaken", "isVaccineVisible", "enteredBy")
        val updated = synchronized(m.vaccines) {
            val i = m.vaccines.indexOfFirst { it.str("vaccineDetailId") == id && it.str("entityLevel") == body.str("level") }
            if (i >= 0) m.vaccines[i] = JsonObject(m.vaccines[i] + body.filterKeys { it in flags && body[it] != JsonNull })
            i >= 0
        }
        if (!updated) return@put call.fail(404, "No vaccine $id at level ${body.str("level")}.")
        call.ok("Vaccine $id updated.")
    }
    // Two GETs carry no path. The start's content pages (StartupDataLoader -> AuthRefreshTokenService.fetchWebContentHeader)
    // set their own content type, application/json with no charset -> WebContentV2HeaderResponseModel {data: [{pageName, pageTypeId}]};
    // no token needed: registration's legal links (CoroutineTaskLambda 6) and the legacy login's terms link
    // (OpenWebViewCoroutine) load them before sign-in. The vaccine media of no vaccines (DrugPriceFetcher.fetchVaccineMedia,
    // an empty queue) keep the client's default, application/json; charset=UTF-8 -> VaccineMediaResponse with no media.
    get("/") {
        if (call.parameters["query"] != null) return@get call.drugSuggestions(store)
        if (call.parameters["MerchantGuid"] != null) return@get call.paymentForm(store, null)
        if (call.request.contentType().parameter("charset") == null) return@get call.ok(store.pages)
        call.session(store) ?: return@get
        call.vaccineMedia(store, emptyList())
    }
    // Vaccine media (DrugPriceFetcher.fetchVaccineMedia): one path segment per wanted vaccine, the VaccineMedia entry's
    // toString(), "VaccineMedia(content=Flu_shot_content, image=..., link=..., siteName=vaccine, vaccineName=Flu_shot, video=...)"
    // -> VaccineMediaResponse {data: [VaccineMedia]}: each entry's keys looked up in its site's media. Other GETs: no such endpoint.
    get("{entries...}") {
        val entries = call.parameters.getAll("entries").orEmpty().map { mediaEntry(it) ?: return@get call.noSuchEndpoint() }
        call.session(store) ?: return@get
        call.vaccineMedia(store, entries)
    }
    // Checkout's profile check (MedicalInfoSuggestionFetcher.fetchProfileInfo, ApiRequestRoute 8) -> ProfileInfo {data}
    get("api/mid/Patient/{id}/ProfileInfo") {
        val m = call.account(store) ?: return@get
        val p = m.seed["profileInfo"] as? JsonObject
        call.ok(obj("hasAllergies" to (p?.get("allergies") as? JsonArray)?.isNotEmpty(),
            "cardReqOnRegistration" to p?.bool("cardReqOnRegistration"),
            "hasNotificationPrefs" to (p?.get("notificationPrefs") as? JsonArray)?.isNotEmpty()))
    }
    // The drawer's documents (AuthRefreshTokenService.getContentUrls): userKey (the master person id; empty when none is
    // stored: the session's member), logoIds (comma-joined)
    // -> CPPContentURLResponse {data: [CPPContentURLDataResponse]}: the organisation's documents and the logos asked for
    get("api/cms/v1/contenturls") {
        val m = call.account(store, call.parameters["userKey"]?.ifEmpty { null } ?: store.session(call.token())?.member?.str("masterPersonId")) ?: return@get
        val logos = call.parameters["logoIds"].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        call.ok(store.documents.objects(m.str("hqCode").orEmpty()).filter { it.str("documentType") != "logo" || it.str("id") in logos })
    }
    // BroadCastMessageUtils (claims list, orders list): screenName -> BroadCastMessageResponse {data: [{title, message}]}
    get(BROADCAST_MESSAGES) {
        val m = (call.session(store) ?: return@get).member
        val screen = call.parameters["screenName"] ?: return@get call.fail(400, "screenName is required.")
        call.ok(store.broadcasts.filter { b ->
            b.str("screenName") == screen && (b["hqCodes"] as? JsonArray)?.any { (it as? JsonPrimitive)?.content == m.str("hqCode") } != false
        }.map { it.pick("title", "message") })
    }
}

const val BROADCAST_MESSAGES = "api/notification/v1/portal/broadcastmessages"

internal val DAY = DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("dd-MMM-yy").toFormatter(Locale.US)

/** The session's member when the id names it (its master person id), else a 401 or 404 reply and null. */
private suspend fun ApplicationCall.account(store: Store, id: String? = parameters["id"]): Member? {
    val m = (session(store) ?: return null).member
    if (id != m.str("masterPersonId")) { fail(404, "No account $id."); return null }
    return m
}

/** The request body as a JSON array of strings (null when it is not one). */
private suspend fun ApplicationCall.bodyArray(): List<String?>? =
    runCatching { (Json.parseToJsonElement(receiveText()) as? JsonArray)?.map { (it as? JsonPrimitive)?.content } }.getOrNull()

/** The seed person (member or dependent) a request names by member number and person code, or null. */
private fun Member.person(body: JsonObject): JsonObject? {
    val hq = body.str("clientAccountCode")
    val number = body.str("memberNumber")
    if (hq != null && hq != str("hqCode")) return null
    // A dependent shown in the member's place is named by the dependent's own member number.
    if (number != null && number !in listOf(str("memberNo"), str("memberId"), str("insuredNo")) + persons.map { it.str("memberNo") }) return null
    val code = body.str("personCode") ?: return seed
    return persons.firstOrNull { it.str("personCode") == code }
}

private suspend fun ApplicationCall.prescriptions(store: Store, m: Member, body: JsonObject?) {
    if (body == null) return fail(400, "Malformed request body.")
    // The transfer screens' request goes to the same root (RxRoutes.kt).
    if (body.containsKey("pharmacyName")) return transferPrescription(body)
    val p = m.person(body) ?: return fail(404, "No member ${body.str("memberNumber")} / ${body.str("personCode")}.")
    // Each with its member price (PrescriptionListDto.patientPay, the list rows' price): the seed's copay.
    ok(p.objects("prescriptions").map { store.withAutoRefill(m, JsonObject(it + obj("patientPay" to it.str("copay")?.toDoubleOrNull()))) })
}

private suspend fun ApplicationCall.healthAccount(store: Store, m: Member) {
    var form: JsonObject? = null
    val fields = mutableMapOf<String, String>()
    receiveMultipart().forEachPart { part ->
        if (part is PartData.FormItem) fields[part.name.orEmpty()] = part.value
        if (part is PartData.FormItem && part.name == "data") form = runCatching { Json.parseToJsonElement(part.value) as? JsonObject }.getOrNull()
        part.dispose()
    }
    // The pill identifier's search posts its colour, shape and imprint to the same root (PillRoutes.kt).
    if (fields.keys.any { it in PILL_FIELDS }) return identifyPill(store, fields)
    val body = form ?: return fail(400, "The form field \"data\" is missing or malformed.")
    val p = m.person(body) ?: return fail(404, "No member ${body.str("memberNumber")} / ${body.str("personCode")}.")
    val a = p["ihr"] as? JsonObject ?: return fail(404, "No health account for this member.")
    val funded = (a["currentFundedAmt"] as? JsonPrimitive)?.doubleOrNull ?: 0.0
    val rollover = (a["rolloverAmt"] as? JsonPrimitive)?.doubleOrNull ?: 0.0
    val spent = (a["totalExpense"] as? JsonPrimitive)?.doubleOrNull ?: 0.0
    // IhrData's fields have no defaults (but remainingAmt): all are sent.
    ok(obj("IHRAccountType" to a.str("IHRAccountType"), "AccountHolderIdent" to (m.str("memberNo") ?: JsonNull),
        "AccountHolderIdentType" to "MEMBER_NUMBER", "currentFundedAmt" to funded, "rolloverAmt" to rollover, "totalExpense" to spent,
        "remainingAmt" to funded + rollover - spent, "acctPeriodStart" to (a.str("acctPeriodStart") ?: JsonNull),
        "acctPeriodEnd" to (a.str("acctPeriodEnd") ?: JsonNull)))
}

private val MEDIA_ENTRY = Regex("""VaccineMedia\((.*)\)""")
private val MEDIA_FIELD = Regex(""", (?=(content|image|link|siteName|vaccineName|video)=)""")

/** The fields of one VaccineMedia toString() (a "null" value is left out), or null when the text is not one. */
private fun mediaEntry(text: String): Map<String, String>? =
    MEDIA_ENTRY.matchEntire(text)?.groupValues?.get(1)?.split(MEDIA_FIELD)
        ?.associate { it.substringBefore('=') to it.substringAfter('=') }?.filterValues { it != "null" }

/** The media of the wanted entries that their site holds anything for; their names as asked. */
private suspend fun ApplicationCall.vaccineMedia(store: Store, entries: List<Map<String, String>>) {
    ok(entries.mapNotNull { e ->
        val site = store.vaccineMedia[e["siteName"].orEmpty()] as? JsonObject ?: return@mapNotNull null
        val found = listOf("content", "image", "link", "video").associateWith { k -> e[k]?.let { site.str(it) } }
        if (found.values.all { it == null }) return@mapNotNull null
        obj("content" to found["content"], "image" to found["image"], "link" to found["link"], "siteName" to e["siteName"],
            "vaccineName" to e["vaccineName"], "video" to found["video"])
    })
}

private suspend fun ApplicationCall.notificationLog(store: Store, method: HttpMethod) {
    val m = account(store) ?: return
    val ids = parameters["notificationLogIds"].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
    val answer: Pair<List<JsonObject>?, String?> = synchronized(m.alerts) {
        fun id(a: JsonObject) = a.str("notificationLogId")
        val unknown = ids.filter { i -> m.alerts.none { id(it) == i } }
        if (unknown.isNotEmpty()) return@synchronized Pair(null, "No alert ${unknown.joinToString(",")}.")
        val chosen: (JsonObject) -> Boolean = { ids.isEmpty() || id(it) in ids }
        when (method) {
            // The app's meaning: read 1 is not yet seen, 0 seen.
            HttpMethod.Put -> m.alerts.replaceAll { if (chosen(it)) JsonObject(it + ("read" to JsonPrimitive(0))) else it }
            HttpMethod.Delete -> m.alerts.removeAll(chosen)
        }
        Pair(if (method == HttpMethod.Delete) m.alerts.toList() else m.alerts.filter(chosen), null)
    }
    answer.second?.let { return fail(404, it) }
    ok(answer.first, message = when (method) { HttpMethod.Put -> "Marked as read."; HttpMethod.Delete -> "Deleted."; else -> "Success" })
}
