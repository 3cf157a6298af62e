/*
 * Runs each stored body as a resumable state machine picked by kind, the two slots input and
 * captured holding the objects that body works on. invoke asks createBlock for a fresh instance
 * carrying the same slots (or the new value in input for kinds 0, 1, 8 and 10), then calls
 * resumeBlock on it with Unit. The coroutine machinery enters the same way through create and
 * invokeSuspend. resumeBlock runs the branch for kind from the step that label names, sets label
 * before each suspending call, and returns either the suspended marker or the body's value. A
 * later resume re-enters resumeBlock with the call's result and continues from the saved step.
 */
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
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * kinds of LaunchedTask that no app class creates: a channel produce (0), a flow collect (1), a
 * Compose swipe-dismiss animation (3), a Compose gesture detector (4), a Compose cursor blink (6),
 * a Compose bring-into-view dispatch (8), a job-state step (9, its holder keeps the job's incomplete state), a state collect (10), Firebase Sessions' lifecycle start
 * (21), a scoped worker step (25), DataStore edit and read (26, 27), a Compose frame loop (28) and
 * a channel send (29, the old default). The app uses the real libraries. Bodies are unchanged,
 * under their old kind numbers.
 */
class LaunchedTaskLibraryCopies : SuspendLambdaBase, TwoArgFunction {
    /**
     * Resume point of the body. Each branch sets it just before a call that may suspend, so the
     * next resumeBlock continues after that call; any label the branch does not expect throws
     * IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Fixed at construction and never changed. It selects the branch in invoke, createBlock and
     * resumeBlock alike, so an instance and the copies it creates always run the same body.
     */
    @JvmField
    val kind: Int

    /**
     * Second object of the body. What it holds depends on kind: a Runnable for 3, a key for 27,
     * the pending item for the send branch.
     */
    @JvmField
    val captured: Any?

    @JvmField
    var input: Any? = null

    /**
     * Sets kind 12 directly; the activity becomes captured and the repository becomes input, the
     * reverse of the order the parameters are listed in.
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
     * first goes to input and second to captured. createBlock passes input then captured in that
     * order, so a copy made through this constructor keeps both slots where the body reads them.
     */
    constructor(first: Any?, second: Any?, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        input = first
        captured = second
    }

    /**
     * Leaves input null; createBlock fills it afterwards with the value it is given for kinds 0,
     * 1, 8 and 10.
     */
    constructor(second: Any?, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        captured = second
    }

    /**
     * Sets kind 9; the function is stored as input through a cast to SuspendLambdaBase, so a
     * non-null function of any other type fails with ClassCastException here.
     */
    constructor(function: TwoArgFunction?, holder: ValueHolder?, completion: CoroutineContinuation?) : super(2, completion) {
        kind = 9
        input = function as SuspendLambdaBase?
        captured = holder
    }

    /**
     * Never runs on this instance: each call builds a fresh one at label 0 through createBlock and
     * starts it with Unit as the result, so this object's own label is untouched. The value
     * returned is the body's result or the suspended marker.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> (createBlock(p1 as ProducerHandle?, p2 as CoroutineContinuation?) as LaunchedTaskLibraryCopies).resumeBlock(UnitValue.INSTANCE)
            1 -> (createBlock(p1 as CollectorHandle?, p2 as CoroutineContinuation?) as LaunchedTaskLibraryCopies).resumeBlock(UnitValue.INSTANCE)
            8 -> (createBlock(p1 as DispatchTarget?, p2 as CoroutineContinuation?) as LaunchedTaskLibraryCopies).resumeBlock(UnitValue.INSTANCE)
            10 -> (createBlock(p1 as StateSink?, p2 as CoroutineContinuation?) as LaunchedTaskLibraryCopies).resumeBlock(UnitValue.INSTANCE)
            // These bodies never complete normally.
            6, 28 -> {
                (createBlock(p1 as TaskScope?, p2 as CoroutineContinuation?) as LaunchedTaskLibraryCopies).resumeBlock(UnitValue.INSTANCE)
                // Whatever the started body returned, invoke reports kinds 6 and 28 as suspended.
                CoroutineState.COROUTINE_SUSPENDED
            }
            else -> (createBlock(p1 as TaskScope?, p2 as CoroutineContinuation?) as LaunchedTaskLibraryCopies).resumeBlock(UnitValue.INSTANCE)
        }
    }

    // The coroutine machinery enters through create and invokeSuspend.
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") (createBlock(value, completion as CoroutineContinuation) as kotlin.coroutines.Continuation<Unit>)

    /**
     * Copies the slots into a new instance at label 0. For kinds 0, 1, 8 and 10 the given value
     * becomes the new input and captured is kept; for every other kind the value is ignored.
     * Example: a kind 3 instance holding a controller and a Runnable yields a new kind 3 with the
     * same two objects.
     */
    fun createBlock(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        return when (kind) {
            0 -> LaunchedTaskLibraryCopies(captured as ChannelSource?, completion, 0).also { it.input = value }
            1 -> LaunchedTaskLibraryCopies(captured as FlowSource?, completion, 1).also { it.input = value }
            3 -> LaunchedTaskLibraryCopies(input as SwipeDismissController?, captured as Runnable?, completion, 3)
            4 -> LaunchedTaskLibraryCopies(input as GestureScope?, captured as GestureHandler?, completion, 4)
            6 -> LaunchedTaskLibraryCopies(input as TaskJob?, captured as CursorBlinker?, completion, 6)
            8 -> LaunchedTaskLibraryCopies(captured as List<*>?, completion, 8).also { it.input = value }
            // Goes through the kind 9 constructor, so input is cast to SuspendLambdaBase again.
            9 -> LaunchedTaskLibraryCopies(input as TwoArgFunction?, captured as ValueHolder?, completion)
            10 -> LaunchedTaskLibraryCopies(captured as StateCollector?, completion, 10).also { it.input = value }
            21 -> LaunchedTaskLibraryCopies(input as SessionsStartup?, captured as SessionsDependency?, completion, 21)
            25 -> LaunchedTaskLibraryCopies(input as ScopedWorker?, captured as WorkItem?, completion, 25)
            26 -> LaunchedTaskLibraryCopies(input as PreferencesStorage?, captured as EditAction?, completion, 26)
            27 -> LaunchedTaskLibraryCopies(input as PreferencesStorage?, captured as PreferenceKey?, completion, 27)
            28 -> LaunchedTaskLibraryCopies(input as FrameClockOwner?, captured as FrameAction?, completion, 28)
            else -> LaunchedTaskLibraryCopies(input as SendTarget?, captured as PendingItem?, completion, 29)
        }
    }

    // The body receives the raw result: the value, or the failure that throwOnFailure rethrows.
    override fun invokeSuspend(result: Result<Any?>): Any? =
        resumeBlock(result.exceptionOrNull()?.let { ResultKt.createFailure(it) } ?: result.getOrNull())

    /**
     * result is what the last suspending call produced, or the failure wrapper that throwOnFailure
     * rethrows. Each branch checks it on entry so a failed call is raised inside the body instead
     * of being used as a value.
     */
    fun resumeBlock(result: Any?): Any? {
        // Compared by identity with each call's return, which tells a real suspension from a call
        // that finished at once.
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
                        // If produceInto completes without suspending, control falls through to
                        // return Unit in the same call; otherwise the machinery resumes later with
                        // label 1.
                        if (source.produceInto(producer, this) === suspended) return suspended
                    }
                    // Resume path after produceInto: only the failure check is left before the
                    // body ends.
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
                        // Same two-step shape as kind 0, with the flow's collection as the only
                        // suspending step.
                        if (source.collectInto(collector, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            3 -> {
                // Read before the label switch because both the first run and the resume reach the
                // hide step after the animation.
                val controller = input as SwipeDismissController
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val animation = controller.offsetAnimation
                        label = 1
                        // Targets the negation of the current offset: with current at 40 the
                        // animation runs to -40. Hiding the host and running the Runnable happen
                        // only once this call has finished, whether at once or on resume.
                        val animated = animation.animateTo(0.0f - animation.current, this)
                        if (animated === suspended) return suspended
                    }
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
                        // The callback wraps the handler; the body ends only when the detector
                        // returns.
                        if (GestureDetectors.detect(scope, callback, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            6 -> {
                // Toggles alpha between 1 and 0 every 500 ms; alpha is reset to 0 when the body ends.
                val blinker = captured as CursorBlinker
                // Copied before the switch because label is overwritten inside the try before the
                // branch on state runs.
                val state = label
                // Labels 0 and 1 check the result here; labels 2 to 4 check it inside the try so a
                // failure there also resets alpha.
                if (state == 0 || state == 1) {
                    CoroutineUtils.throwOnFailure(result)
                    if (state == 0) {
                        // A non-null earlier job is cancelled and joined first, resuming at label
                        // 1; with none the body goes straight to blinking.
                        val job = input as TaskJob?
                        if (job != null) {
                            label = 1
                            if (JobHelpers.cancelAndJoin(job, this) === suspended) return suspended
                        }
                    }
                } else if (state != 2 && state != 3 && state != 4) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    var delayFirst = false
                    when (state) {
                        0, 1 -> {
                            blinker.alpha.update(1.0f)
                            if (!blinker.enabled) {
                                label = 2
                                // When blinking is disabled the cursor stays fully visible and the
                                // body waits until cancelled, then the catch sets alpha to 0.
                                CoroutineUtils.awaitCancellation(this)
                                return suspended
                            }
                            delayFirst = true
                        }
                        2 -> {
                            CoroutineUtils.throwOnFailure(result)
                            // Label 2 is only left through cancellation; any normal resume there
                            // is reported by this exception.
                            throw NothingValueException(5)
                        }
                        // Resume from the 500 ms wait at full alpha: the loop below starts by
                        // hiding the cursor.
                        3 -> CoroutineUtils.throwOnFailure(result)
                        4 -> {
                            CoroutineUtils.throwOnFailure(result)
                            blinker.alpha.update(1.0f)
                            delayFirst = true
                        }
                    }
                    // Trace: label 0 shows alpha 1 and waits at label 3; resuming at 3 hides (0)
                    // and waits at label 4; resuming at 4 shows (1) and waits at label 3 again, so
                    // each resume flips alpha.
                    if (delayFirst) {
                        label = 3
                        if (CoroutineUtils.delay(500L, this) === suspended) return suspended
                    }
                    // Repeats only while the delays return without suspending; a suspended delay
                    // leaves the loop and the next resume re-enters at label 3 or 4.
                    do {
                        blinker.alpha.update(0.0f)
                        label = 4
                        if (CoroutineUtils.delay(500L, this) === suspended) return suspended
                        blinker.alpha.update(1.0f)
                        label = 3
                    } while (CoroutineUtils.delay(500L, this) !== suspended)
                    return suspended
                } catch (e: Throwable) {
                    // Any throwable, cancellation included, ends the blink with alpha 0 before
                    // being rethrown.
                    blinker.alpha.update(0.0f)
                    throw e
                }
            }
            8 -> {
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val target = input as DispatchTarget?
                        val list = captured as List<*>?
                        label = 1
                        // Every item of the list is dispatched to the target before the body ends.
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
                        // The holder's value is read once, at label 0; a later change to the
                        // holder does not reach the running call.
                        val value = (captured as ValueHolder).value
                        label = 1
                        // The function's return is passed straight back, suspended marker
                        // included; on resume at label 1 its value becomes the body's result.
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
                        // Collection of the state into the sink is the body's only suspending
                        // step.
                        if (StateCollector.collectState(collector, sink, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            21 -> {
                // Registers the lifecycle listener only when a subscriber collects data and sessions are enabled.
                val sessions = input as SessionsStartup
                val settings = sessions.settings
                // Saved before the switch; label 2 then skips the subscriber check, which has
                // already passed.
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
                    // Resume after updateSettings: subscribers were already found with collection
                    // enabled.
                    2 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (state != 2) {
                    val iterable: Iterable<*> = (subscribers as Map<*, *>).values
                    // An empty collection logs and ends without building an iterator.
                    if (iterable is Collection<*> && iterable.isEmpty()) {
                        LogResults.consume(Log.d("FirebaseSessions",
                                "No Sessions subscribers. Not listening to lifecycle events."))
                        return unit
                    }
                    val iterator = iterable.iterator()
                    // Stops at the first subscriber with data collection enabled. Example: two
                    // subscribers with collection off both fail the test, the iterator runs out,
                    // and the body logs and returns.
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
                // A local override wins, then the remote setting; with both null sessions count as
                // enabled.
                val enabled = settings.localOverrides.sessionEnabled()
                    ?: settings.remoteSettings.sessionEnabled()
                    ?: true
                if (!enabled) {
                    LogResults.consume(Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events."))
                } else {
                    val app = sessions.firebaseApp
                    val listener = BackgroundStateListener(4)
                    // The app is checked before its listener list is changed.
                    app.checkNotDeleted()
                    app.backgroundStateListeners.add(listener)
                }
                return unit
            }
            25 -> {
                val worker = input as ScopedWorker
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        // No job in the context, or an inactive one, ends the step with
                        // CancelledException before the item is touched.
                        val job = worker.getContext().get(JobKey.KEY) as TaskJob?
                        if (job?.isActive() != true) {
                            throw CancelledException()
                        }
                        val item = captured as WorkItem?
                        label = 1
                        // The worker's return is passed straight back; a suspended marker resumes
                        // at label 1, which returns the value.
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
                // Read before the switch so every exit path can clear the same flag.
                val inEdit = storage.inEdit
                var updated: Any? = null
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        // A set flag means an edit is already running on this storage, so a nested
                        // edit is refused before the flag is touched.
                        if (inEdit.get() == true) {
                            throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                        }
                        inEdit.set(true)
                        try {
                            val dataStore = storage.dataStore
                            val block = SuspendBlock(captured as EditAction?, null, 18)
                            label = 1
                            // The flag stays true while the update is suspended; label 1 resumes
                            // with its result.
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
                // Even a failed cast of the updated value clears the flag before rethrowing.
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
                        // Only the first value the data flow emits is read.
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
                    // Looks the key up in the snapshot's map; a missing key gives null.
                    var value: Any? = snapshot.preferencesMap.get(key)
                    if (value is ByteArray) {
                        // A stored byte array is copied, so the caller cannot change the array
                        // kept in the snapshot.
                        value = value.copyOf()
                    }
                    if (value != null) {
                        return value
                    }
                }
                // Returned when no snapshot arrived or the key had no value.
                return -1L
            }
            28 -> {
                // A resume at label 1 always throws: the frame loop only ends by failing.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    throw CoroutineErrors.fromResult(result)
                }
                CoroutineUtils.throwOnFailure(result)
                val owner = input as FrameClockOwner?
                val action = captured as FrameAction?
                label = 1
                // The return of runForever is not looked at; this branch always reports suspended.
                FrameLoops.runForever(owner, action, this)
                return suspended
            }
            else -> {
                // Read before the switch because both the first run and the resume complete this
                // item.
                val item = captured as PendingItem
                when (label) {
                    0 -> {
                        CoroutineUtils.throwOnFailure(result)
                        val target = input as SendTargetImpl
                        label = 1
                        // Sends through the concrete target type; a target of any other type fails
                        // the cast.
                        if (target.send(item, this) === suspended) return suspended
                    }
                    1 -> CoroutineUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Marks the item complete only after the send has finished, either at once or on
                // resume at label 1.
                item.complete()
                return unit
            }
        }
    }
}
