/*
 * Runs one of several coroutine bodies, chosen per instance by switchId, over two bound values
 * held in receiver and argument. invoke asks createBlock for a fresh instance with this one's id
 * and values, and starts it with resumeBlock(Unit); the coroutine runtime re-enters that instance
 * through invokeSuspend after a suspension. Each body is a small state machine keyed by label: at
 * label 0 it starts its work and records the next label before each suspending call, so a later
 * resume continues after that call with the call's result in o. The bodies cover repository calls,
 * flow emission, address and vaccine screens, and session and compose state.
 */
package garteto

import android.view.View
import com.ixrilix.cpp.R
import com.ixrilix.modules.prescriptions.models.network.TransferPrescriptionRequest
import com.ixrilix.modules.universallink.models.ResetPwdRecoveryRequest
import com.ixrilix.modules.vaccine.models.network.UpdateUserVaccineRequest
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel
import com.ixrilix.modules.vaccine.models.network.VaccineConfig
import com.ixrilix.modules.vaccine.models.network.VaccineConfigDetailResponse
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaims
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers

/*
 * Kinds 0, 1, 2, 3, 4, 7, 8, 9, 10, 11, 12, 13 and the default (14) of VaccineSuspendLambda, moved out of it unchanged (with the (o,
 * completion, i) constructor only they use). No code in the tree creates these kinds, so this file stays out of
 * the build (README's list).
 */

// One suspend lambda class whose body is chosen by switchId.
class VaccineSuspendLambdaUncreated : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Body 1 passes p1 uncast because it carries an emitted value, not a scope. Ids 0 to 13 return
     * whatever the new instance's first run returns, the suspension marker included; ids 5 and 6
     * fall in that range, but createBlock builds a body 14 for them. Any other id discards the
     * run's result and returns the marker, because body 14 never finishes normally: it either
     * suspends or throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (switchId) {
            1 -> (createBlock(p1, p2 as CoroutineContinuation) as VaccineSuspendLambdaUncreated).resumeBlock(Unit)
            in 0..13 -> (createBlock(p1 as CoroutineScope?, p2 as CoroutineContinuation) as VaccineSuspendLambdaUncreated).resumeBlock(Unit)
            else -> {
                (createBlock(p1 as CoroutineScope?, p2 as CoroutineContinuation) as VaccineSuspendLambdaUncreated).resumeBlock(Unit)
                CoroutineSingletons.COROUTINE_SUSPENDED
            }
        }
    }
    /**
     * The second bound value: the request, link, collector, fragment, view, queue or delegate the
     * body works on. Either constructor sets it once.
     */
    val argument: Any?
    val switchId: Int
    /**
     * The first bound value. Bodies built by the three-argument constructor get a view model,
     * fragment, interceptor or listener here. For bodies 1, 4, 7 and 8, createBlock assigns the
     * scope or the emitted value instead. Bodies 4, 7 and 8 clear it once they no longer read it.
     */
    var receiver: Any? = null

    /**
     * Resume point of the running body. The constructors leave it at 0, so every instance
     * createBlock returns starts from the beginning. A body resumed with a label it never sets
     * throws IllegalStateException.
     */
    var label = 0

    /**
     * Bodies 1, 4, 7 and 8 take receiver from value: the scope, or for body 1 the emitted value.
     * All other bodies copy receiver and argument from this instance.
     */
    // The coroutine machinery enters through create and invokeSuspend.
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") (createBlock(value, completion as CoroutineContinuation) as kotlin.coroutines.Continuation<Unit>)

    /**
     * Each call builds a new instance of the same id, with receiver and argument copied or
     * assigned, so two runs never share a label or bound values. Ids not listed, 5 and 6 among
     * them, become body 14.
     */
    fun createBlock(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        return when (switchId) {
            0 -> VaccineSuspendLambdaUncreated(receiver as TransferPrescriptionViewModel?, argument as TransferPrescriptionRequest?, completion, 0)
            // The new instance's receiver is the value the flow hands in, which body 1 then emits
            // to the collector held in argument.
            1 -> (VaccineSuspendLambdaUncreated(argument as FlowCollectorSource?, completion, 1))
                .also {
                    it.receiver = value
                }
            2 -> VaccineSuspendLambdaUncreated(receiver as UniversalLinkViewModel?, argument as String?, completion, 2)
            3 -> VaccineSuspendLambdaUncreated(receiver as UniversalLinkViewModel?, argument as ResetPwdRecoveryRequest?, completion, 3)
            4 -> (VaccineSuspendLambdaUncreated(argument as AddressViewModel?, completion, 4))
                .also {
                    it.receiver = value
                }
            7 -> (VaccineSuspendLambdaUncreated(argument as VaccineDetailFragment?, completion, 7))
                .also {
                    it.receiver = value
                }
            8 -> (VaccineSuspendLambdaUncreated(argument as VaccineMainFragment?, completion, 8))
                .also {
                    it.receiver = value
                }
            9 -> VaccineSuspendLambdaUncreated(receiver as RecommendationsFragment?, argument as View?, completion, 9)
            10 -> VaccineSuspendLambdaUncreated(receiver as VaccineViewModel?, argument as VerifyRxClaims?, completion, 10)
            11 -> VaccineSuspendLambdaUncreated(receiver as VaccineViewModel?, argument as UpdateUserVaccineRequest?, completion, 11)
            12 -> VaccineSuspendLambdaUncreated(receiver as VaccineViewModel?, argument as ConcurrentLinkedQueue<*>?, completion, 12)
            13 -> VaccineSuspendLambdaUncreated(receiver as ExceptionInterceptor?, argument as View?, completion, 13)
            else -> VaccineSuspendLambdaUncreated(receiver as SessionExpirationListener?, argument as SessionDelegate?, completion, 14)
        }
    }

    /**
     * Used by bodies that need two bound values. super gets arity 2 to match the two invoke
     * parameters.
     */
    constructor(o: Any?, o1: Any?, completion: CoroutineContinuation?, i: Int) : super(2, completion) {
        switchId = i
        receiver = o
        argument = o1
    }

    /**
     * Used by bodies 1, 4, 7 and 8, whose receiver stays null until createBlock assigns it.
     */
    constructor(o: Any?, completion: CoroutineContinuation?, i: Int) : super(2, completion) {
        switchId = i
        argument = o
    }

    /**
     * On resume, o holds the result of the call that suspended, and throwOnFailure rethrows it if
     * that call failed.
     */
    // The body receives the raw result: the value, or the failure that throwOnFailure rethrows.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        resumeBlock(result.exceptionOrNull()?.let { ResultKt.createFailure(it) } ?: result.getOrNull())

    /**
     * o is Unit on the first run. On a resume it is the suspended call's result, or the failure
     * that throwOnFailure rethrows. Returns the suspension marker while a call is pending, and
     * otherwise the body's result.
     */
    fun resumeBlock(o: Any?): Any? {
        var unit: Any? = Unit
        when (switchId) {
            0 -> {
                // Bodies 0, 2, 3, 10, 11 and 12 share this shape. At label 0 they make one
                // suspending service call and return its outcome; a resume at label 1 returns the
                // call's result o.
                var result: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(o)
                    result = o
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    val repository = (receiver as TransferPrescriptionViewModel).repository
                    val request = argument as TransferPrescriptionRequest?
                    label = 1
                    val outcome = ((repository as RxRepositoryImpl).prescriptionService as PrescriptionService)
                        .transferPrescription(request, this)
                    // result starts as the marker, so the body returns outcome in both cases: the
                    // marker when the call suspended, the response when it returned at once.
                    if (outcome !== result) {
                        result = outcome
                    }
                }
                return result
            }
            1 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(o)
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    val value = receiver
                    val collector = argument as FlowCollectorSource
                    label = 1
                    // Emits the value bound at creation. The body returns the marker only when
                    // emit suspends, and returns Unit once emit finishes, either directly or on
                    // resume.
                    if (collector.emit(value, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            2 -> {
                var result: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(o)
                    result = o
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    // As body 0, but verifies a link string through the account repository's link
                    // API.
                    val repository = (receiver as UniversalLinkViewModel).repository
                    val link = argument as String?
                    label = 1
                    val outcome = (repository as AccountRepositoryImpl).linkApi.verifyLink(link, this)
                    if (outcome !== result) {
                        result = outcome
                    }
                }
                return result
            }
            3 -> {
                var result: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(o)
                    result = o
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    // As body 0, but sends a password reset request through the account API.
                    val repository = (receiver as UniversalLinkViewModel).repository
                    val request = argument as ResetPwdRecoveryRequest?
                    label = 1
                    val outcome = ((repository as AccountRepositoryImpl).accountApi as AccountApi).resetPassword(request, this)
                    if (outcome !== result) {
                        result = outcome
                    }
                }
                return result
            }
            // Shows a loading state, runs the address check in the scope, then emits success or
            // error depending on the check's result. Label 1 follows the loading emit, label 2 the
            // wait for the check, and labels 3 or 4 the final emit.
            4 -> {
                val viewModel = argument as AddressViewModel
                val uiState = viewModel.uiState
                val scope = receiver as CoroutineScope?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                val checkResult: Any?
                if (state == 0 || state == 1) {
                    CoroutineHelpers.throwOnFailure(o)
                    if (state == 0) {
                        val loading = LoadingState()
                        // The scope is kept in receiver across the loading emit, because a resume
                        // at label 1 rebuilds scope from receiver to start the check.
                        receiver = scope
                        label = 1
                        if (uiState.emit(loading, this) === suspended) {
                            return suspended
                        }
                    }
                    val deferred = CoroutineBuilders.async(scope, null, AddressCheckLambda(viewModel, null, 0), 3)
                    // Nothing after this point reads the scope, so it is released before
                    // suspending on await.
                    receiver = null
                    label = 2
                    checkResult = deferred.await(this)
                    if (checkResult === suspended) {
                        return suspended
                    }
                } else if (state == 2) {
                    // Resumed from await: o holds the CheckResult.
                    CoroutineHelpers.throwOnFailure(o)
                    checkResult = o
                } else if (state == 3 || state == 4) {
                    CoroutineHelpers.throwOnFailure(o)
                    return unit
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A successful check emits SuccessState(2, true) and any other result emits
                // ErrorState(null). Either way the body ends with Unit, at once or after resuming
                // at label 3 or 4.
                if ((checkResult as CheckResult).success) {
                    val success = SuccessState(2, true)
                    receiver = null
                    label = 3
                    if (uiState.emit(success, this) !== suspended) {
                        return unit
                    }
                } else {
                    val failure = ErrorState(null)
                    receiver = null
                    label = 4
                    if (uiState.emit(failure, this) !== suspended) {
                        return unit
                    }
                }
                return suspended
            }
            // Shows the "vaccine-detail" progress, loads the detail on the IO dispatcher and
            // renders it on the main dispatcher, then hides the progress.
            7 -> {
                val fragment = argument as VaccineDetailFragment
                val scope = receiver as CoroutineScope?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                var failure: Throwable? = null
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        CoroutineHelpers.throwOnFailure(o)
                    } catch (e: Throwable) {
                        // A failure delivered on resume is held, not thrown, so the progress below
                        // is still hidden before the failure propagates.
                        failure = e
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.style = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance
                    Checks.checkNotNullWithMessage("null cannot be cast to non-null type com.ixrilix.utils.dialog.DialogUtils", dialogUtils)
                    DialogUtils.showProgress(dialogUtils, "vaccine-detail", null, null, false, 1015)
                    val defaultDispatcher = Dispatchers
                    // The load starts here and is handed to the render step, which runs on Main
                    // and receives the pending load job rather than its result.
                    val loadJob = CoroutineBuilders.async(scope, Dispatchers.IO, VaccineDetailLoadLambda(fragment), 2)
                    val mainDispatcher = Dispatchers.Main
                    val render = VaccineDetailRenderLambda(fragment, loadJob)
                    receiver = null
                    label = 1
                    try {
                        if (CoroutineBuilders.withContext(mainDispatcher, render, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        // A failure thrown by withContext itself is likewise held until the
                        // progress is hidden.
                        failure = e
                    }
                }
                // Reached after render completes or fails, either directly or on resume; the progress is
                // hidden with the same "vaccine-detail" tag it was shown with.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.style = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance
                Checks.checkNotNullWithMessage("null cannot be cast to non-null type com.ixrilix.utils.dialog.DialogUtils", dialogUtils)
                DialogUtils.hideProgress(dialogUtils, "vaccine-detail", 2)
                if (failure != null) {
                    throw failure
                }
                return unit
            }
            // Runs the vaccine screen's load in the scope, waits for it to finish, then refreshes
            // the vaccines. Label 1 resumes after the join, label 2 after the refresh.
            8 -> {
                val fragment = argument as VaccineMainFragment
                val scope = receiver as CoroutineScope?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        CoroutineHelpers.throwOnFailure(o)
                        return unit
                    }
                    CoroutineHelpers.throwOnFailure(o)
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    val loadJob = CoroutineBuilders.async(scope, null, VaccineMainLoadLambda(fragment, null, 2), 3)
                    receiver = null
                    label = 1
                    // join only waits for the load to complete; the load's result is not read
                    // here.
                    if (loadJob.join(this) === suspended) {
                        return suspended
                    }
                }
                // Reached both when join returned at once and on a resume at label 1.
                receiver = null
                label = 2
                if (fragment.refreshVaccines(this) !== suspended) {
                    return unit
                }
                return suspended
            }
            9 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(o)
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    // Filters the recommended vaccines by the tapped vaccine's NDC codes and hands
                    // the resulting list to the fragment.
                    val fragment = receiver as RecommendationsFragment
                    val viewModel = fragment.getViewModel()
                    val tag = (argument as View).tag
                    // The view's tag must hold the row's model; a missing tag throws here with the
                    // cast message.
                    Checks.checkNotNullWithMessage(
                        "null cannot be cast to non-null type com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel",
                        tag
                    )
                    val vaccineConfig = (tag as VaccineAdapterModel).vaccineConfig
                    // A model without a config filters with null codes.
                    var ndcCodes: String? = null
                    if (vaccineConfig != null) {
                        ndcCodes = vaccineConfig.ndcCodes
                    }
                    val list = viewModel.filterVaccines("recommended", ndcCodes)
                    label = 1
                    if (fragment.updateVaccineList(list, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            10 -> {
                var result: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(o)
                    result = o
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    // As body 0, but checks one prescription claim through the rx repository's
                    // API.
                    val repository = (receiver as VaccineViewModel).rxRepository
                    val claims = argument as VerifyRxClaims?
                    label = 1
                    val outcome = (repository as RxRepositoryImpl).api.verifyRxClaims(claims, this)
                    if (outcome !== result) {
                        result = outcome
                    }
                }
                return result
            }
            11 -> {
                var result: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(o)
                    result = o
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    // As body 0, but sends one vaccine update request through the vaccine
                    // repository's API.
                    val repository = (receiver as VaccineViewModel).vaccineRepository
                    val request = argument as UpdateUserVaccineRequest?
                    label = 1
                    val outcome = (repository as VaccineRepositoryImpl).api.updateUserVaccine(request, this)
                    if (outcome !== result) {
                        result = outcome
                    }
                }
                return result
            }
            12 -> {
                var result: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(o)
                    result = o
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    // As body 0, but submits the whole queue in one call.
                    val repository = (receiver as VaccineViewModel).vaccineRepository
                    val queue = argument as ConcurrentLinkedQueue<*>?
                    label = 1
                    val outcome = (repository as VaccineRepositoryImpl).api.submitVaccineQueue(queue, this)
                    if (outcome !== result) {
                        result = outcome
                    }
                }
                return result
            }
            // Waits for the first value of the interceptor's state flow that StateMatchLambda
            // accepts. The tag clearing below runs whether the wait ends normally, fails on start
            // or fails on resume.
            13 -> {
                val interceptor = receiver as ExceptionInterceptor
                val view = argument as View
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                var failure: Throwable? = null
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        CoroutineHelpers.throwOnFailure(o)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    try {
                        label = 1
                        val outcome = CoroutineHelpers.firstMatching(interceptor.stateFlow, StateMatchLambda(2, null, 3), this)
                        // A value returned at once counts as done and becomes Unit; only the
                        // marker leads to suspending.
                        if ((if (outcome !== suspended) unit else outcome) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Clears the view's composition context once this owner is done, also on failure.
                if (ComposeViewTags.findCompositionOwner(view) === interceptor) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                if (failure != null) {
                    throw failure
                }
                return unit
            }
            else -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(o)
                } else {
                    CoroutineHelpers.throwOnFailure(o)
                    // Collects the session expiration source with a SessionCollector wrapped
                    // around the delegate. Nothing after collect completes normally: whether
                    // collect returns at once or on resume, the body throws
                    // UnexpectedStateException. The body therefore ends only by suspending or
                    // throwing.
                    val source = receiver as SessionExpirationListener
                    val collector = SessionCollector(4, argument as SessionDelegate?)
                    label = 1
                    if (source.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                throw UnexpectedStateException(5)
            }
        }
    }
}
