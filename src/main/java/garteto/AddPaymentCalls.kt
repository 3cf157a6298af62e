package garteto

import com.ixrilix.modules.useraccount.models.PaymentAjaxRequestModel
import io.ktor.client.statement.bodyAsText

/*
 * The add-card screen's gateway calls (AddPaymentStepHandler launches them in the view model's
 * scope). Each one posts Failure (the step's progress) to the event its next step observes, then
 * AddressSuccessEvent with the answer or AddressErrorEvent with the failed call's status code:
 * the gateway url call's packet answer to saveEvents (step 2, the access token), the ajax call's
 * answer to cardTypeEvents (step 3), the gateway url's answer to finishEvents (step 0, the
 * token packet), and the card's add, with the token, its status code to tokenEvents (step 1).
 */

@Suppress("UNCHECKED_CAST")
private fun SingleEvent<*>.send(value: Any?) {
    (this as SingleEvent<Any?>).setValue(value)
}

private fun AddPaymentViewModel.paymentClient(): PaymentAjaxClient =
    KoinHolder.get().get(PaymentAjaxClient::class, null, null)

/** Posts the gateway's session request (the signed packet) as form fields. */
suspend fun AddPaymentViewModel.makeGatewayUrlApiCall(params: HashMap<String, String?>) {
    val events = getSaveEvents()
    events.send(Failure())
    val result = paymentClient().postFormFields(HashMap<String?, String?>(params))
    val response = result.response
    if (result.success && response != null) {
        events.send(AddressSuccessEvent(response.bodyAsText()))
    } else {
        events.send(AddressErrorEvent(result.statusCode))
    }
}

/** Sends the card number for tokenization (PaymentAjaxClient.submitPayment). */
suspend fun AddPaymentViewModel.makeAjaxApiCall(request: PaymentAjaxRequestModel) {
    val events = getCardTypeEvents()
    events.send(Failure())
    val result = paymentClient().submitPayment(request)
    if (result.isSuccess) {
        events.send(AddressSuccessEvent(result.response))
    } else {
        events.send(AddressErrorEvent(result.responseCode))
    }
}

/** Asks the gateway for the token packet, the merchant, access token and signature as query parameters. */
suspend fun AddPaymentViewModel.gatewayUrl(params: HashMap<String, String?>) {
    val events = getFinishEvents()
    events.send(Failure())
    val query = HashMap<String, String>()
    params.forEach { (key, value) -> query[key] = value ?: "" }
    val result = paymentClient().postParams(query)
    val response = result.response
    if (result.success && response != null) {
        events.send(AddressSuccessEvent(response.bodyAsText()))
    } else {
        events.send(AddressErrorEvent(result.statusCode))
    }
}

/** Adds the card with its gateway token (the patient account API's addPayment); step 1 reads the status code. */
suspend fun AddPaymentViewModel.makeCardListApiCall(token: String?) {
    val result = ((repository as ClientRepository).api as PatientAccountApi).addPayment(buildPaymentRequest(token))
    getTokenEvents().send(result.responseCode)
}
