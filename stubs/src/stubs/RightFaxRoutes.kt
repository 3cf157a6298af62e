// Stand-in for the app's backend (not the product): a prescription's transfer by fax request (non-MID): the fax sent to
// the pharmacy that holds the prescription, and the member's record of the drugs transferred this way.
package stubs

import io.ktor.http.HttpStatusCode
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import java.util.Collections
import java.util.WeakHashMap
import kotlinx.serialization.json.JsonObject

/** What each member sent in this run (the members belong to one Store): the faxes, and the transfers recorded after them. */
private class Transfers(val faxes: MutableList<JsonObject>, val recorded: MutableList<JsonObject>)
private val transfersOf = WeakHashMap<Member, Transfers>()
private val Member.transfers get() = synchronized(transfersOf) {
    transfersOf.getOrPut(this) { Transfers(Collections.synchronizedList(mutableListOf()), Collections.synchronizedList(mutableListOf())) }
}

fun Route.rightFaxRoutes(store: Store) {
    val pharmacies = store.pharmacies + listOfNotNull(store.mailOrderPharmacy)
    // DrugPriceFetcher.submitTransfer (RequestBuilderLambda kind 11): TransferRequestPayload {currentpharmacy, newpharmacy},
    // each {pharmacyInfo {name, address, phoneNumber, faxNumber, npi}, memberInfo {name, dob, phoneNumber, membernumber},
    // prescriptionInfo {name, quantity, dayssupply}} -> TransferResponsePayload {data: {payload: the fax's id}}. The request
    // is faxed to the current pharmacy (the seed's, by npi) to move the prescription to the new one: 404 for an unknown
    // pharmacy or another family's member number, 400 for the same pharmacy twice, no drug or a phone of other than 10 digits.
    post("api/consumer/v1/rightfax") {
        val m = (call.session(store) ?: return@post).member
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val from = body["currentpharmacy"] as? JsonObject ?: return@post call.fail(400, "Required: currentpharmacy.")
        val to = body["newpharmacy"] as? JsonObject ?: return@post call.fail(400, "Required: newpharmacy.")
        fun pharmacy(side: JsonObject) = (side["pharmacyInfo"] as? JsonObject)?.str("npi").let { npi -> pharmacies.firstOrNull { it.str("npi") == npi } }
        val current = pharmacy(from) ?: return@post call.fail(404, "The current pharmacy is not known.")
        val next = pharmacy(to) ?: return@post call.fail(404, "The new pharmacy is not known.")
        if (current == next) return@post call.fail(400, "The current and the new pharmacy are the same.")
        val member = from["memberInfo"] as? JsonObject ?: JsonObject(emptyMap())
        val number = member.str("membernumber")
        if (m.persons.none { it.str("memberNo") == number }) return@post call.fail(404, "No member $number.")
        if (member.str("phoneNumber")?.matches(Regex("\\d{10}")) != true) return@post call.fail(400, "phoneNumber must have 10 digits.")
        val rx = from["prescriptionInfo"] as? JsonObject ?: JsonObject(emptyMap())
        val drug = rx.str("name")?.takeIf { it.isNotBlank() } ?: return@post call.fail(400, "Required: prescriptionInfo.name.")
        val fax = obj(
            "id" to Store.newId("fax-"), "sentAt" to Store.iso(Store.now()), "memberNumber" to number,
            "patient" to member.str("name"), "dob" to member.str("dob"), "phoneNumber" to member.str("phoneNumber"),
            "drug" to drug, "quantity" to rx.str("quantity"), "daysSupply" to rx.str("dayssupply"),
            "fromNpi" to current["npi"], "fromPharmacy" to current.str("name"), "toNpi" to next["npi"], "toPharmacy" to next.str("name")
        )
        m.transfers.faxes += fax
        call.ok(obj("payload" to fax.str("id")), "Transfer request for $drug faxed to ${current.str("name")}.")
    }
    // DrugPriceFetcher.updateRightFaxTransfer (ApiRequestBuilder 16), after the fax: RightFaxTransferUpdateRequest {drugName,
    // gcn, masterPersonId, createdBy, npi (the new pharmacy), status ("1": transferred), contactNumber} -> its status. Kept
    // as the member's transfer of that drug (one per gcn); 404 for another member or an unknown pharmacy.
    post("api/user/v1/updateRightFaxDetails") {
        val m = (call.session(store) ?: return@post).member
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val id = body.str("masterPersonId")
        if (id != null && id != m.str("masterPersonId") && id != m.str("guid")) return@post call.fail(404, "No account $id.")
        val pharmacy = pharmacies.firstOrNull { it.str("npi") == body.str("npi") } ?: return@post call.fail(404, "No pharmacy ${body.str("npi")}.")
        val entry = obj(
            "masterPersonId" to m.str("masterPersonId"), "npi" to pharmacy["npi"], "gcn" to body.str("gcn"),
            "isFlag" to if (body.str("status") == "1") 1 else 0, "contactNumber" to body.str("contactNumber"), "drugName" to body.str("drugName")
        )
        synchronized(m.transfers.recorded) {
            m.transfers.recorded.removeAll { it.str("gcn") == entry.str("gcn") }
            m.transfers.recorded += entry
        }
        call.ok(message = "Transfer of ${body.str("drugName")} to ${pharmacy.str("name")} recorded.")
    }
    // DrugPriceFetcher.fetchTransferDetails (ApiRequestBuilder 20), the drug search's transfer: RightFaxTransferDetailsRequest
    // {drugName, masterPersonId} -> {data: {transferredlist: [{masterPersonId, npi, gcn, isFlag, contactNumber}]}}, the member's
    // recorded transfers of that drug (all of them without a name); the app finds the priced drug's gcn among them.
    post("api/user/v1/rightFaxSubmitDetails") {
        val m = (call.session(store) ?: return@post).member
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val id = body.str("masterPersonId")
        if (id != null && id != m.str("masterPersonId") && id != m.str("guid")) return@post call.fail(404, "No account $id.")
        val drug = body.str("drugName")
        val list = synchronized(m.transfers.recorded) {
            m.transfers.recorded.filter { drug == null || it.str("drugName").equals(drug, ignoreCase = true) }
                .map { it.pick("masterPersonId", "npi", "gcn", "isFlag", "contactNumber") }
        }
        call.ok(obj("transferredlist" to list))
    }
    // Stand-in only: a user's faxed transfer requests and recorded transfers, for tests and the start command.
    get("stub/transfers") {
        val m = store.members[call.parameters["user"].orEmpty().lowercase()] ?: return@get call.fail(404, "No such user.")
        val t = m.transfers
        call.send(HttpStatusCode.OK, obj("faxes" to synchronized(t.faxes) { t.faxes.toList() }, "recorded" to synchronized(t.recorded) { t.recorded.toList() }))
    }
}
