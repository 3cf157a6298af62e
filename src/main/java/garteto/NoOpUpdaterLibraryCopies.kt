/*
 * Gathers several unrelated interface implementations in one class: a JSON settings parser, a
 * stack trace trimmer, a walk over child and sibling links, a factory call keyed on Uri and
 * typeface builders, with most other overrides empty or returning constants. Instances hold only
 * kind, which picks the result of i() and of toString(), so no call order is needed. The companion
 * holds standalone helpers that share no state with the instances: packing and unpacking four
 * 15-bit values in a long, an exclusive file lock with retries, path helpers and a retry loop that
 * updates the value held in mi5.y.
 */
package garteto

import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.views.activities.NotificationActivity
import com.ixrilix.modules.dashboard.views.activities.BenefitHighlightsActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity
import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsNewActivity
import com.ixrilix.modules.paperlessdeliverysettings.view.PaperlessDeliveryActivity
import com.ixrilix.modules.useraccount.views.activities.UserAccountActivity
import com.ixrilix.modules.usersettings.ui.activities.UserSettingsActivity
import com.ixrilix.modules.vaccine.ui.main.VaccineMainActivity
import kotlinx.coroutines.delay
import org.json.JSONObject
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.channels.FileLock
import java.security.MessageDigest

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * roles of NoOpUpdater that no app class uses: the crash reporter's settings parser and stack
 * trimming, an image loader's no-op cache key updater and Uri loaders, Compose's typefaces, node
 * walk and packed values, the flow's eager start (19), a file lock retry and Okio path helpers.
 * The app uses the real libraries. Bodies are unchanged.
 */
class NoOpUpdaterLibraryCopies(@JvmField val kind: Int) : ez3, aj4, yr4, x45, zd5, kb6, nf1, e46, c66, e94 {

    // The argument is not used.
    constructor(source: mj) : this(27)

    override fun d(bytes: ByteArray, value: Any?, digest: MessageDigest) {
    }

    /**
     * Builds an a46 from a settings object, filling each absent key with a default: upload rate
     * 10.0, backoff base 1.2, backoff step 60 seconds.
     */
    override fun c(t: NoOpUpdaterLibraryCopies, obj: JSONObject): a46 {
        obj.optInt("settings_version", 0)
        // Seconds, not milliseconds; it only matters when expires_at is absent.
        val cacheDuration = obj.optInt("cache_duration", 3600)
        val uploadRate = obj.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = obj.optDouble("on_demand_backoff_base", 1.2)
        val backoffStep = obj.optInt("on_demand_backoff_step_duration_seconds", 60)
        val sessionData = if (obj.has("session")) {
            // Without a "session" object, an empty object is read instead, so the limit falls back
            // to the same default of 8.
            zx0(obj.getJSONObject("session").optInt("max_custom_exception_events", 8), 3)
        } else {
            zx0(JSONObject().optInt("max_custom_exception_events", 8), 3)
        }
        // getJSONObject throws a JSONException when "features" is absent, so no a46 is returned
        // for such input.
        val features = obj.getJSONObject("features")
        val featureFlags = om1(
            features.optBoolean("collect_reports", true),
            features.optBoolean("collect_anrs", false),
            features.optBoolean("collect_build_ids", false)
        )
        // Example: with no expires_at and the default cache_duration of 3600, the expiry is the
        // current time plus 3,600,000 ms.
        val expiresAt = if (obj.has("expires_at")) {
            obj.optLong("expires_at")
        } else {
            cacheDuration * 1000L + System.currentTimeMillis()
        }
        return a46(expiresAt, sessionData, featureFlags, uploadRate, backoffBase, backoffStep)
    }

    override fun e(source: vf6): cm2 {
        return hm2()
    }

    override fun i(factory: q26): d94 {
        // Kind 21 asks the factory for Uri to AssetFileDescriptor; every other kind asks for Uri
        // to InputStream.
        return when (kind) {
            21 -> vd6(factory.e(Uri::class.java, AssetFileDescriptor::class.java), 0)
            else -> vd6(factory.e(Uri::class.java, InputStream::class.java), 0)
        }
    }

    override fun b(): Int {
        return 16
    }

    override fun g(im: im3): Boolean {
        return true
    }

    override fun o(im: im3, value: Long, target: l23, index: Int, flag: Boolean) {
        im.A(value, target, index, flag)
    }

    fun scale(f: Float): Float {
        return 1.0f
    }

    fun onRangeChanged(item: c65, start: Int, count: Int) {
    }

    override fun n(): Map<*, *>? {
        return null
    }

    override fun a(map: MutableMap<*, *>?) {
    }

    override fun f(weight: qp2, style: Int): Typeface {
        return createTypeface(null, weight, style)
    }

    /**
     * The family argument is not read; the base family is always "sans-serif".
     */
    override fun p(family: yv2, weight: qp2, style: Int): Typeface {
        return createTypeface("sans-serif", weight, style)
    }

    override fun toString(): String {
        return when (kind) {
            19 -> "SharingStarted.Eagerly"
            else -> super.toString()
        }
    }

    override fun j() {
    }

    /**
     * Visits nodes depth first from i1, running f0() on each k55 it reaches, and returns false
     * once no node is left.
     */
    override fun k(i1: i94?): Boolean {
        var node: i94? = i1
        var stack: xc4? = null
        while (true) {
            var count = 0
            if (node == null) {
                return false
            }
            if (node is k55) {
                node.f0()
            } else if ((node.s and 0x10) != 0 && node is sq1) {
                // A single matching child is visited directly; several are pushed onto the stack.
                var child: i94? = node.F
                // Children are reached through F and then each sibling through v; only those with
                // bit 0x10 set count.
                while (child != null) {
                    if ((child.s and 0x10) != 0) {
                        count++
                        if (count == 1) {
                            node = child
                        } else {
                            if (stack == null) {
                                stack = xc4(arrayOfNulls<i94>(16))
                            }
                            // The first matching child is held in node without being pushed; when
                            // a second one turns up, it is pushed before that child, so no child
                            // is lost.
                            if (node != null) {
                                stack.b(node)
                                node = null
                            }
                            stack.b(child)
                        }
                    }
                    child = child.v
                }
                // With exactly one match, the loop goes on with that child and the stack is left
                // untouched.
                if (count == 1) {
                    continue
                }
            }
            node = ee3.e(stack)
        }
    }

    override fun m(i: Int, o: Any?) {
    }

    override fun clear() {
    }

    /**
     * Drops runs that repeat the block just before them. Example: for [A, B, A, B, A, B, C], the
     * first A, B is copied one by one, the block A, B at index 2 matches the one at index 0 and is
     * kept with repeats 2, and the block at index 4 is kept with repeats 3. Nothing is dropped, so
     * the input array itself is returned.
     */
    override fun l(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        val lastIndex = HashMap<StackTraceElement, Int>()
        val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
        var trimmedSize = 0
        var repeats = 1
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previous = lastIndex[element]
            var last = index
            var matched = false
            if (previous != null) {
                val length = index - previous
                // A block that would run past the end of the array is not compared and falls
                // through as a single element.
                if (index + length <= elements.size) {
                    var offset = 0
                    while (offset < length && elements[previous + offset] == elements[index + offset]) {
                        offset++
                    }
                    if (offset >= length) {
                        // A block repeating the one before it is kept for fewer than ten repeats, then skipped.
                        if (repeats < 10) {
                            System.arraycopy(elements, index, trimmed, trimmedSize, length)
                            trimmedSize += length
                            repeats++
                        }
                        last = length - 1 + index
                        matched = true
                    }
                }
            }
            if (!matched) {
                trimmed[trimmedSize] = elements[index]
                trimmedSize++
                repeats = 1
            }
            // Only the first element of a matched block is recorded, so the next match is measured
            // from the start of this block.
            lastIndex[element] = index
            index = last + 1
        }
        val result = arrayOfNulls<StackTraceElement>(trimmedSize)
        System.arraycopy(trimmed, 0, result, 0, trimmedSize)
        // When nothing was dropped, the input array is returned rather than the copy.
        if (trimmedSize < elements.size) {
            @Suppress("UNCHECKED_CAST")
            return result as Array<StackTraceElement>
        }
        return elements
    }

    companion object {
        @JvmField
        var instance: NoOpUpdaterLibraryCopies? = null

        @JvmStatic
        fun relativeTo(path: nx4, base: nx4): nx4 {
            // Example: base "/a" and path "/a/b\c" give "/b/c". When base is not a prefix, the
            // whole path is kept, with only its backslashes changed.
            val prefix = base.q.r()
            return fp5.t.d(path.q.r().removePrefix(prefix).replace('\\', '/'))
        }

        // Removes the key from the linked set held in mi5.y and relinks its neighbours.
        @JvmStatic
        fun removeEntry(key: v84?) {
            // Loops until the value read from the flow needs no change or flow.j accepts the new
            // value; a false result from flow.j makes the loop read the value again.
            while (true) {
                val flow: fc6 = mi5.y
                var current: Any? = flow.value
                var set = current as b05
                var map: sz4 = set.s
                val links = map.get(key) as pr3?
                if (links != null) {
                    var previous: Any? = links.a
                    val next: Any? = links.b
                    val root: yu6 = map.q
                    // The key is removed from the root by its hash, with 0 used for a null key; a
                    // null result means the map is now empty.
                    val newRoot: yu6? = root.v(key?.hashCode() ?: 0, 0, key)
                    if (root !== newRoot) {
                        map = if (newRoot == null) sz4.s else sz4(newRoot, map.r - 1)
                    }
                    val endOfChain = k13.M
                    // k13.M marks an end of the chain; each real neighbour gets its link to the
                    // removed key replaced by the key's other neighbour.
                    if (previous !== endOfChain) {
                        val previousLinks = map.get(previous)!! as pr3
                        map = map.a(previous, pr3(previousLinks.a, next))
                    }
                    if (next !== endOfChain) {
                        val nextLinks = map.get(next)!! as pr3
                        map = map.a(next, pr3(previous, nextLinks.b))
                    }
                    // Removing the head makes next the new first; the last entry changes to
                    // previous only when the removed key was last.
                    val first = if (previous !== endOfChain) set.q else next
                    if (next !== endOfChain) {
                        previous = set.r
                    }
                    set = b05(first, previous, map)
                }
                // An absent key leaves set as the same object, so nothing is written.
                if (current === set) {
                    return
                }
                if (current == null) {
                    current = p24.c
                }
                if (flow.j(current, set)) {
                    return
                }
            }
        }

        @JvmStatic
        fun unpackComponent(index: Int, packed: Long): Int {
            // Reads bits index*15 to index*15+14. Example: from packComponents(1, 2, 3, 4), index
            // 2 gives 3; the top bit set by packing lies above all four fields and is never read.
            return (packed shr (index * 15)).toInt() and 0x7fff
        }

        // Retries with a doubling delay while the lock reports a deadlock.
        @JvmStatic
        suspend fun lockWithRetry(stream: FileOutputStream): FileLock {
            // The delays run 10, 20, 40 and on up to 40960 ms, so there are at most 13 retried
            // attempts before the final one.
            var waitMillis = 10L
            while (waitMillis <= 60000L) {
                try {
                    // Passing false as the shared flag takes an exclusive lock over the whole
                    // file.
                    return stream.channel.lock(0L, Long.MAX_VALUE, false /* shared */)
                } catch (e: IOException) {
                    val message = e.message
                    // Any other IOException, or one with no message, is thrown at once without a
                    // retry; the text match is case-sensitive.
                    if (message == null || !message.contains("Resource deadlock would occur", false)) {
                        throw e
                    }
                    delay(waitMillis)
                    waitMillis *= 2
                }
            }
            // Once the delays run out, one last attempt is made and any exception from it is
            // passed to the caller.
            return stream.channel.lock(0L, Long.MAX_VALUE, false /* shared */)
        }

        @JvmStatic
        fun isNotClassFile(path: nx4): Boolean {
            var name: fo0 = path.q
            // The name is cut after the index found by fo0.k, trying i.a first and then i.b; the
            // result is false only when the remaining name ends in ".class", in any letter case.
            var index = fo0.k(name, i.a)
            if (index == -1) {
                index = fo0.k(path.q, i.b)
            }
            if (index != -1) {
                name = fo0.p(name, index + 1, 0, 2)
            } else if (path.g() != null && name.d() == 2) {
                name = fo0.t
            }
            return !name.r().endsWith(".class", true)
        }

        // Packs four 15-bit values into one long and sets its top bit.
        @JvmStatic
        fun packComponents(first: Int, second: Int, third: Int, fourth: Int): Long {
            // Each value keeps only its low 15 bits, so 0x8001 is stored as 1. Example: (1, 2, 3,
            // 4) sets 1 at bit 0, 2 at bit 15, 3 at bit 30 and 4 at bit 45, plus bit 63.
            return ((second and 0x7fff).toLong() shl 15) or
                (first and 0x7fff).toLong() or
                ((third and 0x7fff).toLong() shl 30) or
                ((fourth and 0x7fff).toLong() shl 45) or
                Long.MIN_VALUE
        }

        @JvmStatic
        fun createTypeface(familyName: String?, weight: qp2, style: Int): Typeface {
            // The plain case, style 0 with weight qp2.v and no family name, returns
            // Typeface.DEFAULT without building a new typeface.
            if (style == 0 && weight == qp2.v && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
            val typeface = if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, 0)
            // Style 1 is the only one that gives italic; weight.q is passed as the numeric weight.
            return Typeface.create(typeface, weight.q, style == 1)
        }

    }
}
