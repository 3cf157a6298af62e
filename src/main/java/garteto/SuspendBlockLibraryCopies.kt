/*
 * Runs one of several two-argument suspend bodies, chosen by kind, as a hand-written state
 * machine. A caller invokes the object with a value and a completion. create then builds a new
 * SuspendBlock that carries the same captured slots, usually with that value as receiver, and
 * invokeSuspend drives the chosen body. Before each call that may suspend, a body stores label, so
 * a later resume re-enters at the step after that call; any label outside the body's range throws
 * IllegalStateException. Kinds 21 and 22 work together: the kind 22 sharing body builds a kind 21
 * block and hands each command to it.
 */
package garteto

import android.content.Context
import android.graphics.Rect
import android.location.Address
import android.text.TextUtils
import android.view.ScrollCaptureSession
import com.google.android.gms.maps.model.LatLng
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.autorefill.views.activities.AutoRefillConfirmationActivity
import com.ixrilix.modules.benefitcard.models.BenefitCardRequestData
import com.ixrilix.modules.benefitcard.models.BenefitCardResponseData
import com.ixrilix.modules.cart.network.response.DeleteCartItemData
import com.ixrilix.modules.cart.network.response.DeleteCartItemResponse
import com.ixrilix.modules.claimhistory.models.ClaimHistoryRequestData
import com.ixrilix.modules.claimhistory.models.ClaimHistoryResponseData
import com.ixrilix.modules.document.api.Document
import com.ixrilix.modules.document.api.DocumentItem
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.DrugPriceRow
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import com.ixrilix.modules.drugsearch.api.QtyDaysResponse
import com.ixrilix.modules.eob.model.EOBData
import com.ixrilix.modules.eob.model.EOBLettersResponse
import com.ixrilix.modules.forgotpassword.models.ForgotPasswordRequestData
import com.ixrilix.modules.home.models.CPPContentURLDataResponse
import com.ixrilix.modules.home.models.CPPContentURLResponse
import com.ixrilix.modules.home.models.LogoConfigurationModel
import com.ixrilix.modules.home.models.LogoConfigurationV2Model
import com.ixrilix.modules.home.models.UploadPageConfigurationModel
import com.ixrilix.modules.home.models.WebContentV2ResponseModel
import com.ixrilix.modules.login.network.response.UserInfoResponseModel
import com.ixrilix.modules.myletter.model.PADenialLetterResponse
import com.ixrilix.modules.registration.models.CheckUserNameResponseModel
import com.ixrilix.modules.useraccount.models.response.Datum
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsResponseModel
import com.ixrilix.modules.vaccine.models.network.VaccineConfig
import com.ixrilix.modules.vaccine.models.network.VaccineConfigDetailResponse
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.Consumer

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * kinds of SuspendBlock that no app class creates: a Compose effect body (0), a Compose value
 * animation (1), Compose's scroll capture (9), a Compose mutator-mutex run (10), kotlinx.coroutines'
 * sharing of a flow into a state flow (21, 22: stateIn/shareIn), a Compose gesture frame loop (28)
 * and an asynchronous load delivered to its target (29, the old default). The app uses the real
 * libraries. Bodies are unchanged, under their old kind numbers.
 */
@Suppress("UNCHECKED_CAST")
class SuspendBlockLibraryCopies : SuspendBlockBase, BinaryFunction {
    /**
     * Resume point of the state machine. It is 0 on first entry, and each body sets it just before
     * a call that may suspend so the next invokeSuspend knows which step to continue.
     */
    @JvmField
    var label = 0

    /**
     * Selects the body in invoke, create and invokeSuspend. Any value other than 0, 1, 9, 10, 21,
     * 22 and 28 falls to the load body in both create and invokeSuspend.
     */
    @JvmField
    val kind: Int

    /**
     * Per-run value. create copies the invoke argument here for kinds 0, 10, 21, 28 and the load
     * kind. Kind 1 reads it as the animation target, kind 9 as the capture handler and kind 22 as
     * the initial value. The gesture loop also rewrites it with its scope before every suspension.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * First captured input. Kind 28 never receives one, so the gesture loop uses this var slot to
     * keep its FloatBox progress across suspensions.
     */
    @JvmField
    var arg1: Any? = null

    @JvmField
    var arg2: Any? = null

    /**
     * Unlike the other slots, this one is fixed at construction. For kind 21 it holds the initial
     * value that a reset command compares with AppState.NO_VALUE.
     */
    @JvmField
    val arg3: Any?

    constructor(
        receiver: Any?,
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        completion: CoroutineContinuation?,
        kind: Int,
    ) : super(2, completion) {
        // Full form, used by create for kinds 1 and 9, whose bodies read all four slots including
        // receiver.
        this.kind = kind
        this.receiver = receiver
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Leaves receiver null. For kinds 0, 10, 21 and the load kind, create fills it from the invoke
     * argument straight after construction.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Used for kind 28. arg1 stays null until the gesture loop stores progress there.
     */
    constructor(arg2: Any?, arg3: Any?, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Only arg3 is set; receiver, arg1 and arg2 start null.
     */
    constructor(arg3: Any?, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.arg3 = arg3
    }

    /**
     * Typed form for kind 22. It fixes the kind and routes strategy, upstream, target state and
     * initial value into arg1, arg2, arg3 and receiver, which is the layout startSharing reads.
     */
    constructor(
        strategy: SharingStrategy?,
        upstream: ValueSource?,
        shared: MutableStateValue?,
        initialValue: Any?,
        completion: CoroutineContinuation?,
    ) : super(2, completion) {
        this.kind = 22
        this.arg1 = strategy
        this.arg2 = upstream
        this.arg3 = shared
        this.receiver = initialValue
    }

    /**
     * Entry point when the block is called as a two-argument function. It creates a new block for
     * the value and starts it with Unit as the first result. Kind 21 passes back whatever its body
     * returns, while kinds 0 and 28 report the suspended marker to their caller.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        when (kind) {
            0 -> {
                (create(value as EffectScope?, completion as CoroutineContinuation?) as SuspendBlock)
                    .invokeSuspend(UnitValue.INSTANCE)
                return SuspendState.COROUTINE_SUSPENDED
            }
            21 -> return (create(value as SharingCommand?, completion as CoroutineContinuation?) as SuspendBlock)
                .invokeSuspend(UnitValue.INSTANCE)
            28 -> {
                (create(value as TaskScope?, completion as CoroutineContinuation?) as SuspendBlock)
                    .invokeSuspend(UnitValue.INSTANCE)
                return SuspendState.COROUTINE_SUSPENDED
            }
        }
        return null
    }

    /**
     * Copies this block's captured slots into a new block of the same kind. Kinds 1, 9 and 22
     * ignore the passed value and carry the existing receiver over instead.
     */
    override fun create(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        when (kind) {
            0 -> {
                val block = SuspendBlock(arg1 as ValueListener?, arg2 as EffectConfig?, arg3 as EffectState?, completion, 0)
                block.receiver = value
                return block
            }
            1 -> return SuspendBlock(receiver, arg1 as AnimatedValue?, arg2 as StateHolder?, arg3 as StateHolder?, completion, 1)
            9 -> return SuspendBlock(
                receiver as ScrollCapture?,
                arg1 as ScrollCaptureSession?,
                arg2 as Rect?,
                arg3 as Consumer<*>?,
                completion,
                9,
            )
            10 -> {
                val block = SuspendBlock(
                    arg1 as MutationController?,
                    arg2 as MutationTarget?,
                    arg3 as MutationBlock?,
                    completion,
                    10,
                )
                block.receiver = value
                return block
            }
            21 -> {
                val block = SuspendBlock(arg1 as ValueSource?, arg2 as MutableStateValue?, arg3, completion, 21)
                block.receiver = value
                return block
            }
            22 -> return SuspendBlock(
                arg1 as SharingStrategy?,
                arg2 as ValueSource?,
                arg3 as MutableStateValue?,
                receiver,
                completion,
            )
            28 -> {
                val block = SuspendBlock(arg2 as StateHolder?, arg3 as GestureTarget?, completion, 28)
                block.receiver = value
                return block
            }
            else -> {
                // Any unmatched kind is rebuilt as kind 29, the load body.
                val block = SuspendBlock(arg1 as LoadRequest?, arg2 as LoadInput?, arg3 as LoadTarget?, completion, 29)
                block.receiver = value
                return block
            }
        }
    }

    /**
     * Bodies 0, 1, 9, 10 and the load body are written inline; 21, 22 and 28 have their own
     * methods. The inline bodies share one pattern. On step 0 they check the incoming result for
     * failure, prepare the call, set label to 1 and return the suspended marker if the callee
     * suspends. On step 1 they rethrow any failure carried by the resumed result and then finish.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val done = UnitValue.INSTANCE
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val step = label
        when (kind) {
            0 -> {
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    FlowSupport.throwOnFailure(result)
                } else {
                    FlowSupport.throwOnFailure(result)
                    // The effect's scope is the invoke argument that create stored in receiver.
                    // The LaunchStep is built with a null completion.
                    val scope = receiver as EffectScope?
                    val launchStep = LaunchStep(
                        scope,
                        arg1 as ValueListener?,
                        arg2 as EffectConfig?,
                        arg3 as EffectState?,
                        null,
                        1,
                    )
                    label = 1
                    if (ScopeTools.runInScope(launchStep, this) === suspended) {
                        return suspended
                    }
                }
                throw UnreachableStateError(5)
            }
            1 -> {
                val target = receiver
                val animated = arg1 as AnimatedValue
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    FlowSupport.throwOnFailure(result)
                } else {
                    FlowSupport.throwOnFailure(result)
                    // If the requested target already equals the animation's current target, the
                    // body returns at once and the listener is not called. Example: target 5 while
                    // target.value is 5 returns done; target 8 animates first and then notifies.
                    if (target == animated.target.value) {
                        return done
                    }
                    val specHolder: ReadableState = arg2 as StateHolder
                    // The spec is read from its holder at launch time, so it reflects the holder's
                    // value at that moment.
                    val spec = specHolder.value as AnimationSpec
                    label = 1
                    if (AnimatedValue.animate(animated, target, spec, this) === suspended) {
                        return suspended
                    }
                }
                // Both a direct return from animate and a resume at step 1 reach this point. The
                // listener is read from its holder only now, and a null listener is skipped.
                val listenerHolder: ReadableState = arg3 as StateHolder
                val listener = listenerHolder.value as ValueListener?
                listener?.onValue(animated.currentValue())
                return done
            }
            9 -> {
                val captured: Any?
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    FlowSupport.throwOnFailure(result)
                    // On resume, the captured bounds arrive as the resumed result itself.
                    captured = result
                } else {
                    FlowSupport.throwOnFailure(result)
                    val handler = receiver as ScrollCapture
                    val session = arg1 as ScrollCaptureSession
                    val rect = arg2 as Rect
                    // Copies the platform Rect into IntBounds in the same left, top, right, bottom
                    // order.
                    val bounds = IntBounds(rect.left, rect.top, rect.right, rect.bottom)
                    label = 1
                    captured = ScrollCapture.capture(handler, session, bounds, this)
                    if (captured === suspended) {
                        return suspended
                    }
                }
                // Both paths meet here. The bounds are converted back to a platform Rect and
                // passed to the consumer in arg3.
                val bounds = captured as IntBounds
                (arg3 as Consumer<Any?>).accept(RectTools.toRect(bounds))
                return done
            }
            10 -> {
                val controller = arg1 as MutationController
                // The tracker is read on every entry because both the success path and the failure
                // paths report to it.
                val tracker = controller.tracker
                val job: JobHandle?
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    job = null
                } else {
                    FlowSupport.throwOnFailure(result)
                    // The job is taken from the receiver scope only on first entry; on resume it
                    // is null, since it was already passed into the mutation step.
                    job = JobTools.jobOf((receiver as TaskScope).scopeContext())
                }
                try {
                    if (step != 0) {
                        FlowSupport.throwOnFailure(result)
                    } else {
                        // Marks the controller busy before entering the mutex. Every exit below,
                        // whether normal, cancelled or failed, clears mutating and pending again.
                        controller.mutating = true
                        val mutex = controller.mutex
                        val priority = MutationPriority.Default
                        val mutationStep = LaunchStep(arg2 as MutationTarget?, controller, arg3 as MutationBlock?, job, null, 6)
                        label = 1
                        if (mutex.mutate(priority, mutationStep, this) === suspended) {
                            return suspended
                        }
                    }
                    // complete is called only when the mutation finishes normally, before the
                    // shared cleanup after the try.
                    tracker.complete()
                } catch (cancellation: CancellationException) {
                    // A cancellation clears the flags, is passed to tracker.finish as its cause,
                    // and is then rethrown to the caller.
                    controller.mutating = false
                    tracker.finish(cancellation)
                    controller.pending = false
                    throw cancellation
                } catch (failure: Throwable) {
                    // only a cancellation is reported to the tracker as the cause
                    controller.mutating = false
                    tracker.finish(null)
                    controller.pending = false
                    throw failure
                }
                controller.mutating = false
                tracker.finish(null)
                controller.pending = false
                return done
            }
            21 -> return applySharingCommand(result)
            22 -> return startSharing(result)
            28 -> return pollUntilReady(result)
            else -> {
                val request = arg1 as LoadRequest
                // The loader comes from the request. After loading, its settings decide whether
                // the result is delivered.
                val loader = request.loader as Loader
                val scope: TaskScope?
                val loaded: Any?
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    scope = receiver as TaskScope?
                    FlowSupport.throwOnFailure(result)
                    loaded = result
                } else {
                    FlowSupport.throwOnFailure(result)
                    scope = receiver as TaskScope?
                    val input = arg2 as LoadInput
                    // Keeps the scope in receiver before suspending, so a resume at step 1 reads
                    // the same scope.
                    receiver = scope
                    label = 1
                    loaded = loader.load(input, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                val outcome = loaded as LoadResult
                // When the loader is disabled, the request is only flagged as cancelled and the
                // result goes nowhere. Otherwise a new job in the request's context runs a
                // DeferredStep holding the result, the request and the target.
                if (loader.settings.disabled) {
                    (request.cancelled as AtomicBoolean).set(true)
                } else {
                    AppTools.startJob(
                        scope,
                        request.context as CoroutineContextValue,
                        null,
                        DeferredStep(outcome, request, arg3 as LoadTarget?, null, 8),
                        2,
                    )
                }
                return done
            }
        }
    }

    /**
     * Frame loop for kind 28. Label 1 means a frame callback has just resumed, and label 2 means a
     * wait on a snapshot flow has just resumed. The method only ever returns the suspended marker
     * or throws, so it keeps cycling frame by frame until a call suspends.
     */
    private fun pollUntilReady(result: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val step = label
        val progress: FloatBox
        val scope: TaskScope?
        if (step != 0) {
            if (step != 1) {
                if (step != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Step 2 restores progress and scope from arg1 and receiver, then goes straight on
                // to the next frame.
                progress = arg1 as FloatBox
                scope = receiver as TaskScope?
                FlowSupport.throwOnFailure(result)
            } else {
                progress = arg1 as FloatBox
                scope = receiver as TaskScope?
                FlowSupport.throwOnFailure(result)
                // After a frame, a progress of exactly 0.0 inserts a wait on the snapshot flow
                // before the next frame; any other value goes directly to the next frame.
                if (progress.value == 0.0f) {
                    val flow = AppState.snapshotOf(StateRead(21, scope))
                    val predicate = ZeroPredicate(2, null)
                    receiver = scope
                    arg1 = progress
                    label = 2
                    if (FlowSupport.firstMatching(flow, predicate, this) === suspended) {
                        return suspended
                    }
                }
            }
        } else {
            FlowSupport.throwOnFailure(result)
            scope = receiver as TaskScope?
            progress = FloatBox()
            // On first entry, progress starts at 1.0, so the first frame is requested without
            // waiting.
            progress.value = 1.0f
        }
        // repeats until one of the frame or wait steps suspends
        while (true) {
            val holder = arg2 as StateHolder
            val target = arg3 as GestureTarget
            val gestureStep = GestureStep(holder, target, progress, scope, 4)
            // Locals are saved into fields before each call that may suspend, because a resume
            // re-enters with only the fields. Example: a frame that sets progress to 0.0 and
            // returns without suspending leads on to the wait with label 2.
            receiver = scope
            arg1 = progress
            label = 1
            if (context().find(ContextKeys.FRAME_KEY) != null) {
                throw ClassCastException()
            }
            if (FrameClocks.clockOf(context()).withFrame(gestureStep, this) === suspended) {
                break
            }
            if (progress.value == 0.0f) {
                val flow = AppState.snapshotOf(StateRead(21, scope))
                val predicate = ZeroPredicate(2, null)
                receiver = scope
                arg1 = progress
                label = 2
                if (FlowSupport.firstMatching(flow, predicate, this) === suspended) {
                    break
                }
            }
        }
        return suspended
    }

    /**
     * Picks how upstream feeds the shared state from the strategy. EAGER collects at once (label
     * 1). LAZY first waits until the subscription count satisfies PositivePredicate (label 2) and
     * then collects (label 3). Any other strategy collects its command flow into a kind 21 block
     * (label 4). A resume at label 1, 3 or 4 means the work has ended and returns Unit; a resume
     * at label 2 falls through to collection.
     */
    private fun startSharing(result: Any?): Any? {
        val upstream = arg2 as ValueSource
        val shared = arg3 as MutableStateValue
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val step = label
        if (step != 0) {
            if (step == 1) {
                FlowSupport.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            if (step != 2) {
                if (step != 3 && step != 4) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                FlowSupport.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            FlowSupport.throwOnFailure(result)
        } else {
            FlowSupport.throwOnFailure(result)
            val strategy = arg1 as SharingStrategy
            if (strategy === SharingStrategies.EAGER) {
                label = 1
                if (upstream.collectInto(shared, this) === suspended) {
                    return suspended
                }
                return UnitValue.INSTANCE
            }
            if (strategy !== SharingStrategies.LAZY) {
                // The command flow is derived from the strategy applied to the shared state's
                // subscription count and passed through distinctChanges before collection.
                val commands = FlowSupport.distinctChanges(strategy.commandsFor(shared.subscriptionCount()))
                // The command block gets a null completion and receives receiver, the initial
                // value, in its arg3, where applySharingCommand checks it on reset.
                val commandBlock = SuspendBlock(upstream, shared, receiver, null, 21)
                label = 4
                if (FlowSupport.collectLatestValues(commands, commandBlock, this) === suspended) {
                    return suspended
                }
                return UnitValue.INSTANCE
            }
            // lazy sharing waits for the first subscriber
            val subscriptionCount = shared.subscriptionCount()
            val positive = PositivePredicate(2, null)
            label = 2
            if (FlowSupport.firstMatching(subscriptionCount, positive, this) === suspended) {
                return suspended
            }
        }
        // Only the LAZY path reaches this point, either on first entry or on resume at label 2.
        label = 3
        if (upstream.collectInto(shared, this) === suspended) {
            return suspended
        }
        return UnitValue.INSTANCE
    }

    /**
     * Applies one command by its ordinal. Ordinal 0 collects upstream into the shared state and
     * suspends while that runs, 1 does nothing, 2 resets the state to the initial value in arg3,
     * and any other ordinal throws. Example: ordinal 2 with a real initial value calls
     * updateState(null, initialValue).
     */
    private fun applySharingCommand(result: Any?): Any? {
        val shared = arg2 as MutableStateValue
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val step = label
        if (step != 0) {
            if (step != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // A resume at step 1 means the ordinal 0 collection has ended, so the command finishes
            // with Unit.
            FlowSupport.throwOnFailure(result)
        } else {
            FlowSupport.throwOnFailure(result)
            val ordinal = (receiver as SharingCommand).ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw UnreachableStateError(false)
                    }
                    val noValue = AppState.NO_VALUE
                    val initialValue = arg3
                    // A reset needs an initial value. The NO_VALUE marker means none was supplied,
                    // so the reset is refused with an exception.
                    if (initialValue === noValue) {
                        throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                    }
                    shared.updateState(null, initialValue)
                }
            } else {
                val upstream = arg1 as ValueSource
                label = 1
                if (upstream.collectInto(shared, this) === suspended) {
                    return suspended
                }
            }
        }
        return UnitValue.INSTANCE
    }

}
