/*
 * A suspendable block whose kind field picks one of several bodies, each a small state machine
 * driven by label. createBlock builds a fresh instance carrying input and captured, invoke runs
 * that instance with Unit, and invokeSuspend unwraps a Result before handing it to resumeBlock.
 * Most kinds do one suspending call: repository fetches for kinds 2, 11, 15, 17, 18, 19 and 20,
 * and list processing for kind 5. Kinds 7 and 16 collect a view-model stream, kind 13 runs a block
 * on the main dispatcher, and kind 23 chains a dialog, a join, a delay and a finishing step. State
 * is kept in label and input, and a new instance is created before anything is resumed.
 */
package garteto


import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.views.activities.DialogNotificationActivity
import com.ixrilix.modules.claimhistory.models.ClaimHistoryRequestData
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.RightFaxTransferDetailsRequest
import com.ixrilix.modules.eob.model.ClarityId
import com.ixrilix.modules.feedback.network.FeedbackRequest
import com.ixrilix.modules.registration.models.DetailsRequestModel

/*
 * Kinds 2, 5, 7, 11, 13, 15, 16, 17, 18, 19, 20, 23 of LaunchedTask, moved out of it unchanged (with the helpers only they use). No code in
 * the tree creates these kinds, so this file stays out of the build (README's list). Kind 2 was reached only from SuspendBlock kind 8, which is here too.
 * Kind 16 is created only by StateCollectorCoroutine mode 2, and nothing creates StateCollectorCoroutine.
 */

/**
 * Suspend block shared by several features; [kind] selects which body runs. Kinds that were
 * renamed library internals live in LaunchedTaskLibraryCopies, out of the build.
 */
class LaunchedTaskUncreated : SuspendLambdaBase, TwoArgFunction {
    /**
     * Resume point of the state machine, starting at 0. Each body sets it before a suspending
     * call, so the next resume continues after that call. A value a kind does not expect makes
     * resumeBlock throw.
     */
    @JvmField
    var label: Int = 0

    /**
     * Chooses the body in invoke, create and invokeSuspend. A kind with no body here throws
     * IllegalStateException.
     */
    @JvmField
    val kind: Int

    /**
     * Fixed at construction: the request, map or settings holder for the fetch kinds, or the
     * screen that kinds 7, 16 and 23 act on.
     */
    @JvmField
    val captured: Any?

    @JvmField
    var input: Any? = null

    constructor(
        activity: DialogNotificationActivity?,
        notificationRepository: Lazy<*>?,
        completion: CoroutineContinuation?
    ) : super(2, completion) {
        kind = 12
        captured = activity
        input = notificationRepository
    }

    /**
     * Puts first into input (a view model, list, string or screen) and second into captured.
     * createBlock uses this form for every kind except 7, 16 and 23.
     */
    constructor(first: Any?, second: Any?, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        input = first
        captured = second
    }

    /**
     * Leaves input null; for kinds 7, 16 and 23, createBlock then stores the scope value there.
     */
    constructor(second: Any?, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        captured = second
    }

    /**
     * Each call builds a new instance through createBlock and resumes it with Unit. For kinds 7
     * and 16 it reports COROUTINE_SUSPENDED whatever the body returned. For other kinds it returns
     * the body's value, or the suspended marker if the body is waiting.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            7 -> {
                (createBlock(p1 as TaskScope?, p2 as CoroutineContinuation?) as LaunchedTaskUncreated).resumeBlock(UnitValue.INSTANCE)
                CoroutineState.COROUTINE_SUSPENDED
            }
            16 -> {
                (createBlock(p1 as TaskScope?, p2 as CoroutineContinuation?) as LaunchedTaskUncreated).resumeBlock(UnitValue.INSTANCE)
                CoroutineState.COROUTINE_SUSPENDED
            }
            else -> (createBlock(p1 as TaskScope?, p2 as CoroutineContinuation?) as LaunchedTaskUncreated).resumeBlock(UnitValue.INSTANCE)
        }
    }

    // The coroutine machinery enters through create and invokeSuspend.
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") (createBlock(value, completion as CoroutineContinuation) as kotlin.coroutines.Continuation<Unit>)

    /**
     * Copies this instance's input and captured into a new one, so each start runs with its own
     * label beginning at 0. For example, kind 17 gets the DrugPriceViewModel from input and the
     * DrugPriceRequest from captured.
     */
    fun createBlock(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        return when (kind) {
            2 -> LaunchedTaskUncreated(input as ClaimHistoryViewModel?, captured as ClaimHistoryRequestData?, completion, 2)
            5 -> LaunchedTaskUncreated(input as ArrayList<*>?, captured as ListScreen?, completion, 5)
            // value is the scope handed to invoke or create. It is kept in input, where
            // resumeBlock reads it as a TaskScope.
            7 -> LaunchedTaskUncreated(captured as EventScreen?, completion, 7).also { it.input = value }
            11 -> LaunchedTaskUncreated(input as RegistrationViewModel?, captured as DetailsRequestModel?, completion, 11)
            13 -> LaunchedTaskUncreated(input as String?, captured as DialogUtils?, completion, 13)
            15 -> LaunchedTaskUncreated(input as DrugDetailsScreen?, captured as LinkedHashMap<*, *>?, completion, 15)
            16 -> LaunchedTaskUncreated(captured as BaseFragment2<*>?, completion, 16).also { it.input = value }
            17 -> LaunchedTaskUncreated(input as DrugPriceViewModel?, captured as DrugPriceRequest?, completion, 17)
            18 -> LaunchedTaskUncreated(input as DrugPriceViewModel?, captured as RightFaxTransferDetailsRequest?, completion, 18)
            19 -> LaunchedTaskUncreated(input as EobViewModel?, captured as ClarityId?, completion, 19)
            20 -> LaunchedTaskUncreated(input as FeedbackViewModel?, captured as FeedbackRequest?, completion, 20)
            23 -> LaunchedTaskUncreated(captured as WalkThroughScreen?, completion, 23).also { it.input = value }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    // The body receives the raw result: the value, or the failure that throwOnFailure rethrows.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        resumeBlock(result.exceptionOrNull()?.let { ResultKt.createFailure(it) } ?: result.getOrNull())

    /**
     * For the single-call kinds, state 0 sets label to 1 and returns the call's result directly.
     * If the call finishes at once, that value is the answer. If it suspends, the coroutine
     * machinery resumes here with state 1, which rethrows any failure and returns the value.
     */
    fun resumeBlock(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        when (kind) {
            2 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val repository = (input as ClaimHistoryViewModel).repository
                        val request = captured as ClaimHistoryRequestData
                        // label must be 1 before the call, because the call may resume this
                        // continuation. With label still 0, the resume would run state 0 again and
                        // repeat the fetch.
                        label = 1
                        return SuspendCalls.call(this) { (repository as PrescriptionRepositoryImpl).api.fetchClaimHistory(request) }
                    }
                    1 -> {
                        CoroutineUtils.throwOnFailure(result)
                        // The fetched value becomes the block's own result.
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            5 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val processor = ListProcessor.INSTANCE
                        val items = input as ArrayList<*>?
                        val settings = ((captured as ListScreen).settingsLazy as Lazy<*>).value as ProcessSettings?
                        label = 1
                        // process receives this block as its continuation. It returns either the
                        // processed result or the suspended marker.
                        return processor.process(items, settings, this)
                    }
                    1 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            7 -> {
                val screen = captured as EventScreen
                // The scope may already be null here, because state 0 clears input before
                // suspending.
                val scope = input as TaskScope?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineUtils.throwOnFailure(result)
                    // Being resumed after collection throws IllegalStateCrashException(5), so this
                    // body never ends by returning a value.
                    throw IllegalStateCrashException(5)
                }
                CoroutineUtils.throwOnFailure(result)
                val stream = screen.eventViewModel().events
                val collector = EventCollector(1, screen, scope)
                // The collector already holds the scope, and state 1 does not use input.
                input = null
                label = 1
                stream.source.collect(collector, this)
                // Returned whether or not collect suspended.
                return suspended
            }
            11 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val repository = (input as RegistrationViewModel).repository
                        val model = captured as DetailsRequestModel?
                        label = 1
                        return (repository as RegistrationRepositoryImpl).api.getDetails(model, this)
                    }
                    1 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            13 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val mainDispatcher = MainDispatcherHolder.dispatcher
                        // The string and DialogUtils go to SuspendBlock kind 10, which withContext
                        // runs on the main dispatcher.
                        val block = SuspendBlock(input as String?, captured as DialogUtils?, null, 10)
                        label = 1
                        // If withContext completes without suspending, control falls out of the
                        // when and returns unit. So does a later resume at state 1.
                        if (CoroutineBuilders.withContext(mainDispatcher, block, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            15 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val repository = ((input as DrugDetailsScreen).repositoryLazy as Lazy<*>).value as DrugPriceRepositoryImpl
                        // The LinkedHashMap is passed through MapUtils.toMap before it goes to the
                        // api call.
                        val parameters = MapUtils.toMap(captured as LinkedHashMap<*, *>?)
                        label = 1
                        return (repository as DrugPriceRepositoryImpl).api.fetchWithParameters(parameters, this)
                    }
                    1 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            16 -> {
                val screen = captured as BaseFragment2<*>
                val scope = input as TaskScope?
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val stream = screen.actionViewModel().actions
                        val collector = ActionCollector(screen, scope)
                        input = null
                        label = 1
                        // If collect returns without suspending, control falls through to the
                        // throw below, the same end as a resume at state 1.
                        if (stream.source.collect(collector, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Both paths of this kind end here, so the block only finishes by throwing.
                throw IllegalStateCrashException(5)
            }
            17 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val repository = (input as DrugPriceViewModel).repository
                        val request = captured as DrugPriceRequest?
                        label = 1
                        // SuspendCalls.call runs the api lambda with this block as its
                        // continuation.
                        return SuspendCalls.call(this) { repository.api.fetchPrice2(request) }
                    }
                    1 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            18 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val repository = (input as DrugPriceViewModel).repository
                        val request = captured as RightFaxTransferDetailsRequest
                        label = 1
                        // captured is cast without "?", so a null request fails here with a cast
                        // exception.
                        return SuspendCalls.call(this) { repository.api.fetchTransferDetails(request) }
                    }
                    1 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            19 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val repository = (input as EobViewModel).repository
                        val id = captured as ClarityId?
                        label = 1
                        return (repository as MemberServicesRepositoryImpl).api.getEob(id, this)
                    }
                    1 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            20 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val repository = (input as FeedbackViewModel).repository
                        val request = captured as FeedbackRequest
                        label = 1
                        // The repository is cast to PatientRepository and its client sends the
                        // feedback request.
                        return SuspendCalls.call(this) { (repository as PatientRepository).client.feedback(request) }
                    }
                    1 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            23 -> {
                val screen = captured as WalkThroughScreen
                val scope = input as TaskScope?
                val state = label
                when (state) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        // DialogUtils.instance is created on first use and reused afterwards.
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        // The theme is set on DialogUtils before the dialog is shown.
                        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                        val dialogUtils = DialogUtils.instance as DialogUtils
                        DialogUtils.show(dialogUtils, "walk_through", null, null, false, 1011)
                        // The load block runs in the captured scope. Joining its job holds the
                        // steps below until the job completes.
                        val job = CoroutineBuilders.launch(scope, null, null, WalkThroughLoadBlock(screen, null, 0), 3)
                        input = null
                        label = 1
                        if (job.join(this) === suspended) return suspended
                    }
                    // State 1 (after the join) and state 2 (after the delay) both continue below.
                    1, 2 -> CoroutineUtils.throwOnFailure(result)
                    3 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // When the join finished without suspending, state is still 0, so the delay also
                // runs in that case.
                if (state != 2) {
                    input = null
                    label = 2
                    if (CoroutineUtils.delay(1000L, this) === suspended) return suspended
                }
                input = null
                label = 3
                // WalkThroughFinishBlock runs on the main dispatcher. label is 3 first, so a
                // resume after suspension returns unit at state 3.
                val finished = CoroutineBuilders.withContext(MainDispatcherHolder.dispatcher, WalkThroughFinishBlock(screen, null, 2), this)
                // unit is returned when the finishing block completed without suspending.
                return if (finished === suspended) suspended else unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
