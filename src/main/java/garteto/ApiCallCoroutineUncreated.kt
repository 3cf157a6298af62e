/*
 * Runs one of three network-backed suspend bodies, picked by caseId. Case 2 waits for a
 * quantity/days lookup, then builds a DrugPriceRequest and stores it on the DrugPriceViewModel.
 * Case 3 sends a user-vaccine update and posts the reply to updateVaccineResult. Any other case
 * (created as 4) fetches vaccine media for a queue and posts it to vaccineMediaResult. invoke and
 * create both build a fresh instance through createCall, and resumeCall then runs the body. At
 * each suspension the body saves its position in resumeLabel and the pending deferred in savedJob,
 * so the next resumeCall continues from where it stopped.
 */
package garteto

import com.ixrilix.modules.dpc.api.DrugInput
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.GeoLocationForRequest
import com.ixrilix.modules.dpc.api.PharmacyInput
import com.ixrilix.modules.drugsearch.api.QtyDaysResponse
import com.ixrilix.modules.universallink.views.activities.UniversalLink
import com.ixrilix.modules.vaccine.models.network.UpdateUserVaccineRequest
import com.ixrilix.modules.vaccine.models.network.UpdateUserVaccineResponse
import com.ixrilix.modules.vaccine.models.network.VaccineMediaResponse
import java.util.concurrent.ConcurrentLinkedQueue

/*
 * Kinds 2, 3 of ApiCallCoroutine, moved out of it unchanged (with the helpers only they use). No code in
 * the tree creates these kinds, so this file stays out of the build (README's list).
 */

// Several suspend lambda bodies in one class: caseId picks the body, resumeLabel the resume point.
class ApiCallCoroutineUncreated : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first run, 1 while awaitCompletion is pending, and 2 while await is pending;
     * resuming with any other value throws IllegalStateException.
     */
    @JvmField
    var resumeLabel: Int = 0

    /**
     * Holds the deferred across the first suspension, so that label 1 can await it again; it is
     * cleared before the second suspension.
     */
    @JvmField
    var savedJob: Any? = null

    /**
     * The scope handed to create; it is read once at label 0 to start the async call, then set to
     * null.
     */
    @JvmField
    var coroutineScope: Any? = null

    @JvmField
    val caseId: Int

    /**
     * In case 2 this is the DrugPriceViewModel. In cases 3 and 4 it starts null and later carries
     * the observable value across the second suspension.
     */
    @JvmField
    var argOne: Any? = null

    /**
     * Holds the request model in case 2 and the VaccineViewModel in cases 3 and 4.
     */
    @JvmField
    val argTwo: Any?

    @JvmField
    val argThree: Any?

    constructor(
        argOne: Any?,
        argTwo: Any?,
        argThree: Any?,
        completion: CoroutineContinuation?,
        caseId: Int,
    ) : super(2, completion) {
        this.caseId = caseId
        this.argOne = argOne
        this.argTwo = argTwo
        this.argThree = argThree
    }

    /**
     * Leaves argOne null; cases 3 and 4 use this form and fill argOne themselves before their
     * second suspension.
     */
    constructor(
        viewModel: VaccineViewModel?,
        argument: Any?,
        completion: CoroutineContinuation?,
        caseId: Int,
    ) : super(2, completion) {
        this.caseId = caseId
        this.argTwo = viewModel
        this.argThree = argument
    }

    /**
     * Each call starts a fresh copy, so one lambda object can be launched many times without the
     * runs sharing resumeLabel or savedJob.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope?
        val completion = p2 as CoroutineContinuation?
        return (createCall(scope, completion) as ApiCallCoroutineUncreated).resumeCall(UnitValue.INSTANCE)
    }

    // The coroutine machinery enters through create and invokeSuspend.
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") (createCall(value, completion as CoroutineContinuation) as kotlin.coroutines.Continuation<Unit>)

    // The body receives the raw result: the value, or the failure that throwOnFailure rethrows.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        resumeCall(result.exceptionOrNull()?.let { ResultKt.createFailure(it) } ?: result.getOrNull())

    /**
     * Copies the arguments into a new instance that holds the given scope. A caseId other than 2
     * or 3 falls through to case 4 rather than failing.
     */
    fun createCall(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        when (caseId) {
            2 -> {
                val coroutine = ApiCallCoroutineUncreated(
                    argOne as DrugPriceViewModel?,
                    argTwo as DrugRequestModel?,
                    argThree as VaccineDetailFragment?,
                    completion,
                    2
                )
                coroutine.coroutineScope = value
                return coroutine
            }
            3 -> {
                val coroutine = ApiCallCoroutineUncreated(
                    argTwo as VaccineViewModel?,
                    argThree as UpdateUserVaccineRequest?,
                    completion,
                    3
                )
                coroutine.coroutineScope = value
                return coroutine
            }
            else -> {
                val coroutine = ApiCallCoroutineUncreated(
                    argTwo as VaccineViewModel?,
                    argThree as ConcurrentLinkedQueue<*>?,
                    completion,
                    4
                )
                coroutine.coroutineScope = value
                return coroutine
            }
        }
    }

    /**
     * Returns COROUTINE_SUSPENDED while waiting on a deferred, and UnitValue.INSTANCE once the
     * body has finished.
     */
    fun resumeCall(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (caseId) {
            2 -> {
                val priceViewModel = argOne as DrugPriceViewModel
                val fragment = argThree as VaccineDetailFragment
                val request = argTwo as DrugRequestModel
                val scope = coroutineScope as CoroutineScope?
                val qtyDaysResponse: QtyDaysResponse?
                when (resumeLabel) {
                    // Labels 0 and 1 share one path. Label 0 starts the request and may suspend;
                    // label 1 takes the awaited value from result. Either way the same success
                    // check follows.
                    0, 1 -> {
                        val deferred: DeferredJob
                        val awaited: Any?
                        if (resumeLabel == 0) {
                            ResultChecks.throwOnFailure(result)
                            deferred = CoroutineBuilders.async(scope, null, QtyDaysCoroutine(fragment, null, 0), 3)
                            coroutineScope = null
                            savedJob = deferred
                            resumeLabel = 1
                            // The same deferred is awaited twice: this first value decides
                            // success, and the later await supplies the response.
                            awaited = deferred.awaitCompletion(this)
                            if (awaited === suspended) {
                                return suspended
                            }
                        } else {
                            deferred = savedJob as DeferredJob
                            ResultChecks.throwOnFailure(result)
                            awaited = result
                        }
                        // On failure qtyDaysResponse stays null. The bin, pcn and rxGroupNo passed
                        // to DrugInput are then null, but the price request is still built.
                        if (!(awaited as ApiResult).isSuccess) {
                            qtyDaysResponse = null
                        } else {
                            coroutineScope = null
                            savedJob = null
                            resumeLabel = 2
                            val response = deferred.await(this)
                            if (response === suspended) {
                                return suspended
                            }
                            qtyDaysResponse = (response as ApiResult).response as QtyDaysResponse?
                        }
                    }
                    // Resumed after the second await: result is the ApiResult whose response holds
                    // the quantity/days data.
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        qtyDaysResponse = (result as ApiResult).response as QtyDaysResponse?
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // configuredNpis is passed only when it is non-empty; an empty list, for example,
                // becomes null.
                val drugInput = DrugInput(
                    request.name,
                    request.gcn,
                    request.brandGenericFlag,
                    request.form,
                    request.strength,
                    request.quantity,
                    request.daysSupply,
                    null,
                    (ConfigManager.instance.getSessionStore() as SessionStore).getUserSession(),
                    null,
                    request.npi,
                    request.configuredNpis.takeUnless { it.isNullOrEmpty() },
                    null,
                    request.pharmacySearchNpi,
                    qtyDaysResponse?.data?.rxRoutingInfo?.bin,
                    qtyDaysResponse?.data?.rxRoutingInfo?.pcn,
                    qtyDaysResponse?.data?.rxRoutingInfo?.rxGroupNo,
                    request.ndcCode,
                    (ConfigManager.instance.getFeatureFlags() as FeatureFlags).getLocale()
                )

                // If location permission is granted and latLng is set, the geolocation is sent and
                // the address is null; otherwise the address is sent and the geolocation is null.
                // The two pharmacy flags give "N" when the option is disabled (else "Y"), and "Y"
                // when it is enabled (else null).
                val drugPriceRequest = DrugPriceRequest(
                    drugInput,
                    null,
                    PharmacyInput(
                        if (CommonUtils.hasLocationPermission(fragment.requireContext()) &&
                            request.latLng != null
                        ) {
                            null
                        } else {
                            request.address
                        },
                        if ((ConfigManager.instance.getFeatureFlags() as FeatureFlags).isPharmacyOptionDisabled()) "N" else "Y",
                        if ((ConfigManager.instance.getFeatureFlags() as FeatureFlags).isPharmacyOptionEnabled()) "Y" else null,
                        if (CommonUtils.hasLocationPermission(fragment.requireContext()) &&
                            request.latLng != null
                        ) {
                            GeoLocationForRequest(
                                request.latLng!!.latitude,
                                request.latLng!!.longitude
                            )
                        } else {
                            null
                        }
                    ),
                    request.priceforDay,
                    null,
                    (ConfigManager.instance.getFeatureFlags() as FeatureFlags).isRequestFlagEnabled()
                )
                priceViewModel.priceRequest = drugPriceRequest
                val requestDrugInput = drugPriceRequest.drugInput
                // After the request is stored, configuredNpis is cleared on its drug input.
                if (requestDrugInput != null) {
                    requestDrugInput.configuredNpis = null
                }
                return UnitValue.INSTANCE
            }
            3 -> {
                val viewModel = argTwo as VaccineViewModel
                // The response goes to the MutableObservableValue held by updateResult.
                val updateResult = viewModel.updateVaccineResult
                val scope = coroutineScope as CoroutineScope?
                val liveData: MutableObservableValue
                val response: Any?
                when (resumeLabel) {
                    0, 1 -> {
                        val deferred: DeferredJob
                        val awaited: Any?
                        if (resumeLabel == 0) {
                            ResultChecks.throwOnFailure(result)
                            val requestObj = argThree as UpdateUserVaccineRequest?
                            deferred = CoroutineBuilders.async(scope, null, RequestCoroutine(viewModel, requestObj, null, 11), 3)
                            coroutineScope = null
                            savedJob = deferred
                            resumeLabel = 1
                            awaited = deferred.awaitCompletion(this)
                            if (awaited === suspended) {
                                return suspended
                            }
                        } else {
                            deferred = savedJob as DeferredJob
                            ResultChecks.throwOnFailure(result)
                            awaited = result
                        }
                        // On failure the body posts null and returns without the second await.
                        if (!(awaited as ApiResult).isSuccess) {
                            (updateResult.value as MutableObservableValue).setValue(null)
                            return UnitValue.INSTANCE
                        }
                        liveData = updateResult.value as MutableObservableValue
                        coroutineScope = null
                        savedJob = null
                        // argOne keeps liveData so that label 2 can still post to it after the
                        // coroutine resumes.
                        argOne = liveData
                        resumeLabel = 2
                        response = deferred.await(this)
                        if (response === suspended) {
                            return suspended
                        }
                    }
                    // Resumed after the second await: liveData is restored from argOne, and result
                    // is the reply.
                    2 -> {
                        liveData = argOne as MutableObservableValue
                        ResultChecks.throwOnFailure(result)
                        response = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Posts the UpdateUserVaccineResponse; a null response posts null.
                liveData.setValue((response as ApiResult).response as UpdateUserVaccineResponse?)
                return UnitValue.INSTANCE
            }
            else -> {
                val viewModel = argTwo as VaccineViewModel
                // The fetched media goes to the MutableObservableValue held by vaccineMediaResult.
                val mediaResult = viewModel.vaccineMediaResult
                val scope = coroutineScope as CoroutineScope?
                val liveData: MutableObservableValue
                val response: Any?
                when (resumeLabel) {
                    0, 1 -> {
                        val deferred: DeferredJob
                        val awaited: Any?
                        if (resumeLabel == 0) {
                            ResultChecks.throwOnFailure(result)
                            val drugQueue = argThree as ConcurrentLinkedQueue<*>?
                            deferred = CoroutineBuilders.async(scope, null, RequestCoroutine(viewModel, drugQueue, null, 12), 3)
                            coroutineScope = null
                            savedJob = deferred
                            resumeLabel = 1
                            awaited = deferred.awaitCompletion(this)
                            if (awaited === suspended) {
                                return suspended
                            }
                        } else {
                            deferred = savedJob as DeferredJob
                            ResultChecks.throwOnFailure(result)
                            awaited = result
                        }
                        // A null awaited value also counts as failure, and null is posted.
                        val awaitedResult = awaited as ApiResult?
                        if (awaitedResult == null || !awaitedResult.isSuccess) {
                            (mediaResult.value as MutableObservableValue).setValue(null)
                            return UnitValue.INSTANCE
                        }
                        liveData = mediaResult.value as MutableObservableValue
                        coroutineScope = null
                        savedJob = null
                        // As in case 3, argOne keeps liveData across the second suspension.
                        argOne = liveData
                        resumeLabel = 2
                        response = deferred.await(this)
                        if (response === suspended) {
                            return suspended
                        }
                    }
                    2 -> {
                        liveData = argOne as MutableObservableValue
                        ResultChecks.throwOnFailure(result)
                        response = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The result may be null; the null then reaches setValue as a null media response.
                val responseResult = response as ApiResult?
                liveData.setValue(responseResult?.response as VaccineMediaResponse?)
                return UnitValue.INSTANCE
            }
        }
    }
}
