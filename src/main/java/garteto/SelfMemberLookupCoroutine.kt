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

/**
 * Several suspend blocks sharing one class; [caseIndex] selects the block that runs.
 */
class SelfMemberLookupCoroutine(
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
     * Stores the prescriptions in receiver and the fragment in payload, which is the order case 1
     * reads them in. This constructor always selects case 1.
     */
    constructor(fragment: DashboardViewModel2?, prescriptions: List<*>?, completion: Continuation<Any?>?) :
        this(prescriptions, fragment, completion, 1)

    /**
     * For the listed cases the caller gets Unit whatever the block returns. The other cases hand
     * back the block's own value: a DocumentFile for 7, a Triple for 8, a Boolean for 10,
     * the verify result for 13 and a ClaimVerification for 14.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = p2 as Continuation<*>
        return when (caseIndex) {
            0, 1, 2, 3, 4, 5, 6, 9, 12 -> {
                (create(p1, continuation) as SelfMemberLookupCoroutine).invokeSuspend(Result.success(Unit))
                Unit
            }

            else -> (create(p1, continuation) as SelfMemberLookupCoroutine).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Each call builds a fresh instance, so the receiver and payload of one run never carry into
     * another. Cases 3, 4 and 5 take their receiver from value, the argument given when the
     * block is started. The rest copy both fields from this instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (caseIndex) {
            // Goes through the swapped constructor, so receiver and payload keep their places in
            // the new instance.
            1 -> SelfMemberLookupCoroutine(payload as DashboardViewModel2?, receiver as List<*>?, continuation)
            2 -> SelfMemberLookupCoroutine(receiver as PrescriptionListFragment?, payload as List<*>?, continuation, 2)
            8 -> SelfMemberLookupCoroutine(receiver as SelfServiceFormActivity?, payload as MemberInfoData?, continuation, 8)
            else -> SelfMemberLookupCoroutine(receiver as ApiResult?, payload as DashboardViewModelHost?, continuation, 14)
        } as Continuation<Unit>
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (caseIndex) {

            1 -> {
                val fragment = payload as DashboardViewModel2
                (fragment.binding() as FragmentDashboardBinding).prescriptionsContainer.removeAllViews()
                // The container was cleared just above, so a repeated emission replaces the rows
                // instead of adding duplicates.
                val prescriptionData = fragment.prescriptionRepository.buildDashboardItems(
                    receiver as List<DrugItem>?,
                    fragment.prescriptionSettings
                )
                // Each row is inflated with attachToRoot false and is added to the container only
                // after all its fields are set.
                prescriptionData.forEachIndexed { index, prescriptionInfo ->
                    val view = DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(fragment.m()),
                        R.layout.dashboard_active_prescriptions_item,
                        (fragment.binding() as FragmentDashboardBinding).prescriptionsContainer,
                        false
                    ) as BenefitCardContentBinding
                    val statusNew: ThemeTextViewWithDrawable = view.statusNew
                    val primaryColor = (fragment.appConfig() as AppConfigImpl).primaryColor
                    // Using the same primary colour for enabled, disabled, unchecked and pressed
                    // keeps the status icon tint fixed across states.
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
                    // Every dashboard item must carry a drug; a null one throws here.
                    val item = prescriptionInfo.drug!!
                    // The brand name is preferred and the generic name is the fallback. A blank or
                    // missing name shows as empty text.
                    var benefitPeriodLabel = item.brandName ?: item.genericName
                    view.drugItem = item
                    fragment.appConfig()
                    if (benefitPeriodLabel.isNullOrBlank()) {
                        benefitPeriodLabel = ""
                    }
                    view.drugNameText.text = benefitPeriodLabel
                    if (!item.imageUrls.isNullOrEmpty()) {
                        val glideRequestOptions = RequestOptions()
                            .error(R.drawable.ic_placeholder_image)
                            .placeholder(R.drawable.ic_placeholder_image)
                        // Only the first image URL is loaded. The placeholder covers both loading
                        // and failure.
                        Glide.with(view.drugImage.context).load(CommonUtils.normalizeImageUrl(item.imageUrls!![0]))
                            .apply(glideRequestOptions).into(view.drugImage)
                    }
                    // Rx claims hide the pharmacy row. Specialty medications show their own
                    // pharmacy name, and all others show the fixed direct-pharmacy string.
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

                    // A null label hides both the label view and the value view.
                    val refillsLabel = RefillStatusUtils.getRefillsRemainingLabel(item, true)
                    if (refillsLabel != null) {
                        view.refillsLabel.visibility = View.VISIBLE
                        view.refillsValue.visibility = View.VISIBLE
                        view.refillsValue.text = refillsLabel
                    } else {
                        view.refillsLabel.visibility = View.GONE
                        view.refillsValue.visibility = View.GONE
                    }

                    view.root.setOnClickListener(PrescriptionItemClickListener(fragment, prescriptionInfo, index, 11))

                    view.refillNowButton.visibility =
                        if (RefillStatusUtils.isRefillableNow(item)) View.VISIBLE else View.GONE
                    view.statusNew.visibility =
                        if (prescriptionInfo.showStatus) View.VISIBLE else View.GONE
                    view.statusNew.text = prescriptionInfo.status?.uppercase(Locale.getDefault())
                    // Order matters here. showStatus clears the drawables first, then canAdd sets
                    // the add icon, so when both hold the add icon wins.
                    if (prescriptionInfo.showStatus) {
                        view.statusNew.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }

                    if (prescriptionInfo.canAdd) {
                        view.statusNew.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add, 0, 0, 0)
                        // The drug is kept in the view's tag for the add click listener.
                        view.statusNew.tag = prescriptionInfo.drug
                        view.statusNew.setOnClickListener(AddPrescriptionClickListener(15, fragment))
                    }
                    (fragment.binding() as FragmentDashboardBinding).prescriptionsContainer.addView(view.root)
                }
                (fragment.binding() as FragmentDashboardBinding).prescriptionsLayout.visibility = View.VISIBLE
                (fragment.binding() as FragmentDashboardBinding).prescriptionsLoading.visibility = View.GONE
                Unit
            }

            2 -> {
                val fragment = receiver as PrescriptionListFragment
                val prescriptions = fragment.prescriptionRepository()
                    .buildDashboardItems(payload as List<DrugItem>?, fragment.prescriptionSettings)
                fragment.listAdapter = PrescriptionListAdapter(
                    fragment,
                    prescriptions,
                    fragment.prescriptionRepository(),
                    ActionFunction3(16, fragment),
                    PrescriptionHandler(fragment, 7),
                    PrescriptionHandler(fragment, 8)
                )
                fragment.binding.presList.layoutManager =
                    LinearLayoutManager(null)
                val itemAnimator = fragment.binding.presList.itemAnimator
                if (itemAnimator != null) {
                    // A zero change duration makes item updates apply without the change
                    // cross-fade.
                    itemAnimator.changeDuration = 0L
                }
                fragment.binding.presList.adapter =
                    fragment.listAdapter
                Unit
            }






            8 -> {
                val activity = receiver as SelfServiceFormActivity
                val memberInfo = payload as MemberInfoData
                // Accounts for which both isLoggedInUser() and isAorDependent() hold are left out
                // before matching.
                val accounts = (activity.userSession() as UserSession).accountData()
                    ?.filterNot { it.isLoggedInUser() && it.isAorDependent() }
                // A member matches on exact, case-sensitive equality of first name, last name and
                // birth date against each account's first consumer.
                val matches = accounts?.filter {
                    it.consumers?.getOrNull(0)?.firstName == memberInfo.memberFirstName &&
                        it.consumers?.getOrNull(0)?.lastName == memberInfo.memberLastName &&
                        it.consumers?.getOrNull(0)?.birthDate == memberInfo.memberDob
                }
                // Only the first match's first consumer and first member are used. No match gives
                // a Triple of three nulls.
                val familyPosition = if (matches != null && !matches.isEmpty()) {
                    matches.getOrNull(0)?.consumers?.getOrNull(0)?.members?.getOrNull(0)?.familyPosition
                } else {
                    null
                }
                val memberNo = if (matches != null && !matches.isEmpty()) {
                    matches.getOrNull(0)?.consumers?.getOrNull(0)?.members?.getOrNull(0)?.memberNo
                } else {
                    null
                }
                val relationshipCode = if (matches != null && !matches.isEmpty()) {
                    matches.getOrNull(0)?.consumers?.getOrNull(0)?.members?.getOrNull(0)?.relationshipCode
                } else {
                    null
                }
                Triple(familyPosition, memberNo, relationshipCode)
            }



            else -> {
                val internalData = (receiver as ApiResult).response as VerifyRxClaimResponse
                (payload as DashboardViewModelHost).claimsRepository()
                // Status 204 yields ClaimVerification(data, 0). Any other code, including a
                // missing one, yields ClaimVerification(data, 1). data must be non-null or this
                // line throws.
                val code = internalData.status2?.code
                val data = internalData.data!!
                if (code == null || code != 204) ClaimVerification(data, 1) else ClaimVerification(data, 0)
            }
        }
    }
}
