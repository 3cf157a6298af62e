/*
 * Wraps one untyped delegate and one Boolean flag behind several unrelated interfaces. Each method
 * that uses the delegate casts it to the type it needs, so an instance only supports the methods
 * matching the object it was built with, and any other call fails its cast. The flag plays a
 * different role in each use: a re-entrancy guard in d and dispatchOrPost, a first-element marker
 * in i, a fallback answer in hasStrongRtl, a switch in j, and a gate in G and W. Parameter methods
 * pass names and values through ky0 on their way to and from an mw4 delegate, and the append
 * methods write text into an rc buffer at its r position.
 */
package garteto

import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ActionMenuView
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ParametersAdapter : ha7, bg5, ih4, w74, mw4 {
    @JvmField
    var delegate: Any? = null

    @JvmField
    var active: Boolean = false

    /**
     * Stores the Uri as delegate and keeps the flag; the third argument is never stored.
     */
    constructor(uri: Uri?, active: Boolean, unused: Boolean) {
        this.delegate = uri
        this.active = active
    }

    fun onStart() {}

    fun onStop() {}

    /**
     * Each lu7-returning append passes this adapter, the key and the value, and the last argument
     * tells the kinds apart: 0 for Long, 1 for Boolean, 3 for String.
     */
    fun appendLong(key: String, value: Long): lu7 {
        // Reading the static field makes sure the flag class is initialised first.
        lu7.g
        return lu7(this, key, value, 0)
    }

    fun appendBoolean(key: String, value: Boolean): lu7 {
        lu7.g
        return lu7(this, key, value, 1)
    }

    fun appendStringParam(key: String, value: String?): lu7 {
        lu7.g
        return lu7(this, key, value, 3)
    }

    /**
     * Returns 0 unless the flag is set and logic.a_2.b() is false. Otherwise available runs
     * through logic.g, logic.d, a_2.e, logic.d and logic.h, innermost first. Neither source nor
     * consumed is read.
     */
    override fun G(source: Int, consumed: Long, available: Long): Long {
        if (active) {
            val logic = delegate as oy5
            if (!logic.a_2.b()) {
                return logic.h(logic.d(logic.a_2.e(logic.d(logic.g(available)))))
            }
        }
        return 0L
    }

    /**
     * When inactive the result is t57(0). When active, the amount from logic.a(available) is used
     * only if logic.i is false; otherwise 0 goes into t57.d together with available.
     */
    override suspend fun W(consumed: Long, available: Long): t57 {
        var velocity = 0L
        if (active) {
            val logic = delegate as oy5
            if (!logic.i) {
                velocity = logic.a(available).a
            }
            // Whatever the fling did not use is reported as consumed.
            velocity = t57.d(available, velocity)
        }
        return t57(velocity)
    }

    override fun a(): Set<*> {
        return (p24.x(delegate as mw4) as he6).a()
    }

    /**
     * Returns null when the delegate has nothing under the converted name. Otherwise it returns a
     * new list of the same length and order, with each value run through ky0.d(value, 0, 0, 11).
     */
    override fun b(name: String): List<String>? {
        val values = (delegate as mw4).b(ky0.e(name, false)) ?: return null
        val decoded = ArrayList<String>(ez0.g0(values, 10))
        for (value in values) {
            decoded.add(ky0.d(value, 0, 0, 11))
        }
        return decoded
    }

    override fun c(): Boolean {
        return active
    }

    override fun clear() {
        (delegate as mw4).clear()
    }

    override fun contains(name: String): Boolean {
        return (delegate as mw4).contains(ky0.e(name, false))
    }

    /**
     * The flag stops re-entry: a nested call made while the panel is closing returns at once, and
     * the flag is cleared again after onPanelClosed. The presenter's e() runs before its popup is
     * checked, and the popup is dismissed only when its b() reports true.
     */
    override fun d(menu: y64?, allMenusAreClosing: Boolean) {
        val actionBar = delegate as br6
        if (active) {
            return
        }
        active = true
        val menuView: ActionMenuView? = actionBar.t.a.q
        if (menuView != null) {
            val presenter = menuView.J
            if (presenter != null) {
                presenter.e()
                val popup = presenter.K
                if (popup != null && popup.b()) {
                    popup.i.dismiss()
                }
            }
        }
        // Feature id 108 is the same one that p passes to onMenuOpened.
        actionBar.u.onPanelClosed(108, menu)
        active = false
    }

    override fun d0(source: Int, available: Long): Long {
        return 0L
    }

    fun isFlagged(): Boolean = this.active

    fun activate() {
        this.active = true
    }

    fun isDetached(): Boolean = (delegate as pb4?) == null

    /**
     * The name goes through ky0.e with false and each value with true, the same split that k uses
     * for a single value.
     */
    override fun h(name: String, values: List<String>) {
        val builder: ge6 = delegate as mw4
        val encodedName = ky0.e(name, false)
        val encodedValues = ArrayList<String>(ez0.g0(values, 10))
        for (value in values) {
            encodedValues.add(ky0.e(value, true))
        }
        builder.h(encodedName, encodedValues)
    }

    /**
     * Builds a comma-separated list of indices in the StringBuilder delegate. The flag must be
     * true before the first call so that no separator is written first. Example: starting active,
     * calls with 3 and then 5 produce "3, 5". The element argument is not read.
     */
    override fun i(element: ag5?, index: Int) {
        val result = delegate as StringBuilder
        if (active) {
            active = false
        } else {
            result.append(", ")
        }
        result.append(index)
    }

    override fun isEmpty(): Boolean {
        return (delegate as mw4).isEmpty()
    }

    /**
     * Applies insets to the view for a BottomSheetBehavior delegate. impl.g(519) supplies the
     * left, top and right values, and behavior.M always takes the top. Bottom padding is rewritten
     * only when behavior.E is set, and then it is insets.a() plus initialPadding.d; the top
     * padding is kept.
     */
    override fun j(view: View, insets: de7, initialPadding: ia7): de7 {
        val impl = insets.a
        val systemInsets = impl.g(519)
        val gestureInsets = impl.g(32)
        val behavior = delegate as BottomSheetBehavior<*>
        val paddingBottomFromInsets = behavior.E
        val top = systemInsets.b
        val right = systemInsets.c
        val left = systemInsets.a
        behavior.M = top
        val isRtl = view.layoutDirection == 1
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        if (paddingBottomFromInsets) {
            behavior.L = insets.a()
            paddingBottom = behavior.L + initialPadding.d
        }
        if (behavior.F) {
            // In RTL layout (layoutDirection 1) the a and c initial paddings swap sides. Example:
            // with a = 8, c = 16 and a left inset of 24, RTL gives paddingLeft 16 + 24 = 40 and
            // LTR gives 8 + 24 = 32.
            paddingLeft = (if (isRtl) initialPadding.c else initialPadding.a) + left
        }
        if (behavior.G) {
            paddingRight = (if (isRtl) initialPadding.a else initialPadding.c) + right
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // layoutParams is assigned back only when a margin actually changed, so unchanged insets
        // do not request another layout.
        var marginsChanged = false
        if (behavior.I && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left
            marginsChanged = true
        }
        if (behavior.J && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right
            marginsChanged = true
        }
        if (behavior.K && layoutParams.topMargin != systemInsets.b) {
            layoutParams.topMargin = systemInsets.b
            marginsChanged = true
        }
        if (marginsChanged) {
            view.layoutParams = layoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        // When the flag is set, behavior.C takes the bottom value of impl.g(32). behavior.T() runs
        // once if the bottom padding or C was updated.
        val useGestureInsets = active
        if (useGestureInsets) {
            behavior.C = gestureInsets.d
        }
        if (paddingBottomFromInsets || useGestureInsets) {
            behavior.T()
        }
        return insets
    }

    override fun k(name: String, value: String) {
        (delegate as mw4).k(ky0.e(name, false), ky0.e(value, true))
    }

    /**
     * Throws IllegalArgumentException for a null sequence, a negative count or a count past its
     * length. With no e66 delegate, or when none of the first count characters is strongly
     * directional, the answer falls back to the flag. Otherwise the first strong character
     * decides, and embedding and override marks count as strong. Example: "abc" stops at 'a'
     * (LEFT_TO_RIGHT) and returns false.
     */
    fun hasStrongRtl(charSequence: CharSequence?, count: Int): Boolean {
        if (charSequence == null || count < 0 || charSequence.length - count < 0) {
            throw IllegalArgumentException()
        }
        if ((delegate as e66?) == null) {
            return isFlagged()
        }
        // 0 = right-to-left, 1 = left-to-right, 2 = not decided yet
        var result = 2
        var index = 0
        while (index < count && result == 2) {
            val directionality = Character.getDirectionality(charSequence[index])
            pl6.a
            result = when (directionality.toInt()) {
                0 -> 1
                1, 2 -> 0
                14, 15 -> 1
                16, 17 -> 0
                else -> 2
            }
            index++
        }
        return when (result) {
            0 -> true
            1 -> false
            else -> isFlagged()
        }
    }

    fun reset() {
        this.active = false
    }

    fun deactivate() {
        this.active = false
    }

    /**
     * Each name goes through ky0.d(name, 0, 0, 15), and the result is a Set, so names that come
     * out equal appear once.
     */
    override fun names(): Set<String> {
        val names = (delegate as mw4).names() as Iterable<String>
        val decoded = ArrayList<String>(ez0.g0(names, 10))
        for (name in names) {
            decoded.add(ky0.d(name, 0, 0, 15))
        }
        return decoded.toSet()
    }

    /**
     * The key lands in exactly one of yk1's two Int slots: the second when the flag is set, the
     * first otherwise. The other slot is null, and both trailing slots are Int.MIN_VALUE.
     */
    fun addIndexedList(key: Int?, list: List<*>?) {
        val target = delegate as wq0
        val active = this.active
        val keyBefore: Int? = if (!active) key else null
        val keyAfter: Int? = if (active) key else null
        target.l(yk1(list, keyBefore, keyAfter, Int.MIN_VALUE, Int.MIN_VALUE))
    }

    override fun p(menu: y64?): Boolean {
        (delegate as br6).u.onMenuOpened(108, menu)
        return true
    }

    /**
     * appendByte, appendInt, appendShort and appendLongValue all widen the number to Long and hand
     * its decimal text to o.
     */
    fun appendByte(byte: Byte) {
        (delegate as rc).o(byte.toLong().toString())
    }

    /**
     * Calls g with the current position and a count of 1, writes the char at writer.r, and
     * advances r by one.
     */
    fun appendChar(char: Char) {
        val writer = delegate as rc
        writer.g(writer.r, 1)
        (writer.s as CharArray)[writer.r++] = char
    }

    fun appendInt(n: Int) {
        (delegate as rc).o(n.toLong().toString())
    }

    fun appendLongValue(l: Long) {
        (delegate as rc).o(l.toString())
    }

    fun appendEscaped(value: String) {
        (delegate as rc).o(value)
    }

    override suspend fun v(available: Long): t57 {
        return t57(0L)
    }

    fun appendShort(shortValue: Short) {
        (delegate as rc).o(shortValue.toLong().toString())
    }

    /**
     * Writes an opening quote, copies the whole value after it in one step, then scans the copied
     * chars. If none has a nonzero entry in wd6.b, the closing quote follows directly. Example:
     * with r = 10, "ab" puts quotes at 10 and 13 and letters at 11 and 12, and leaves r at 14.
     */
    fun appendQuotedString(value: String) {
        val writer = delegate as rc
        writer.g(writer.r, value.length + 2)
        val buffer = writer.s as CharArray
        val position = writer.r
        val start = position + 1
        buffer[position] = '"'
        val length = value.length
        value.toCharArray(buffer, start, 0, length)
        val end = length + start
        for (index in start until end) {
            val ch = buffer[index]
            val markers = wd6.b
            if (ch.code < markers.size && markers[ch.code].toInt() != 0) {
                // A character needs escaping: rewrite the rest of the string one character at a time.
                var cursor = index
                val total = value.length
                // charIndex starts at the value offset of the first marked char, so the chars
                // before it stay as copied, while cursor is that char's buffer position. Each step
                // calls g for 2 chars before writing.
                for (charIndex in index - start until total) {
                    writer.g(cursor, 2)
                    val c = value[charIndex]
                    val escapeMarkers = wd6.b
                    if (c.code < escapeMarkers.size) {
                        val marker = escapeMarkers[c.code]
                        if (marker.toInt() != 0) {
                            // Marker 1 writes the wd6.a replacement string for that code. Any
                            // other nonzero marker writes a backslash followed by the marker
                            // itself as a char. Chars with a zero marker, or with codes beyond the
                            // table, are copied unchanged.
                            if (marker.toInt() == 1) {
                                val escaped = wd6.a[c.code]!!
                                writer.g(cursor, escaped.length)
                                escaped.toCharArray(writer.s as CharArray, cursor, 0, escaped.length)
                                cursor += escaped.length
                                writer.r = cursor
                                continue
                            }
                            val target = writer.s as CharArray
                            target[cursor] = '\\'
                            target[cursor + 1] = marker.toInt().toChar()
                            cursor += 2
                            writer.r = cursor
                            continue
                        }
                    }
                    (writer.s as CharArray)[cursor] = c
                    cursor++
                }
                // The closing quote goes right after the last rewritten char, and r ends one past
                // it.
                writer.g(cursor, 1)
                (writer.s as CharArray)[cursor] = '"'
                writer.r = cursor + 1
                return
            }
        }
        buffer[end] = '"'
        writer.r = end + 1
    }

    /**
     * The flag is tested and set under this object's lock. resource.e() runs inline only when no
     * inline run is in progress and forceNextFrame is false. A call made during that run, and
     * every forced call, posts message 1 carrying the resource to the Handler delegate instead.
     */
    @Synchronized
    fun dispatchOrPost(resource: xo5, forceNextFrame: Boolean) {
        if (!active && !forceNextFrame) {
            active = true
            resource.e()
            active = false
        } else {
            (delegate as Handler).obtainMessage(1, resource).sendToTarget()
        }
    }

    /**
     * check throws IllegalStateException when the flag is false, and the delegate is then left
     * unchanged.
     */
    fun setExtras(extras: pb4?) {
        check(active) {
            "setExtras should only be called for an Activity that extends ComponentActivity"
        }
        delegate = extras
    }

    /**
     * Sets the flag to true. The Byte variant leaves it false, and the mw4 constructor copies the
     * builder's c().
     */
    constructor(target: Any?) {
        delegate = target
        active = true
    }

    constructor(target: Any?, marker: Byte) {
        delegate = target
    }

    constructor(target: Any?, active: Boolean) {
        delegate = target
        this.active = active
    }

    constructor(encodedParametersBuilder: mw4) {
        delegate = encodedParametersBuilder
        active = encodedParametersBuilder.c()
    }

    /**
     * Chains to the Byte constructor, so the delegate is set before the flag is assigned.
     */
    constructor(algorithm: e66?, active: Boolean) : this(algorithm, 0.toByte()) {
        this.active = active
    }

    constructor()
}
