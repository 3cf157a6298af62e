// Stand-in for the app's backend (not the product): the member's order cart (the cart screen's list, its count, additions and
// removals) and the submit order screen's addresses.
package stubs

import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import java.time.LocalDate
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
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

/** The cart's number: the master person id as a number, as the app's models type it. */
private fun Member.cartId() = str("masterPersonId")?.toLongOrNull()

/** The seed prescription (the member's or a dependent's) of an rxId, or null. */
private fun Member.prescription(rxId: String?): JsonObject? =
    persons.flatMap { it.objects("prescriptions") }.firstOrNull { it.str("rxId") == rxId }

private fun JsonObject.num(key: String) = (this[key] as? JsonPrimitive)?.doubleOrNull
private fun JsonObject.int(key: String) = (this[key] as? JsonPrimitive)?.intOrNull

/** A prescription can be refilled while it is active and has refills left. */
private fun JsonObject.refillable() = str("status").equals("Active", ignoreCase = true) && (int("refillsRemaining") ?: 0) > 0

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

fun Route.cartRoutes(store: Store) {
    fun Member.lines() = store.carts.of(this)

    // The cart screen (DrugPriceFetcher.fetchOrderCartList), header masterPersonId -> OrderCartListResponse
    // {data: {ordercart: OrderCart with its orderLineItems, ordercartdetails: [OrderCartDetail]}}: one detail per line, from
    // its prescription (patientPay = the copay, recommendedRefillDate = last fill + days supply).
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
                "quantity" to rx.num("quantity"))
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
}
