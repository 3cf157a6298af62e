// Stand-in for the app's backend (not the product): the claims history (the seed's claims of the member asked, in
// the dates asked), the tax reports (what the members asked paid for those claims), the explanations of benefits (one
// per month of the member's claims) and the member's letters (one per decided prior authorization); the PDFs made here.
package stubs

import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import java.util.Base64
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

fun Route.claimRoutes(store: Store) {
    // DrugPriceFetcher.fetchClaimHistory (ApiRequestBuilder 26): ClaimHistoryRequestData {fromDate, toDate (yyyyMMdd),
    // memberDetails {clientAccountCode, memberNumber, personCode}} -> ClaimHistoryResponseData {data: {claimInformations}}:
    // the claims of that person served from fromDate to toDate, newest first. A from-date after the to-date finds none.
    post("api/user/v1/rxclaim") {
        val m = (call.session(store) ?: return@post).member
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val asked = body["memberDetails"] as? JsonObject ?: return@post call.fail(400, "Required: memberDetails.")
        val person = m.persons.firstOrNull {
            it.str("personCode") == asked.str("personCode") && asked.str("memberNumber") in listOf(it.str("memberNo"), m.str("memberNo"))
        }
        if (person == null || asked.str("clientAccountCode") != m.str("hqCode")) {
            return@post call.fail(404, "No member ${asked.str("memberNumber")} ${asked.str("personCode")}.")
        }
        val from = body.str("fromDate").orEmpty()
        val to = body.str("toDate").orEmpty()
        if (!Regex("\\d{8}").matches(from) || !Regex("\\d{8}").matches(to)) return@post call.fail(400, "fromDate and toDate must be yyyyMMdd.")
        val claims = m.seed.objects("claims")
            .filter { it.str("personCode") == person.str("personCode") && it.str("dateOfService")!! in from..to }
            .sortedByDescending { it.str("dateOfService") }
        call.ok(obj("claimInformations" to claims.map { claimOf(person, m, it) }))
    }

    // TaxReportViewModel.fetchTaxReport (RequestBuilderLambda 20): TaxReportRequest {fromDate, toDate (yyyyMMdd),
    // memberDetails: [{clientAccountCode, memberNumber, personCode, primaryMember}]} -> TaxReportResponse {data: {grandTotal,
    // taxreport: [one per person asked, member_report: the person's claims in the dates, what the member paid], yeartotal}}.
    post("api/user/v1/taxreports") {
        val m = (call.session(store) ?: return@post).member
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val from = body.str("fromDate").orEmpty()
        val to = body.str("toDate").orEmpty()
        if (!Regex("\\d{8}").matches(from) || !Regex("\\d{8}").matches(to)) return@post call.fail(400, "fromDate and toDate must be yyyyMMdd.")
        val asked = body.objects("memberDetails")
        if (asked.isEmpty()) return@post call.fail(400, "Required: memberDetails.")
        val reports = asked.map { a ->
            val person = m.persons.firstOrNull {
                it.str("personCode") == a.str("personCode") && a.str("memberNumber") in listOf(it.str("memberNo"), m.str("memberNo"))
            }
            if (person == null || a.str("clientAccountCode") != m.str("hqCode")) {
                return@post call.fail(404, "No member ${a.str("memberNumber")} ${a.str("personCode")}.")
            }
            val rows = m.seed.objects("claims")
                .filter { it.str("personCode") == person.str("personCode") && it.str("dateOfService")!! in from..to }
                .sortedBy { it.str("dateOfService") }
                .map { obj("fillDate" to it.str("dateOfService"), "amountPaid" to it.str("copay")?.toDouble(),
                    "rxNumber" to it.str("prescriptionNum")?.toLong(), "pharmacy" to it.str("pharmacyName")) }
            obj("firstName" to person.str("firstName"), "lastName" to person.str("lastName"), "relationshipCode" to person.str("relationshipCode"),
                "memberTotal" to rows.sumOf { it.str("amountPaid")!!.toDouble() }, "member_report" to rows)
        }
        val paid = reports.flatMap { it.objects("member_report") }
        val years = paid.groupBy { it.str("fillDate")!!.take(4) }.toSortedMap(reverseOrder())
            .map { (year, rows) -> obj("year" to year, "year_total" to rows.sumOf { it.str("amountPaid")!!.toDouble() }) }
        call.ok(obj("grandTotal" to paid.sumOf { it.str("amountPaid")!!.toDouble() }, "taxreport" to reports, "yeartotal" to years))
    }

    // EobViewModel's load (DrugPriceFetcher.fetchEobLetters, ApiRequestBuilder 27; the client sends its GET without the
    // body) -> EOBLettersResponse {data: [EOBData]}: one explanation of benefits per month in which the signed-in member
    // had claims; downloadPdf (ApiRequestBuilder 28) posts a ClarityId -> DownloadPdfResponse {data: {documentContent}}:
    // that month's claims as a one-page PDF (base64). The route's prefix follows the member's eobEnabled flag.
    for (prefix in listOf("clarityEOB", "E1EOB")) {
        get("api/consumer/$prefix/getList") {
            val m = (call.session(store) ?: return@get).member
            call.ok(eobMonths(m).keys.map { month ->
                val start = java.time.LocalDate.parse(month + "01", java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
                val us = java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy")
                obj("clarityId" to obj("claritySystemId" to "EOB", "clarityRecordId" to month.toInt()), "documentType" to "EOB",
                    "documentName" to "Explanation of Benefits", "startDate" to start.format(us),
                    "endDate" to start.withDayOfMonth(start.lengthOfMonth()).format(us))
            })
        }
        post("api/consumer/$prefix/getPdf") {
            val m = (call.session(store) ?: return@post).member
            val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
            val month = body.str("clarityRecordId").orEmpty()
            val claims = eobMonths(m)[month]
            if (claims == null || body.str("memberNo") != m.str("memberNo")) return@post call.fail(404, "No EOB $month for ${body.str("memberNo")}.")
            val text = pdf(listOf("Explanation of Benefits", "Member: ${m.str("firstName")} ${m.str("lastName")} (${m.str("memberNo")})") +
                claims.map { "${it.str("dateOfService")} ${it.str("brandName")}: plan paid ${it.str("planPays")}, you paid ${it.str("copay")}" })
            call.ok(obj("documentContent" to Base64.getEncoder().encodeToString(text), "documentType" to "application/pdf"))
        }
    }

    // MyLetterViewModel.loadLetters (RequestBuilderLambda 25): PADenialLetterRequest {clientAccountCode, memberNumber,
    // personCode, masterPersonId, userType} -> PADenialLetterResponse {data: [{documentType, documentSearchResponse:
    // [DrugDocumentData]}]}: a letter for each of the person's prior authorizations with a decision.
    post("api/consumer/v1/mycommunication/") {
        val m = (call.session(store) ?: return@post).member
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        if (body.str("masterPersonId") != m.str("masterPersonId")) return@post call.fail(404, "No account ${body.str("masterPersonId")}.")
        val letters = letters(m).filter { it.str("personCode") == body.str("personCode") }.map { pa ->
            obj("drugName" to pa.str("labelName"), "paNumber" to pa["paNumber"].toString(), "documentMetaData" to listOf(letterMeta(pa)))
        }
        call.ok(if (letters.isEmpty()) emptyList<Any>() else listOf(obj("documentType" to "PACaseDocument", "documentSearchResponse" to letters)))
    }

    // MyLetterViewModel.documentContentRequest: GET ?documentId=ID -> DocumentContentResponse {data: {document:
    // DocumentMetaData with documentContent, the letter's PDF in base64}}.
    get("api/consumer/v1/mycommunication/document") {
        val m = (call.session(store) ?: return@get).member
        val pa = letters(m).firstOrNull { "pa-" + it["paNumber"].toString() == call.parameters["documentId"] }
            ?: return@get call.fail(404, "No document ${call.parameters["documentId"]}.")
        val person = m.persons.first { it.str("personCode") == pa.str("personCode") }
        val text = pdf(listOf("Prior authorization ${pa["paNumber"]}", "Member: ${person.str("firstName")} ${person.str("lastName")}",
            "Drug: ${pa.str("labelName")}", "Decision: ${pa.str("paSubState")} on ${pa.str("paStateSubStateDate")}"))
        call.ok(obj("document" to JsonObject(letterMeta(pa) + ("documentContent" to JsonPrimitive(Base64.getEncoder().encodeToString(text))))))
    }
}

/** The signed-in member's own claims by month of service (yyyyMM), newest first: one EOB each. */
private fun eobMonths(m: Member) = m.seed.objects("claims").filter { it.str("personCode") == m.str("personCode") }
    .groupBy { it.str("dateOfService")!!.take(6) }.toSortedMap(reverseOrder())

/** The prior authorizations that have a decision, each of which has a letter. */
private fun letters(m: Member) = m.seed.objects("priorAuths").filter { it.str("paState") in listOf("APPROVED", "DENIED") }

private fun letterMeta(pa: JsonObject) = obj(
    "documentIdentifier" to obj("documentId" to "pa-" + pa["paNumber"].toString(), "objectStore" to "letters"),
    "documentType" to "PACaseDocument", "mimeType" to "application/pdf",
    "documentTitle" to "Prior authorization ${pa["paNumber"]}: ${pa.str("paSubState")}"
)

/** A one-page PDF showing [lines] (plain ASCII) in Helvetica. */
fun pdf(lines: List<String>): ByteArray {
    val text = lines.mapIndexed { i, line ->
        "BT /F1 12 Tf 50 ${740 - 18 * i} Td (" + line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET"
    }.joinToString("\n")
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        "<< /Length ${text.length} >>\nstream\n$text\nendstream"
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString().toByteArray(Charsets.US_ASCII)
}

/** One seed claim in ClaimInformation's shape. */
private fun claimOf(person: JsonObject, m: Member, c: JsonObject): JsonObject {
    val prescriber = c["prescriber"] as? JsonObject
    fun num(o: JsonObject?, key: String) = (o?.get(key) as? JsonPrimitive)
    return obj(
        "memberInfo" to obj("firstName" to person.str("firstName"), "lastName" to person.str("lastName"),
            "dateOfBirth" to person.str("birthDate")?.replace("-", "")),
        "pharmacyInfo" to obj("pharmacyName" to c.str("pharmacyName"), "postalCode" to m.seed.objects("addresses").firstOrNull()?.str("zipcode")),
        "productInfo" to obj("ndc" to c.str("ndc"), "labelName" to c.str("brandName"), "brandName" to c.str("brandName"),
            "genericName" to c.str("genericName"), "strength" to c.str("strength"), "dosageForm" to c.str("dosageForm")),
        "physicianDetails" to prescriber?.let {
            obj("firstName" to it.str("firstName"), "lastName" to it.str("lastName"), "npi" to num(it, "npi")?.longOrNull)
        },
        "transaction" to obj("authorizationNumber" to num(c, "authorizationNumber")?.longOrNull,
            "rxRefNumber" to c.str("prescriptionNum")?.toLongOrNull(), "statusCode" to "P", "dateOfService" to c.str("dateOfService"),
            "quantityDispensed" to num(c, "quantity")?.doubleOrNull, "daysSupply" to c["daysSupply"]),
        "memberCost" to obj("copayAmount" to num(c, "copay")?.doubleOrNull),
        "planPayAmount" to num(c, "planPays")?.doubleOrNull
    )
}
