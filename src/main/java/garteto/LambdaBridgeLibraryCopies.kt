/*
 * A two-argument function whose kind picks one body; each body casts target to its receiver and p1
 * and p2 to its arguments, so a wrong pairing fails with ClassCastException. The bodies share no
 * state with each other; each one reads or updates only its own receiver. Most return
 * VoidResult.INSTANCE after a side effect. Kind 0 and kind 24 return a Boolean, kind 23 a running
 * Int, and the char search a ValuePair or null. Kind 14 hands both arguments on to LambdaBridge.
 */
package garteto

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.view.View
import com.ixrilix.LaunchComposeActivity
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.network.response.OrderCartDetail
import com.ixrilix.modules.dashboard.api.CustomizeDashboardData
import com.ixrilix.modules.dashboard.views.component.DashboardSettingsWidget
import com.ixrilix.modules.dpc.api.DrugPriceRow
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import com.ixrilix.modules.eob.model.ClarityId
import com.ixrilix.modules.eob.view.EOBActivity
import com.ixrilix.modules.medicinechest.model.response.MedicineChestListResponse
import com.ixrilix.modules.medicinechest.views.activities.MCGraphActivity
import com.ixrilix.modules.medicinechest.views.component.MCFrequencyField
import com.ixrilix.modules.medicinechest.views.component.MCReminderField
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionDetailActivity
import java.util.Calendar

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * kinds of LambdaBridge that no app class creates: Compose's rect hit test, remember observers,
 * pointer tracking, recomposer and snapshot change handlers and a scroll action (0, 3, 16, 22,
 * 24-26), the coroutines flow invariant check (23), Ktor's parameter builder (28) and the Kotlin
 * char search of split (else). The app uses the real libraries. Bodies are unchanged, under their
 * old kind numbers; any kind above 28 still takes the char-search branch.
 */
class LambdaBridgeLibraryCopies(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * The first Int is dropped, so this builds the same object as the primary constructor.
     */
    constructor(ignored: Int, kind: Int, target: Any?) : this(kind, target)

    /**
     * Fixes kind 14 and keeps only the navigation controller as the target that LambdaBridge
     * receives.
     */
    constructor(activity: LaunchComposeActivity, callback: NavigationController) : this(14, callback)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {

            0 -> {
                val __this0 = target as RectHitTest
                val r1 = p1 as RectF
                val r2 = p2 as RectF

                val layoutParams1 = RectConverter.toBoundsRect(r1)
                val layoutParams2 = RectConverter.toBoundsRect(r2)

                // Mode 24 asks whether the two rectangles overlap; any other mode asks whether the
                // first rectangle's center lies inside the second.
                if (__this0.mode == 24)
                    layoutParams1.overlaps(layoutParams2)
                else {
                    // the center is packed as two float bit patterns: x in the high half, y in the low half
                    val a1 = layoutParams1.center()
                    val l1 = (a1 shr 32).toInt()
                    val x1 = Float.fromBits(l1)
                    val l2 = (a1 and 0xFFFFFFFFL).toInt()
                    val y1 = Float.fromBits(l2)
                    // The test is half-open: with the second rectangle spanning 0 to 10, a center
                    // x of 0 passes and a center x of 10 fails.
                    x1 >= layoutParams2.left && x1 < layoutParams2.right && y1 >= layoutParams2.top && y1 < layoutParams2.bottom
                }
            }

            // p1 is cast to Int but not used further. p2 can match more than one of the three
            // checks below, and each check it matches runs.
            3 -> {
                val __this0 = target as LifecycleEventDispatcher
                p1 as Int

                if (p2 is NodeLifecycleCallback) {
                    var released = __this0.releasedNodes
                    // The released-node set is created on first use and stored on the dispatcher.
                    if (released == null) {
                        released = PackedObjectSet()
                        __this0.releasedNodes = released
                    }
                    released.insert(p2)
                    __this0.deactivations.push(p2)
                }
                if (p2 is RememberedValue) {
                    __this0.dispatchRemembered(p2)
                }
                if (p2 is ReleasableValue) {
                    p2.release()
                }
                VoidResult.INSTANCE
            }
            // The packed value is unwrapped before it reaches update; the gesture scope is not
            // passed on.
            16 -> {
                val __this0 = target as PointerTracker
                val scope = p1 as GestureScope

                __this0.update((p2 as PackedValue).packed)
                VoidResult.INSTANCE
            }
            // Changed elements are collected only while the phase is at least Idle, and a
            // TrackedState counts only if it was read in 1. The continuation is derived inside the
            // lock but resumed after the lock is left.
            22 -> {
                val __this0 = target as RecomposerCore
                val set = p1 as Set<*>
                val snapshot = p2 as SnapshotHandle

                var continuation: Any? = null
                synchronized(__this0.stateLock) {
                    if ((__this0.phaseFlow.value as RecomposerPhase) >= RecomposerPhase.Idle) {
                        val invalidations = __this0.pendingInvalidations
                        if (set is SetWrapper) {
                            val backing = set.backingSet
                            val elements = backing.elements
                            val metadata = backing.metadata
                            // When metadata has fewer than two words, lastIndex is negative and no
                            // group is scanned.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    // skip groups of eight slots that hold no element
                                    if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                        // The expression gives 8 for every group before the last
                                        // and 7 for the last one: when i equals lastIndex,
                                        // (0).inv() ushr 31 is 1.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            // A slot byte whose high bit is clear holds an
                                            // element; shifting right by 8 brings up the next
                                            // slot's byte.
                                            if ((slot and 0xffL) < 128L) {
                                                // Group i and slot j map to element (i shl 3) + j;
                                                // for example, i = 2 and j = 3 give element 19.
                                                val element = elements[(i shl 3) + j]
                                                if (element !is TrackedState || element.isReadIn(1)) {
                                                    invalidations.add(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            // Any other set is walked element by element with the same read
                            // filter.
                            for (element in set) {
                                if (element is TrackedState && !element.isReadIn(1)) {
                                    continue
                                }
                                invalidations.add(element)
                            }
                        }
                        continuation = __this0.deriveContinuation()
                    }
                }
                if (continuation != null) {
                    (continuation as ResumableContinuation).resumeValue(VoidResult.INSTANCE)
                }
                VoidResult.INSTANCE
            }
            // Kind 23 is one fold step over the emission context: p1 is the running count and p2
            // is the next element. A match adds 1, and a mismatch of a key other than job sets
            // Int.MIN_VALUE, which keeps the result far below any real count.
            23 -> {
                val __this0 = target as FlowCollectorGuard
                var count = p1 as Int
                val element = p2 as ContextElement

                val key = element.key
                val collectElement = __this0.collectContext.elementFor(key)
                if (key === ContextKeys.job) {
                    val collectJob = collectElement as JobHandle?
                    var emissionParent = element as JobHandle?
                    var parent: Any? = null
                    // walk up through scoped coroutines to the job that really emits
                    while (emissionParent != null) {
                        // The walk stops at the collecting job or at the first job that is not a
                        // ScopedCoroutine.
                        if (emissionParent === collectJob || emissionParent !is ScopedCoroutine) {
                            parent = emissionParent
                            break
                        }
                        val handle = JobSupportFields.parentHandleUpdater.get(emissionParent) as ChildHandle?
                        if (handle != null) {
                            emissionParent = handle.parent
                            continue
                        }
                        // Without a parent handle, parent stays null, which passes the check below
                        // only when the collector also has no job.
                        emissionParent = null
                    }
                    if (parent !== collectJob) {
                        throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + parent + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }
            // Returns true right away; the launched TwoFloatTask runs on its own. Mask 3 sets both
            // default bits, so the context and start mode are the defaults.
            24 -> {
                val __this0 = target as GestureHandler
                val p0 = p1 as Float
                // Inside this branch, the local p1 shadows the parameter and holds the second
                // float.
                val p1 = p2 as Float

                CoroutineLauncher.launch(
                    __this0.coroutineScope(),
                    null,
                    null,
                    TwoFloatTask(__this0, p0, p1, null),
                    3,
                )
                true
            }
            // onChanged receives the whole set at most once, as soon as one element is not a
            // TrackedState or was read in 4.
            25 -> {
                val __this0 = target as SnapshotObserverState
                val set = p1 as Set<*>
                val snapshot = p2 as SnapshotHandle

                if (set is SetWrapper) {
                    val backing = set.backingSet
                    val elements = backing.elements
                    val metadata = backing.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // skip groups of eight slots that hold no element
                            if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        val element = elements[(i shl 3) + j]
                                        if (element !is TrackedState || element.isReadIn(4)) {
                                            __this0.onChanged(set)
                                            return VoidResult.INSTANCE
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // A wrapped set with no qualifying element returns without notifying.
                    return VoidResult.INSTANCE
                }
                for (element in set) {
                    if (element is TrackedState && !element.isReadIn(4)) {
                        continue
                    }
                    __this0.onChanged(set)
                    break
                }
                VoidResult.INSTANCE
            }
            // Merges the new set into pendingChanges without locking. An empty slot takes the set
            // itself, a stored set becomes a list of both sets, and a stored list is combined with
            // the new set.
            26 -> {
                val __this0 = target as ChangeNotifier
                val set = p1 as Set<*>
                val snapshot = p2 as SnapshotHandle

                val pending = __this0.pendingChanges
                while (true) {
                    val current = pending.get()
                    val merged: Collection<*>
                    if (current == null) {
                        merged = set
                    } else if (current is Set<*>) {
                        merged = CallbackHandler.listOfAll(arrayOf<Set<*>>(current, set))
                    } else {
                        // Any other stored type is reported and ends in RuntimeFailure(5).
                        if (current !is List<*>) {
                            Diagnostics.reportError("Unexpected notification")
                            throw RuntimeFailure(5)
                        }
                        merged = CollectionHelpers.plusAll(CallbackHandler.singletonListOf(set), current)
                    }
                    do {
                        // The inner loop retries the swap while the stored value is unchanged; if
                        // another thread changes it first, the outer loop rebuilds the merge from
                        // the new value.
                        if (pending.compareAndSet(current, merged)) {
                            // A DeferredAction of kind 16 is scheduled only when shouldNotify
                            // allows it; the merge is stored either way.
                            if (__this0.shouldNotify()) {
                                __this0.executor.schedule(DeferredAction(16, __this0))
                            }
                            return VoidResult.INSTANCE
                        }
                    } while (pending.get() === current)
                }
            }
            // Adds every value under the one name, in list order.
            28 -> {
                val __this0 = target as ParameterCollector
                val name = p1 as String
                val values = p2 as List<*>

                __this0.appendAll(name, values)
                VoidResult.INSTANCE
            }
            // The login constructor's kind: LambdaBridge runs its login.
            14 -> LambdaBridge(kind, target).invoke(p1, p2)

            else -> {
                // target holds the characters to search for. The search starts at startIndex, and
                // a match at index 1, for example, gives ValuePair(1, 1); no match gives null.
                val __this0 = target as CharArray
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int

                val index = TextSearch.indexOfAnyChar(sequence, __this0, startIndex, false)
                if (index >= 0) ValuePair(index, 1) else null
            }
        }
    }
}
