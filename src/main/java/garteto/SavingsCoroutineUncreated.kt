/*
 * Runs network-backed operations as suspend helpers, most of them taking the view model, fragment
 * or repository they work on. The usual path starts the request with async and awaits it; on
 * failure it posts null or emits an error state, otherwise it casts the response to its model and
 * posts or emits that. Several helpers show a tagged loader from the shared dialog helper before
 * the call and hide it with the same tag afterwards, on the main dispatcher for most of them. A
 * pair of file helpers copies a content URI into the app's data directory after checking that the
 * target resolves inside it. The class holds no state; the dialog helper is a process-wide
 * instance.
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

/*
 * Members of SavingsCoroutine that no kind of it runs and no code in the tree calls (benefit
 * highlights, balance due, physician details, account update, content, graph detail, OTP check,
 * calendar summary, add drug, drug price, drug images, dependent
 * switch, view access, picked-file copy, dependents), moved out of it unchanged. Nothing creates
 * them, so this file stays out of the build (README's list); a member moves back unchanged once
 * something runs it.
 */
class SavingsCoroutineUncreated {

    // Shared dialog instance, themed before every use
    private fun dialogUtils(): DialogUtils {
        // Creates the shared instance on first use and reuses it on every later call.
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        // The theme is set on every call, before the instance is returned.
        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
        return DialogUtils.instance as DialogUtils
    }

    /**
     * On both paths the progress bar is hidden on the main thread and the live data is created if
     * missing before anything is posted; a failure posts null.
     */
    suspend fun CoroutineScope.loadBenefitHighlights(
        viewModel: BenefitsViewModel,
        requestRef: Ref.ObjectRef<*>,
        progressBar: ProgressBar
    ) {
        val deferred = async { viewModel.fetchBenefitHighlights(requestRef) }
        // Awaiting a Deferred that has already finished returns the same result, so the later
        // awaits here do not send the request again.
        if (!deferred.await().isSuccess()) {
            withContext(Dispatchers.Main) { progressBar.visibility = View.GONE }
            if (viewModel.benefitHighlights == null) {
                viewModel.benefitHighlights = MutableLiveData()
            }
            viewModel.benefitHighlights?.postValue(null)
            return
        }
        withContext(Dispatchers.Main) { progressBar.visibility = View.GONE }
        if (viewModel.benefitHighlights == null) {
            viewModel.benefitHighlights = MutableLiveData()
        }
        val liveData = viewModel.benefitHighlights ?: return
        // postValue hands the value to the main thread, so this may run off it.
        liveData.postValue((deferred.await().response as GetBenefitHighlightsResponse).data)
    }

    /**
     * Shows the balance only when it is above zero; a failed call or a missing amount shows
     * nothing.
     */
    suspend fun CoroutineScope.checkBalanceDue(
        handler: BalanceDueHandler,
        first: Int?,
        second: Int?,
        repository: BalanceDueRepository
    ) {
        val deferred = async { repository.fetchBalanceDue() }
        if (!deferred.await().isSuccess()) {
            return
        }
        val response = deferred.await().response as BalanceDueResponseModel
        // A missing data object or amount counts as 0.0, so no balance is shown.
        val balanceDue = response.data?.balanceDue ?: 0.0
        if (balanceDue > 0.0) {
            handler.showBalanceDue(response.data?.balanceDue!!, first, second)
        }
    }

    /**
     * Always ends by opening the transfer screen; the physician's contacts and name are added only
     * when an identifier exists and the lookup succeeds.
     */
    suspend fun CoroutineScope.openPhysicianDetails(fragment: PrescriptionDetailsFragment) {
        dialogUtils().showLoader("physician_details")
        val params = emptyMap<String, String>().toMutableMap()
        val npi = fragment.drugPriceResponse?.data?.currentPharmacy?.claimInformation
            ?.practitionerInfo?.practitionerIdent?.npi?.toString()
        // The NPI is preferred and the DEA number is read only when there is no NPI, so at most
        // one key is sent.
        if (npi != null) {
            params["npi"] = npi
        } else {
            val deaId = fragment.drugPriceResponse?.data?.currentPharmacy?.claimInformation
                ?.practitionerInfo?.practitionerIdent?.deaID
            if (deaId != null) {
                params["deaNo"] = deaId
            }
        }
        val bundle = Bundle()
        // The bundle carries all of the fragment's extras plus the drug overview.
        bundle.putAll(fragment.extras)
        bundle.putParcelable("DRUG_OVERVIEW", fragment.drugOverview)
        // With neither identifier present, no request is made.
        if (params.isNotEmpty()) {
            val deferred = async { fragment.fetchPhysicianDetails(params) }
            if (deferred.await().isSuccess()) {
                val contacts = (deferred.await().response as PhysicianDetailsResponseForTransferRx).data?.contacts
                val firstName = (deferred.await().response as PhysicianDetailsResponseForTransferRx).data?.firstName
                val lastName = (deferred.await().response as PhysicianDetailsResponseForTransferRx).data?.lastName
                bundle.putParcelableArrayList("contact_info", contacts)
                bundle.putString("contact_info_firstname", firstName)
                bundle.putString("contact_info_lastname", lastName)
            }
        }
        dialogUtils().hideLoader("physician_details")
        // Navigation runs on the main dispatcher after the loader is hidden.
        withContext(Dispatchers.Main) { fragment.openTransferScreen(bundle) }
    }

    suspend fun CoroutineScope.submitAccountUpdate(
        viewModel: AccountViewModel,
        requestRef: Ref.ObjectRef<*>,
        value: String
    ) {
        val events = viewModel.events
        val deferred = async { viewModel.updateAccount(requestRef, value) }
        // A null result emits an error state; any other result is emitted as a data state with 2
        // as its first argument.
        if (deferred.await() == null) {
            events.emit(ErrorState(null))
            return
        }
        events.emit(DataState(2, deferred.await()))
    }

    suspend fun CoroutineScope.loadContent(first: String, second: String, context: Context): Any? {
        // Waits for the fetch in a child coroutine and returns its result.
        return async { ContentFetcher.fetch(first, second, context) }.await()
    }

    suspend fun CoroutineScope.loadGraphDetail(viewModel: GraphViewModel, first: String, second: String) {
        val deferred = async { viewModel.fetchGraphDetail(first, second) }
        // A failed request posts null to the graph detail.
        if (!deferred.await().isSuccess()) {
            viewModel.graphDetail.postValue(null)
            return
        }
        viewModel.graphDetail.postValue(deferred.await().response as GraphDetailResponse)
    }

    suspend fun verifyOtp(
        flowType: String,
        viewModel: MfaViewModel,
        first: String,
        second: String,
        third: String,
        fourth: String
    ): Any? {
        // The action comes from the flow type: MFA_ENROLL sends activate, MFA_REQUIRED sends
        // verify, and any other type sends a null action.
        var action: String? = null
        if (flowType == "MFA_ENROLL") {
            action = "activate"
        } else if (flowType == "MFA_REQUIRED") {
            action = "verify"
        }
        // The cast throws if the session value is null or not a String.
        val session = viewModel.otpSession.value as String
        val request = VerifyOTPRequest(first, second, third, session, fourth, action)
        // Calls the api directly, without async, and returns its result as it is.
        return ((viewModel.repository as MfaRepositoryImpl).api as MfaApi).verifyOtp(request)
    }

    suspend fun CoroutineScope.loadCalendarSummary(
        viewModel: MedicineChestViewModel,
        first: String,
        second: String
    ) {
        val liveData = viewModel.calendarSummary
        dialogUtils().showLoader("mc_summary")
        val deferred = async { viewModel.fetchCalendarSummary(first, second) }
        // The loader is hidden on the main thread after the live data is posted, on both paths.
        if (!deferred.await().isSuccess()) {
            liveData.postValue(null)
        } else {
            liveData.postValue(deferred.await().response as CalendarSummaryResponse)
        }
        withContext(Dispatchers.Main) { dialogUtils().hideLoader("mc_summary") }
    }

    suspend fun CoroutineScope.addDrug(
        liveData: MutableLiveData<MedicineChestResponse?>?,
        viewModel: MedicineChestViewModel,
        request: MCAddDrugRequest
    ) {
        val deferred = async { viewModel.addDrug(request) }
        if (!deferred.await().isSuccess()) {
            liveData?.postValue(null)
            return
        }
        // A successful add marks the drug list changed even when no live data is given.
        DrugListSync.markChanged()
        if (liveData == null) {
            return
        }
        liveData.postValue(deferred.await().response as MedicineChestResponse)
    }

    suspend fun CoroutineScope.findDrugPrice(
        query: DrugPriceQuery,
        liveData: MutableLiveData<DrugPriceResponse?>,
        viewModel: DrugPriceViewModel
    ) {
        // The cast throws if showLoader is null or not a Boolean.
        if (query.showLoader as Boolean) {
            dialogUtils().showLoader("find-drug")
        }
        val deferred = async { viewModel.fetchDrugPrice(query) }
        if (!deferred.await().isSuccess()) {
            withContext(Dispatchers.Main) { dialogUtils().hideLoader("find-drug") }
            liveData.postValue(null)
            return
        }
        withContext(Dispatchers.Main) { dialogUtils().hideLoader("find-drug") }
        val response = deferred.await().response as DrugPriceResponse
        // Only status codes 200 and 206 go on; any other code, or a missing status, posts the
        // response unchanged for the caller to read.
        if (response.status2?.code != 200 && response.status2?.code != 206) {
            withContext(Dispatchers.Main) { dialogUtils().hideLoader("find-drug") }
            liveData.postValue(response)
            return
        }
        // Each field is overwritten only when it was already set: a days supply of 90 is posted as
        // 30, while a null one stays null; quantity works the same way with 30.0.
        if (response.data?.locatedDrug?.daysSupply != null) {
            response.data?.locatedDrug?.daysSupply = 30
        }
        if (response.data?.locatedDrug?.quantity != null) {
            response.data?.locatedDrug?.quantity = 30.0
        }
        liveData.postValue(response)
    }

    suspend fun CoroutineScope.loadDrugImages(
        liveData: MutableLiveData<MoreDrugImagesResponse?>,
        viewModel: DrugPriceViewModel,
        request: DrugPriceRequest
    ) {
        dialogUtils().showLoader("drug-images")
        val deferred = async { viewModel.fetchDrugImages(request) }
        // A failure posts null; on both paths the loader is hidden before anything is posted.
        if (!deferred.await().isSuccess()) {
            withContext(Dispatchers.Main) { dialogUtils().hideLoader("drug-images") }
            liveData.postValue(null)
            return
        }
        withContext(Dispatchers.Main) { dialogUtils().hideLoader("drug-images") }
        liveData.postValue(deferred.await().response as MoreDrugImagesResponse)
    }

    suspend fun CoroutineScope.switchDependent(viewModel: DependentSwitchViewModel, datum: Datum) {
        val uiState = viewModel.uiState
        // Loading is emitted before any request is sent.
        uiState.emit(LoadingState())
        val switchResult = async { viewModel.switchDependent(datum) }
        if (!switchResult.await().isSuccess()) {
            uiState.emit(ErrorState(null))
            return
        }
        // After the switch succeeds, the configuration and the web-content header are fetched at
        // the same time.
        val configuration = async { viewModel.fetchConfiguration() }
        val webContentHeader = async { viewModel.fetchWebContentHeader() }
        // A failed header clears the session's header but does not stop the switch.
        if (!webContentHeader.await().isSuccess()) {
            AppSession.getInstance().setWebContentHeader(null)
        } else {
            val session = AppSession.getInstance()
            val header = webContentHeader.await().response as WebContentV2HeaderResponseModel
            session.setWebContentHeader(header)
        }
        // A failed configuration emits an error, and the selected dependent is then not saved.
        if (!configuration.await().isSuccess()) {
            uiState.emit(ErrorState(null))
            return
        }
        val configurationResponse = configuration.await().response as ConfigurationResponse
        AppSession.getInstance().setConfiguration(configurationResponse)
        (viewModel.userRepository as UserRepositoryImpl).saveSelectedDependent(datum)
        // Emitted only after the configuration is stored and the dependent saved.
        uiState.emit(DataState(2, true))
    }

    suspend fun CoroutineScope.requestViewAccess(
        viewModel: ViewAccessViewModel,
        request: RequestViewAccessRequestModel
    ) {
        val deferred = async { viewModel.sendViewAccessRequest(request) }
        val response = deferred.await()
        // A null response or a non-success HTTP status posts null.
        if (response == null || !response.status.isSuccess()) {
            viewModel.viewAccessResult.postValue(null)
            return
        }
        val liveData = viewModel.viewAccessResult
        val result: HttpResponse? = deferred.await()
        if (result == null) {
            liveData.postValue(null)
            return
        }
        // The body is read as an HttpResponse before SUCCESS is posted.
        result.call.body<HttpResponse>()
        liveData.postValue("SUCCESS")
    }

    suspend fun copyPickedFile(fragment: Fragment, uri: Uri, pickedFile: Deferred<PickedFile?>): String? {
        // requireContext throws if the fragment is not attached.
        val context = fragment.requireContext()
        // Waits for the picked file; when there is none, nothing is copied and null is returned.
        val file = pickedFile.await() ?: return null
        // The picked file's name becomes the name of the target inside the data directory.
        return copyUriToFile(context, uri, file.fileName())
    }

    suspend fun copyUriToFile(context: Context, uri: Uri, fileName: String?): String? {
        // Without a content resolver, nothing is copied and null is returned.
        val contentResolver = context.contentResolver ?: return null

        // Create file path inside app's data dir
        val filePath = context.applicationInfo.dataDir + File.separator + fileName
        val file = File(filePath)
        // Names that resolve outside the data directory, such as one containing .. segments,
        // return null before any stream is opened.
        if (!isInsideDir(file, File(context.applicationInfo.dataDir))) {
            return null
        }
        try {
            // A provider that gives no stream returns null before any file is created.
            val inputStream: InputStream = contentResolver.openInputStream(uri) ?: return null
            inputStream.use {
                val outputStream: OutputStream = FileOutputStream(file)
                outputStream.use {
                    val buf = ByteArray(1024)
                    var len: Int
                    // Copies in 1024-byte chunks until read returns -1; use closes both streams,
                    // even on error.
                    while ((inputStream.read(buf).also { len = it }) > 0) outputStream.write(buf, 0, len)
                }
            }
        } catch (ignore: IOException) {
            // An IO error while opening or copying returns null instead of the path.
            return null
        }
        return file.absolutePath
    }

    private fun isInsideDir(file: File, dir: File): Boolean {
        return try {
            val basePath = dir.canonicalPath
            // The trailing separator stops a sibling that shares the prefix from passing: for base
            // /a/app, the path /a/app2/f starts with /a/app but not with /a/app/.
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            file.canonicalPath.startsWith(prefix)
        } catch (e: IOException) {
            // A path that cannot be resolved counts as outside the directory.
            false
        }
    }

    suspend fun CoroutineScope.loadDependents(viewModel: DependentsViewModel) {
        val dependents = viewModel.dependents
        dialogUtils().showLoader("depen")
        val deferred = async { viewModel.fetchDependents() }
        if (!deferred.await().isSuccess()) {
            // A failure still posts a value, the one mapDependents returns for null.
            dependents.postValue(viewModel.mapDependents(null))
        } else {
            dependents.postValue(viewModel.mapDependents(deferred.await().response as DependentResponseModel))
        }
        // The loader is hidden on the main thread after the dependents are posted, on both paths.
        withContext(Dispatchers.Main) { dialogUtils().hideLoader("depen") }
    }
}
