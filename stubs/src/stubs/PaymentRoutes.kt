// Stand-in for the app's backend (not the product): the member's balance due and payment cards (the pay balance screen, the
// card lists, the add/update card screen), and a plain stand-in for the hosted payment form the add card screen talks to (a
// billing service that can't be had here): it checks the form's signed session request, takes a card number that passes the
// Luhn check and hands back a token for it; the card is stored as the app reads it (last four digits, type, expiry). It takes no
// real card and charges nothing.
package stubs

import io.ktor.http.ContentType
import io.ktor.http.parseUrlEncodedParameters
import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import java.util.Base64
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull

/** One member's money: the balance due and the payment cards, from the seed, changed by payments and card updates. */
private class Account(m: Member) {
    var balance = (m.seed["balanceDue"] as? JsonPrimitive)?.doubleOrNull ?: 0.0
    val cards: MutableList<JsonObject> = m.seed.objects("paymentMethods").toMutableList()
}

/** The hosted form's state: its sessions (access token -> merchant) and the cards it tokenized (token -> card number). */
private class PaymentForm {
    val sessions = ConcurrentHashMap<String, String>()
    val numbers = ConcurrentHashMap<String, String>()
    val tokens = ConcurrentHashMap<String, String>()
}

private val accountsOfStore = WeakHashMap<Store, ConcurrentHashMap<String, Account>>()
private fun Store.account(m: Member): Account =
    synchronized(accountsOfStore) { accountsOfStore.getOrPut(this) { ConcurrentHashMap() } }.getOrPut(m.username) { Account(m) }
private val formsOfStore = WeakHashMap<Store, PaymentForm>()
private val Store.form: PaymentForm get() = synchronized(formsOfStore) { formsOfStore.getOrPut(this) { PaymentForm() } }

/** The member's balance due now. */
fun Store.balance(m: Member): Double = account(m).balance

/** The member's payment cards now (PaymentMethodsModel objects). */
fun Store.cards(m: Member): List<JsonObject> = account(m).cards.toList()

/** The hosted form's merchant and shared key, which the payment configuration hands the app. */
private const val MERCHANT = "stub-merchant-0001"
private const val SHARED_KEY = "stub-shared-key"

private fun JsonObject.int(key: String) = (this[key] as? JsonPrimitive)?.intOrNull
private fun JsonObject.with(vararg pairs: Pair<String, Any?>) = JsonObject(this + obj(*pairs))

/** The card type the app's card icons name, by the number's first digits. */
private fun cardType(number: String) = when {
    number.startsWith("34") || number.startsWith("37") -> "AMERICAN EXPRESS"
    number.startsWith("4") -> "VISA"
    number.startsWith("5") || number.startsWith("2") -> "MASTER CARD"
    number.startsWith("6") -> "DISCOVER"
    else -> "OTHER"
}

/** The Luhn check the form makes on a card number. */
private fun luhn(number: String) = number.length in 12..19 && number.all { it.isDigit() } &&
    number.reversed().mapIndexed { i, c -> (c - '0').let { d -> if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d } }.sum() % 10 == 0

/** Only one default card: the given one, when it is; the others lose the flag. */
private fun MutableList<JsonObject>.makeDefault(seq: Int?) =
    replaceAll { if (it.int("cardSeqNum") != seq && it.bool("defaultCard") == true) it.with("defaultCard" to false) else it }

/**
 * The hosted form's calls, which the app sends to its payment client's base address (no path; DashboardRoutes' POST and GET /
 * hand them on): the session request (form fields MerchantGuid, SessionRequestType, Packet and its Signature, the shared key's
 * HMAC-SHA256) -> an XML packet with the AccessToken; the card number (MerchantGuid, AccessToken, a field T<number>) -> JSON
 * {HasPassed, Code}; the token request (query MerchantGuid, AccessToken, Signature) -> an XML packet with the token (Name,
 * Value, IsToTokenize). 400 on a wrong signature, merchant or session.
 */
suspend fun ApplicationCall.paymentForm(store: Store, posted: String?) {
    // A form body's "+" is a space.
    val fields = posted?.replace("+", "%20")?.parseUrlEncodedParameters() ?: request.queryParameters
    val form = store.form
    val merchant = fields["MerchantGuid"]
    if (merchant != MERCHANT) return fail(400, "Unknown merchant.")
    val access = fields["AccessToken"]
    if (access == null) {
        val packet = fields["Packet"] ?: return fail(400, "No session packet.")
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(SHARED_KEY.toByteArray(), "HmacSHA256")) }
        val signature = Base64.getEncoder().encodeToString(mac.doFinal(packet.toByteArray()))
        if (fields["Signature"] != signature) return fail(400, "The session request's signature does not match.")
        val token = Store.newId("pat-")
        form.sessions[token] = merchant
        return xml("<AccessTokenResponse><MerchantGuid>$merchant</MerchantGuid><AccessToken>$token</AccessToken>" +
            "<Signature>$signature</Signature></AccessTokenResponse>")
    }
    if (form.sessions[access] != merchant) return fail(400, "Unknown session.")
    val field = fields.names().firstOrNull { it.startsWith("T") }
    if (field == null) {
        // The token request: the number this session's form took.
        val number = form.numbers[access] ?: return fail(400, "No card number was entered.")
        val token = Store.newId("pci-")
        form.tokens[token] = number
        return xml("<TokenResponse><Name>T${number.takeLast(4)}</Name><Value>$token</Value>" +
            "<IsToTokenize>true</IsToTokenize></TokenResponse>")
    }
    val number = fields[field].orEmpty()
    val passed = luhn(number)
    if (passed) form.numbers[access] = number
    // The form's answer is not in the backend's envelope: PaymentAjaxResponseModel reads HasPassed and Code at the top.
    send(io.ktor.http.HttpStatusCode.OK, obj("status" to status(200, "Success"), "HasPassed" to passed, "Code" to if (passed) 0 else 1))
}

private suspend fun ApplicationCall.xml(text: String) =
    respondText(text, ContentType.Application.Xml)

fun Route.paymentRoutes(store: Store) {
    suspend fun ApplicationCall.member(): Member? {
        val m = (session(store) ?: return null).member
        if (parameters["id"] != m.str("masterPersonId")) { fail(404, "No account ${parameters["id"]}."); return null }
        return m
    }

    // The add card screen's gateway settings (CoroutineTaskContinuation 17, ConfigLambda 24) -> GetPaymentConfigResponseModel
    // {data: [{keyName, keyValue}]}: the hosted form's merchant and shared key.
    get("api/user/v1/payment-config") {
        call.session(store) ?: return@get
        call.ok(listOf(obj("keyValueId" to 1, "keyName" to "PaymentGatewayMerchantId", "keyValue" to MERCHANT),
            obj("keyValueId" to 2, "keyName" to "PaymentGatewaySharedKey", "keyValue" to SHARED_KEY)))
    }
    // The cards on file (MedicalInfoSuggestionFetcher.invoke, ApiRequestRoute 9) -> PaymentMethodsResponseModel
    // {data: {messageStatus, paymentMethods: [PaymentMethodsModel]}}
    get("api/mid/AR/{id}/PaymentMethods") {
        val m = call.member() ?: return@get
        call.ok(obj("messageStatus" to true, "paymentMethods" to store.cards(m)))
    }
    // A card added with the hosted form's token (MedicalInfoSuggestionFetcher.addPayment, ApiRequestBuilder 12):
    // AddPaymentRequestModel -> status 201; the card gets the next sequence number, the form's number's last four digits and
    // type; a default card takes the flag from the others. 400 for a token the form did not issue, or a lapsed expiry.
    post("api/mid/AR/Patient/{id}/PaymentMethods") {
        val m = call.member() ?: return@post
        val body = call.body() ?: return@post call.fail(400, "Malformed request body.")
        val number = store.form.tokens.remove(body.str("pciToken") ?: "") ?: return@post call.fail(400, "Unknown card token.")
        val month = body.int("cardMonthNum") ?: 0
        val year = body.int("cardYear") ?: 0
        val now = java.time.YearMonth.now()
        if (month !in 1..12 || java.time.YearMonth.of(year, month).isBefore(now)) return@post call.fail(400, "The card has expired.")
        val cards = store.account(m).cards
        synchronized(cards) {
            val seq = (cards.mapNotNull { it.int("cardSeqNum") }.maxOrNull() ?: 0) + 1
            val isDefault = body.bool("defaultCard") == true || cards.none { it.bool("cardActive") == true }
            if (isDefault) cards.makeDefault(seq)
            cards += obj("cardSeqNum" to seq, "cardNumber" to number.takeLast(4), "secureCardNumber" to "**** **** **** ${number.takeLast(4)}",
                "cardName" to listOfNotNull(body.str("cardFirstName"), body.str("cardLastName")).joinToString(" "),
                "cardFirstName" to body.str("cardFirstName"), "cardLastName" to body.str("cardLastName"), "cardType" to cardType(number),
                "cardTypeNum" to body.str("cardTypeNum"), "cardExpiration" to "%02d/%d".format(month, year), "cardMonthNum" to month,
                "cardYear" to year, "pciToken" to body.str("pciToken"), "defaultCard" to isDefault, "fsaCard" to (body.bool("fsaCard") == true),
                "cardActive" to true)
        }
        call.send(io.ktor.http.HttpStatusCode.Created, obj("status" to status(201, "Payment method added.")))
    }
    // A card's update (MedicalInfoSuggestionFetcher.updatePayment; the card named by its sequence number):
    // UpdatePaymentRequestModel -> status 200; expiry, FSA, default (the others lose it) and active (a removed card) change.
    // 404 for no such card.
    put("api/mid/AR/Patient/{id}/PaymentMethods/{seq}") {
        val m = call.member() ?: return@put
        val body = call.body() ?: return@put call.fail(400, "Malformed request body.")
        val seq = call.parameters["seq"]?.toIntOrNull()
        val cards = store.account(m).cards
        val found = synchronized(cards) {
            val i = cards.indexOfFirst { it.int("cardSeqNum") == seq }
            if (i < 0) return@synchronized false
            val isDefault = body.bool("defaultCard") == true
            if (isDefault) cards.makeDefault(seq)
            cards[i] = cards[i].with("cardMonthNum" to (body.int("cardMonthNum") ?: cards[i].int("cardMonthNum")),
                "cardYear" to (body.int("cardYear") ?: cards[i].int("cardYear")), "defaultCard" to isDefault,
                "fsaCard" to (body.bool("fsaCard") == true), "cardActive" to (body.bool("cardActive") ?: true))
            true
        }
        if (found) call.ok(message = "Payment method updated.") else call.fail(404, "No payment card $seq.")
    }
    // A payment of the balance (ApiRequestBuilder 14): query amount and paymentMethodId (a card's sequence number) -> status 200
    // and the balance lowered by the amount. 400 for an amount that is not above zero or is above the balance, or a card that is
    // not an active card of the member.
    post("api/mid/AR/{id}/PayBalance") {
        val m = call.member() ?: return@post
        val amount = call.parameters["amount"]?.toDoubleOrNull()
        val card = call.parameters["paymentMethodId"]?.toIntOrNull()
        val account = store.account(m)
        val refused = synchronized(account) {
            when {
                amount == null || amount <= 0.0 || amount > account.balance + 0.005 -> "Invalid amount ${call.parameters["amount"]}."
                account.cards.none { it.int("cardSeqNum") == card && it.bool("cardActive") == true } -> "No payment card $card."
                else -> null.also { account.balance = Math.round((account.balance - amount) * 100) / 100.0 }
            }
        }
        if (refused != null) call.fail(400, refused) else call.ok(obj("messageStatus" to true, "balanceDue" to account.balance), "Payment received.")
    }
}
