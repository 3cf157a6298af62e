/*
 * Runs one of three coroutine bodies that call the vaccine API and then update view models or show
 * a dialog, chosen by caseId. invoke or create first builds a fresh instance through createCall,
 * and resumeCall then runs the chosen body as a state machine. resumeLabel records where to
 * continue, and savedJob, coroutineScope and argOne keep values across each suspension. Body 0
 * starts ApiRequestStep with a host string, then either stores a status code or shows an alert.
 * Body 1 awaits a list of results plus a config request and returns the matched configs. The last
 * body starts a request with a drug queue and publishes the media response to the view model's
 * history value.
 */
package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.universallink.views.activities.UniversalLink
import com.ixrilix.modules.vaccine.models.network.VaccineConfigDetailResponse
import com.ixrilix.modules.vaccine.models.network.VaccineMediaResponse
import java.util.concurrent.ConcurrentLinkedQueue

// Several suspend lambda bodies in one class: caseId picks the body, resumeLabel the resume point.
class ApiCallCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * State machine position: 0 on a fresh run, 1 after the first wait, 2 (or 3 in body 0) after
     * the second wait; any other value makes resumeCall throw.
     */
    @JvmField
    var resumeLabel: Int = 0

    /**
     * Holds the deferred job (body 0 and the last body) or the view model (body 1) across a
     * suspension so the resumed branch can restore it; it is cleared once no longer needed.
     */
    @JvmField
    var savedJob: Any? = null

    /**
     * createCall sets this to the launching scope for body 0 and the last body; body 1 never
     * receives a scope and reuses this slot to keep its item list while suspended.
     */
    @JvmField
    var coroutineScope: Any? = null

    /**
     * Fixed at construction: 0 and 1 select their own bodies, and every other value runs the last
     * body.
     */
    @JvmField
    val caseId: Int

    /**
     * Mutable because the last body parks its observable target here before its second await; the
     * four-argument constructor leaves it null.
     */
    @JvmField
    var argOne: Any? = null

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
     * Used for the last body, so the view model goes into argTwo and the argument into argThree,
     * matching the casts in createCall and resumeCall.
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
     * Starts a fresh copy at label 0 with Unit as the initial result; the return value is either
     * the body's result or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope?
        val completion = p2 as CoroutineContinuation?
        return (createCall(scope, completion) as ApiCallCoroutine).resumeCall(UnitValue.INSTANCE)
    }

    // The coroutine machinery enters through create and invokeSuspend.
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") (createCall(value, completion as CoroutineContinuation) as kotlin.coroutines.Continuation<Unit>)

    // The body receives the raw result: the value, or the failure that throwOnFailure rethrows.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        resumeCall(result.exceptionOrNull()?.let { ResultKt.createFailure(it) } ?: result.getOrNull())

    /**
     * Each start gets a new instance, so one lambda object can be launched repeatedly without
     * sharing resumeLabel or saved state. value is the CoroutineScope, which body 1 drops because
     * it launches nothing. The last branch passes caseId 4, which resumeCall handles in its else
     * branch.
     */
    fun createCall(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        when (caseId) {
            0 -> {
                val coroutine = ApiCallCoroutine(
                    argOne as VaccineDetailViewModel?,
                    argTwo as String?,
                    argThree as UniversalLink?,
                    completion,
                    0
                )
                coroutine.coroutineScope = value
                return coroutine
            }
            1 -> return ApiCallCoroutine(
                argOne as BaseVaccineFragment<*>?,
                argTwo as ArrayList<*>?,
                argThree as DeferredResult?,
                completion,
                1
            )
            else -> {
                val coroutine = ApiCallCoroutine(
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
     * Returns COROUTINE_SUSPENDED whenever an await suspends. The machinery later calls back
     * through invokeSuspend with the awaited value, and the resumeLabel set just before that
     * suspension picks the branch that continues.
     */
    fun resumeCall(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (caseId) {
            0 -> {
                val viewModel = argOne as VaccineDetailViewModel
                val scope = coroutineScope as CoroutineScope?
                val succeeded: Boolean
                val response: Any?
                when (resumeLabel) {
                    // Labels 0 and 1 share the rest of this block. A fresh start launches and
                    // waits; a resume at 1 restores the deferred from savedJob and takes result as
                    // the awaited value. Both paths then continue identically.
                    0, 1 -> {
                        val deferred: DeferredJob
                        val awaited: Any?
                        if (resumeLabel == 0) {
                            ResultChecks.throwOnFailure(result)
                            val host = argTwo as String?
                            deferred = CoroutineBuilders.async(scope, null, ApiRequestStep(viewModel, host, null, 2), 3)
                            // The scope is no longer needed after async, so it is dropped. The
                            // deferred goes to savedJob so that a resume at label 1 can get it
                            // back.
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
                        // Success is encoded in the label (2 or 3), so the resumed branch recovers
                        // it without a saved local. The first wait on the deferred supplies
                        // isSuccess, and the second supplies the ApiResult whose response is read
                        // below.
                        succeeded = (awaited as ApiResult).isSuccess
                        coroutineScope = null
                        savedJob = null
                        resumeLabel = if (succeeded) 2 else 3
                        response = deferred.await(this)
                        if (response === suspended) {
                            return suspended
                        }
                    }
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        succeeded = true
                        response = result
                    }
                    3 -> {
                        ResultChecks.throwOnFailure(result)
                        succeeded = false
                        response = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Both outcomes read the ResponseStatusKtor inside the awaited ApiResult; a null
                // status2 yields a null code or message rather than an exception.
                val status = (response as ApiResult).response as ResponseStatusKtor
                if (succeeded) {
                    // errorData is created on the first success, so later successes reuse the same
                    // holder.
                    if (viewModel.errorData == null) {
                        viewModel.errorData = ValueHolder5()
                    }
                    val statusCode = viewModel.errorData
                    if (statusCode != null) {
                        statusCode.setValue(status.status2?.code)
                    }
                    return UnitValue.INSTANCE
                }
                // DialogUtils is a lazily created shared instance and themeResId is a shared
                // setting, so the theme is set again before every dialog.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                val message = status.status2?.message
                val dialog = dialogUtils.showAlertDialog(message = message)
                // -1 is DialogInterface.BUTTON_POSITIVE. Its listener receives the UniversalLink
                // from argThree, which may be null, together with kind 0.
                val universalLink = argThree as UniversalLink?
                dialog!!.getButton(-1).setOnClickListener(UniversalLinkClickListener(universalLink, 0))
                return UnitValue.INSTANCE
            }
            1 -> {
                val viewModel: VaccineViewModel
                val items: List<*>
                val response: Any?
                when (resumeLabel) {
                    0, 1 -> {
                        val awaitedList: Any?
                        if (resumeLabel == 0) {
                            ResultChecks.throwOnFailure(result)
                            // The view model comes from the fragment in argOne and is kept in
                            // savedJob, so a resume at label 1 or 2 can restore it.
                            viewModel = (argOne as BaseVaccineFragment<*>).viewModel
                            val drugList = argTwo as ArrayList<*>?
                            savedJob = viewModel
                            resumeLabel = 1
                            // The collection produced from drugList arrives here directly or,
                            // after a suspension, as result at label 1.
                            awaitedList = CoroutineLauncher.awaitAll(drugList, this)
                            if (awaitedList === suspended) {
                                return suspended
                            }
                        } else {
                            viewModel = savedJob as VaccineViewModel
                            ResultChecks.throwOnFailure(result)
                            awaitedList = result
                        }
                        // The collection is copied into a new mutable list. That list is kept in
                        // coroutineScope, with the view model in savedJob, while awaiting the
                        // config deferred from argThree.
                        items = CollectionHelpers.toMutableList(awaitedList as Collection<*>?)
                        val configDeferred = argThree as DeferredResult
                        savedJob = viewModel
                        coroutineScope = items
                        resumeLabel = 2
                        response = configDeferred.await(this)
                        if (response === suspended) {
                            return suspended
                        }
                    }
                    2 -> {
                        items = coroutineScope as List<*>
                        viewModel = savedJob as VaccineViewModel
                        ResultChecks.throwOnFailure(result)
                        response = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Returns the configs the verified claims match (markConfigsByNdc), not Unit.
                return viewModel.markConfigsByNdc(
                    items,
                    ((response as ApiResult).response as VaccineConfigDetailResponse).data
                )
            }
            else -> {
                // This body reads its view model from argTwo because the four-argument constructor
                // fills only argTwo and argThree.
                val viewModel = argTwo as VaccineViewModel
                val mediaResult = viewModel.historyList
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
                            deferred = CoroutineBuilders.async(scope, null, ApiRequestStep(viewModel, drugQueue, null, 12), 3)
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
                        // A null or unsuccessful first result clears the observable's value and
                        // ends without awaiting the response.
                        val awaitedResult = awaited as ApiResult?
                        if (awaitedResult == null || !awaitedResult.isSuccess) {
                            (mediaResult.value as MutableObservableValue).setValue(null)
                            return UnitValue.INSTANCE
                        }
                        liveData = mediaResult.value as MutableObservableValue
                        coroutineScope = null
                        savedJob = null
                        // savedJob has just been cleared, so the target observable is parked in
                        // argOne for a resume at label 2.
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
                // A null ApiResult publishes null through the safe call; otherwise the response is
                // cast to VaccineMediaResponse before being set.
                val responseResult = response as ApiResult?
                liveData.setValue(responseResult?.response as VaccineMediaResponse?)
                return UnitValue.INSTANCE
            }
        }
    }
}
