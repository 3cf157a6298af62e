/*
 * Runs one of several suspend blocks held in a single class, chosen by the caseIndex fixed at
 * construction. A caller starts a block through invoke(p1, p2), which builds a fresh instance with
 * create and calls invokeSuspend once with a Unit result. Case 8 can also run in place through its
 * own constructor and the no-argument invoke. The blocks load a vaccine configuration (1), set up
 * a prescription list (2), convert prescriptions into claim entries (9), look up a member (8) and
 * check whether the app is in the foreground (10). Only case 1 can suspend: it uses label to tell
 * a first call from a resume on the same instance.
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
import com.ixrilix.modules.useraccount.models.response.Datum
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaimResponse
import java.io.File
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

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

    /** Resume point of case 1: 0 starts the configuration request, 1 takes its result. */
    private var label = 0

    /** The self-service form's member lookup (SubmitDmrCoroutine): case 8, run in place. */
    constructor(activity: SelfServiceFormActivity, memberInfo: MemberInfoData) :
        this(activity, memberInfo, null, 8)

    /**
     * Runs case 8 at once (it never suspends): the family position, member number and relationship
     * code of the matching account's first member.
     */
    operator fun invoke(): Triple<String?, String?, String?> =
        invokeSuspend(Result.success(Unit)) as Triple<String?, String?, String?>

    /**
     * For the listed cases the caller gets Unit whatever the block returns. The other cases hand
     * back the block's own value: the configuration result for 1, a DocumentFile for 7, a Triple
     * for 8, a Boolean for 10, the verify result for 13 and a ClaimVerification for 14.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p2 is the completion continuation; anything else fails here with a ClassCastException
        // before any block runs.
        val continuation = p2 as Continuation<*>
        return when (caseIndex) {
            // For these cases any return value of invokeSuspend is replaced by Unit, so the caller
            // cannot see COROUTINE_SUSPENDED or a block result.
            0, 2, 3, 4, 5, 6, 9, 12 -> {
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
        // SuspendLambda passes the completion as Continuation<*>; the cast lets it go to the
        // constructor, which takes Continuation<Any?>.
        val continuation = completion as Continuation<Any?>
        return when (caseIndex) {
            // The casts check the field types when the run is created, so a payload of the wrong
            // type fails here rather than inside the block.
            1 -> SelfMemberLookupCoroutine(receiver, payload as BaseVaccineFragment<*>?, continuation, 1)
            2 -> SelfMemberLookupCoroutine(receiver as PrescriptionListFragment?, payload as List<*>?, continuation, 2)
            8 -> SelfMemberLookupCoroutine(receiver as SelfServiceFormActivity?, payload as MemberInfoData?, continuation, 8)
            9 -> SelfMemberLookupCoroutine(receiver as List<*>?, payload as ArrayList<*>?, continuation, 9)
            10 -> SelfMemberLookupCoroutine(receiver as SessionTimeOutReceiver?, payload as Context?, continuation, 10)
            // The other kinds (0, 3 to 7, 12 to 14) are in SelfMemberLookupCoroutineUncreated.
            else -> throw IllegalStateException("SelfMemberLookupCoroutine case $caseIndex is created by no code")
        } as Continuation<Unit>
    }

    /**
     * A COROUTINE_SUSPENDED return tells the caller the block will finish later, when this same
     * instance is resumed with the awaited value.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (caseIndex) {

            1 -> {
                // The vaccine sync's configuration load (VaccineSyncCoroutine awaits it): the
                // fragment's view model asks the fetcher behind its repository for the vaccine
                // configuration of the level the settings hold. A suspended request resumes here
                // with label 1 and its result.
                if (label == 0) {
                    // label is set before the request starts, so a resume takes the else branch
                    // and reads the result instead of sending the request a second time.
                    label = 1
                    val viewModel = (payload as BaseVaccineFragment<*>).viewModel
                    val fetcher = (viewModel.repository as DelegatingRepository).repository
                    val level = (viewModel.config as SettingsRepository).fallbackText
                    // The lambda runs with this instance as its completion, so a request that
                    // suspends and later completes calls invokeSuspend again through resumeWith.
                    val outcome = (suspend { fetcher.fetchVaccineConfig(level) })
                        .startCoroutineUninterceptedOrReturn(this as Continuation<ApiResult>)
                    // The suspension marker is passed up unchanged, so the caller waits for the
                    // resume.
                    if (outcome === COROUTINE_SUSPENDED) return outcome
                    // The request finished without suspending, so its value is the block's result
                    // straight away.
                    outcome
                } else {
                    // getOrThrow rethrows a failed request's exception to whoever awaits this
                    // block.
                    result.getOrThrow()
                }
            }

            2 -> {
                val fragment = receiver as PrescriptionListFragment
                // The payload is cast as List<DrugItem>?, so a null payload reaches
                // buildDashboardItems as null rather than failing the cast.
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
                // A zero change duration makes item change animations finish at once.
                val itemAnimator = fragment.binding.presList.itemAnimator
                if (itemAnimator != null) {
                    itemAnimator.changeDuration = 0L
                }
                // The adapter is set after the layout manager, and the fragment keeps it in
                // listAdapter.
                fragment.binding.presList.adapter =
                    fragment.listAdapter
                Unit
            }






            9 -> {
                // Each prescription appends exactly one claim to claims, in input order, and the
                // list's earlier entries are kept. An empty receiver list adds nothing.
                val prescriptions = receiver as List<PrescriptionInfoData>
                val claims = payload as ArrayList<DMRClaimList>
                for (prescriptionInfoData in prescriptions) {
                    val claim = DMRClaimList()
                    // Indicators that are not integer text become null: "1" gives 1, "Y" gives
                    // null.
                    val compoundIndicator = prescriptionInfoData.compoundIndicator?.toIntOrNull()
                    val refillIndicator = prescriptionInfoData.refillIndicator?.toIntOrNull()
                    // A coPay that is not numeric text becomes null, like the other numeric fields.
                    // toPlainString avoids exponent form, so "1E+2" becomes "100".
                    val coPay = prescriptionInfoData.coPay?.toBigDecimalOrNull()?.toPlainString()
                        ?.takeIf { !it.isBlank() }
                    // A blank reformatted date becomes null, as blank text does in the other
                    // fields.
                    val dateFilled = CommonUtils.reformatDate(prescriptionInfoData.dateFilled, "yyyyMMdd", "MM/dd/yyyy")
                        ?.takeIf { !it.isBlank() }
                    val daySupply = prescriptionInfoData.daySupply?.toDoubleOrNull()
                    val nationalDrugCode = prescriptionInfoData.nationalDrugCode?.takeIf { !it.isBlank() }
                    // The NPI number is parsed as a BigInteger, so text with any non-digit
                    // character becomes null.
                    val physicianNpiNumber = prescriptionInfoData.physicianNPINumber?.toBigIntegerOrNull()
                    // Quantity passes through Double, so "30" is stored as "30.0" and non-numeric
                    // text as null.
                    val quantity = prescriptionInfoData.quantity?.toDoubleOrNull()?.toString()?.takeIf { !it.isBlank() }
                    val price = prescriptionInfoData.rxPrice
                    // Prices with a single decimal digit are shown with two decimals
                    val rxPrice = if (price != null && price.split(".").getOrNull(1)?.length == 1) {
                        val amount = prescriptionInfoData.rxPrice?.toDoubleOrNull()
                        if (amount != null) {
                            val rounded = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).format(amount).toDouble()
                            val formatted = if (rounded == 0.0) {
                                String.format(Locale.US, "%,d", 0)
                            } else {
                                CommonUtils.formatDecimal(rounded, "%.2f")
                            }
                            formatted.takeIf { !it.isBlank() }
                        } else {
                            null
                        }
                    } else {
                        prescriptionInfoData.rxPrice?.takeIf { !it.isBlank() }
                    }
                    // The round trip through BigInteger drops leading zeros, so "007" becomes "7",
                    // and non-digit text becomes null.
                    val rxNumber = prescriptionInfoData.rxNumber?.toBigIntegerOrNull()?.toString()?.takeIf { !it.isBlank() }
                    val medicationNameStrength = prescriptionInfoData.medicationNameStrength?.takeIf { !it.isBlank() }
                    val prescriberName = prescriptionInfoData.prescriberName
                    // copy takes its arguments by position here, so their order must match the
                    // parameter order of DMRClaimList's copy.
                    claims.add(
                        claim.copy(
                            compoundIndicator,
                            refillIndicator,
                            coPay,
                            dateFilled,
                            daySupply,
                            nationalDrugCode,
                            physicianNpiNumber,
                            quantity,
                            rxPrice,
                            rxNumber,
                            medicationNameStrength,
                            prescriberName?.takeIf { !it.isBlank() }
                        )
                    )
                }
                Unit
            }

            8 -> {
                val activity = receiver as SelfServiceFormActivity
                val memberInfo = payload as MemberInfoData
                // Accounts are dropped only when they are both the logged-in user and
                // isAorDependent. Null profiles give null accounts, and then all three results are
                // null.
                val accounts = ((activity.get<Sentinel>() as UserAccountStore).profiles as List<Datum>?)
                    ?.filterNot { it.isLoggedInUser && it.isAorDependent }
                // Matching compares only the first consumer of each account, with exact,
                // case-sensitive ==. Where a memberInfo field is null, it also matches an account
                // that has no first consumer.
                val matches = accounts?.filter {
                    it.consumers?.getOrNull(0)?.firstName == memberInfo.memberFirstName &&
                        it.consumers?.getOrNull(0)?.lastName == memberInfo.memberLastName &&
                        it.consumers?.getOrNull(0)?.birthDate == memberInfo.memberDob
                }
                // When several accounts match, only the first is used.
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
                // Each element is null when any step in its chain is missing, so a Triple of three
                // nulls means no usable match.
                Triple(familyPosition, memberNo, relationshipCode)
            }

            10 -> {
                // Only the payload context is used; the receiver plays no part in this case.
                val context = payload as Context
                try {
                    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    // A null process list skips the loop, so the result is false.
                    val runningProcesses = activityManager.runningAppProcesses
                    if (runningProcesses != null) {
                        val packageName = context.packageName
                        for (process in runningProcesses) {
                            // A process counts only when its name equals the package name and its
                            // importance is foreground.
                            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                                process.processName == packageName
                            ) {
                                // This returns from invokeSuspend itself, so the caller gets true
                                // as the block's value.
                                return true
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception is logged under the receiver's class name, and the case then
                    // reports false.
                    Log.e("com.ixrilix.modules.sessiontimeout.SessionTimeOutReceiver", e.toString())
                }
                false
            }



            else -> throw IllegalStateException("SelfMemberLookupCoroutine case $caseIndex is created by no code")
        }
    }
}
