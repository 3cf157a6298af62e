/*
 * Runs one single-argument callback against a captured target, chosen by caseId. Some branches
 * react to a network response by reloading, opening a screen or showing a dialog. Several fill a
 * Ktor HttpRequestBuilder with a path and a typed body, one maps an integer, and two launch a
 * search and return the live data it fills. caseId and target are fixed in init, so each instance
 * always takes the same branch, casting target and o to that branch's types. The three-argument
 * constructor ignores its extra value. The file-level opt-in lets the request branches assign body
 * and bodyType directly.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package garteto

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.ixrilix.IxriLix
import com.ixrilix.common.activities.ConfirmationActivity
import com.ixrilix.common.network.models.PrimaryStatusResponseModel
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.feedback.network.FeedbackResponse
import com.ixrilix.modules.feedback.views.FeedbackSuccessActivity
import com.ixrilix.modules.forgotpassword.models.ForgotPasswordRequestData
import com.ixrilix.modules.login.network.request.GetAuthRefreshTokenRequest
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData
import com.ixrilix.modules.medicinechest.model.response.GraphDetailResponse
import com.ixrilix.modules.medicinechest.model.response.MedicineChestResponse
import com.ixrilix.modules.medicinechest.views.activities.MCAddDrugActivity
import com.ixrilix.modules.medicinechest.views.activities.MCDrugManageActivity
import com.ixrilix.modules.medicinechest.views.activities.MCGraphActivity
import com.ixrilix.modules.medicinechest.views.activities.MCTakenLateActivity
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity
import com.ixrilix.modules.mfa.network.request.VerifyOTPRequest
import com.ixrilix.modules.orders.network.response.trackingUrl
import com.ixrilix.modules.orders.views.activities.OrderDetailActivity
import com.ixrilix.modules.pillidentifier.api.PillIdentifier
import com.ixrilix.modules.pillidentifier.api.PillIdentifierResponse
import com.ixrilix.modules.pillidentifier.common.ApiResponse
import com.ixrilix.modules.pillidentifier.ui.result.PIResultActivity
import com.ixrilix.modules.registration.models.DetailsRequestModel
import com.ixrilix.modules.registration.models.RegisterAccRequestModel
import com.ixrilix.modules.universallink.models.ResetPwdRecoveryRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.utils.EmptyContent
import io.ktor.util.reflect.TypeInfo
import java.util.ArrayList
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/*
 * Kinds 3, 9, 11, 13, 18, 19, 20, 21, 22, 23, 25, 27, 28 and the access-token branch
 * (any other caseId) of CallbackDispatcher3, moved out of it unchanged. No code in the tree creates
 * these kinds, so this file stays out of the build (README's list).
 */

/**
 * Several single-argument callbacks in one class; [caseId] selects the callback
 * and [target] is the value it captured.
 */
class CallbackDispatcher3Uncreated(caseId: Int, target: Any?) : Function1<Any?, Any?> {

    /**
     * Both are assigned once in init and read on every invoke.
     */
    val caseId: Int
    val target: Any?

    constructor(caseId: Int, target: Any?, extra: Any?) : this(caseId, target)

    init {
        this.caseId = caseId
        this.target = target
    }

    override fun invoke(o: Any?): Any? {
        return when (caseId) {
            // Only a response whose status code is exactly 200 sets the first-load flag and then
            // reloads. A null response, a null status or any other code does nothing.
            3 -> {
                val j = target as MedicineChestHost
                val ktor: ResponseStatusKtor? = o as MedicineChestResponse?
                if (ktor != null) {
                    val status2 = ktor.status2
                    if (status2 != null) {
                        val code = status2.code
                        if (code == 200) {
                            MedicineChestPrefs.setFirstLoad(true)
                            j.reloadDrugs()
                        }
                    }
                }
                Unit
            }
            9 -> {
                val activity = target as MCAddDrugActivity
                val ktor: ResponseStatusKtor? = o as MedicineChestResponse?
                if (ktor != null) {
                    val status2 = ktor.status2
                    if (status2 != null) {
                        // On 200, opens the confirmation screen with request code 1006, so its
                        // result comes back to the activity's onActivityResult. The description is
                        // the drug name, a space and the added-to-chest text. Any other code shows
                        // the server's message instead.
                        if (status2.code == 200) {
                            val intent = Intent(activity, ConfirmationActivity::class.java)
                            intent.putExtra("confirmation_heading", activity.getString(R.string.drug_added_successfully))
                            val strAddMedSuccess = activity.getString(R.string.added_to_your_medicine_chest)
                            intent.putExtra("confirmation_desc", "${activity.mcFieldManager.drugInfo.drugName} $strAddMedSuccess")
                            intent.putExtra("from", "medicine_chest")
                            activity.startActivityForResult(intent, 1006)
                        } else {
                            // DialogUtils keeps one shared instance, created on first use. The
                            // theme is written to the shared themeRes before every show, and the
                            // later dialog branches repeat this step.
                            if (DialogUtils.instance == null) {
                                DialogUtils.instance = DialogUtils()
                            }
                            DialogUtils.themeRes = R.style.IxriLixAlertDialogStyle
                            val w = DialogUtils.instance as DialogUtils
                            DialogUtils.showMessage(w, null, status2.message, null, null, null, null, null, 509)
                        }
                    }
                }
                Unit
            }
            11 -> {
                val activity = target as MCGraphActivity
                val response = o as GraphDetailResponse?
                var flag = true
                if (response != null) {
                    // A missing status reads as code 0, which falls through to the error path.
                    val statusCode = response.status2?.code ?: 0
                    flag = if (statusCode == 200) {
                        MCGetGraphDetails(response, activity).execute(*emptyArray<Unit>())
                        false
                    } else {
                        val noContentCode = response.status2?.code ?: 0
                        if (noContentCode == 204) {
                            activity.runOnUiThread(GraphUiRunnable(activity, 0))
                            false
                        } else {
                            // Even on failure, the response's start date (which may be null) is
                            // passed on before the empty graph is shown.
                            activity.updateStartDate(response.data?.startDate)
                            true
                        }
                    }
                }
                if (flag) {
                    // An existing adapter gets an empty list; without one, the graph is
                    // initialised instead.
                    if ((activity.getBinding() as GraphBinding).graphList.getAdapter() != null) {
                        activity.setGraphData(ArrayList())
                    } else {
                        activity.initGraph()
                    }
                    activity.refreshViews()
                    activity.hideLoading()
                }
                Unit
            }
            13 -> {
                val transformer = target as IntTransformer
                // o must be a non-null Int, and the transformer's result is returned as the
                // callback's value.
                val integer = o as Int
                transformer.transform(integer)
            }
            18 -> {
                val model = target as DetailsRequestModel?
                val x = o as HttpRequestBuilder
                x.url("api/cim/memberLookup")
                val tw: KClass<*>
                if (model == null) {
                    x.body = EmptyContent
                    tw = DetailsRequestModel::class
                } else {
                    x.body = model
                    tw = DetailsRequestModel::class
                }
                var lv: KType? = null
                try {
                    lv = typeOf<DetailsRequestModel>()
                } catch (e: Throwable) {
                    // the body type is sent without a Kotlin type then
                }
                // bodyType tells the client which type to serialize body as. It pairs the class
                // with the KType when typeOf succeeded.
                x.bodyType = TypeInfo(tw, lv)
                Unit
            }
            // Same pattern as case 18, with the accounts path and the registration model.
            19 -> {
                val model = target as RegisterAccRequestModel?
                val x = o as HttpRequestBuilder
                x.url("api/cim/accounts")
                val tw: KClass<*>
                if (model == null) {
                    x.body = EmptyContent
                    tw = RegisterAccRequestModel::class
                } else {
                    x.body = model
                    tw = RegisterAccRequestModel::class
                }
                var lv: KType? = null
                try {
                    lv = typeOf<RegisterAccRequestModel>()
                } catch (e: Throwable) {
                    // the body type is sent without a Kotlin type then
                }
                x.bodyType = TypeInfo(tw, lv)
                Unit
            }
            20 -> {
                val data = target as ForgotPasswordRequestData?
                val x = o as HttpRequestBuilder
                // Same pattern again, with the recovery path and the forgot-password data.
                x.url("api/user/v1/recovery")
                val tw: KClass<*>
                if (data == null) {
                    x.body = EmptyContent
                    tw = ForgotPasswordRequestData::class
                } else {
                    x.body = data
                    tw = ForgotPasswordRequestData::class
                }
                var lv: KType? = null
                try {
                    lv = typeOf<ForgotPasswordRequestData>()
                } catch (e: Throwable) {
                    // the body type is sent without a Kotlin type then
                }
                x.bodyType = TypeInfo(tw, lv)
                Unit
            }
            21 -> {
                val request = target as ResetPwdRecoveryRequest?
                val x = o as HttpRequestBuilder
                // Same pattern, with the reset-password path.
                x.url("api/user/v1/reset-password")
                val tw: KClass<*>
                if (request == null) {
                    x.body = EmptyContent
                    tw = ResetPwdRecoveryRequest::class
                } else {
                    x.body = request
                    tw = ResetPwdRecoveryRequest::class
                }
                var lv: KType? = null
                try {
                    lv = typeOf<ResetPwdRecoveryRequest>()
                } catch (e: Throwable) {
                    // the body type is sent without a Kotlin type then
                }
                x.bodyType = TypeInfo(tw, lv)
                Unit
            }
            22 -> {
                val request = target as GetAuthRefreshTokenRequest?
                val x = o as HttpRequestBuilder
                x.url("api/auth/v2/login")
                // Differs from the other request builders in two ways: it adds an X-Url-Group
                // header of login, and it asks typeOf for the nullable type, so the KType is
                // marked nullable.
                x.header("X-Url-Group", "login")
                val tw: KClass<*>
                if (request == null) {
                    x.body = EmptyContent
                    tw = GetAuthRefreshTokenRequest::class
                } else {
                    x.body = request
                    tw = GetAuthRefreshTokenRequest::class
                }
                var lv: KType? = null
                try {
                    lv = typeOf<GetAuthRefreshTokenRequest?>()
                } catch (e: Throwable) {
                    // the body type is sent without a Kotlin type then
                }
                x.bodyType = TypeInfo(tw, lv)
                Unit
            }
            23 -> {
                val request = target as VerifyOTPRequest?
                val x = o as HttpRequestBuilder
                // Same pattern, with the factors path and the OTP request.
                x.url("api/auth/v1/factors")
                val tw: KClass<*>
                if (request == null) {
                    x.body = EmptyContent
                    tw = VerifyOTPRequest::class
                } else {
                    x.body = request
                    tw = VerifyOTPRequest::class
                }
                var lv: KType? = null
                try {
                    lv = typeOf<VerifyOTPRequest>()
                } catch (e: Throwable) {
                    // the body type is sent without a Kotlin type then
                }
                x.bodyType = TypeInfo(tw, lv)
                Unit
            }
            25 -> {
                val tu = target as PillSearchFragment
                val response = o as ApiResponse<*>?
                (tu.requireBinding() as AddressFormBinding3).progressView.visibility = View.GONE
                when (response?.status) {
                    ResponseStatus.SUCCESS -> {
                        val data: ResponseStatusKtor? = response!!.data as PillIdentifierResponse?
                        val code = data?.status2?.code
                        // A missing code, or one that is neither 200 nor 204, shows the server
                        // message if there is one. Only 200 and 204 go on to the result check.
                        if ((code == null || code != 200) && (code == null || code != 204)) {
                            val message = (response.data as PillIdentifierResponse?)?.status2?.message
                            if (message != null) {
                                if (DialogUtils.instance == null) {
                                    DialogUtils.instance = DialogUtils()
                                }
                                DialogUtils.themeRes = R.style.IxriLixAlertDialogStyle
                                val w = DialogUtils.instance as DialogUtils
                                DialogUtils.showMessage(w, null, message, null, null, null, null, null, 509)
                            }
                        } else {
                            // A code of 200 or 204 implies data is non-null here. Only a non-empty
                            // identifier list is stored on the application object and opens the
                            // result screen with request code 213; an empty or missing list shows
                            // a long toast.
                            val pillIdentifier = (response.data as PillIdentifierResponse).data?.pillIdentifier
                            if (pillIdentifier != null && !pillIdentifier.isEmpty()) {
                                (tu.activity?.application as IxriLix).pillIdentifierResponse = response.data as PillIdentifierResponse?
                                tu.startActivityForResult(Intent(tu.activity, PIResultActivity::class.java), 213)
                            } else {
                                Toast.makeText(tu.activity, tu.getString(R.string.pi_no_result_found), Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                    ResponseStatus.ERROR -> {
                        try {
                            // The error text is decoded as a status JSON with a builder set up by
                            // JsonConfigBlock(24). A non-empty status message is shown; otherwise
                            // the raw error message is shown. Any exception, including the !! on a
                            // missing status, shows the default error dialog.
                            val ktor: ResponseStatusKtor = LoadedResult.createJson(JsonConfigBlock(24))
                                .decode(LambdaDispatcher2.toText(response!!.message), PrimaryStatusResponseModel.serializer()) as PrimaryStatusResponseModel
                            val message = ktor.status2!!.message
                            if (message != null && message.length != 0) {
                                if (DialogUtils.instance == null) {
                                    DialogUtils.instance = DialogUtils()
                                }
                                DialogUtils.themeRes = R.style.IxriLixAlertDialogStyle
                                val w = DialogUtils.instance as DialogUtils
                                DialogUtils.showMessage(w, null, ktor.status2!!.message, null, null, null, null, null, 509)
                            } else {
                                if (DialogUtils.instance == null) {
                                    DialogUtils.instance = DialogUtils()
                                }
                                DialogUtils.themeRes = R.style.IxriLixAlertDialogStyle
                                val w = DialogUtils.instance as DialogUtils
                                DialogUtils.showMessage(w, null, response.message, null, null, null, null, null, 509)
                            }
                        } catch (e: Exception) {
                            if (DialogUtils.instance == null) {
                                DialogUtils.instance = DialogUtils()
                            }
                            DialogUtils.themeRes = R.style.IxriLixAlertDialogStyle
                            val w = DialogUtils.instance as DialogUtils
                            w.showDefaultError()
                        }
                    }
                    else -> {
                    }
                }
                Unit
            }
            27 -> {
                val yu = target as PillSearchViewModel
                val s1 = o as String
                // Returns the live data at once, before the launched SearchTask has filled it with
                // results for the query s1. Case 28 differs only in the view model and a last task
                // argument of 1.
                val vb = ResultLiveData<Any?>()
                LambdaDispatcher2.launch(LoadedResult.scopeOf(yu), null, null, SearchTask(vb, s1, null, 0), 3)
                vb
            }
            28 -> {
                val av = target as PillResultViewModel
                val s1 = o as String
                val vb = ResultLiveData<Any?>()
                LambdaDispatcher2.launch(LoadedResult.scopeOf(av), null, null, SearchTask(vb, s1, null, 1), 3)
                vb
            }
            else -> {
                // Any caseId not matched above lands here, so an unknown id becomes this request
                // rather than an error. The body is built from the station, and bodyType is set to
                // null instead of a TypeInfo.
                val kw = target as Station
                val x = o as HttpRequestBuilder
                x.url("diecomm/AccessToken")
                x.body = AccessTokenBody(kw)
                x.bodyType = null
                Unit
            }
        }
    }
}
