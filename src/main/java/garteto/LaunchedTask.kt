/*
 * Runs one of four suspend bodies, chosen by kind: marking a notification as read, fetching a drug
 * price and applying it on the main dispatcher, requesting a password reset, or emitting an auth
 * event into a store. A caller builds an instance holding captured values, and invoke or create
 * passes it to createBlock, which copies those values into a fresh instance bound to the
 * completion. resumeBlock then runs that copy as a state machine over label. Label 0 does the
 * setup and one suspending call, and label 1 handles the later resume and only rethrows a failure.
 */
package garteto


import com.ixrilix.modules.alertsnotification.models.NotificationData
import com.ixrilix.modules.alertsnotification.views.activities.DialogNotificationActivity
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.forgotpassword.models.ForgotPasswordRequestData

/**
 * Suspend block shared by several features; [kind] selects which body runs. Kinds that were
 * renamed library internals live in LaunchedTaskLibraryCopies, out of the build; kinds no code
 * creates, in LaunchedTaskUncreated.
 */
class LaunchedTask : SuspendLambdaBase, TwoArgFunction {
    /**
     * Resume point: 0 before the suspending call and 1 after it. Any other value makes resumeBlock
     * throw.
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
     * Holds the main dependency for each kind: the activity for 12, the handler for 14, the
     * request data for 22 and the event for 24.
     */
    @JvmField
    val captured: Any?

    @JvmField
    var input: Any? = null

    /**
     * Puts the activity in captured and the lazy repository in input, so createBlock reads them
     * back from those same fields for kind 12.
     */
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
     * Puts first in input and second in captured, so kinds 22 and 24 keep the view model in input
     * and the payload in captured.
     */
    constructor(first: Any?, second: Any?, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        input = first
        captured = second
    }

    /**
     * Leaves input null, because createBlock sets it afterwards to the scope for kind 14.
     */
    constructor(second: Any?, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        captured = second
    }

    /**
     * Starts the fresh copy with Unit as its result, so the throwOnFailure check in label 0 passes
     * and the body runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (createBlock(p1 as TaskScope?, p2 as CoroutineContinuation?) as LaunchedTask).resumeBlock(UnitValue.INSTANCE)
    }

    // The coroutine machinery enters through create and invokeSuspend.
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") (createBlock(value, completion as CoroutineContinuation) as kotlin.coroutines.Continuation<Unit>)

    /**
     * Only kind 14 keeps value, the scope; the other kinds ignore it. Each copy starts at label 0,
     * so the calling instance's own label is never advanced.
     */
    fun createBlock(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        return when (kind) {
            12 -> LaunchedTask(captured as DialogNotificationActivity?, input as Lazy<*>?, completion)
            14 -> LaunchedTask(captured as DrugRequestHandler?, completion, 14).also { it.input = value }
            22 -> LaunchedTask(input as ForgotPasswordViewModel?, captured as ForgotPasswordRequestData?, completion, 22)
            24 -> LaunchedTask(input as ScreenViewModel?, captured as AuthEvent?, completion, 24)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    // The body receives the raw result: the value, or the failure that throwOnFailure rethrows.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        resumeBlock(result.exceptionOrNull()?.let { ResultKt.createFailure(it) } ?: result.getOrNull())

    /**
     * Returns COROUTINE_SUSPENDED when the inner call suspends. Otherwise it returns Unit for
     * kinds 12, 14 and 24, or the reset response for kind 22.
     */
    fun resumeBlock(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        when (kind) {
            12 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val data: NotificationData? = (captured as DialogNotificationActivity).notification
                        // With no notification or no log id, no call is made and Unit is returned
                        // at once.
                        if (data != null) {
                            val notificationLogId = data.notificationLogId
                            if (notificationLogId != null) {
                                // The id goes through Int before toString, so markAsRead gets an
                                // integer string.
                                val logId = notificationLogId.toInt().toString()
                                val repository = (input as Lazy<*>).value as NotificationRepository
                                // Label is set before the call, so the next resume takes the label
                                // 1 branch.
                                label = 1
                                if (SuspendCalls.call(this) { (repository as AccountRepository).markAsRead(logId) } === suspended) {
                                    return suspended
                                }
                            }
                        }
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            14 -> {
                val screen = captured as DrugRequestHandler
                val scope = input as TaskScope?
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        // The price fetch starts in the scope before the request model is read, so
                        // it runs while the model is fetched.
                        val deferred = CoroutineBuilders.async(scope, null, DrugPriceBlock(screen, null, 0), 3)
                        val model: DrugRequestModel = (screen.drugPriceViewModelLazy.value as DrugPriceViewModel).getDrugRequestModel()
                            ?: return null
                        val mainDispatcher = MainDispatcherHolder.dispatcher
                        val block = DrugPriceUpdateBlock(deferred, screen, model, null)
                        // Clears the scope before suspending; the label 1 branch does not read it.
                        input = null
                        label = 1
                        if (CoroutineBuilders.withContext(mainDispatcher, block, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            22 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val repository = (input as ForgotPasswordViewModel).repository
                        val data = captured as ForgotPasswordRequestData?
                        label = 1
                        // The call's return value becomes the block's result: either
                        // COROUTINE_SUSPENDED or the response.
                        return SuspendCalls.call(this) { ((repository as ForgotPasswordRepositoryImpl).api as ForgotPasswordApi).requestPasswordReset(data) }
                    }
                    1 -> {
                        CoroutineUtils.throwOnFailure(result)
                        // After a suspension, the response arrives here as result and is returned
                        // unchanged once the failure check passes.
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            24 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val store = (input as ScreenViewModel).store
                        val entry = captured as AuthEvent?
                        label = 1
                        // The event may be null and is emitted as it is.
                        if (SuspendCalls.call(this) { store.emit(entry) } === suspended) return suspended
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
