// Stand-in for the app's backend (not the product): the direct member reimbursement claim: the documents the member
// uploads for it, the form's PDF made from the member's answers, and the claim itself, kept for the run.
package stubs

import io.ktor.http.HttpStatusCode
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.server.request.receiveMultipart
import io.ktor.server.routing.Route
import io.ktor.server.routing.post
import io.ktor.utils.io.readRemaining
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.io.readByteArray
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** A document a member uploaded for a claim: its name (the docId header), file name and bytes. */
class DmrDocument(val id: String, val username: String, val name: String?, val fileName: String?, val bytes: ByteArray) {
    /** The form's own PDF (selfserviceform), not a receipt the member attached. */
    var form: JsonObject? = null
}

/** The uploaded documents and the submitted claims of one stand-in run. */
class DmrState {
    val documents = ConcurrentHashMap<String, DmrDocument>()
    val claims: MutableList<JsonObject> = java.util.Collections.synchronizedList(mutableListOf())
}

private val dmrOfStore = WeakHashMap<Store, DmrState>()
fun Store.dmr(): DmrState = synchronized(dmrOfStore) { dmrOfStore.getOrPut(this) { DmrState() } }

fun Route.dmrRoutes(store: Store) {
    // DrugPriceFetcher.uploadDmr (the form's submit, SuspendTaskLambda 16): multipart part "documentmedia" (the file) and
    // header docId (the document's name) -> DMRUploadResponse {data: {documentId, objectStore, status}}: the file is kept for
    // the member's claim; 400 without a file or with an empty one.
    post("api/consumer/v1/dmrdocumnetupload") {
        val m = (call.session(store) ?: return@post).member
        var bytes: ByteArray? = null
        var fileName: String? = null
        call.receiveMultipart().forEachPart { part ->
            // The app names the file in a second Content-Disposition header, which a multipart reader may not join to
            // the part's own: the part then comes as a form field holding the file's content.
            if (part is PartData.FileItem && part.name == "documentmedia") {
                bytes = part.provider().readRemaining().readByteArray()
                fileName = part.originalFileName
            } else if (part is PartData.FormItem && part.name == "documentmedia") {
                bytes = part.value.toByteArray()
            }
            part.dispose()
        }
        val content = bytes?.takeIf { it.isNotEmpty() } ?: return@post call.fail(400, "Required: a document (documentmedia).")
        val doc = DmrDocument(Store.newId("dmr-doc-"), m.username, call.request.headers["docId"], fileName, content)
        store.dmr().documents[doc.id] = doc
        call.ok(obj("documentId" to doc.id, "objectStore" to "DMR", "status" to "UPLOADED"))
    }

    // DrugPriceFetcher.submitDmr (RequestBuilderLambda 10; SuspendTaskLambda 18) -> DMRSubmitResponse (a status only, whose
    // message begins with "200" when the claim is taken, as the form reads it): the claim of a person of the member's family
    // (patientFamilyPosition, the person code) for its prescriptions (dmrClaimRxList), with the receipts uploaded before
    // (dmrClaimDoc: each contentManagementIdent one of the member's uploads or form PDFs) is recorded. 404 for a person of no family
    // member; 400 without a prescription, without a receipt (a document besides the form's PDF) or naming a document the member did not upload.
    post("api/consumer/dmrclaim") {
        val m = (call.session(store) ?: return@post).member
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val person = m.persons.firstOrNull { it.str("personCode") == body.str("patientFamilyPosition") }
            ?: return@post call.fail(404, "No patient ${body.str("patientFamilyPosition")} in the member's family.")
        if (body.objects("dmrClaimRxList").isEmpty()) return@post call.fail(400, "Please add the prescriptions of the claim.")
        val docs = body.objects("dmrClaimDoc")
        if (docs.none { store.dmr().documents[it.str("contentManagementIdent")]?.form == null }) return@post call.fail(400, "Please attach the pharmacy receipt of the claim.")
        val uploads = store.dmr().documents
        docs.firstOrNull { d -> uploads[d.str("contentManagementIdent")]?.username != m.username }?.let {
            return@post call.fail(400, "No uploaded document ${it.str("contentManagementIdent")}.")
        }
        val claimId = Store.newId("dmr-")
        store.dmr().claims += JsonObject(body + mapOf("claimId" to JsonPrimitive(claimId), "patient" to JsonPrimitive("${person.str("firstName")} ${person.str("lastName")}")))
        call.send(HttpStatusCode.OK, obj("status" to status(200, "200 OK: reimbursement claim $claimId received")))
    }

    // DrugPriceFetcher.generatePdf (SuspendTaskLambda 19, the submit's PDF step): multipart part "data", the form as
    // PDFGenerateModel JSON (part1 the member and patient, part2 the prescriptions, part3 the pharmacy) -> PDFGenerateResponse
    // {data: {documentId, objectStore, status, documentTitle, docType}}: a PDF of the form's answers is made and kept among
    // the member's documents (a claim may name it); 400 without the form or without its member number (part1.primaryMember).
    post("api/pharmacy/v1/selfserviceform") {
        val m = (call.session(store) ?: return@post).member
        var form: JsonObject? = null
        call.receiveMultipart().forEachPart { part ->
            if (part is PartData.FormItem && part.name == "data") {
                form = runCatching { Json.parseToJsonElement(part.value) as? JsonObject }.getOrNull()
            }
            part.dispose()
        }
        val model = form ?: return@post call.fail(400, "Required: the form (data).")
        val part1 = model["part1"] as? JsonObject
        if (part1?.str("primaryMember").isNullOrBlank()) return@post call.fail(400, "Required: the member number of the form.")
        fun lines(o: JsonObject?) = o?.entries?.mapNotNull { (k, v) -> (v as? JsonPrimitive)?.contentOrNull?.let { "$k: $it" } }.orEmpty()
        val text = listOf("Direct member reimbursement form") + lines(part1) +
            model.objects("part2").flatMapIndexed { i, rx -> listOf("Prescription ${i + 1}") + lines(rx) } + lines(model["part3"] as? JsonObject)
        val title = "SELF SERVICE FORM"
        val doc = DmrDocument(Store.newId("dmr-form-"), m.username, title, "self-service-form.pdf", pdf(text))
        doc.form = model
        store.dmr().documents[doc.id] = doc
        call.ok(obj("documentId" to doc.id, "objectStore" to "DMR", "status" to "GENERATED", "documentTitle" to title, "docType" to "pdf"))
    }
}
