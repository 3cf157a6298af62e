/*
 * Handles the results of a multi-step add-payment-method flow, one step per instance, chosen by
 * the step number given at construction and run when the instance is invoked as a one-argument
 * function. Steps 0, 2, 3, 4 and 5 receive a DialogState: Failure shows a progress dialog under a
 * step-specific tag, AddressErrorEvent and AddressSuccessEvent hide it, and any other state
 * throws. On success these steps read or write fields on the activity's view model and launch that
 * view model's next API call, so they share state through fields such as merchantGuid,
 * accessToken, submitted and signature. Step 1 checks a plain response code, and step 6 and every
 * other step number open month or year pickers.
 */
package garteto

import android.util.Base64
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.ixrilix.IxriLix
import com.ixrilix.common.models.StatesModel
import com.ixrilix.cpp.R
import com.ixrilix.modules.useraccount.models.PaymentAjaxRequestModel
import com.ixrilix.modules.useraccount.models.response.PaymentAjaxFormFieldModel
import com.ixrilix.modules.useraccount.models.response.PaymentAjaxResponseModel
import com.ixrilix.modules.useraccount.network.response.GetPaymentConfigResponseModel
import com.ixrilix.modules.useraccount.views.activities.AddPaymentActivity

import kotlinx.coroutines.launch

import java.io.ByteArrayInputStream
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Calendar
import java.util.Locale

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Each instance serves one step, and the type of the argument passed to invoke depends on that
 * step; an argument of another type makes the cast at the top of the branch throw.
 */
class AddPaymentStepHandler(val activity: AddPaymentActivity,
                            val step: Int

) : Function1<Any?, Unit> {

    // Returns the shared dialog instance, creating it on first use and applying the app's dialog style.
    private fun dialogManager(): DialogManager {
        if (DialogManager.instance == null) {
            DialogManager.instance = DialogManager()
        }
        // The theme is assigned on every call, not only when the instance is created, so it is set
        // before each dialog call that follows.
        DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
        return DialogManager.instance as DialogManager
    }

    /**
     * Dispatches on the fixed step value; the branches keep no state of their own and work only
     * through the activity, its view model and the shared dialog instance.
     */
    override fun invoke(o: Any?) {
        when (step) {

            // Step 0 handles the token response: it parses the body through the view model, and
            // the tokenize flag then chooses between the card-list call and the failure path.
            0 -> {
                val response: DialogState = o as DialogState

                // Error outcome: during the incomplete-profile flow the activity is cancelled and
                // finished, otherwise a failure toast is shown. Steps 0 to 4 use this same split;
                // step 5 shows the default error dialog instead of the toast.
                if (response is AddressErrorEvent) {
                    dialogManager().hideProgress("response-packet")
                    if (activity.isIncompleteProfileFlow)
                        activity.cancelAndFinish()
                    else CommonUtils.showToast(0, activity.getString(R.string.adding_payment_method_failed))
                } else if (response is Failure) {
                    // The other branches of this step hide the progress by the same
                    // "response-packet" tag.
                    dialogManager().showProgress(tag = "response-packet")
                } else if (response is AddressSuccessEvent) {
                    dialogManager().hideProgress("response-packet")
                    val responseBody = response.data as String?
                    if (null != responseBody) {
                        // The body string is turned into UTF-8 bytes and wrapped in a stream for
                        // parseTokenResponse; the tokenize and tokenValue fields are read only
                        // after this call.
                        activity.viewModel.parseTokenResponse(ByteArrayInputStream(responseBody.toByteArray(charset("UTF-8"))))
                        // The value is asserted non-null, so a null tokenize value throws a
                        // NullPointerException here.
                        if (activity.viewModel.tokenize.value!!) {
                            // LiveData.setValue updates the value at once, so the read of
                            // lastError two lines down returns the token just stored.
                            activity.viewModel.lastError.setValue(activity.viewModel.tokenValue.value)
                            val viewModel = activity.viewModel
                            val token = activity.viewModel.lastError.value
                            // The call runs in the view model's scope, so it is tied to the view
                            // model's lifetime rather than this handler's.
                            viewModel.viewModelScope.launch { viewModel.makeCardListApiCall(token) }
                        } else {
                            if (activity.isIncompleteProfileFlow)
                                activity.cancelAndFinish()
                            else CommonUtils.showToast(0, activity.getString(R.string.adding_payment_method_failed))
                        }
                    } else {
                        // A null body takes the same failure path as a false tokenize flag.
                        if (activity.isIncompleteProfileFlow)
                            activity.cancelAndFinish()
                        else CommonUtils.showToast(0, activity.getString(R.string.adding_payment_method_failed))
                    }
                } else {
                    throw IllegalStateCrashException(false)
                }
            }


            1 -> {
                // A null argument becomes 0, which is outside the accepted codes and so leads to
                // the default error. For example 201 launches the flow block, while 404 shows the
                // error.
                val responseCode: Int = o as Int?
                        ?: 0
                if (responseCode != 200 && responseCode != 201 && responseCode != 204) {
                    dialogManager().showDefaultError()
                } else {
                    // AddPaymentFlow with argument 1 runs in the activity's lifecycle scope, so it
                    // is cancelled when that lifecycle ends.
                    activity.lifecycleScope.launch(block = AddPaymentFlow(activity, 1))
                }
            }
            // Step 2 handles the access-token response: after parsing the body it builds the
            // tokenization request from the view model's card number, access token and merchant
            // GUID.
            2 -> {
                val response: DialogState = o as DialogState

                if (response is AddressErrorEvent) {
                    dialogManager().hideProgress("access-token")
                    if (activity.isIncompleteProfileFlow)
                        activity.cancelAndFinish()
                    else CommonUtils.showToast(0, activity.getString(R.string.adding_payment_method_failed))
                } else if (response is Failure) {
                    dialogManager().showProgress(tag = "access-token")
                } else if (response is AddressSuccessEvent) {
                    dialogManager().hideProgress("access-token")
                    val responseBody = response.data as String?
                    if (null != responseBody) {
                        activity.viewModel.parseTokenResponse(ByteArrayInputStream(responseBody.toByteArray(charset("UTF-8"))))

                        val viewModel = activity.viewModel
                        val cardNumber = viewModel.cardNumber
                        val accessToken = viewModel.accessToken
                        val merchantGuid = viewModel.merchantGuid
                        val merchantGuidText = CommonUtils.valueOrNotAvailable(merchantGuid.value)
                        // The request is sent only when neither the merchant GUID nor the access
                        // token, after valueOrNotAvailable, equals the na_only text; otherwise the
                        // branch ends with no call, toast or dialog.
                        if (!merchantGuidText.equals(IxriLix.appContext().getResources().getString(R.string.na_only))
                                && !CommonUtils.valueOrNotAvailable(accessToken.value).equals(IxriLix.appContext().getResources().getString(R.string.na_only))) {
                            val request = PaymentAjaxRequestModel()
                            request.merchantGuid = merchantGuid.value
                            request.accessToken = accessToken.value
                            // The request carries a single form field, the card number.
                            val formFields = ArrayList<PaymentAjaxFormFieldModel>()
                            val cardField = PaymentAjaxFormFieldModel()
                            // The field name is "T" followed by the card number without the spaces
                            // the input groups it with, and the value is the same number, flagged for
                            // tokenization.
                            cardField.name = "T" + CommonUtils.removeWhitespace(cardNumber.value as String?)
                            cardField.value = CommonUtils.removeWhitespace(cardNumber.value as String?)
                            cardField.isToTokenize = true
                            formFields.add(cardField)
                            request.formFields = formFields
                            // The launch returns at once; the result of makeAjaxApiCall is not
                            // handled in this branch.
                            viewModel.viewModelScope.launch { viewModel.makeAjaxApiCall(request) }
                        }
                    } else {
                        if (activity.isIncompleteProfileFlow)
                            activity.cancelAndFinish()
                        else CommonUtils.showToast(0, activity.getString(R.string.adding_payment_method_failed))
                    }
                } else {
                    throw IllegalStateCrashException(false)
                }
            }


            // Step 3 handles the payment-ajax result and goes on only when the model is non-null
            // and isHasPassed is true; a null model or a false flag takes the failure path.
            3 -> {
                val response: DialogState = o as DialogState

                if (response is AddressErrorEvent) {
                    dialogManager().hideProgress("payment-ajax")
                    if (activity.isIncompleteProfileFlow)
                        activity.cancelAndFinish()
                    else CommonUtils.showToast(0, activity.getString(R.string.adding_payment_method_failed))
                } else if (response is Failure) {
                    dialogManager().showProgress(tag = "payment-ajax")
                } else if (response is AddressSuccessEvent) {
                    dialogManager().hideProgress("payment-ajax")
                    val paymentAjaxResponseModel: PaymentAjaxResponseModel? = response.data as PaymentAjaxResponseModel?
                    if (null != paymentAjaxResponseModel && paymentAjaxResponseModel.isHasPassed) {
                        val viewModel = activity.viewModel
                        val signature = viewModel.signature
                        val accessToken = viewModel.accessToken
                        val merchantGuid = viewModel.merchantGuid
                        val merchantGuidText = CommonUtils.valueOrNotAvailable(merchantGuid.value)
                        // All three values (merchant GUID, access token and signature) must differ
                        // from the na_only text; if any one matches, no gateway call is made and
                        // no feedback is shown.
                        if (!merchantGuidText.equals(IxriLix.appContext().getResources().getString(R.string.na_only))
                                && !CommonUtils.valueOrNotAvailable(accessToken.value).equals(IxriLix.appContext().getResources().getString(R.string.na_only))
                                && !CommonUtils.valueOrNotAvailable(signature.value).equals(IxriLix.appContext().getResources().getString(R.string.na_only))) {
                            // The map keys are sent as given, so their spelling is part of the
                            // request.
                            val params = HashMap<String, String?>()
                            params["MerchantGuid"] = merchantGuid.value
                            params["AccessToken"] = accessToken.value
                            params["Signature"] = signature.value
                            viewModel.viewModelScope.launch { viewModel.gatewayUrl(params) }
                        }
                    } else {
                        if (activity.isIncompleteProfileFlow)
                            activity.cancelAndFinish()
                        else CommonUtils.showToast(0, activity.getString(R.string.adding_payment_method_failed))
                    }
                } else {
                    throw IllegalStateCrashException(false)
                }
            }

            // Step 4 handles the payment configuration: it picks the merchant id and shared key
            // out of the key/value list, signs a fixed packet with the shared key and requests the
            // gateway URL.
            4 -> {
                val response: DialogState = o as DialogState

                if (response is AddressErrorEvent) {
                    dialogManager().hideProgress("payment-config")
                    if (activity.isIncompleteProfileFlow)
                        activity.cancelAndFinish()
                    else CommonUtils.showToast(0, activity.getString(R.string.adding_payment_method_failed))
                } else if (response is Failure) {
                    dialogManager().showProgress(tag = "payment-config")
                } else if (response is AddressSuccessEvent) {
                    dialogManager().hideProgress("payment-config")
                    val getPaymentConfigResponseModel: GetPaymentConfigResponseModel? = response.data as GetPaymentConfigResponseModel?
                    if (getPaymentConfigResponseModel?.data != null) {
                        val getPaymentConfigDataModelList = getPaymentConfigResponseModel.data
                        if (getPaymentConfigDataModelList != null) {
                            if (getPaymentConfigDataModelList.isNotEmpty()) {
                                // Resetting both fields here keeps values from an earlier
                                // configuration response from carrying over into this one.
                                activity.viewModel.merchantGuid.setValue(IxriLix.appContext().getResources().getString(R.string.na_only))
                                activity.viewModel.submitted.setValue(IxriLix.appContext().getResources().getString(R.string.na_only))
                                for (getPaymentConfigDataModel in getPaymentConfigDataModelList) {
                                    // A null key name becomes empty and is then skipped by the
                                    // blank check. If a key appears more than once, the later
                                    // entry overwrites the earlier one.
                                    val tempKeyName = getPaymentConfigDataModel.keyName ?: ""
                                    if (!CommonUtils.isBlankOrNull(tempKeyName)) {
                                        val merchantGuid = activity.viewModel.merchantGuid
                                        val submitted = activity.viewModel.submitted
                                        // Key names are matched exactly, including case.
                                        if (tempKeyName.equals("PaymentGatewayMerchantId")) {
                                            merchantGuid.setValue(CommonUtils.valueOrNotAvailable(getPaymentConfigDataModel.keyValue))


                                        } else if (tempKeyName.equals("PaymentGatewaySharedKey")) {
                                            // The submitted field holds the shared key, which is
                                            // used below as the HMAC key.
                                            submitted.setValue(CommonUtils.valueOrNotAvailable(getPaymentConfigDataModel.keyValue))


                                        } else {
                                            // Any key name other than the two recognised ones
                                            // is ignored. Both values start as the not-available
                                            // text before the loop, so a value stays not
                                            // available only when its key is absent.
                                        }
                                    }
                                }
                                val viewModel = activity.viewModel
                                val merchantGuid = viewModel.merchantGuid
                                val submitted = viewModel.submitted
                                // Both the merchant id and the shared key must have been found in
                                // the list; if either is missing, nothing is sent, and the return
                                // below still skips the failure handling.
                                if (!CommonUtils.valueOrNotAvailable(merchantGuid.value).equals(viewModel.getResources().getString(R.string.na_only)) && !CommonUtils.valueOrNotAvailable(submitted.value).equals(viewModel.getResources().getString(R.string.na_only))) {
                                    val params = HashMap<String, String?>()
                                    params["MerchantGuid"] = merchantGuid.value
                                    params["SessionRequestType"] = "2"
                                    // The value is asserted non-null before it is used as the key.
                                    val sharedKey: String = submitted.value!!
                                    var signature = ""
                                    // HMAC-SHA256 signature of the packet, keyed with the gateway's shared key
                                    try {
                                        val mac = Mac.getInstance("HmacSHA256")
                                        mac.init(SecretKeySpec(sharedKey.toByteArray(Charsets.UTF_8), "HmacSHA256"))
                                        val packetBytes = "<?xml version=\"1.0\"?><AjaxPacketModel xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><HostUri>http://payments.example/sample/</HostUri></AjaxPacketModel>"
                                                .toByteArray(Charsets.UTF_8)
                                        // NO_WRAP keeps the Base64 output on one line, without the
                                        // line breaks the default flags insert, so it can be
                                        // placed in a parameter as is.
                                        signature = Base64.encodeToString(mac.doFinal(packetBytes), Base64.NO_WRAP)
                                    } catch (e: NoSuchAlgorithmException) {
                                        // If the algorithm is unavailable or the key is rejected,
                                        // the exception is caught, the signature keeps its initial
                                        // value and the request is still sent.
                                        e.toString()
                                    } catch (e: InvalidKeyException) {
                                        e.toString()
                                    }
                                    params["Signature"] = signature
                                    params["MerchantDevelopmentEnvironment"] = "Android"
                                    // The signature above is computed over these exact characters,
                                    // so changing one of the two literals without the other makes
                                    // the signature no longer match the packet sent.
                                    params["Packet"] = "<?xml version=\"1.0\"?><AjaxPacketModel xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><HostUri>http://payments.example/sample/</HostUri></AjaxPacketModel>"
                                    viewModel.viewModelScope.launch { viewModel.makeGatewayUrlApiCall(params) }
                                }
                                // Any non-empty list ends the step here, whether or not the
                                // gateway call was launched.
                                return
                            }
                            // An empty list cancels and finishes only in the incomplete-profile
                            // flow; otherwise it ends without a toast.
                            if (activity.isIncompleteProfileFlow)
                                activity.cancelAndFinish()
                        }
                    } else {
                        if (activity.isIncompleteProfileFlow)
                            activity.cancelAndFinish()
                        else CommonUtils.showToast(0, activity.getString(R.string.adding_payment_method_failed))
                    }
                } else {
                    throw IllegalStateCrashException(false)
                }
            }


            // Step 5 handles the add-payment result, whose success data is a response code; errors
            // show the default error dialog rather than a toast.
            5 -> {
                val response: DialogState = o as DialogState

                if (response is AddressErrorEvent) {
                    dialogManager().hideProgress("add-payment")
                    if (activity.isIncompleteProfileFlow)
                        activity.cancelAndFinish()
                    else dialogManager().showDefaultError()
                } else if (response is Failure) {
                    dialogManager().showProgress(tag = "add-payment")
                } else if (response is AddressSuccessEvent) {
                    dialogManager().hideProgress("add-payment")
                    // A null code becomes 0 and takes the error path; 200, 201 and 204 launch
                    // AddPaymentFlow with argument 0.
                    val responseCode = (response.data as Int?) ?: 0
                    if (responseCode != 200 && responseCode != 201 && responseCode != 204) {
                        if (activity.isIncompleteProfileFlow)
                            activity.cancelAndFinish()
                        else dialogManager().showDefaultError()
                    } else {
                        activity.lifecycleScope.launch(block = AddPaymentFlow(activity, 0))
                    }
                } else {

                    throw IllegalStateCrashException(false)
                }
            }


            // Step 6 opens the month picker; the View argument is only cast.
            6 -> {
                val view = o as View

                val dialogManager = dialogManager()
                val months = ArrayList<StatesModel>()
                for (month in 1 until 13) {
                    // "%02d" pads to two digits, so the list runs "01" through "12", twelve
                    // entries, since the range stops before 13; Locale.US keeps the digits ASCII
                    // whatever the device locale.
                    val monthText = String.format(Locale.US, "%02d", month)
                    months.add(StatesModel(name = monthText))
                }
                // The chosen month is written into the month input of the activity binding (the
                // input this picker is set on).
                dialogManager.showStatesDialog(activity, (activity.binding as BaseFormBinding).confirmPasswordInput, months, null)
            }

            else -> {
                // Every step value not matched above, including negatives and numbers above 6,
                // opens the year picker.
                val view = o as View

                val dialogManager = dialogManager()
                // The year comes from a Calendar in the device's default time zone and locale.
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                val years = ArrayList<StatesModel>()
                // Twenty entries, from the current year through the current year plus 19.
                for (offset in 0 until 20) {
                    years.add(StatesModel(name = (currentYear + offset).toString()))
                }
                // The chosen year is written into the binding's firstNameInput; the cast throws if
                // the activity's binding is not a BaseFormBinding.
                dialogManager.showStatesDialog(activity, (activity.binding as BaseFormBinding).firstNameInput, years, null)
            }
        }
    }
}
