/*
 * Holds suspend helpers, each running one coroutine pattern on its own: handling updates from a
 * channel while looking one queued value ahead, folding preference migrations over data, mutating
 * under a mutex while a current-mutator slot is claimed and then released, re-running a block
 * across lifecycle states, handling taps gesture by gesture, and running a recomposer that tracks
 * the animation scale. The methods share no state with each other; each works only on the objects
 * passed in, such as the mutex and current-mutator reference a mutex holder carries, or the
 * lifecycle it adds an observer to. Each finally block does its cleanup whether the body returns,
 * throws or is cancelled.
 */
package garteto

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * members of SavingsCoroutine that no app class reaches: Compose's animate-as-state update loop,
 * DataStore's preference migrations, Compose's MutatorMutex (two forms), lifecycle's
 * repeatOnLifecycle, Compose's tap gesture detector and its window recomposer. The app uses the
 * real libraries. Bodies are unchanged.
 */
class SavingsCoroutineLibraryCopies {

    // Handles each received update, skipping ahead to the newest one already queued
    suspend fun CoroutineScope.dispatchLatestUpdates(
        updates: ReceiveChannel<Any?>,
        listener: UpdateListener,
        firstState: UpdateState,
        secondState: UpdateState
    ) {
        // The loop suspends until an update arrives and ends only once the channel is closed and
        // emptied.
        for (update in updates) {
            // tryReceive takes at most one more queued update without suspending; with A, B and C
            // queued, receiving A then takes B, so the listener gets B and A is dropped, and C is
            // handled on the next pass.
            val latest = updates.tryReceive().getOrNull() ?: update
            // Each update is handled in its own child coroutine, so the loop does not wait for the
            // listener and several handlers may run at once.
            launch { listener.onUpdate(latest, firstState, secondState) }
        }
    }

    /**
     * Applies the migrations in list order to the running data, so each one sees the output of
     * those before it; a migration whose shouldMigrate returns false leaves the data as it is.
     */
    suspend fun runPreferenceMigrations(
        migrations: List<PreferencesMigration>,
        cleanUps: ArrayList<suspend () -> Unit>,
        initialData: Any?
    ): Any? {
        var data = initialData
        for (migration in migrations) {
            if (migration.shouldMigrate(data)) {
                // The cleanup is only queued here, one per applied migration; the caller owns the
                // list and decides when to run them.
                cleanUps.add { migration.cleanUp() }
                // The migration gets a view built from its own shared preferences and key set,
                // plus the data so far.
                data = migration.migrate(PreferencesView(migration.sharedPreferences, migration.keys), data)
            }
        }
        // With an empty list, or when no migration applies, initialData comes back unchanged.
        return data
    }

    /**
     * Registers a Default-priority mutator for the calling job, then runs block while holding the
     * holder's mutex.
     */
    suspend fun CoroutineScope.mutateWithPriority(
        mutatorMutex: PrioritizedMutex,
        block: suspend () -> Any?
    ): Any? {
        // The !! throws if the scope's context has no Job.
        val mutator = PrioritizedMutator(MutationPriority.Default, coroutineContext[Job]!!)
        // tryMutateOrCancel runs before the lock is taken, so it acts while an earlier block may
        // still hold the mutex.
        mutatorMutex.tryMutateOrCancel(mutator)
        val mutex = mutatorMutex.mutex
        mutex.lock()
        try {
            return block()
        } finally {
            try {
                val currentMutator = mutatorMutex.currentMutator
                // The slot is cleared only while it still holds this mutator; once another mutator
                // has taken it, the loop exits and leaves it alone.
                while (!currentMutator.compareAndSet(mutator, null) && currentMutator.get() === mutator) {
                }
            } finally {
                // The unlock sits in its own finally, so the mutex is released even if clearing
                // the slot throws.
                mutex.unlock()
            }
        }
    }

    /**
     * Claims the current-mutator slot for the calling job and cancels whichever job held it, then
     * runs block under the mutex.
     */
    suspend fun CoroutineScope.mutateExclusively(
        mutatorMutex: InterruptibleMutex,
        block: suspend () -> Any?
    ): Any? {
        val priority = InterruptPriority.Default
        val mutator = InterruptibleMutator(coroutineContext[Job]!!)
        val currentMutator = mutatorMutex.currentMutator
        while (true) {
            val oldMutator = currentMutator.get()
            if (oldMutator != null && priority < priority) {
                throw CancellationException("Current mutation had a higher priority")
            }
            // When another mutator replaced the slot between the read and the swap, compareAndSet
            // fails and the loop reads again, so each swap has exactly one winner.
            if (currentMutator.compareAndSet(oldMutator, mutator)) {
                // The displaced job is cancelled but may still hold the mutex; this call then
                // waits at lock until that job's finally releases it.
                oldMutator?.job?.cancel(MutationInterruptedException("Mutation interrupted"))
                break
            }
        }
        val mutex = mutatorMutex.mutex
        mutex.lock()
        try {
            return block()
        } finally {
            try {
                // Clears the slot only if it is still this mutator's, as in mutateWithPriority.
                while (!currentMutator.compareAndSet(mutator, null) && currentMutator.get() === mutator) {
                }
            } finally {
                mutex.unlock()
            }
        }
    }

    // Runs the block each time the lifecycle reaches the given state, until it is destroyed
    suspend fun repeatWhileInState(
        lifecycle: Lifecycle,
        state: Lifecycle.State,
        parentScope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // A lifecycle that is already destroyed returns at once without running block.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        // The refs let the suspended lambda hand the launched job and the observer to the finally
        // block.
        val launchedJob = Ref.ObjectRef<Job?>()
        val observer = Ref.ObjectRef<LifecycleRepeatObserver?>()
        try {
            // Suspends until the continuation is resumed or cancelled; only the observer holds
            // that continuation.
            suspendCancellableCoroutine<Unit> { continuation ->
                val startWorkEvent = when (state) {
                    Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
                    Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
                    Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
                    else -> null
                }
                // Work stops at ON_DESTROY for CREATED, at ON_STOP for STARTED and at ON_PAUSE for
                // RESUMED; any other state gives null for both events.
                val cancelWorkEvent = when (state) {
                    Lifecycle.State.CREATED -> Lifecycle.Event.ON_DESTROY
                    Lifecycle.State.STARTED -> Lifecycle.Event.ON_STOP
                    Lifecycle.State.RESUMED -> Lifecycle.Event.ON_PAUSE
                    else -> null
                }
                // One mutex is created per call and shared by every start the observer makes.
                val mutex = Mutex()
                val repeatObserver = LifecycleRepeatObserver(
                    startWorkEvent,
                    launchedJob,
                    parentScope,
                    cancelWorkEvent,
                    continuation,
                    mutex,
                    block
                )
                observer.element = repeatObserver
                // Adding an observer delivers the events up to the current state, so a lifecycle
                // already at the target state fires the start event right away.
                lifecycle.addObserver(repeatObserver)
            }
        } finally {
            // Whether this ends by resuming or by cancellation, a running block is cancelled and
            // the observer removed, so no later event starts block again.
            launchedJob.element?.cancel()
            val repeatObserver = observer.element
            if (repeatObserver != null) {
                lifecycle.removeObserver(repeatObserver)
            }
        }
    }

    /**
     * Each gesture awaited from pointerScope goes to the press scope's handleGesture, together
     * with this scope and all four callbacks.
     */
    suspend fun CoroutineScope.detectTaps(
        pointerScope: GesturePointerScope,
        onPress: (Any?, Any?, Any?) -> Any?,
        onDoubleTap: (Any?) -> Any?,
        onLongPress: (Any?) -> Any?,
        onTap: (Any?) -> Any?
    ) {
        // One press scope is built once and reused for every gesture.
        val pressScope = PressGestureScope(pointerScope)
        // Captured so the gesture lambda can pass the outer scope to handleGesture.
        val scope = this
        ComposeSupport.awaitEachGesture(pointerScope) {
            pressScope.handleGesture(scope, onPress, onDoubleTap, onLongPress, onTap)
        }
    }

    /**
     * Runs the recomposer on the runner's frame-clock context and, when a duration scale is given,
     * keeps its factor in step with the system animation scale.
     */
    suspend fun CoroutineScope.runRecomposer(
        durationScaleRef: Ref.ObjectRef<DurationScale?>,
        runner: RecomposeRunner,
        owner: LifecycleOwner,
        observer: LifecycleObserver,
        view: View
    ) {
        var scaleJob: Job? = null
        try {
            val durationScale = durationScaleRef.element
            scaleJob = if (durationScale != null) {
                val scaleFlow = AnimationScales.scaleFlow(view.context.applicationContext)
                // The current scale is set before recomposition starts, so the first frames
                // already use it.
                val scale = (scaleFlow.value as Number).toFloat()
                durationScale.scaleFactor.setValue(scale)
                // Later scale changes are followed in a child job, which the finally cancels.
                launch { durationScale.followScale(scaleFlow) }
            } else {
                null
            }
            val frameClock = ComposeSupport.frameClockOf(currentCoroutineContext())
            // withContext suspends until recompose returns.
            withContext(runner.frameClockContext) { runner.recompose(frameClock) }
        } finally {
            scaleJob?.cancel()
            // The observer is removed from the owner's lifecycle however the recomposer ends.
            owner.lifecycle.removeObserver(observer)
        }
    }
}
