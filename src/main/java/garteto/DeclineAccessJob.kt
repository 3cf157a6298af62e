package garteto

import android.content.ContentResolver
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.provider.Settings

import com.google.android.gms.maps.model.LatLng
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.document.api.DMRClaimDocument
import com.ixrilix.modules.document.api.DMRSubmitRequest
import com.ixrilix.modules.document.api.PDFGenerateModel
import com.ixrilix.modules.document.api.PDFGenerateResponse
import com.ixrilix.modules.document.api.Part1
import com.ixrilix.modules.document.api.Part2
import com.ixrilix.modules.document.api.Part3
import com.ixrilix.modules.document.api.PrimaryAddress
import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity
import com.ixrilix.modules.dpc.api.GeoLocation
import com.ixrilix.modules.dpc.api.GeoLocationForRequest
import com.ixrilix.modules.drugsearch.api.NdcDrugDetailResponse
import com.ixrilix.modules.drugsearch.api.QtyDaysResponse
import com.ixrilix.modules.login.network.response.Profile
import com.ixrilix.modules.mfa.network.request.GetOTPRequest
import com.ixrilix.modules.pharmacylocator.model.PharmacyListResponse
import com.ixrilix.modules.pharmacylocator.model.PharmacyLocatorRequestData
import com.ixrilix.modules.pharmacylocator.model.PharmacySupply
import com.ixrilix.modules.pillidentifier.api.PillIdentifierResponse
import com.ixrilix.modules.pillidentifier.common.ApiResponse
import com.ixrilix.modules.priorauth.models.PrescriberFindRequestModel
import com.ixrilix.modules.priorauth.models.PrescriberFindResponseModel
import com.ixrilix.modules.usersettings.models.network.DeclineAccessWithStatusOnlyRequestModel
import com.ixrilix.modules.usersettings.models.network.GrantAccessPeriodOfTimeOnlyRequestModel

import java.util.Locale

import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope as Scope

/**
 * Resumable block that runs one of several background jobs, chosen by [variant].
 * The slot fields hold captured values and the values kept across suspension points.
 */
class DeclineAccessJob private constructor(
    @JvmField val variant: Int,
    @JvmField val slot6: Any?,
    completion: Resumable?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the current variant. 0 means the body has not started yet; a label a variant
     * never sets makes it throw.
     */
    @JvmField var label = 0
    @JvmField var slot1: Any? = null
    @JvmField var slot2: Any? = null
    @JvmField var slot3: Any? = null
    @JvmField var slot4: Any? = null
    @JvmField var slot5: Any? = null
    /**
     * Holds the scope, collector or load data for most variants. Bodies also reuse it as a spare
     * slot across suspensions.
     */
    @JvmField var receiver: Any? = null

    /**
     * Used by variants 1 and 5 (12 is in DeclineAccessJobUncreated).
     */
    constructor(
        slot4Value: Any?,
        slot5Value: Any?,
        slot6Value: Any?,
        completion: Resumable?,
        variant: Int
    ) : this(variant, slot6Value, completion) {
        slot4 = slot4Value
        slot5 = slot5Value
    }

    /**
     * Every variant left here takes a scope (the collector variants are in DeclineAccessJobLibraryCopies).
     */
    override fun invoke(scopeOrCollector: Any?, completion: Any?): Any? =
        (createJob(scopeOrCollector as Scope?, completion as Resumable) as DeclineAccessJob)
            .resumeJob(UnitValue.instance)

    // The coroutine machinery enters through create and invokeSuspend.
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") (createJob(value, completion as Resumable) as kotlin.coroutines.Continuation<Unit>)

    // The body receives the raw result: the value, or the failure that checkResult rethrows.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        resumeJob(result.exceptionOrNull()?.let { de3.y(it) } ?: result.getOrNull())

    /**
     * Copies the captured values into a fresh instance, so each run has its own slots and label.
     * The value is the scope. Variants 7 and 12 ignore it. Variants 6 and 10 keep it outside
     * receiver because their bodies use receiver as a spare slot.
     */
    fun createJob(value: Any?, completion: Resumable): Resumable {
        when (variant) {
            1 -> {
                val job = DeclineAccessJob(
                    slot4 as DeclineAccessViewModel, slot5 as DeclineAccessWithStatusOnlyRequestModel,
                    slot6 as String?, completion, 1
                )
                job.receiver = value
                return job
            }
            5 -> {
                val job = DeclineAccessJob(
                    slot4 as GrantAccessViewModel, slot5 as GrantAccessPeriodOfTimeOnlyRequestModel,
                    slot6 as String?, completion, 5
                )
                job.receiver = value
                return job
            }
            // Variant 12 (drug details for the price screen) is created by no code; it is in DeclineAccessJobUncreated.
            else -> throw IllegalStateException("DeclineAccessJob variant $variant is created by no code")
        }
    }

    /**
     * Every suspension first stores the locals still needed into slots and sets label, so a resume
     * can rebuild them. Slots no longer needed are set to null so the run does not keep them
     * alive.
     */
    fun resumeJob(result: Any?): Any? {
        when (variant) {
            1 -> {
                val viewModel = slot4 as DeclineAccessViewModel
                val resultState = viewModel.declineResult
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var status: String? = null
                lateinit var task: AsyncTask
                lateinit var sink: MutableData
                var value: Any?
                var stage: Int
                when (label) {
                    0 -> {
                        ResultSupport.checkResult(result)
                        val model = slot5 as DeclineAccessWithStatusOnlyRequestModel
                        val permissionCode = slot6 as String?
                        task = Coroutines.startAsync(receiver as Scope, null, RequestBlock(viewModel, model, permissionCode, null, 16), 3)
                        receiver = null
                        slot1 = task
                        label = 1
                        value = task.await(this)
                        if (value === suspended) {
                            return suspended
                        }
                        stage = 1
                    }
                    1 -> {
                        task = slot1 as AsyncTask
                        ResultSupport.checkResult(result)
                        value = result
                        stage = 1
                    }
                    2 -> {
                        sink = slot2 as MutableData
                        ResultSupport.checkResult(result)
                        value = result
                        stage = 2
                    }
                    3 -> {
                        sink = slot3 as MutableData
                        ResultSupport.checkResult(result)
                        value = result
                        stage = 3
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (stage == 1) {
                    val response = value as HttpResponse?
                    val code = response?.status
                    // A missing response, a missing status or a non-success status posts null and
                    // ends the run.
                    if (response == null || code == null || !code.isSuccess()) {
                        (resultState.value as MutableData).update(null)
                        return UnitValue.instance
                    }
                    sink = resultState.value as MutableData
                    receiver = null
                    slot1 = null
                    slot2 = sink
                    label = 2
                    value = task.awaitValue(this)
                    if (value === suspended) {
                        return suspended
                    }
                    stage = 2
                }
                if (stage == 2) {
                    val response = value as HttpResponse?
                    if (response == null) {
                        sink.update(status)
                        return UnitValue.instance
                    }
                    val call = response.call
                    val classRef = HttpResponse::class
                    var typeRef: KType? = null
                    // A failure to build the full type is ignored, and the class reference alone
                    // is used instead.
                    try {
                        typeRef = typeOf<HttpResponse>()
                    } catch (e: Throwable) {
                    }
                    val typeInfo = TypeInfo(classRef, typeRef)
                    receiver = null
                    slot1 = null
                    slot2 = null
                    slot3 = sink
                    label = 3
                    value = HttpCallBodies.bodyNullable(call, typeInfo, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // Any non-null body posts "SUCCESS".
                if (value == null) {
                    throw NullPointerException("null cannot be cast to non-null type io.ktor.client.statement.HttpResponse")
                }
                status = "SUCCESS"
                sink.update(status)
                return UnitValue.instance
            }
            // Same steps as variant 1, for granting access: null on failure, "SUCCESS" when the
            // typed body is read.
            5 -> {
                val viewModel = slot4 as GrantAccessViewModel
                val resultState = viewModel.grantResult
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var status: String? = null
                lateinit var task: AsyncTask
                lateinit var sink: MutableData
                var value: Any?
                var stage: Int
                when (label) {
                    0 -> {
                        ResultSupport.checkResult(result)
                        val model = slot5 as GrantAccessPeriodOfTimeOnlyRequestModel
                        val permissionCode = slot6 as String?
                        task = Coroutines.startAsync(receiver as Scope, null, RequestBlock(viewModel, model, permissionCode, null, 27), 3)
                        receiver = null
                        slot1 = task
                        label = 1
                        value = task.await(this)
                        if (value === suspended) {
                            return suspended
                        }
                        stage = 1
                    }
                    1 -> {
                        task = slot1 as AsyncTask
                        ResultSupport.checkResult(result)
                        value = result
                        stage = 1
                    }
                    2 -> {
                        sink = slot2 as MutableData
                        ResultSupport.checkResult(result)
                        value = result
                        stage = 2
                    }
                    3 -> {
                        sink = slot3 as MutableData
                        ResultSupport.checkResult(result)
                        value = result
                        stage = 3
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (stage == 1) {
                    val response = value as HttpResponse?
                    val code = response?.status
                    if (response == null || code == null || !code.isSuccess()) {
                        (resultState.value as MutableData).update(null)
                        return UnitValue.instance
                    }
                    sink = resultState.value as MutableData
                    receiver = null
                    slot1 = null
                    slot2 = sink
                    label = 2
                    value = task.awaitValue(this)
                    if (value === suspended) {
                        return suspended
                    }
                    stage = 2
                }
                if (stage == 2) {
                    val response = value as HttpResponse?
                    if (response == null) {
                        sink.update(status)
                        return UnitValue.instance
                    }
                    val call = response.call
                    val classRef = HttpResponse::class
                    var typeRef: KType? = null
                    try {
                        typeRef = typeOf<HttpResponse>()
                    } catch (e: Throwable) {
                    }
                    val typeInfo = TypeInfo(classRef, typeRef)
                    receiver = null
                    slot1 = null
                    slot2 = null
                    slot3 = sink
                    label = 3
                    value = HttpCallBodies.bodyNullable(call, typeInfo, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                if (value == null) {
                    throw NullPointerException("null cannot be cast to non-null type io.ktor.client.statement.HttpResponse")
                }
                status = "SUCCESS"
                sink.update(status)
                return UnitValue.instance
            }
            // Variant 12 is in DeclineAccessJobUncreated.
            else -> throw IllegalStateException("DeclineAccessJob variant $variant is created by no code")
        }
    }
}
