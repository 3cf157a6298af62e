/*
 * Runs dashboard, prescription list, savings, document and claim blocks as coroutine bodies of a
 * single SuspendLambda class, where caseIndex chooses the block. Each block takes its two inputs
 * from receiver and payload. create copies them into a fresh instance, or sets receiver to the
 * launch value for cases 3 to 5. invoke then runs that instance's invokeSuspend from the start.
 * Case 0 picks out drugs configured for alerts, sends their notifications and then launches case 1
 * on the same drugs to draw the dashboard's prescription rows. Cases 12 and 13 hand their work to
 * the two private helpers, and case 14 maps a verify response to a ClaimVerification.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package garteto

import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixrilix.IxriLix
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.models.NdcGcnConfig
import com.ixrilix.modules.alertsnotification.models.NdcGcnConfigRequest
import com.ixrilix.modules.alertsnotification.models.NotificationNdc
import com.ixrilix.modules.document.api.DMRClaimList
import com.ixrilix.modules.document.models.MemberInfoData
import com.ixrilix.modules.document.models.PrescriptionInfoData
import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity
import com.ixrilix.modules.prescriptions.presentation.ui.activities.RequestPrescriptionActivity
import com.ixrilix.modules.savings.views.activities.SavingsDashboardActivity
import com.ixrilix.modules.sessiontimeout.SessionTimeOutReceiver
import com.ixrilix.modules.universallink.views.activities.UniversalLink
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaimResponse
import java.io.File
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
 * Cases 0, 1, 3, 4, 5, 6, 7, 12, 13 of SelfMemberLookupCoroutine, moved out of it unchanged (with
 * showStatusDialog and submitPrescriptions, which only they use). No code in the tree creates these kinds (case 1,
 * the dashboard's prescription rows, only case 0 does), so this file stays out of the build (README's list).
 */

/**
 * Several suspend blocks sharing one class; [caseIndex] selects the block that runs.
 */
class SelfMemberLookupCoroutineUncreated(
    var receiver: Any?,
    val payload: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Leaves receiver null; create() fills it with the launch value for cases 3, 4 and 5.
     */
    constructor(payload: Any?, completion: Continuation<Any?>?, caseIndex: Int) :
        this(null, payload, completion, caseIndex)

    /**
     * Swaps its arguments, so the drug list becomes receiver and the dashboard view model becomes
     * payload. create's case 1 passes payload and receiver back in that same swapped order, which
     * keeps the fields lined up in the copy.
     */
    constructor(fragment: DashboardViewModel2?, prescriptions: List<*>?, completion: Continuation<Any?>?) :
        this(prescriptions, fragment, completion, 1)

    /**
     * Case 12 uses this helper. receiver must be a ResponseStatusKtor, and its status message
     * fills an alert. The payload's UniversalLink is wired to the positive button through
     * UniversalLinkClickListener kind 1.
     */
    private fun showStatusDialog(result: Any?): Any? {
        // The shared DialogUtils is created on first use, and the alert theme is set before each
        // call. Every block below repeats this step before it touches progress or dialogs.
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        val status = (receiver as ResponseStatusKtor).status2
        val dialog = dialogUtils.showAlertDialog(
            message = status?.message,
        )
        // showAlertDialog may return null, so getButton is only reached through a safe call. With
        // no dialog, no click handler is attached.
        val positiveButton = dialog?.getButton(DialogInterface.BUTTON_POSITIVE)
        if (positiveButton != null) {
            positiveButton.setOnClickListener(UniversalLinkClickListener(payload as UniversalLink, 1))
        }
        return Unit
    }

    /**
     * Case 13 uses this helper. The verifyClaims result for the payload's prescriptions and the
     * repository's member id is returned unchanged, and invoke passes it on to the caller.
     */
    private fun submitPrescriptions(result: Any?): Any? {
        val host = receiver as DashboardViewModelHost
        return host.claimsRepository().verifyClaims(
            payload as List<PrescriptionInfoData>,
            host.claimsRepository().memberId()
        )
    }

    /**
     * For the listed cases the caller gets Unit whatever the block returns. The other cases hand
     * back the block's own value: a DocumentFile for 7, a Triple for 8, a Boolean for 10,
     * the verify result for 13 and a ClaimVerification for 14.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = p2 as Continuation<*>
        return when (caseIndex) {
            0, 1, 2, 3, 4, 5, 6, 9, 12 -> {
                (create(p1, continuation) as SelfMemberLookupCoroutineUncreated).invokeSuspend(Result.success(Unit))
                Unit
            }

            else -> (create(p1, continuation) as SelfMemberLookupCoroutineUncreated).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Each call builds a fresh instance, so the receiver and payload of one run never carry into
     * another. Cases 3, 4 and 5 take their receiver from value, the argument given when the
     * block is started. The rest copy both fields from this instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The casts check each field's type when the copy is made, so a wrong receiver or payload
        // fails here, before the block runs.
        val continuation = completion as Continuation<Any?>
        return when (caseIndex) {
            0 -> SelfMemberLookupCoroutineUncreated(receiver as DashboardUiState?, payload as DashboardViewModel2?, continuation, 0)
            1 -> SelfMemberLookupCoroutineUncreated(payload as DashboardViewModel2?, receiver as List<*>?, continuation)
            // For cases 3 and 4, invokeSuspend reads the launch value as a DashboardUiState. For
            // case 5 it reads it as a CoroutineScope.
            3 -> SelfMemberLookupCoroutineUncreated(payload as PrescriptionListFragment?, continuation, 3).also { it.receiver = value }
            4 -> SelfMemberLookupCoroutineUncreated(payload as RequestPrescriptionActivity?, continuation, 4).also { it.receiver = value }
            5 -> SelfMemberLookupCoroutineUncreated(payload as SavingsDashboardActivity?, continuation, 5).also { it.receiver = value }
            6 -> SelfMemberLookupCoroutineUncreated(receiver as List<*>?, payload as SavingsDashboardActivity?, continuation, 6)
            7 -> SelfMemberLookupCoroutineUncreated(receiver as DocumentHost?, payload as Uri?, continuation, 7)
            12 -> SelfMemberLookupCoroutineUncreated(receiver as ResponseStatusKtor?, payload as UniversalLink?, continuation, 12)
            13 -> SelfMemberLookupCoroutineUncreated(receiver as DashboardViewModelHost?, payload as List<*>?, continuation, 13)
            else -> SelfMemberLookupCoroutineUncreated(receiver as ApiResult?, payload as DashboardViewModelHost?, continuation, 14)
        } as Continuation<Unit>
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (caseIndex) {
            0 -> {
                // receiver must be an AddressSuccessEvent whose data is a list of DrugItem. Any
                // other state fails the cast. A null or empty list skips both alerts and rows and
                // only calls showEmptyState.
                val fragment = payload as DashboardViewModel2
                val drugs = (receiver as AddressSuccessEvent).data as List<DrugItem>?
                if (!drugs.isNullOrEmpty()) {
                    val dashboardRepo = fragment.dashboardRepo
                    val scope = fragment.lifecycleScope
                    val config = fragment.appConfig()

                    // Copies the drugs so that filtering for alerts leaves the original list,
                    // which the rows in case 1 use, untouched.
                    val remainingDrugs = ArrayList<DrugItem>()
                    remainingDrugs.addAll(drugs)
                    val appConfigImpl = config as AppConfigImpl
                    // The configured value must be a JSON string. A missing entry fails the String
                    // cast before any drug is looked at.
                    val ndcGcnConfig = JsonParser.create(JsonBuilderLambda(19)).decode(
                        ConfigJson.read(appConfigImpl.core.configStore.get(ConfigKeys.NDC_GCN_CONFIG) as String),
                        NdcGcnConfig.serializer()
                    ) as NdcGcnConfig
                    val gcn = ndcGcnConfig.gcn
                    // Alerts are considered only when both the GCN and NDC settings are non-empty.
                    // Otherwise the block goes straight to filtering and drawing the rows.
                    if (gcn != null && gcn.length > 0) {
                        val ndc = ndcGcnConfig.ndc
                        if (ndc != null && ndc.length > 0) {
                            // Values are split on commas with no trimming. For example, "123,456"
                            // gives ["123", "456"], while "123, 456" gives " 456" as the second
                            // value.
                            val ndcValues = ndcGcnConfig.ndc?.split(",")?.toTypedArray() ?: arrayOf()
                            val gcnValues = ndcGcnConfig.gcn?.split(",")?.toTypedArray() ?: arrayOf()
                            val ndcs = listOf(*ndcValues)
                            val gcns = listOf(*gcnValues)
                            // Keep only drugs whose GCN or NDC is configured for alerts
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                remainingDrugs.removeIf { drug ->
                                    val gcnCode = drug.gcn
                                    // Removes a drug when it has no GCN, or when neither its GCN
                                    // nor its NDC is configured. With GCNs "123,456" and NDCs
                                    // "A,B": GCN 456 is kept; GCN 789 with NDC "B" is kept; no GCN
                                    // with NDC "A" is removed, because the GCN check comes first.
                                    gcnCode == null || (!gcns.contains(gcnCode.toString()) &&
                                        drug.ndc.let { it == null || !ndcs.contains(it) })
                                }
                            } else {
                                // Before API 24, the same rule runs by walking a copy, so removing
                                // from remainingDrugs never disturbs the iterator.
                                val iterator = ArrayList(remainingDrugs).iterator()
                                while (iterator.hasNext()) {
                                    val drug = iterator.next()
                                    val gcnCode = drug.gcn
                                    if (gcnCode != null) {
                                        if (gcns.contains(gcnCode.toString())) {
                                            continue
                                        }
                                        val ndcCode = drug.ndc
                                        if (ndcCode != null && ndcs.contains(ndcCode)) {
                                            continue
                                        }
                                    }
                                    remainingDrugs.remove(drug)
                                }
                            }
                            if (remainingDrugs.isNotEmpty()) {
                                val ndcList = ArrayList<NotificationNdc>()
                                for (drug in remainingDrugs) {
                                    // The site code and user id are read again for each drug. An
                                    // absent site code becomes an empty default, and an absent
                                    // user id is sent as an empty string.
                                    val siteCode = AppPreferences.instance.preferences.getString("site_code", "")
                                    val userId = (CommonUtils.user() as UserSession).core.configStore.get(ConfigKeys.USER_ID) as String?
                                    val body = IxriLix.instance.applicationContext
                                        .getString(R.string.ndc_notification_body)
                                    // One notification per kept drug, carrying its NDC. The body
                                    // is the ndc_notification_body format string filled with the
                                    // drug's name.
                                    ndcList.add(
                                        NotificationNdc().copy(
                                            ndcNumber = drug.ndc,
                                            title = "Alert!",
                                            pharmacyCode = siteCode,
                                            body = String.format(body, drug.drugName),
                                            userId = userId ?: ""
                                        )
                                    )
                                }
                                // Every notification goes out in a single request.
                                val request = NdcGcnConfigRequest().copy(ndcList)
                                // Started on the view model's lifecycle scope without waiting for
                                // it, so the rows below are drawn while the alert request is still
                                // running.
                                scope.launch(
                                    block = SendNdcAlertCoroutine(dashboardRepo, request, null, 9)
                                        as suspend CoroutineScope.() -> Unit
                                )
                            }
                        }
                    }

                    fragment.prescriptionRepository.filterPrescriptions(drugs, true)
                    // Launches case 1 with the full, unfiltered drug list through the swapping
                    // constructor, on the lifecycle scope of r().
                    fragment.r().lifecycleScope.launch(
                        block = SelfMemberLookupCoroutineUncreated(fragment, drugs, null) as suspend CoroutineScope.() -> Unit
                    )
                } else {
                    fragment.showEmptyState()
                }
                Unit
            }



            1 -> {
                val fragment = payload as DashboardViewModel2
                (fragment.binding() as FragmentDashboardBinding).prescriptionsContainer.removeAllViews()
                // buildDashboardItems turns the drugs and the prescription settings into one row
                // model per entry. The loop index is what the row's click listener later receives.
                val prescriptionData = fragment.prescriptionRepository.buildDashboardItems(
                    receiver as List<DrugItem>?,
                    fragment.prescriptionSettings
                )
                prescriptionData.forEachIndexed { index, prescriptionInfo ->
                    val view = DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(fragment.m()),
                        R.layout.dashboard_active_prescriptions_item,
                        (fragment.binding() as FragmentDashboardBinding).prescriptionsContainer,
                        false
                    ) as BenefitCardContentBinding
                    val statusNew: ThemeTextViewWithDrawable = view.statusNew
                    val primaryColor = (fragment.appConfig() as AppConfigImpl).primaryColor
                    // All four states map to the primary color, so the status icon's tint is the
                    // same whether the row is enabled, disabled, unchecked or pressed.
                    val colors = intArrayOf(primaryColor, primaryColor, primaryColor, primaryColor)
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_pressed)
                    )
                    TextViewCompat.setCompoundDrawableTintList(statusNew, ColorStateList(states, colors))
                    view.detailsText.setTextColor((fragment.appConfig() as AppConfigImpl).secondaryColor())
                    view.refillNowButton.setSecondaryColor((fragment.appConfig() as AppConfigImpl).secondaryColor())
                    // Each row model must carry a drug. A null drug throws here.
                    val item = prescriptionInfo.drug!!
                    // The brand name is preferred, with the generic name as fallback. If both are
                    // null or blank, the name shows as empty text.
                    var benefitPeriodLabel = item.brandName ?: item.genericName
                    view.drugItem = item
                    fragment.appConfig()
                    if (benefitPeriodLabel.isNullOrBlank()) {
                        benefitPeriodLabel = ""
                    }
                    view.drugNameText.text = benefitPeriodLabel
                    // Only the first image URL is used, after normalizeImageUrl. The placeholder
                    // shows while loading and also replaces a failed load.
                    if (!item.imageUrls.isNullOrEmpty()) {
                        val glideRequestOptions = RequestOptions()
                            .error(R.drawable.ic_placeholder_image)
                            .placeholder(R.drawable.ic_placeholder_image)
                        Glide.with(view.drugImage.context).load(CommonUtils.normalizeImageUrl(item.imageUrls!![0]))
                            .apply(glideRequestOptions).into(view.drugImage)
                    }
                    // Rx claims hide the pharmacy line. Other drugs show it: specialty drugs with
                    // their own pharmacy name, and all others with the fixed string resource.
                    if (RefillStatusUtils.isRxClaim(item)) {
                        view.pharmacyLabel.visibility = View.GONE
                        view.pharmacyNameText.visibility = View.GONE
                    } else {
                        view.pharmacyLabel.visibility = View.VISIBLE
                        view.pharmacyNameText.visibility = View.VISIBLE
                        if (RefillStatusUtils.isSpecialtyMedication(item)) {
                            view.pharmacyNameText.text = item.pharmacyName
                        } else {
                            view.pharmacyNameText.text = fragment.p().getString(R.string.ixrilix_direct)
                        }
                    }

                    // A null label hides both the refills caption and its value.
                    val refillsLabel = RefillStatusUtils.getRefillsRemainingLabel(item, true)
                    if (refillsLabel != null) {
                        view.refillsLabel.visibility = View.VISIBLE
                        view.refillsValue.visibility = View.VISIBLE
                        view.refillsValue.text = refillsLabel
                    } else {
                        view.refillsLabel.visibility = View.GONE
                        view.refillsValue.visibility = View.GONE
                    }

                    // PrescriptionItemClickListener kind 11 receives the row model and its
                    // position in the list.
                    view.root.setOnClickListener(PrescriptionItemClickListener(fragment, prescriptionInfo, index, 11))

                    view.refillNowButton.visibility =
                        if (RefillStatusUtils.isRefillableNow(item)) View.VISIBLE else View.GONE
                    view.statusNew.visibility =
                        if (prescriptionInfo.showStatus) View.VISIBLE else View.GONE
                    view.statusNew.text = prescriptionInfo.status?.uppercase(Locale.getDefault())
                    // When a status is shown, any icon is cleared first. The canAdd step below
                    // runs afterwards, so a row that is both shown and addable still ends up with
                    // the add icon.
                    if (prescriptionInfo.showStatus) {
                        view.statusNew.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }

                    if (prescriptionInfo.canAdd) {
                        view.statusNew.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add, 0, 0, 0)
                        // The tag carries the drug to the AddPrescriptionClickListener kind 15 set
                        // on the next line.
                        view.statusNew.tag = prescriptionInfo.drug
                        view.statusNew.setOnClickListener(AddPrescriptionClickListener(15, fragment))
                    }
                    (fragment.binding() as FragmentDashboardBinding).prescriptionsContainer.addView(view.root)
                }
                (fragment.binding() as FragmentDashboardBinding).prescriptionsLayout.visibility = View.VISIBLE
                (fragment.binding() as FragmentDashboardBinding).prescriptionsLoading.visibility = View.GONE
                Unit
            }

            // Reacts to one prescription list state. A null state or a Failure changes nothing.
            3 -> {
                val fragment = payload as PrescriptionListFragment
                when (val state = receiver as DashboardUiState?) {
                    is AddressErrorEvent -> {
                        // On error, the list is cleared and RefreshPrescriptionsCoroutine kind 1
                        // is started before the error view is shown.
                        fragment.clearPrescriptionList()
                        fragment.viewLifecycleOwner.lifecycleScope.launch(
                            block = RefreshPrescriptionsCoroutine(fragment, null, 1) as suspend CoroutineScope.() -> Unit
                        )
                        fragment.showErrorView()
                    }

                    is Failure -> {}

                    is AddressSuccessEvent -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        (DialogUtils.instance as DialogUtils).showProgress(tag = "plist-post")
                        // A progress dialog tagged "plist-post" is shown on every success. Both
                        // outcomes below hide it under the same tag.
                        when (val value = state.data as ListWrapper?) {
                            is ListWrapper -> {
                                if (DialogUtils.instance == null) {
                                    DialogUtils.instance = DialogUtils()
                                }
                                DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                                (DialogUtils.instance as DialogUtils).hideProgress(tag = "plist-post")
                                (fragment.binding() as PrescriptionListBinding).progressLayout.visibility = View.GONE
                                fragment.clearPrescriptionList()
                                fragment.viewLifecycleOwner.lifecycleScope.launch(
                                    block = RefreshPrescriptionsCoroutine(fragment, null, 1)
                                        as suspend CoroutineScope.() -> Unit
                                )
                                // When the repository is enabled, the prescriptions are filtered
                                // by showActiveOnly right here and shown. Otherwise
                                // LoadPrescriptionsCoroutine kind 0 does the loading.
                                if (fragment.prescriptionRepository().isEnabled()) {
                                    val prescriptions = value.prescriptions
                                    val showActiveOnly = fragment.showActiveOnly
                                    fragment.showPrescriptions(
                                        fragment.prescriptionRepository().filterPrescriptions(prescriptions, showActiveOnly)
                                    )
                                } else {
                                    val prescriptions = value.prescriptions
                                    val showActiveOnly = fragment.showActiveOnly
                                    fragment.viewLifecycleOwner.lifecycleScope.launch(
                                        block = LoadPrescriptionsCoroutine(0, fragment, prescriptions, null, showActiveOnly)
                                            as suspend CoroutineScope.() -> Unit
                                    )
                                }
                            }

                            // Success with no data hides only the progress dialog. The list and
                            // its progress layout are left as they were.
                            null -> {
                                (DialogUtils.instance as DialogUtils).hideProgress(tag = "plist-post")
                            }
                        }
                    }

                    null -> {}
                }
                Unit
            }

            4 -> {
                val activity = payload as RequestPrescriptionActivity
                // The "plist" progress is shown on a Failure and hidden on error or success, so it
                // stays up until one of those states arrives.
                when (val state = receiver as DashboardUiState?) {
                    is AddressErrorEvent -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        (DialogUtils.instance as DialogUtils).hideProgress(tag = "plist")
                        // An error clears the view model's prescriptions.
                        activity.viewModel.prescriptions = null
                    }

                    is Failure -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        (DialogUtils.instance as DialogUtils).showProgress(tag = "plist")
                    }

                    is AddressSuccessEvent -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        (DialogUtils.instance as DialogUtils).hideProgress(tag = "plist")
                        when (val value = state.data as ListWrapper?) {
                            is ListWrapper -> {
                                // Success with data replaces the view model's prescriptions.
                                // Success with null data keeps the previous ones.
                                activity.viewModel.prescriptions = value.prescriptions
                            }

                            null -> {}
                        }
                    }

                    null -> {}
                }
                Unit
            }

            5 -> {
                // The receiver is the scope the block was launched with. SavingsDashboardCoroutine
                // kind 0 is started in it on the main dispatcher.
                val scope = receiver as CoroutineScope
                val activity = payload as SavingsDashboardActivity
                scope.launch(
                    Dispatchers.Main,
                    block = SavingsDashboardCoroutine(activity, null, 0) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }

            6 -> {
                val activity = payload as SavingsDashboardActivity
                // A non-empty list shows the savings list and hides the empty view. A null or
                // empty list does the reverse and also hides the header.
                val benefitDataList = receiver as List<BenefitData>?
                if (benefitDataList != null && !benefitDataList.isEmpty()) {
                    (activity.binding as ActivitySavingsDashboardBinding).savingsListView.visibility = View.VISIBLE
                    (activity.binding as ActivitySavingsDashboardBinding).noDataLayout.noDataContainer.visibility = View.GONE
                    // The entries are added to what savingsList already holds, and the adapter is
                    // told the whole data set changed.
                    activity.savingsList.addAll(benefitDataList)
                    activity.adapter.notifyDataSetChanged()
                } else {
                    (activity.binding as ActivitySavingsDashboardBinding).noDataLayout.noDataContainer.visibility = View.VISIBLE
                    (activity.binding as ActivitySavingsDashboardBinding).savingsListView.visibility = View.GONE
                    (activity.binding as ActivitySavingsDashboardBinding).savingsHeader.visibility = View.GONE
                }
                Unit
            }

            7 -> {
                // Resolves a DocumentFile for the payload's Uri, using n0() as the context. Every
                // branch that finds nothing ends in null.
                val context = (receiver as DocumentHost).n0()
                val treeUri = payload as Uri
                // A file Uri gives a DocumentFile only when its path exists and can be read.
                if (treeUri.scheme == "file") {
                    val path = treeUri.path
                    if (path != null) {
                        val file = File(path)
                        if (file.canRead()) {
                            return DocumentFile.fromFile(file)
                        }
                    }
                } else {
                    val path = treeUri.path
                    // Uris whose path starts with "/tree/" are treated as document trees. Any
                    // other content Uri is opened as a single document, and a failure to open it
                    // counts as null.
                    if (path != null && path.startsWith("/tree/")) {
                        val treeDocumentFile = DocumentFile.fromTreeUri(context, treeUri)
                        if (treeDocumentFile != null) {
                            val uri = treeDocumentFile.uri
                            // Tree Uris from providers other than the downloads provider are
                            // returned as soon as fromTreeUri gives a file.
                            if (uri.authority == "com.android.providers.downloads.documents") {
                                if (uri.authority != "com.android.providers.downloads.documents") {
                                    return null
                                }
                                var downloadsPath: String = uri.path ?: ""
                                // The downloads root itself is accepted only if
                                // DocumentFileInfo.canRead allows it.
                                if (uri.toString() ==
                                    "content://com.android.providers.downloads.documents/tree/downloads/document/downloads"
                                ) {
                                    if (!DocumentFileInfo.canRead(treeDocumentFile, context)) {
                                        return null
                                    }
                                } else {
                                    val sdkInt = Build.VERSION.SDK_INT
                                    // On API 29 and later, raw paths are not returned as the tree
                                    // itself. They are resolved against the public Downloads
                                    // folder.
                                    if (sdkInt >= Build.VERSION_CODES.Q &&
                                        (downloadsPath.startsWith("/tree/downloads/document/raw:") ||
                                            downloadsPath.startsWith("/document/raw:"))
                                    ) {
                                        val downloadsDirectory = Environment.getExternalStoragePublicDirectory(
                                            PublicDirectory.DOWNLOADS.folderName
                                        )
                                        var safDocFile: DocumentFile?
                                        if (StorageUtils.isSafe(context, downloadsDirectory)) {
                                            safDocFile = DocumentFile.fromFile(downloadsDirectory)
                                        } else {
                                            val treeUriDownloadsRoot = DocumentFile.fromTreeUri(
                                                context,
                                                Uri.parse("content://com.android.providers.downloads.documents/tree/downloads")
                                            )
                                            if (treeUriDownloadsRoot != null && treeUriDownloadsRoot.canRead()) {
                                                safDocFile = DocumentFileInfo.fromDocument(treeUriDownloadsRoot, context, "", false)
                                            } else {
                                                val defaultStorage = downloadsDirectory.absolutePath
                                                val accessModel = SafAccessModel.ANY
                                                // An absolute path is mapped to a path relative to
                                                // its storage volume. A path like "volume:dir" is
                                                // split at the colon and looked up with
                                                // SafPath.find.
                                                if (defaultStorage.startsWith('/')) {
                                                    val file = File(defaultStorage)
                                                    if (StorageUtils.isSafe(context, file)) {
                                                        safDocFile = DocumentFile.fromFile(file)
                                                    } else {
                                                        val externalStoragePath =
                                                            Environment.getExternalStorageDirectory().absolutePath
                                                        // Path of the folder relative to its storage volume
                                                        val relativePath = if (file.path.startsWith(externalStoragePath)) {
                                                            PathUtils.trimFileSeparator(file.path.substringAfter(externalStoragePath, ""))
                                                        } else {
                                                            val appStoragePath = StorageUtils.dataDirectory(context).path!!
                                                            if (file.path.startsWith(appStoragePath)) {
                                                                PathUtils.trimFileSeparator(file.path.substringAfter(appStoragePath, ""))
                                                            } else {
                                                                val volumeId = StorageUtils.volumeId(context, file)
                                                                PathUtils.trimFileSeparator(
                                                                    file.path.substringAfter("/storage/" + volumeId, "")
                                                                )
                                                            }
                                                        }
                                                        val basePath = PathUtils.trimFileSeparator(SafPath.normalize(relativePath))
                                                        val resolved = SafPath.resolve(
                                                            context,
                                                            StorageUtils.volumeId(context, file),
                                                            basePath,
                                                            accessModel
                                                        )
                                                        // SafPath.find is only consulted when
                                                        // SafPath.resolve returns null for the same volume
                                                        // and path.
                                                        safDocFile = resolved ?: SafPath.find(
                                                            context,
                                                            StorageUtils.volumeId(context, file),
                                                            basePath,
                                                            accessModel
                                                        )
                                                    }
                                                } else {
                                                    safDocFile = SafPath.find(
                                                        context,
                                                        defaultStorage.substringBefore(':'),
                                                        defaultStorage.substringAfter(':', defaultStorage),
                                                        accessModel
                                                    )
                                                }
                                            }
                                            // A folder that cannot be read counts as not found, so
                                            // the block returns null below.
                                            if (safDocFile == null || !safDocFile.canRead()) {
                                                safDocFile = null
                                            }
                                        }
                                        if (safDocFile == null) {
                                            return null
                                        }
                                        val rawDownloadsPathIndex = downloadsPath.indexOf("/document/raw:")
                                        if (rawDownloadsPathIndex != -1) {
                                            // Skip the "/document/raw:" prefix
                                            downloadsPath = downloadsPath.substring(rawDownloadsPathIndex + 14, downloadsPath.length)
                                        }
                                        return DocumentFileInfo.fromDocument(
                                            safDocFile,
                                            context,
                                            downloadsPath.substringAfter("/" + Environment.DIRECTORY_DOWNLOADS, ""),
                                            true
                                        )
                                    }
                                    // Matches media document ids, for example "/document/msf:42"
                                    // or "/tree/msd:7/x".
                                    val isMediaDocument = sdkInt >= Build.VERSION_CODES.Q && (
                                        Pattern.compile("/document/ms[f,d]:\\d+").matcher(downloadsPath).matches() ||
                                            Pattern.compile("/tree/ms[f,d]:\\d+(.*?)").matcher(downloadsPath).matches() ||
                                            Pattern.compile("/tree/downloads/document/ms[f,d]:\\d+")
                                                .matcher(downloadsPath).matches()
                                        )
                                    // Below API 29, a non-media path must be a raw path or a
                                    // numeric document id such as "/document/17". From API 29,
                                    // anything that is neither media nor raw is rejected.
                                    if (!isMediaDocument) {
                                        if (sdkInt >= Build.VERSION_CODES.Q) {
                                            return null
                                        }
                                        if (!downloadsPath.startsWith("/tree/raw:") &&
                                            !downloadsPath.startsWith("/tree/downloads/document/raw:") &&
                                            !Pattern.compile("/document/\\d+").matcher(downloadsPath).matches()
                                        ) {
                                            return null
                                        }
                                    }
                                    // Media and accepted legacy paths still need
                                    // DocumentFileInfo.canRead before the tree itself is returned.
                                    if (!DocumentFileInfo.canRead(treeDocumentFile, context)) {
                                        return null
                                    }
                                }
                            }
                            return treeDocumentFile
                        }
                    } else {
                        try {
                            return DocumentFile.fromSingleUri(context, treeUri)
                        } catch (e: Exception) {
                        }
                    }
                }
                null
            }


            12 -> showStatusDialog(result)
            13 -> submitPrescriptions(result)
            else -> {
                // receiver must be an ApiResult whose response is a VerifyRxClaimResponse, and its
                // data must be non-null. A code of 204 gives ClaimVerification kind 0. A null or
                // any other code gives kind 1.
                val internalData = (receiver as ApiResult).response as VerifyRxClaimResponse
                (payload as DashboardViewModelHost).claimsRepository()
                val code = internalData.status2?.code
                val data = internalData.data!!
                if (code == null || code != 204) ClaimVerification(data, 1) else ClaimVerification(data, 0)
            }
        }
    }
}
