// Stand-in for the app's backend (not the product): the member's order cart (the cart screen's list, its count, additions and
// removals), the submit order screen's addresses, shipping options and checkout checks, the submitted orders and their tracking.
package stubs

import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.patch
import io.ktor.server.routing.post
import io.ktor.server.request.receiveText
import java.time.LocalDate
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull

/** One line of a member's cart: a refill of one prescription (rxId). */
private class CartLine(val id: Int, val rxId: String, val added: String)

/** The carts of one stand-in run, by member (username); each starts empty, a refill added to the cart adds a line. */
private class Carts {
    private val lines = ConcurrentHashMap<String, MutableList<CartLine>>()
    private var nextId = 1

    fun of(m: Member): MutableList<CartLine> = lines.getOrPut(m.username) { mutableListOf() }

    /** Adds a line for rxId unless the cart has one already; the line of that rxId either way. */
    fun add(m: Member, rxId: String): CartLine = synchronized(this) {
        val cart = of(m)
        cart.firstOrNull { it.rxId == rxId } ?: CartLine(nextId++, rxId, LocalDate.now().toString()).also { cart += it }
    }
}

/** The orders each member submitted in this stand-in run, newest first (the order history lists them before the seed's). */
private val ordersOfStore = WeakHashMap<Store, ConcurrentHashMap<String, MutableList<JsonObject>>>()
fun Store.placedOrders(m: Member): MutableList<JsonObject> =
    synchronized(ordersOfStore) { ordersOfStore.getOrPut(this) { ConcurrentHashMap() } }.getOrPut(m.username) { mutableListOf() }

/** The member's orders: those submitted in this run, then the seed's. */
fun Store.orders(m: Member): List<JsonObject> = placedOrders(m).toList() + m.seed.objects("orders")

/** The cart's number: the master person id as a number, as the app's models type it. */
private fun Member.cartId() = str("masterPersonId")?.toLongOrNull()

/** The seed prescription (the member's or a dependent's) of an rxId, or null. */
private fun Member.prescription(rxId: String?): JsonObject? =
    persons.flatMap { it.objects("prescriptions") }.firstOrNull { it.str("rxId") == rxId }

private fun JsonObject.num(key: String) = (this[key] as? JsonPrimitive)?.doubleOrNull
private fun JsonObject.int(key: String) = (this[key] as? JsonPrimitive)?.intOrNull

/** A prescription can be refilled while it is active and has refills left. */
private fun JsonObject.refillable() = !str("status").equals("Inactive", ignoreCase = true) && (int("refillsRemaining") ?: 0) > 0

/** The carts of each stand-in run (its Store). */
private val cartsOfStore = WeakHashMap<Store, Carts>()
private val Store.carts: Carts get() = synchronized(cartsOfStore) { cartsOfStore.getOrPut(this) { Carts() } }

/** An OrderLineItem of the app: the line's number is its place in the cart. */
private fun CartLine.json(m: Member, cart: List<CartLine>) = obj("orderLineItemId" to id, "lineNumber" to cart.indexOf(this) + 1,
    "orderCartId" to m.cartId(), "rxId" to rxId, "statusId" to 1, "priorityItem" to false, "addedDate" to added, "messageStatus" to true)

/**
 * A refill added to the cart (MedicalInfoSuggestionFetcher.fetchOrderLineItems posts the bare rxId with no path, in the client's JSON content type;
 * DashboardRoutes' POST / hands it on) -> OrderLineItemResponse {data: OrderLineItem}; 404 for an rxId of no prescription of
 * the member's family, 400 when the prescription can't be refilled.
 */
suspend fun ApplicationCall.addToCart(store: Store, m: Member, body: String) {
    val rxId = body.trim().trim('"')
    val rx = m.prescription(rxId)
    when {
        rx == null -> fail(404, "No prescription $rxId.")
        !rx.refillable() -> fail(400, "Prescription $rxId can't be refilled.")
        else -> store.carts.add(m, rxId).let { ok(it.json(m, store.carts.of(m))) }
    }
}

/** Whether the member's cart holds a refill of that rxId (the prescription detail's isInCart). */
fun Store.inCart(m: Member, rxId: String?) = carts.of(m).any { it.rxId == rxId }

fun Route.cartRoutes(store: Store) {
    fun Member.lines() = store.carts.of(this)

    // The cart screen (DrugPriceFetcher.fetchOrderCartList), header masterPersonId -> OrderCartListResponse
    // {data: {ordercart: OrderCart with its orderLineItems, ordercartdetails: [OrderCartDetail]}}: one detail per line, from
    // its prescription (patientPay = the copay, recommendedRefillDate = last fill + days supply, its dispensed drug's name).
    get("api/user/v1/Patient/Ordercart") {
        val m = (call.session(store) ?: return@get).member
        val id = call.request.headers["masterPersonId"]
        if (id != null && id != m.str("masterPersonId")) return@get call.fail(404, "No account $id.")
        val lines = m.lines().toList()
        val details = lines.mapNotNull { line ->
            val rx = m.prescription(line.rxId) ?: return@mapNotNull null
            val refillDate = rx.str("lastFillDate")?.let { d -> rx.int("daysSupply")?.let { LocalDate.parse(d).plusDays(it.toLong()).toString() } }
            obj("rxId" to line.rxId, "status" to rx.str("status"), "refillsRemaining" to rx.int("refillsRemaining"),
                "recommendedRefillDate" to refillDate, "dispensedNdc" to rx.str("dispensedNdc"),
                "patientPay" to (rx.num("copay") ?: rx.str("copay")?.toDoubleOrNull()), "daysSupply" to rx.int("daysSupply"),
                "quantity" to rx.num("quantity"), "dispensedMedName" to rx.str("dispensedMedName"))
        }
        call.ok(obj("ordercart" to obj("orderCartId" to m.cartId(), "patientId" to m.str("masterPersonId"), "statusId" to 1,
            "expeditedShipping" to false, "orderLineItems" to lines.map { it.json(m, lines) }, "messageStatus" to true),
            "ordercartdetails" to details))
    }
    // The cart badge (ApiRequestRoute default kind) -> CartCountResponse {data: {orderLines, messageStatus}}
    get("api/mid/OrderCarts/OrderLineCount/{id}") {
        val m = (call.session(store) ?: return@get).member
        if (call.parameters["id"] != m.str("masterPersonId")) return@get call.fail(404, "No account ${call.parameters["id"]}.")
        call.ok(obj("orderLines" to m.lines().size, "messageStatus" to true))
    }
    // The submit order screen's shipping addresses (AccountApiClient.getAddresses) -> AddressResponse {data: [AddressItem]}:
    // the member's addresses as the seed holds them.
    get("api/cim/accounts/{id}/address/list") {
        val m = (call.session(store) ?: return@get).member
        if (call.parameters["id"] != m.str("masterPersonId")) return@get call.fail(404, "No account ${call.parameters["id"]}.")
        call.ok(m.seed.objects("addresses").map { it.pick("addressGuid", "address1", "address2", "city", "state", "zipcode",
            "country", "name", "type", "primaryShipping", "primaryBilling", "ePostId") })
    }
    // A cart row's remove (MedicalInfoSuggestionFetcher.deleteOrderLineItem; the cart passes the line's rxId)
    // -> DeleteCartItemResponse {data: {messageStatus, rxID}}; 404 when the cart has no such line.
    delete("api/mid/Patients/{id}/OrderCarts/OrderLineItems/{lineItemId}") {
        val m = (call.session(store) ?: return@delete).member
        if (call.parameters["id"] != m.str("masterPersonId")) return@delete call.fail(404, "No account ${call.parameters["id"]}.")
        val key = call.parameters["lineItemId"]
        val cart = m.lines()
        val line = synchronized(store.carts) { cart.firstOrNull { it.rxId == key || it.id.toString() == key }?.also { cart.remove(it) } }
            ?: return@delete call.fail(404, "No cart line $key.")
        call.ok(obj("messageStatus" to true, "rxID" to line.rxId))
    }
    // The submit order screen's shipping options (MedicalInfoSuggestionFetcher.fetchShippingOptions, ShippingLambda 1)
    // -> ShippingOptionResponse {data: [ShippingOption]}: the member plan's shipping options (seed checkout.shippingOptions, cost
    // in whole dollars).
    get("rx-checkout/v1/returnShippingOptions") {
        val m = (call.session(store) ?: return@get).member
        call.ok((m.seed["checkout"] as? JsonObject)?.objects("shippingOptions").orEmpty())
    }
    // Checkout's first check (MedicalInfoSuggestionFetcher.fetchRegisteredPatientInfo, ApiRequestRoute 10)
    // -> RegisteredPatientBasicInfo {data}: the member's number (which the verify step sends back), the plan's aging days and
    // whether the balance due is past the member's credit limit (seed checkout.creditLimit).
    get("api/mid/Patient/{id}") {
        val m = (call.session(store) ?: return@get).member
        if (call.parameters["id"] != m.str("masterPersonId")) return@get call.fail(404, "No account ${call.parameters["id"]}.")
        val c = m.seed["checkout"] as? JsonObject
        val passed = store.balance(m) > (c?.num("creditLimit") ?: Double.MAX_VALUE)
        call.ok(obj("firstName" to m.str("firstName"), "lastName" to m.str("lastName"), "dateOfBirth" to m.str("birthDate"),
            "memberNumber" to m.str("memberNo"), "memberType" to "MID", "agingDaysRangeByPatient" to c?.int("agingDaysByPatient"),
            "agingDaysAllowedByPlan" to c?.int("agingDaysAllowedByPlan"), "passedCreditLimit" to passed, "canOrderStatus" to if (passed) 0 else 1,
            "isVerified" to true, "messageStatus" to true))
    }
    // Checkout's verify step (MedicalInfoSuggestionFetcher.verifyRegisteredPatientInfo: a PATCH with no path, the member
    // number as its body) -> RegisteredPatientBasicInfoVerify {data: {messageStatus}}: true only for the member's own number.
    patch("/") {
        val m = (call.session(store) ?: return@patch).member
        val key = call.receiveText().trim().trim('"')
        if (key == m.str("memberNo")) call.ok(obj("messageStatus" to true))
        else call.ok(obj("messageStatus" to false, "messageErrorText" to "The member details could not be verified."))
    }
    // Checkout's card step (MedicalInfoSuggestionFetcher.checkCard) -> CheckCardOnCheckout {data: {checkCardOnCheckout}}:
    // whether the member's plan asks for a card on checkout (seed checkout.cardOnCheckout).
    get("api/mid/Patient/{id}/CheckCardOnCheckout") {
        val m = (call.session(store) ?: return@get).member
        if (call.parameters["id"] != m.str("masterPersonId")) return@get call.fail(404, "No account ${call.parameters["id"]}.")
        call.ok(obj("checkCardOnCheckout" to ((m.seed["checkout"] as? JsonObject)?.bool("cardOnCheckout") ?: false)))
    }
    // Submit order (MedicalInfoSuggestionFetcher.submitOrder): SubmitOrderRequest -> SubmitOrderResponse {data: {messageStatus,
    // orderId, invoiceNumber}}. The lines must be the cart's, the shipping address one of the member's (its ePostId) and the card,
    // when one is named, an active card of the member; the order (status Processing, its prescriptions and copays from the lines)
    // goes first in the order history and the cart empties. 400 otherwise.
    post("api/mid/Patients/{id}/orders") {
        val m = (call.session(store) ?: return@post).member
        if (call.parameters["id"] != m.str("masterPersonId")) return@post call.fail(404, "No account ${call.parameters["id"]}.")
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val cart = m.lines()
        val rxIds = (body["orderLineItems"] as? JsonArray)?.mapNotNull { (it as? JsonObject)?.str("rxId") }.orEmpty()
        val card = body.int("paymentCardId")
        when {
            rxIds.isEmpty() || rxIds.toSet() != cart.map { it.rxId }.toSet() -> return@post call.fail(400, "The order's lines are not the cart's.")
            m.seed.objects("addresses").none { it.int("ePostId") == body.int("shippingAddressId") } ->
                return@post call.fail(400, "No shipping address ${body["shippingAddressId"]}.")
            card != null && store.cards(m).none { it.int("cardSeqNum") == card && it.bool("cardActive") == true } ->
                return@post call.fail(400, "No payment card $card.")
        }
        val number = synchronized(store.carts) { 300200 + store.placedOrders(m).size + 1 }
        store.placedOrders(m).add(0, obj("orderNumber" to "ORD-$number", "status" to "Processing",
            "orderOriginationDate" to LocalDate.now().toString(), "prescriptions" to rxIds.mapNotNull { m.prescription(it) }.map {
                obj("drugName" to it.str("drugName"), "quantity" to it.num("quantity")?.toInt(), "daysSupply" to it.int("daysSupply"),
                    "copayCost" to (it.num("copay") ?: it.str("copay")?.toDoubleOrNull())?.let { c -> "%.2f".format(c) })
            }))
        cart.clear()
        call.ok(obj("messageStatus" to true, "orderId" to number, "invoiceNumber" to "ORD-$number"))
    }
    // The order detail's tracking (MedicalInfoSuggestionFetcher.fetchTracking) -> TrackingResponse {data: the carrier's tracking
    // page of that number}; 404 for a number of none of the member's orders, or a carrier with no tracking page.
    get("api/mid/Prescriptions/ShipmentTrackingLink/{number}") {
        val m = (call.session(store) ?: return@get).member
        val number = call.parameters["number"]
        val order = store.orders(m).firstOrNull { it.str("shippingTrackingNumber") == number }
        val page = TRACKING[order?.str("shipper")?.uppercase()] ?: return@get call.fail(404, "No shipment $number.")
        call.ok(page + number)
    }
}

/** The carriers' tracking pages, by shipper. */
private val TRACKING = mapOf("UPS" to "https://www.ups.com/track?loc=en_US&tracknum=", "USPS" to "https://tools.usps.com/go/TrackConfirmAction?tLabels=",
    "FEDEX" to "https://www.fedex.com/fedextrack/?trknbr=", "DHL" to "https://www.dhl.com/en/express/tracking.html?AWB=")

