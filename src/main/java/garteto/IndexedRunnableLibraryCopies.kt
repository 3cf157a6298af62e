/*
 * Runs one of several unrelated tasks, chosen by kind, when posted as a Runnable. Each branch
 * casts target to the single type it works on, so a target of another type fails at that cast with
 * a ClassCastException. The state each task reads or changes lives on the target or on static
 * holders such as ActivityRecreator and AnimationHandle's scheduler. The traced branches close
 * their sections in finally blocks, so an exception inside still ends them. persistQueue serves
 * only kind 28.
 */
package garteto

import android.animation.ValueAnimator
import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Choreographer
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import java.util.ArrayDeque

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * kinds of IndexedRunnable that no app class creates: AndroidX's activity recreation (0), Compose's
 * owner view (hover exit, out-of-frame work, layout and semantics checks, content capture: 1-4),
 * the spring animation frame loop (5), Material's carousel, button, dropdown and side sheet (6, 11,
 * 20, else), the activity's draw executor (9), list and fragment internals (10, 14, 15), the paged list's refresh (16), emoji font
 * loading (13), a showcase overlay (21), a back callback dispatch (23), the process lifecycle (25),
 * a delayed flush (26), a pool resetter (27) and a messaging queue write (28). The app uses the
 * real libraries. Bodies are unchanged, under their old kind numbers; kinds above 28 and negative
 * kinds still fall to the else branch.
 */
class IndexedRunnableLibraryCopies(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {

    /**
     * Appends every queued entry followed by the separator, so a queue of "a" and "b" with
     * separator "," is stored as "a,b,", with the trailing separator kept; the queue's monitor is
     * held across both the join and the write.
     */
    private fun persistQueue() {
        val scheduleHolder = target as ScheduleHolder
        synchronized(scheduleHolder.queue as ArrayDeque<*>) {
            val editor = (scheduleHolder.preferences as SharedPreferences).edit()
            val key = scheduleHolder.key as String
            val sb = StringBuilder()
            for (entry in scheduleHolder.queue as ArrayDeque<String>) {
                sb.append(entry)
                sb.append(scheduleHolder.separator as String)
            }
            // commit writes synchronously and returns only when the write is done, unlike apply.
            editor.putString(key, sb.toString()).commit()
        }
    }

    override fun run() {
        when (kind) {
            16 -> (target as PagedListViewModel<*, *>).refresh(true)
            // Does nothing for a finishing activity. From SDK 28 a plain recreate is used; below
            // that a reflective route is tried first, and any failure on it ends in the plain
            // recreate at the bottom.
            0 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val handler = ActivityRecreator.handler
                    val method = ActivityRecreator.method
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // The reflective route needs method on SDK 26 and 27, and on every SDK
                        // below 28 it needs performMethod or fallbackMethod; otherwise only the
                        // plain recreate runs.
                        if ((sdk != 26 && sdk != 27 || method != null) &&
                            (ActivityRecreator.performMethod != null || ActivityRecreator.fallbackMethod != null)
                        ) {
                            try {
                                val token = ActivityRecreator.tokenField.get(activity)
                                // A null token or receiver leaves the try without returning, so
                                // the plain recreate at the end still runs.
                                if (token != null) {
                                    val receiver = ActivityRecreator.receiverField.get(activity)
                                    if (receiver != null) {
                                        val application = activity.application
                                        val recreateCallbacks = RecreateCallbacks(activity)
                                        // The callbacks are registered and the kind 2
                                        // PostedRunnable is queued on handler before the recreate
                                        // call is made.
                                        application.registerActivityLifecycleCallbacks(recreateCallbacks)
                                        handler.post(PostedRunnable(2, recreateCallbacks, token))
                                        try {
                                            if (sdk == 26 || sdk == 27) {
                                                method.invoke(receiver, token, null, null, 0, false, null, null, false, false)
                                            } else {
                                                activity.recreate()
                                            }
                                        } catch (th: Throwable) {
                                            // A kind 3 PostedRunnable with the application and
                                            // callbacks is posted on the failure path as well as
                                            // the success path. The rethrown error then reaches
                                            // the outer catch, which falls through to the plain
                                            // recreate.
                                            handler.post(PostedRunnable(3, application, recreateCallbacks))
                                            throw th
                                        }
                                        handler.post(PostedRunnable(3, application, recreateCallbacks))
                                        // Returning skips the plain recreate below, so a
                                        // successful reflective route recreates only once.
                                        return
                                    }
                                }
                            } catch (unused: Throwable) {
                            }
                        }
                        // Fall back to a plain recreate when the reflective path is unavailable or failed
                        activity.recreate()
                    }
                }
            }
            1 -> {
                val composeOwner = target as ComposeOwner
                // The pending flag is cleared before the check, so it stays cleared even when the
                // check throws. The stored event must have masked action 10; anything else throws
                // before any hover exit is sent.
                composeOwner.hoverExitPending = false
                val motionEvent = composeOwner.previousMotionEvent
                if (motionEvent.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                composeOwner.sendHoverExitEvent(motionEvent)
            }
            2 -> {
                val outOfFrameAction = target as OutOfFrameAction
                // The section is ended in finally, so an exception from the action still closes
                // it.
                Trace.beginSection("AndroidOwner:outOfFrameExecutor")
                try {
                    outOfFrameAction.invoke()
                } finally {
                    Trace.endSection()
                }
            }
            3 -> {
                val layoutOwner = target as LayoutOwner
                Trace.beginSection("measureAndLayout")
                try {
                    // Layout runs first, so the semantics check sees the result of this layout
                    // pass.
                    layoutOwner.ownerView.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    layoutOwner.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // Cleared only after both steps; if either one throws, the flag stays true.
                layoutOwner.semanticsCheckScheduled = false
            }
            4 -> {
                val detailCallback = target as DetailCallback
                // When capture is disabled nothing runs, and changeCheckPending keeps its value.
                val enabled = detailCallback.isCaptureEnabled()
                val owner = detailCallback.view
                if (enabled) {
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        owner.measureAndLayout(true)
                        val previousNodes = detailCallback.previousNodes
                        val keys = previousNodes.keys
                        val controlWords = previousNodes.controlWords
                        // lastGroup is two less than the control word count: with 3 words it is 1,
                        // so groups 0 and 1 are visited. A negative value, from fewer than 2
                        // words, skips the walk.
                        val lastGroup = controlWords.size - 2
                        // Walk every occupied slot of the previous node set and report nodes that are gone
                        if (lastGroup >= 0) {
                            var group = 0
                            while (true) {
                                var word = controlWords[group]
                                // Only a group whose word passes this test is scanned slot by
                                // slot; the others are passed over.
                                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                    // Each group before the last scans eight slots and the last
                                    // scans seven. For group 0 with lastGroup 1, (-1).inv() is 0,
                                    // 0 ushr 31 is 0, and slots is 8. For group 1, 0.inv() is -1,
                                    // -1 ushr 31 is 1, and slots is 7.
                                    val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                    for (slot in 0 until slots) {
                                        // Each slot's control byte sits in the low eight bits, and
                                        // a value below 128 marks a slot that holds a key, found
                                        // at group * 8 + slot. The shift at the end of the step
                                        // brings the next slot's byte down.
                                        if ((0xffL and word) < 128L) {
                                            val key = keys[(group shl 3) + slot]
                                            // A key that is in the previous set but not in
                                            // currentNodes() gets a VIEW_DISAPPEAR event stamped
                                            // with captureTime, and a Unit is offered on
                                            // eventChannel.
                                            if (!detailCallback.currentNodes().contains(key)) {
                                                detailCallback.events.add(
                                                    CaptureEvent(key, detailCallback.captureTime, EventType.VIEW_DISAPPEAR, null)
                                                )
                                                detailCallback.eventChannel.offer(UnitValue.instance)
                                            }
                                        }
                                        word = word shr 8
                                    }
                                    // Only the last group scans fewer than eight slots, so this
                                    // ends the walk.
                                    if (slots != 8) {
                                        break
                                    }
                                }
                                if (group == lastGroup) {
                                    break
                                }
                                group++
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            detailCallback.sendAppearEvents(owner.getSemanticsOwner().rootNode(), detailCallback.rootSnapshot)
                        } finally {
                            Trace.endSection()
                        }
                        // Disappear events are found before appear events are sent, and the
                        // snapshot is replaced by the current nodes only after both steps, so the
                        // next run compares against this pass.
                        detailCallback.updateSnapshot(detailCallback.currentNodes())
                        detailCallback.flushEvents()
                        detailCallback.changeCheckPending = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }
            5 -> {
                // The scheduler is reached through the target's choreographer callback.
                // uptimeMillis serves as the frame time for every animation, while uptimeMillis2
                // is read separately to judge start delays.
                val frameScheduler = (target as FrameScheduler).choreographerCallback.scheduler as FrameScheduler
                val uptimeMillis = SystemClock.uptimeMillis()
                val animations = frameScheduler.animations
                val uptimeMillis2 = SystemClock.uptimeMillis()
                var index = 0
                // The loop checks against the live size, and finished animations are nulled in
                // place rather than removed, so no entry is skipped during the loop.
                while (index < animations.size) {
                    val animationHandle = animations[index] as AnimationHandle?
                    index++
                    if (animationHandle != null) {
                        val lock = frameScheduler.lock
                        val startTime = lock.get(animationHandle) as Long?
                        if (startTime != null) {
                            if (startTime >= uptimeMillis2) {
                                continue
                            }
                            lock.remove(animationHandle)
                        }
                        val lastFrameTime = animationHandle.lastFrameTime
                        // On its first frame a handle only records the frame time and writes its
                        // current value; stepping starts on the next frame.
                        if (lastFrameTime == 0L) {
                            animationHandle.lastFrameTime = uptimeMillis
                            animationHandle.setPropertyValue(animationHandle.value)
                        } else {
                            animationHandle.lastFrameTime = uptimeMillis
                            val durationScale = AnimationHandle.getScheduler().durationScale
                            // Elapsed time is divided by the duration scale, so 16 ms at scale 0.5
                            // gives 32 ms. A scale of 0 uses 2147483647 ms as the step instead.
                            val deltaTime = if (durationScale == 0.0f) 2147483647L else ((uptimeMillis - lastFrameTime) / durationScale).toLong()
                            val finished: Boolean
                            // An end request applies any pending target first, jumps to the final
                            // position with velocity 0, and finishes the animation this frame.
                            if (animationHandle.endRequested) {
                                val pending = animationHandle.pendingPosition
                                if (pending != Float.MAX_VALUE) {
                                    animationHandle.spring.finalPosition = pending.toDouble()
                                    animationHandle.pendingPosition = Float.MAX_VALUE
                                }
                                animationHandle.value = animationHandle.spring.finalPosition.toFloat()
                                animationHandle.velocity = 0.0f
                                animationHandle.endRequested = false
                                finished = true
                            } else {
                                if (animationHandle.pendingPosition != Float.MAX_VALUE) {
                                    // Advance half the frame towards the old target, then the rest towards the new one
                                    val spring = animationHandle.spring
                                    // With deltaTime 33 each half is 16, so integer division drops
                                    // 1 ms of the frame.
                                    val halfDelta = deltaTime / 2L
                                    val midState = spring.updateValues(animationHandle.value, animationHandle.velocity.toDouble(), halfDelta)
                                    val spring2 = animationHandle.spring
                                    spring2.finalPosition = animationHandle.pendingPosition.toDouble()
                                    animationHandle.pendingPosition = Float.MAX_VALUE
                                    val endState = spring2.updateValues(midState.value, midState.velocity.toDouble(), halfDelta)
                                    animationHandle.value = endState.value
                                    animationHandle.velocity = endState.velocity
                                } else {
                                    val state = animationHandle.spring.updateValues(animationHandle.value, animationHandle.velocity.toDouble(), deltaTime)
                                    animationHandle.value = state.value
                                    animationHandle.velocity = state.velocity
                                }
                                // The value is clamped into minValue to maxValue before the settle
                                // test.
                                animationHandle.value = Math.max(animationHandle.value, animationHandle.minValue)
                                animationHandle.value = Math.min(animationHandle.value, animationHandle.maxValue)
                                val position = animationHandle.value
                                val velocity = animationHandle.velocity
                                val spring = animationHandle.spring
                                // The animation finishes only when both speed and distance to the
                                // final position are under the spring's thresholds. It then snaps
                                // to the final position with velocity 0.
                                if (!(Math.abs(velocity) < spring.velocityThreshold) ||
                                    !(Math.abs(position - spring.finalPosition.toFloat()) < spring.valueThreshold)
                                ) {
                                    finished = false
                                } else {
                                    animationHandle.value = animationHandle.spring.finalPosition.toFloat()
                                    animationHandle.velocity = 0.0f
                                    finished = true
                                }
                            }
                            // Clamped again because the end-request and settle paths assign the
                            // final position unclamped.
                            animationHandle.value = Math.min(animationHandle.value, animationHandle.maxValue)
                            animationHandle.value = Math.max(animationHandle.value, animationHandle.minValue)
                            animationHandle.setPropertyValue(animationHandle.value)
                            if (finished) {
                                val listeners = animationHandle.endListeners
                                // A finished handle stops and leaves the delay map, and its slot
                                // in the scheduler list becomes null. scheduler.running marks that
                                // nulls await removal after the frame loop.
                                animationHandle.running = false
                                val scheduler = AnimationHandle.getScheduler()
                                scheduler.lock.remove(animationHandle)
                                val scheduled = scheduler.animations
                                val indexOf = scheduled.indexOf(animationHandle)
                                if (indexOf >= 0) {
                                    scheduled[indexOf] = null
                                    scheduler.running = true
                                }
                                // lastFrameTime 0 makes a restarted animation take the first-frame
                                // path again.
                                animationHandle.lastFrameTime = 0L
                                animationHandle.startValueIsSet = false
                                // End listeners are called in order with null entries skipped. A
                                // backward pass then drops the nulls, so indexes stay stable while
                                // the listeners are called.
                                for (i in 0 until listeners.size) {
                                    if (listeners[i] != null) {
                                        val listener = listeners[i] as EndListener
                                        val finalValue = animationHandle.value
                                        listener.onAnimationEnd(animationHandle, false, finalValue, animationHandle.velocity)
                                    }
                                }
                                for (i in listeners.size - 1 downTo 0) {
                                    if (listeners[i] == null) {
                                        listeners.removeAt(i)
                                    }
                                }
                            }
                        }
                    }
                }
                // Nulls left by finished animations are removed from the back, so each removal
                // does not shift the entries still to be checked.
                if (frameScheduler.running) {
                    for (i in animations.size - 1 downTo 0) {
                        if (animations[i] == null) {
                            animations.removeAt(i)
                        }
                    }
                    // When the list empties on SDK 33 or later, the duration scale listener is
                    // unregistered and its reference is cleared.
                    if (animations.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        val pendingCallback = frameScheduler.pendingCallback
                        ValueAnimator.unregisterDurationScaleChangeListener(pendingCallback.ref as DurationListener)
                        pendingCallback.ref = null
                    }
                    frameScheduler.running = false
                }
                // Another frame callback is posted while animations remain, so the loop runs once
                // per frame until the list is empty.
                if (animations.size > 0) {
                    val currentScheduler = frameScheduler.currentScheduler
                    val frameHandler = frameScheduler.frameHandler
                    (currentScheduler.ref as Choreographer).postFrameCallback(FrameTickCallback(frameHandler, 0))
                }
            }
            6 -> (target as CarouselLayoutManager).t0()
            9 -> {
                val viewDrawExecutor = target as ViewDrawExecutor
                // The task is cleared only after it runs; if run throws, pendingTask stays set.
                val runnable = viewDrawExecutor.pendingTask
                if (runnable != null) {
                    runnable.run()
                    viewDrawExecutor.pendingTask = null
                }
            }
            10 -> ListAdapterHelper.runUpdate(target as ListAdapterHelper)
            11 -> {
                val daysDialog = target as DaysDialog
                // The popup state is read once, applied, and kept as wasPopupShowing for the next
                // run.
                val isPopupShowing = daysDialog.autoCompleteView.isPopupShowing()
                daysDialog.updateState(isPopupShowing)
                daysDialog.wasPopupShowing = isPopupShowing
            }
            13 -> {
                val loader = target as FontMetadataLoader
                // With no callback set, the load is never started.
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        return
                    }
                }
                try {
                    val fetchedFont = loader.fetchFont()
                    val resultCode = fetchedFont.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {
                        }
                    }
                    // Any non-zero result code becomes an exception handled by the catch below,
                    // which reports it through onFailed.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val emojiTypeface = try {
                        ReflectionCache.traceMethod
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.context
                        val fonts = arrayOf<FetchedFont>(fetchedFont)
                        TypefaceFactory.impl
                        TraceSections.beginSection("TypefaceCompat.createFromFontInfo")
                        val typeface = try {
                            TypefaceFactory.impl.createFromFontInfo(context, fonts, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = FontFileReader.mapBuffer(loader.context, fetchedFont.fileUri)
                        // A missing buffer or typeface also throws and ends in onFailed.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiTypeface(typeface, MetadataLoader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock, so a callback cleared during
                    // loading receives neither onLoaded nor onFailed. release runs on both paths.
                    synchronized(loader.lock) {
                        val callback = loader.callback
                        if (callback != null) {
                            callback.onLoaded(emojiTypeface)
                        }
                    }
                    loader.release()
                } catch (th: Throwable) {
                    synchronized(loader.lock) {
                        val callback = loader.callback
                        if (callback != null) {
                            callback.onFailed(th)
                        }
                    }
                    loader.release()
                }
            }
            14 -> {
                val activityLauncher = target as ActivityLauncher
                val host = activityLauncher.host
                val savedState = activityLauncher.savedState
                // The saved state is handed to the child manager, and the reference is dropped
                // afterwards.
                host.childManager.restoreState(savedState)
                activityLauncher.savedState = null
            }
            15 -> {
                val listeners = (target as FragmentRegistry).backStackListeners
                // The size is read once before the loop, so listeners added during a callback are
                // not called in this pass.
                val size = listeners.size
                var i = 0
                while (i < size) {
                    val listener = listeners[i]
                    i++
                    (listener as BackStackChangeListener).onBackStackChanged()
                }
            }
            20 -> MaterialButton.a(target as MaterialButton)
            21 -> {
                val showcaseOverlay = target as ShowcaseOverlay
                // The overlay is made visible before the listeners are told, so each
                // onShowcaseShown sees it shown.
                showcaseOverlay.visibility = View.VISIBLE
                val listeners = showcaseOverlay.listeners
                for (listener in listeners as List<ShowcaseListener>) {
                    listener.onShowcaseShown(showcaseOverlay)
                }
            }
            23 -> {
                val includedLayouts = target as IncludedLayouts
                val backCallbackDispatcherBase = includedLayouts.dispatcher as BackCallbackDispatcherBase?
                if (backCallbackDispatcherBase != null) {
                    backCallbackDispatcherBase.dispatch(
                        includedLayouts.action as ActionListener?,
                        includedLayouts.anchorView as View?,
                        true
                    )
                }
            }
            25 -> {
                val lifecycleCounter = target as LifecycleCounter
                val lifecycleDispatcher = lifecycleCounter.registry
                // ON_PAUSE is sent when nothing is resumed. ON_STOP needs a started count of 0 and
                // a pause already sent, in this run or an earlier one, so with both counts at 0 a
                // single run sends pause and then stop.
                if (lifecycleCounter.resumedCount == 0) {
                    lifecycleCounter.pauseSent = true
                    lifecycleDispatcher.handleLifecycleEvent(LifecycleEvent.ON_PAUSE)
                }
                if (lifecycleCounter.startedCount == 0 && lifecycleCounter.pauseSent) {
                    lifecycleDispatcher.handleLifecycleEvent(LifecycleEvent.ON_STOP)
                    lifecycleCounter.stopSent = true
                }
            }
            26 -> (target as DelayedDispatcher).flush()
            27 -> Resetter.reset(target as Resetter)
            28 -> persistQueue()
            else -> {
                val refillSelection = target as RefillSelection
                // settlePending is cleared first, even when neither call below runs.
                refillSelection.settlePending = false
                val sideSheetBehavior = refillSelection.behavior as SideSheetBehavior<*>
                val dragHelper = sideSheetBehavior.y
                // Settling continues toward targetState while the drag helper reports more to do;
                // otherwise only an x value of 2 leads to the A call with targetState.
                if (dragHelper != null && dragHelper.shouldContinue()) {
                    refillSelection.continueSettling(refillSelection.targetState)
                } else if (sideSheetBehavior.x == 2) {
                    sideSheetBehavior.A(refillSelection.targetState)
                }
            }
        }
    }
}
