package garteto

import android.util.Log

import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.models.NotificationData
import com.ixrilix.modules.alertsnotification.views.activities.DialogNotificationActivity
import com.ixrilix.modules.claimhistory.models.ClaimHistoryRequestData
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.RightFaxTransferDetailsRequest
import com.ixrilix.modules.eob.model.ClarityId
import com.ixrilix.modules.feedback.network.FeedbackRequest
import com.ixrilix.modules.forgotpassword.models.ForgotPasswordRequestData
import com.ixrilix.modules.registration.models.DetailsRequestModel

/**
 * Suspend block shared by several features; [kind] selects which body runs.
 */
class LaunchedTask : SuspendLambdaBase, TwoArgFunction {
    /**
     * Resume point of the state machine. 0 means not yet started, and any value a kind does not
     * expect throws IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Chooses the body in invoke, create and invokeSuspend. Any value outside 0 to 28 runs the
     * last body, and create rebuilds it as kind 29.
     */
    @JvmField
    val kind: Int

    @JvmField
    val captured: Any?

    @JvmField
    var input: Any? = null

    /**
     * Kind 12 form. The activity goes to captured and the repository holder goes to input.
     */
    constructor(
        activity: DialogNotificationActivity?,
        notificationRepository: LazyValue?,
        completion: CoroutineContinuation?
    ) : super(2, completion) {
        kind = 12
        captured = activity
        input = notificationRepository
    }

    /**
     * first becomes input and second becomes captured. create passes them back in that order.
     */
    constructor(first: Any?, second: Any?, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        input = first
        captured = second
    }

    /**
     * Only captured is set here. create fills input from the invoke argument afterwards.
     */
    constructor(second: Any?, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        captured = second
    }

    /**
     * Kind 9 form. The function must also be a SuspendLambdaBase, or the cast throws.
     */
    constructor(function: TwoArgFunction?, holder: ValueHolder?, completion: CoroutineContinuation?) : super(2, completion) {
        kind = 9
        input = function as SuspendLambdaBase?
        captured = holder
    }

    /**
     * Each call builds a fresh instance through create, so invoke never advances this instance's
     * label.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> (createBlock(p1 as ProducerHandle?, p2 as CoroutineContinuation?) as LaunchedTask).resumeBlock(UnitValue.INSTANCE)
            1 -> (createBlock(p1 as CollectorHandle?, p2 as CoroutineContinuation?) as LaunchedTask).resumeBlock(UnitValue.INSTANCE)
            8 -> (createBlock(p1 as DispatchTarget?, p2 as CoroutineContinuation?) as LaunchedTask).resumeBlock(UnitValue.INSTANCE)
            10 -> (createBlock(p1 as StateSink?, p2 as CoroutineContinuation?) as LaunchedTask).resumeBlock(UnitValue.INSTANCE)
            // These bodies never complete normally.
            6, 7, 16, 28 -> {
                (createBlock(p1 as TaskScope?, p2 as CoroutineContinuation?) as LaunchedTask).resumeBlock(UnitValue.INSTANCE)
                // The value returned by invokeSuspend is discarded, and the caller always sees
                // COROUTINE_SUSPENDED.
                CoroutineState.COROUTINE_SUSPENDED
            }
            else -> (createBlock(p1 as TaskScope?, p2 as CoroutineContinuation?) as LaunchedTask).resumeBlock(UnitValue.INSTANCE)
        }
    }

    // The coroutine machinery enters through create and invokeSuspend.
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") (createBlock(value, completion as CoroutineContinuation) as kotlin.coroutines.Continuation<Unit>)

    fun createBlock(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        return when (kind) {
            // For kinds 0, 1, 7, 8, 10, 14, 16 and 23 the invoke argument becomes input. The other
            // kinds ignore it and carry over both stored values.
            0 -> LaunchedTask(captured as ChannelSource?, completion, 0).also { it.input = value }
            1 -> LaunchedTask(captured as FlowSource?, completion, 1).also { it.input = value }
            2 -> LaunchedTask(input as ClaimHistoryViewModel?, captured as ClaimHistoryRequestData?, completion, 2)
            3 -> LaunchedTask(input as SwipeDismissController?, captured as Runnable?, completion, 3)
            4 -> LaunchedTask(input as GestureScope?, captured as GestureHandler?, completion, 4)
            5 -> LaunchedTask(input as ArrayList<*>?, captured as ListScreen?, completion, 5)
            6 -> LaunchedTask(input as TaskJob?, captured as CursorBlinker?, completion, 6)
            7 -> LaunchedTask(captured as EventScreen?, completion, 7).also { it.input = value }
            8 -> LaunchedTask(captured as List<*>?, completion, 8).also { it.input = value }
            9 -> LaunchedTask(input as TwoArgFunction?, captured as ValueHolder?, completion)
            10 -> LaunchedTask(captured as StateCollector?, completion, 10).also { it.input = value }
            11 -> LaunchedTask(input as RegistrationViewModel?, captured as DetailsRequestModel?, completion, 11)
            12 -> LaunchedTask(captured as DialogNotificationActivity?, input as LazyValue?, completion)
            13 -> LaunchedTask(input as String?, captured as DialogUtils?, completion, 13)
            14 -> LaunchedTask(captured as DrugPriceScreen?, completion, 14).also { it.input = value }
            15 -> LaunchedTask(input as DrugDetailsScreen?, captured as LinkedHashMap<*, *>?, completion, 15)
            16 -> LaunchedTask(captured as ActionScreen?, completion, 16).also { it.input = value }
            17 -> LaunchedTask(input as DrugPriceViewModel?, captured as DrugPriceRequest?, completion, 17)
            18 -> LaunchedTask(input as DrugPriceViewModel?, captured as RightFaxTransferDetailsRequest?, completion, 18)
            19 -> LaunchedTask(input as EobViewModel?, captured as ClarityId?, completion, 19)
            20 -> LaunchedTask(input as FeedbackViewModel?, captured as FeedbackRequest?, completion, 20)
            21 -> LaunchedTask(input as SessionsStartup?, captured as SessionsDependency?, completion, 21)
            22 -> LaunchedTask(input as ForgotPasswordViewModel?, captured as ForgotPasswordRequestData?, completion, 22)
            23 -> LaunchedTask(captured as WalkThroughScreen?, completion, 23).also { it.input = value }
            24 -> LaunchedTask(input as SettingsUpdater?, captured as SettingsEntry?, completion, 24)
            25 -> LaunchedTask(input as ScopedWorker?, captured as WorkItem?, completion, 25)
            26 -> LaunchedTask(input as PreferencesStorage?, captured as EditAction?, completion, 26)
            27 -> LaunchedTask(input as PreferencesStorage?, captured as PreferenceKey?, completion, 27)
            28 -> LaunchedTask(input as FrameClockOwner?, captured as FrameAction?, completion, 28)
            else -> LaunchedTask(input as SendTarget?, captured as PendingItem?, completion, 29)
        }
    }

    // The body receives the raw result: the value, or the failure that throwOnFailure rethrows.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        resumeBlock(result.exceptionOrNull()?.let { de3.y(it) } ?: result.getOrNull())

    fun resumeBlock(result: Any?): Any? {
        // A step that returns this marker has suspended the body, which will be re-entered at the
        // stored label.
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val producer = input as ProducerHandle?
                        val source = captured as ChannelSource
                        label = 1
                        // Label is set before the call so that a suspended call resumes in branch
                        // 1, which only checks for failure.
                        if (source.produceInto(producer, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            1 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val collector = input as CollectorHandle?
                        val source = captured as FlowSource
                        label = 1
                        if (source.collectInto(collector, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            2 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val repository = (input as ClaimHistoryViewModel).repository
                        val request = captured as ClaimHistoryRequestData?
                        label = 1
                        // The API result is returned as is. If the call suspends, label 1 returns
                        // the resumed value unchanged.
                        return (repository as ClaimHistoryRepositoryImpl).api.getClaimHistory(request, this)
                    }
                    1 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            3 -> {
                val controller = input as SwipeDismissController
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val animation = controller.offsetAnimation
                        label = 1
                        // The target is the negation of the current offset; for example, an offset
                        // of 120 animates to -120.
                        val animated = animation.animateTo(0.0f - animation.current, this)
                        if (animated === suspended) return suspended
                    }
                    // A failed animation rethrows here, so visibility is cleared and the callback
                    // runs only after the animation finishes.
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (controller.host.visibleState as MutableStateHolder).setValue(false)
                (captured as Runnable).run()
                return unit
            }
            4 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val scope = input as GestureScope?
                        val handler = captured as GestureHandler?
                        val callback = GestureCallback(handler, 1)
                        label = 1
                        if (GestureDetectors.detect(scope, callback, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            5 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        // Settings come from the screen's lazy holder and are resolved when the
                        // body starts.
                        val processor = ListProcessor.INSTANCE
                        val items = input as ArrayList<*>?
                        val settings = ((captured as ListScreen).settingsLazy as LazyValue).getValue() as ProcessSettings?
                        label = 1
                        return processor.process(items, settings, this)
                    }
                    1 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            6 -> {
                // Toggles alpha between 1 and 0 every 500 ms; alpha is reset to 0 when the body ends.
                val blinker = captured as CursorBlinker
                val state = label
                if (state == 0 || state == 1) {
                    CoroutineUtils.throwOnFailure(result)
                    if (state == 0) {
                        val job = input as TaskJob?
                        if (job != null) {
                            label = 1
                            // Any previous blink job is cancelled and fully joined first, so two
                            // loops never write alpha at the same time. With no previous job the
                            // body starts at once.
                            if (JobHelpers.cancelAndJoin(job, this) === suspended) return suspended
                        }
                    }
                } else if (state != 2 && state != 3 && state != 4) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    var delayFirst = false
                    // Each resume point has its own entry. 0 and 1 first show the cursor, 3
                    // resumes after a visible delay and hides it next, and 4 resumes after a
                    // hidden delay and shows it again.
                    when (state) {
                        0, 1 -> {
                            blinker.alpha.update(1.0f)
                            // When blinking is disabled, the cursor stays fully visible and the
                            // body waits until cancelled. Resuming at label 2 always ends in an
                            // exception.
                            if (!blinker.enabled) {
                                label = 2
                                CoroutineUtils.awaitCancellation(this)
                                return suspended
                            }
                            delayFirst = true
                        }
                        2 -> {
                            CoroutineUtils.throwOnFailure(result)
                            throw NothingValueException(5)
                        }
                        3 -> CoroutineUtils.throwOnFailure(result)
                        4 -> {
                            CoroutineUtils.throwOnFailure(result)
                            blinker.alpha.update(1.0f)
                            delayFirst = true
                        }
                    }
                    if (delayFirst) {
                        label = 3
                        if (CoroutineUtils.delay(500L, this) === suspended) return suspended
                    }
                    // The loop leaves only by returning suspended. Each pass is one hidden and one
                    // shown half-period, 1000 ms in all.
                    do {
                        blinker.alpha.update(0.0f)
                        label = 4
                        if (CoroutineUtils.delay(500L, this) === suspended) return suspended
                        blinker.alpha.update(1.0f)
                        label = 3
                    } while (CoroutineUtils.delay(500L, this) !== suspended)
                    return suspended
                } catch (e: Throwable) {
                    blinker.alpha.update(0.0f)
                    throw e
                }
            }
            7 -> {
                val screen = captured as EventScreen
                val scope = input as TaskScope?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Resuming at label 1 means the collect stopped. Its result is rethrown as an
                    // exception and never returned.
                    throw CoroutineErrors.fromResult(result)
                }
                CoroutineUtils.throwOnFailure(result)
                val stream = screen.eventViewModel().events
                val collector = EventCollector(1, screen, scope)
                // Clears the scope reference before suspending so the suspended frame no longer
                // holds it.
                input = null
                label = 1
                stream.source.collect(collector, this)
                return suspended
            }
            8 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val target = input as DispatchTarget?
                        val list = captured as List<*>?
                        label = 1
                        if (ListDispatcher.dispatchAll(list, target, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            9 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val function = input as TwoArgFunction
                        // The holder's value is read once, when the body starts.
                        val value = (captured as ValueHolder).value
                        label = 1
                        return function.invoke(value, this)
                    }
                    1 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            10 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val sink = input as StateSink?
                        val collector = captured as StateCollector?
                        label = 1
                        if (StateCollector.collectState(collector, sink, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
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
            12 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val data: NotificationData? = (captured as DialogNotificationActivity).notificationData
                        if (data != null) {
                            val notificationLogId = data.notificationLogId
                            if (notificationLogId != null) {
                                // Converting through Int sends the id as a whole-number string.
                                // Missing notification data or a missing id skips the call, and
                                // the body finishes with Unit.
                                val logId = notificationLogId.toInt().toString()
                                // The repository is resolved only when there is an id to send.
                                val repository = (input as LazyValue).getValue() as NotificationRepository
                                label = 1
                                if ((repository as NotificationRepositoryImpl).api.markAsRead(logId, this) === suspended) {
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
            13 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val defaultDispatcher = DispatcherRegistry.DEFAULT
                        val mainDispatcher = MainDispatcherHolder.dispatcher
                        val block = SuspendBlock(input as String?, captured as DialogUtils?, null, 10)
                        label = 1
                        // The dialog block runs on the main dispatcher, and this body resumes once
                        // that block completes.
                        if (CoroutineBuilders.withContext(mainDispatcher, block, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            14 -> {
                val screen = captured as DrugPriceScreen
                val scope = input as TaskScope?
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        // The price load starts before the request is read, so it is already
                        // running if the line below returns null.
                        val deferred = CoroutineBuilders.async(scope, null, DrugPriceBlock(screen, null, 0), 3)
                        val model: DrugRequestModel = ((screen.requestHolderLazy as LazyValue).getValue() as DrugRequestHolder).getRequest()
                            ?: return null
                        val mainDispatcher = MainDispatcherHolder.dispatcher
                        val block = DrugPriceUpdateBlock(deferred, screen, model, null)
                        // Clears the scope reference before suspending so the suspended frame no
                        // longer holds it.
                        input = null
                        label = 1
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
                        val repository = ((input as DrugDetailsScreen).repositoryLazy as LazyValue).getValue() as DrugPriceRepositoryImpl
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
                val screen = captured as ActionScreen
                val scope = input as TaskScope?
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val stream = screen.actionViewModel().actions
                        val collector = ActionCollector(screen, scope)
                        // Clears the scope reference before suspending so the suspended frame no
                        // longer holds it.
                        input = null
                        label = 1
                        if (stream.source.collect(collector, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reaching this line after the collect always throws, so this body never returns
                // normally.
                throw NothingValueException(5)
            }
            17 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val repository = (input as DrugPriceViewModel).repository
                        val request = captured as DrugPriceRequest?
                        label = 1
                        return (repository as DrugPriceRepositoryImpl).api.getDrugPrice(request, this)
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
                        val request = captured as RightFaxTransferDetailsRequest?
                        label = 1
                        return (repository as DrugPriceRepositoryImpl).api.getRightFaxTransferDetails(request, this)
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
                        val request = captured as FeedbackRequest?
                        label = 1
                        return (repository as MemberServicesRepositoryImpl).api.sendFeedback(request, this)
                    }
                    1 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            21 -> {
                // Registers the lifecycle listener only when a subscriber collects data and sessions are enabled.
                val sessions = input as SessionsStartup
                val settings = sessions.settings
                // The state is read before the switch because label is changed inside it.
                val state = label
                var subscribers: Any? = null
                when (state) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        label = 1
                        subscribers = SessionSubscribers.INSTANCE.getRegisteredSubscribers(this)
                        if (subscribers === suspended) return suspended
                    }
                    1 -> {
                        CoroutineUtils.throwOnFailure(result)
                        subscribers = result
                    }
                    2 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Resuming at label 2 means the subscriber check already passed and the settings
                // were refreshed, so neither is repeated.
                if (state != 2) {
                    val iterable: Iterable<*> = (subscribers as Map<*, *>).values
                    // An empty collection is answered without creating an iterator.
                    if (iterable is Collection<*> && iterable.isEmpty()) {
                        LogResults.consume(Log.d("FirebaseSessions",
                                "No Sessions subscribers. Not listening to lifecycle events."))
                        return unit
                    }
                    val iterator = iterable.iterator()
                    // Stops at the first subscriber with data collection enabled. If no subscriber
                    // has it enabled, nothing is registered.
                    do {
                        if (!iterator.hasNext()) {
                            LogResults.consume(Log.d("FirebaseSessions",
                                    "No Sessions subscribers. Not listening to lifecycle events."))
                            return unit
                        }
                    } while (!(iterator.next() as SubscriberEntry).subscriber.isDataCollectionEnabled())
                    label = 2
                    if (settings.updateSettings(this) === suspended) return suspended
                }
                // Local overrides win over remote settings. With neither set, sessions count as
                // enabled.
                val enabled = settings.localOverrides.sessionEnabled()
                    ?: settings.remoteSettings.sessionEnabled()
                    ?: true
                if (!enabled) {
                    LogResults.consume(Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events."))
                } else {
                    val app = sessions.firebaseApp
                    val listener = BackgroundStateListener(4)
                    // Checked before the listener is added, so a deleted app throws instead of
                    // gaining a listener.
                    app.checkNotDeleted()
                    app.backgroundStateListeners.add(listener)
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
                        return ((repository as ForgotPasswordRepositoryImpl).api as ForgotPasswordApi).requestPasswordReset(data, this)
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
                        // Creates the shared dialog instance on first use, and sets the theme
                        // before showing the dialog.
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                        val dialogUtils = DialogUtils.instance as DialogUtils
                        DialogUtils.show(dialogUtils, "walk_through", null, null, false, 1011)
                        val job = CoroutineBuilders.launch(scope, null, null, WalkThroughLoadBlock(screen, null, 0), 3)
                        input = null
                        label = 1
                        // Waits for the load job, then 1000 ms, then runs the finish block on the
                        // main dispatcher. Labels 1, 2 and 3 resume after each of these steps.
                        if (job.join(this) === suspended) return suspended
                    }
                    1, 2 -> CoroutineUtils.throwOnFailure(result)
                    3 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Resuming at label 2 means the delay already ran.
                if (state != 2) {
                    input = null
                    label = 2
                    if (CoroutineUtils.delay(1000L, this) === suspended) return suspended
                }
                input = null
                label = 3
                val defaultDispatcher = DispatcherRegistry.DEFAULT
                val finished = CoroutineBuilders.withContext(MainDispatcherHolder.dispatcher, WalkThroughFinishBlock(screen, null, 2), this)
                return if (finished === suspended) suspended else unit
            }
            24 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val store = (input as SettingsUpdater).store
                        val entry = captured as SettingsEntry?
                        label = 1
                        if (store.save(entry, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            25 -> {
                val worker = input as ScopedWorker
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val job = worker.getContext().get(JobKey.KEY) as TaskJob?
                        if (job?.isActive() != true) {
                            throw CancelledException()
                        }
                        val item = captured as WorkItem?
                        label = 1
                        return worker.process(item, this)
                    }
                    1 -> {
                        CoroutineUtils.throwOnFailure(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            26 -> {
                // The in-edit flag stays set while suspended and is cleared once the update finishes or fails.
                val storage = input as PreferencesStorage
                val inEdit = storage.inEdit
                var updated: Any? = null
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        // A nested edit from inside the callback fails here, before the flag is
                        // touched, so the outer edit still owns the flag and clears it later.
                        if (inEdit.get() == true) {
                            throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                        }
                        inEdit.set(true)
                        try {
                            val dataStore = storage.dataStore
                            val block = SuspendBlock(captured as EditAction?, null, 18)
                            label = 1
                            // Label 1 is set before the call so that a suspended update resumes in
                            // the branch that clears the flag on failure.
                            updated = dataStore.updateData(UpdateBlock(block, null, 1), this)
                            if (updated === suspended) return suspended
                        } catch (e: Throwable) {
                            inEdit.set(false)
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            CoroutineUtils.throwOnFailure(result)
                            updated = result
                        } catch (e: Throwable) {
                            inEdit.set(false)
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A failed cast also clears the flag before rethrowing.
                val snapshot = try {
                    updated as PreferencesSnapshot?
                } catch (e: Throwable) {
                    inEdit.set(false)
                    throw e
                }
                inEdit.set(false)
                return snapshot
            }
            27 -> {
                var loaded: Any? = null
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val data = (input as PreferencesStorage).dataStore.delegate.getData()
                        label = 1
                        loaded = CoroutineUtils.first(data, this)
                        if (loaded === suspended) return suspended
                    }
                    1 -> {
                        CoroutineUtils.throwOnFailure(result)
                        loaded = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val snapshot = loaded as PreferencesSnapshot?
                if (snapshot != null) {
                    val key = captured as PreferenceKey
                    var value: Any? = snapshot.preferencesMap.get(key)
                    // Byte arrays are copied so the caller cannot change the array held in the
                    // snapshot.
                    if (value is ByteArray) {
                        value = value.copyOf()
                    }
                    if (value != null) {
                        return value
                    }
                }
                // A missing snapshot and a missing key both yield -1L.
                return -1L
            }
            28 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Resuming at label 1 means the frame loop stopped. Its result is rethrown as
                    // an exception and never returned.
                    throw CoroutineErrors.fromResult(result)
                }
                CoroutineUtils.throwOnFailure(result)
                val owner = input as FrameClockOwner?
                val action = captured as FrameAction?
                label = 1
                FrameLoops.runForever(owner, action, this)
                return suspended
            }
            else -> {
                val item = captured as PendingItem
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val target = input as SendTargetImpl
                        label = 1
                        if (target.send(item, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The item is completed only after a successful send. A failed send rethrows at
                // label 1 and leaves the item incomplete.
                item.complete()
                return unit
            }
        }
    }
}
