/*
 * Runs one of six suspend steps, chosen by an integer kind, as a function object that a coroutine
 * launcher calls with its scope. invoke casts the stored arguments to the types the chosen step
 * expects and calls that step. Most steps start their network call in an async child of the given
 * scope, await it, and hand the outcome to live data, a paging callback, the shared dialog, or,
 * for kind 21, a reference holder the caller reads afterwards. Loaders and alerts go through one
 * DialogUtils instance that dialogUtils creates on first use and rethemes on every call. invoke
 * always returns Unit, so results reach the caller only through those channels.
 */
package garteto

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.claimhistory.models.ClaimInformation
import com.ixrilix.modules.dashboard.bean.ConfigurationResponse
import com.ixrilix.modules.dashboard.network.response.BalanceDueResponseModel
import com.ixrilix.modules.dashboard.network.response.GetBenefitHighlightsResponse
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.MoreDrugImagesResponse
import com.ixrilix.modules.dpc.api.RightFaxTransferDetailsRequest
import com.ixrilix.modules.dpc.api.RightFaxTransferDetailsResponse
import com.ixrilix.modules.dpcnew.api.GetSavingsRequest
import com.ixrilix.modules.dpcnew.api.HeaderNew
import com.ixrilix.modules.dpcnew.api.Prescription
import com.ixrilix.modules.home.models.WebContentV2HeaderResponseModel
import com.ixrilix.modules.medicinechest.model.request.MCAddDrugRequest
import com.ixrilix.modules.medicinechest.model.response.CalendarSummaryResponse
import com.ixrilix.modules.medicinechest.model.response.GraphDetailResponse
import com.ixrilix.modules.medicinechest.model.response.MedicineChestResponse
import com.ixrilix.modules.mfa.network.request.VerifyOTPRequest
import com.ixrilix.modules.orders.network.response.OrderListResponse
import com.ixrilix.modules.prescriptions.models.network.PhysicianDetailsResponseForTransferRx
import com.ixrilix.modules.universallink.models.ResetPwdRecoveryRequest
import com.ixrilix.modules.universallink.models.ResetPwdRecoveryTokenResponse
import com.ixrilix.modules.universallink.views.activities.UniversalLink
import com.ixrilix.modules.useraccount.models.response.Datum
import com.ixrilix.modules.useraccount.models.response.DependentResponseModel
import com.ixrilix.modules.usersettings.models.network.MembersWhoCanViewMeResponseModel
import com.ixrilix.modules.usersettings.models.network.RequestViewAccessRequestModel
import com.ixrilix.utils.dialog.DialogUtils

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Suspend block chosen by [kind]: 6 changes the email, 14 loads a page of the orders page's order
 * history (OrderHistorySource: its page request, itself and the page's callback), 16 asks which drugs the member
 * transferred by fax (the drug search's transfer: the answer's live data, DrugPriceViewModel, the request), 21 builds the savings request into the
 * result holder, 24 asks for a password reset token, 25 loads the members who can view the user
 * (each step takes the types its creator passes: EmailActivity for 6, PharmacyInfoViewModel for
 * 21, UniversalLink for 24, UserSettingsActivity for 25). The arguments are those of the chosen step;
 * the fourth is the result holder for 21 and unused otherwise.
 */
class SavingsCoroutine(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : suspend (CoroutineScope) -> Any? {

    /** Kind 25's creator passes two arguments and the continuation (unused). */
    constructor(first: Any?, second: Any?, continuation: Any?, kind: Int) : this(first, second, null, null, kind)

    /**
     * A kind that matches no branch does nothing and still returns Unit. The casts throw
     * ClassCastException when the arguments do not match the kind's types, so creators must pass
     * them in the order each branch expects.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            6 -> scope.changeEmail(first as EmailViewModel, second as LogoutViewModel, third as NonMidTransferViewModel)
            21 -> {
                @Suppress("UNCHECKED_CAST")
                (fourth as Ref.ObjectRef<Any?>).element =
                    buildSavingsRequest(second as PharmacyInfoViewModel, first as String, third as List<ClaimInformation>)
            }
            14 -> scope.loadOrderPage(first as PageRequest, second as OrderHistorySource, third as PageResultCallback)
            24 -> scope.requestPasswordResetToken(first as VaccineDetailViewModel, second as ResetPwdRecoveryRequest, third as UniversalLink)
            // Unlike the other steps, this one is not an extension on the scope and makes its call
            // directly in the invoking coroutine.
            25 -> loadMembersWhoCanViewMe(first as DependentViewModel, second as String?)
            16 -> {
                @Suppress("UNCHECKED_CAST")
                scope.loadRightFaxTransferDetails(
                    first as MutableLiveData<RightFaxTransferDetailsResponse?>, second as DrugPriceViewModel, third as RightFaxTransferDetailsRequest)
            }
        }
        return Unit
    }

    // Shared dialog instance, themed before every use
    private fun dialogUtils(): DialogUtils {
        // Only the first call creates the instance. Later calls reuse it, so a loader shown under
        // a tag such as "change-email" is hidden on that same dialog object.
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        // Any theme set elsewhere on DialogUtils is replaced here before this class shows
        // anything.
        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
        return DialogUtils.instance as DialogUtils
    }

    suspend fun CoroutineScope.loadRightFaxTransferDetails(
        liveData: MutableLiveData<RightFaxTransferDetailsResponse?>,
        viewModel: DrugPriceViewModel,
        request: RightFaxTransferDetailsRequest
    ) {
        // Awaiting a completed Deferred again returns the same result, so the second await below
        // does not repeat the request.
        val deferred = async { viewModel.fetchRightFaxTransferDetails(request) }
        if (!deferred.await().isSuccess()) {
            // On failure, observers receive null instead of a response. postValue hands the value
            // to the main thread, so this step need not run there.
            liveData.postValue(null)
        } else {
            liveData.postValue(deferred.await().response as RightFaxTransferDetailsResponse)
        }
    }

    suspend fun CoroutineScope.loadOrderPage(
        params: PageRequest,
        source: OrderHistorySource,
        callback: PageResultCallback
    ) {
        // The page key is the offset of this page. It is cast to Number below, so a null or
        // non-numeric key throws there.
        val offset = params.key
        val deferred = async { source.fetchOrders(params) }
        // A failed request returns without calling the callback, so the pager gets no result for
        // this page.
        if (!deferred.await().isSuccess()) {
            return
        }
        val orders = (deferred.await().response as OrderListResponse).data?.orderHistory
        var totalCount = 0
        // A missing total count stays 0, which makes nextKey null and so ends paging after this
        // page.
        val count = (deferred.await().response as OrderListResponse).data?.totalCount
        if (count != null) {
            totalCount = count
        }
        var nextKey: Int? = null
        // Pages advance by ten. Offset 20 with totalCount 35 gives nextKey 30, while offset 30
        // gives 40, which is not below 35, so nextKey stays null and that page is the last.
        if ((offset as Number).toInt() + 10 < totalCount) {
            nextKey = offset.toInt() + 10
        }
        // A null order list skips the callback entirely, whereas an empty list is still delivered.
        if (orders != null) {
            callback.onResult(orders, nextKey)
        }
    }

    suspend fun CoroutineScope.changeEmail(
        viewModel: EmailViewModel,
        request: LogoutViewModel,
        state: NonMidTransferViewModel
    ) {
        // The loader is shown on whatever dispatcher runs this step, while hiding is always
        // switched to Main.
        dialogUtils().showLoader("change-email")
        val deferred = async { viewModel.submitEmailChange(request, state) }
        // Both outcomes hide the loader and post the status code, so observers tell success from
        // failure by the code alone.
        if (!deferred.await().success) {
            withContext(Dispatchers.Main) { dialogUtils().hideLoader("change-email") }
            viewModel.emailUpdateCode().postValue(deferred.await().statusCode)
            return
        }
        withContext(Dispatchers.Main) { dialogUtils().hideLoader("change-email") }
        viewModel.emailUpdateCode().postValue(deferred.await().statusCode)
    }

    suspend fun buildSavingsRequest(
        viewModel: PharmacyInfoViewModel,
        ruleType: String,
        claims: List<ClaimInformation>
    ): GetSavingsRequest? {
        // "DRUG_DOSAGE" gives 2, "BRAND_GENERIC" gives 1, and any other rule type gives 10. The
        // limit is passed to loadSavingsOptions below.
        val resultLimit = if (ruleType == "DRUG_DOSAGE") 2 else if (ruleType == "BRAND_GENERIC") 1 else 10

        // Pharmacy-related rule types ask for FDB data
        val configurationList: ArrayList<HeaderNew>?
        when (ruleType) {
            "CHANGE_PHARMACY", "DAYS_SUPPLY", "PREFERRED_PHARMACY" -> {
                // The header's date of service is the stored date, else today.
                val lob = viewModel.getCurrentDate()
                // Without a date of service no configuration is sent at all.
                configurationList = if (lob != null) {
                    arrayListOf(HeaderNew("Y", 20, "Y", "N", lob, "DRUGPRCRCP", "FDB"))
                } else {
                    null
                }
            }
            else -> {
                val lob = viewModel.getCurrentDate()
                configurationList = if (lob != null) {
                    // Same header as for the pharmacy rule types, except that the last argument is
                    // null instead of "FDB".
                    arrayListOf(HeaderNew("Y", 20, "Y", "N", lob, "DRUGPRCRCP", null))
                } else {
                    null
                }
            }
        }

        var prescriptions: ArrayList<Prescription>? = null
        // Prescriptions come either from the claim history or from the single drug the user
        // selected, never from both.
        if (!viewModel.isSelectedDrugFlow) {
            // At most the first six claims are turned into prescriptions
            for (index in 0 until minOf(6, claims.size)) {
                val claim = claims[index]
                // The NPI is parsed with toLong, which throws on non-numeric text, while the NDC
                // uses toLongOrNull, so a bad NDC only skips that claim.
                val npi = claim.pharmacyInfo?.pharmacyIdent?.npi?.toLong()
                val daysSupply = claim.transaction?.daysSupply
                val ndc = claim.productInfo?.ndc?.toLongOrNull()
                // A carrier type of "M" in any case gives MAIL_ORDER. Null or any other value
                // gives RETAIL, because a null receiver's equals returns false here.
                val type = if (claim.benefit?.carrierType.equals("M", ignoreCase = true)) {
                    "MAIL_ORDER"
                } else {
                    "RETAIL"
                }
                val quantity = claim.transaction?.quantityDispensed
                // A claim missing any field is skipped. The list is created only for the first
                // claim that qualifies, so if none qualify, prescriptions stays null rather than
                // empty.
                if (npi != null && daysSupply != null && ndc != null && quantity != null && !type.isBlank()) {
                    val prescription = Prescription(ndc, npi, type, quantity, daysSupply)
                    if (prescriptions == null) {
                        prescriptions = ArrayList()
                    }
                    prescriptions.add(prescription)
                }
                if (claims.size - 1 == index) {
                    break
                }
            }
        } else {
            val npi = viewModel.selectedDrug?.pharmacyNpi?.toLong()
            val selectedDrug = viewModel.selectedDrug
            val daysSupply = selectedDrug?.daysSupply
            val ndc = selectedDrug?.ndc?.toLongOrNull()
            // Unlike claims, the selected drug also counts "MAILORDER" as mail order.
            val type = if (viewModel.selectedDrug?.carrierType.equals("M", ignoreCase = true) ||
                viewModel.selectedDrug?.carrierType.equals("MAILORDER", ignoreCase = true)
            ) {
                "MAIL_ORDER"
            } else {
                "RETAIL"
            }
            val quantity = viewModel.selectedDrug?.quantity
            // The selected-drug path yields exactly one prescription, or null when any field is
            // missing.
            prescriptions = if (npi != null && daysSupply != null && ndc != null && quantity != null && !type.isBlank()) {
                arrayListOf(Prescription(ndc, npi, type, quantity, daysSupply))
            } else {
                null
            }
        }

        val options = viewModel.loadSavingsOptions(ruleType, resultLimit)
        // Null is returned only when a part exists but is empty. Parts that are null pass through,
        // so the request may carry a null header or null prescriptions, for example when no claim
        // qualified.
        return if (prescriptions != null && prescriptions.isEmpty() ||
            options != null && options.isEmpty() ||
            configurationList != null && configurationList.isEmpty()
        ) {
            null
        } else {
            GetSavingsRequest(
                header = configurationList,
                prescription = prescriptions,
                searchCriteria = options
            )
        }
    }

    suspend fun CoroutineScope.requestPasswordResetToken(
        viewModel: VaccineDetailViewModel,
        request: ResetPwdRecoveryRequest,
        universalLink: UniversalLink
    ) {
        val deferred = async { viewModel.fetchResetToken(request) }
        if (deferred.await().isSuccess()) {
            // The live data is created on the first successful reply if absent. It is then read
            // back through the elvis return to get a non-null local.
            if (viewModel.resultData == null) {
                viewModel.resultData = ValueHolder5()
            }
            val liveData = viewModel.resultData ?: return
            liveData.postValue(deferred.await().response as ResetPwdRecoveryTokenResponse)
            return
        }
        // A failed reply is expected to carry a ResponseStatusKtor. Its status2 is turned into a
        // message using the UniversalLink screen, and the alert is shown on Main.
        val status = deferred.await().response as ResponseStatusKtor
        withContext(Dispatchers.Main) {
            dialogUtils().showAlertDialog(message = status.status2.toErrorMessage(universalLink))
        }
    }

    /**
     * The representatives who may view the member (masterPersonId) go to the dependent view
     * model's expiredFlag; a failed request or a reply that does not parse posts the status text
     * to payerFlag, as the screen's other loads do (ViewStateCollector).
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadMembersWhoCanViewMe(viewModel: DependentViewModel, masterPersonId: String?) {
        // profileRepo must be a PreferencesImpl, or this cast throws before any request is made.
        val api = (viewModel.profileRepo as PreferencesImpl).userSettingsApi
        val response = api.membersWhoCanViewMe(masterPersonId)
        // The body is parsed only for a success status. runCatching turns a parse error into null,
        // which then takes the same path as a failed request.
        val members = if (response != null && response.status.isSuccess()) {
            runCatching { response.body<List<MembersWhoCanViewMeResponseModel>>() }.getOrNull()
        } else null
        // The posted text is the HTTP status description, or null when there was no response at
        // all.
        if (members == null) {
            (viewModel.payerFlag.value as MutableLiveData<Any?>).postValue(response?.status?.description)
            return
        }
        (viewModel.expiredFlag.value as MutableLiveData<Any?>).postValue(members)
    }
}
