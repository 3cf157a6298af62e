/*
 * Marker 0 makes this a growable bitset: bits holds indexes 0 to 63, and next holds a child of the
 * same type for the next 64. For example, index 130 goes down two levels to bit 2. insertBit and
 * removeBit keep the chain contiguous by carrying bit 63 into, or pulling bit 0 out of, the child.
 * offsetBy instead reads bits as two 32-bit floats packed high and low, and reads next as an
 * optional Orientation. onError reads next as an IncludedLayouts, and onMenuItemClick reads it as
 * an activity. A holder is only valid for the role its constructor set up, since each method casts
 * next to its own type.
 */
package garteto

import android.view.MenuItem
import com.ixrilix.cpp.R
import com.ixrilix.modules.usersettings.ui.activities.UserSettingsActivity
import com.ixrilix.modules.usersettings.ui.activities.ViewMoreActivity
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import kotlin.math.sign

/*
 * Shared holder whose role depends on [marker]: a bitset kept in a Long and chained to a child set
 * beyond 64 bits, a drag offset accumulator, and the revoke-access menu handler.
 */
class NestedLongBitSet : FailureCallback, ChildHolder {
    /**
     * Holds the low 64 bits in the bitset role, the running packed offset in offsetBy, and the
     * value handed to RevokeAccessListener in onMenuItemClick.
     */
    @JvmField
    var bits: Long = 0L
    /**
     * Holds the child set, an Orientation, an IncludedLayouts or an activity, depending on which
     * method uses it. A wrong type makes that method's cast throw.
     */
    @JvmField
    var next: Any? = null
    /**
     * Read only by toString and onMenuItemClick. In onMenuItemClick, 2 selects the
     * UserSettingsActivity branch and every other value selects ViewMoreActivity.
     */
    @JvmField
    val marker: Int

    constructor() {
        marker = 0
        bits = 0L
    }

    /**
     * This holder starts with bits at 0 and the given key object as next.
     */
    constructor(s: DefaultKeyType) {
        this.marker = 5
        this.next = s
    }
    constructor(
        kind: Int,
        bits1: Long,
        next1: Any?,
    ) {
        this.marker = kind
        this.next = next1
        this.bits = bits1
    }

    /**
     * Reading past bit 63 creates any missing child, so a read can lengthen the chain. Negative
     * indexes are not rejected; Kotlin's shl uses only the low six bits of the shift count.
     */
    public fun getBit(bitIndex: Int): Boolean {
        if (bitIndex >= 64) {
            ensureChild()
            return (next as NestedLongBitSet).getBit(bitIndex - 64)
        } else {
            return (bits and (1L shl bitIndex)) != 0L
        }
    }

    public fun setBit(bitIndex: Int) {
        if (bitIndex >= 64) {
            ensureChild()
            (next as NestedLongBitSet).setBit(bitIndex - 64)
        } else {
            bits = bits or (1L shl bitIndex)
        }
    }

    /**
     * Unlike setBit, this creates no child, so clearing past the end of the chain does nothing.
     */
    public fun clearBit(bitIndex: Int) {
        if (bitIndex >= 64) {
            (next as NestedLongBitSet?)?.clearBit(bitIndex - 64)
        } else {
            bits = bits and (1L shl bitIndex).inv()
        }
    }

    public fun ensureChild() {
        if (next == null) {
            next = NestedLongBitSet()
        }
    }

    /**
     * Counts the set bits at indexes below bitIndex. For bits 0b1011 and bitIndex 2, the mask 0b11
     * leaves two bits.
     */
    public fun countBitsBefore(bitIndex: Int): Int {
        val b = next as NestedLongBitSet?
        if (b == null) {
            // With no child, any index of 64 or more counts every bit at this level.
            if (bitIndex >= 64) {
                return java.lang.Long.bitCount(bits)
            } else {
                return java.lang.Long.bitCount(bits and ((1L shl bitIndex) - 1))
            }
        } else {
            if (bitIndex < 64) {
                return java.lang.Long.bitCount(bits and ((1L shl bitIndex) - 1))
            } else {
                return b.countBitsBefore(bitIndex - 64) + java.lang.Long.bitCount(bits)
            }
        }
    }

    public fun insertBit(bitIndex: Int, value: Boolean) {
        if (bitIndex >= 64) {
            ensureChild()
            (next as NestedLongBitSet).insertBit(bitIndex - 64, value)
        } else {
            // Bit 63 is saved first because the shift left below drops it; it becomes the carry
            // into the child.
            val wasCarryMSB = (bits and Long.MIN_VALUE) != 0L
            val mask = (1L shl bitIndex) - 1
            // Bits below the index stay in place, and the rest move up one. For bits 0b101 at
            // index 1, 0b100 shifted gives 0b1000, OR 0b1 gives 0b1001, and value then sets or
            // clears bit 1.
            val newBits = ((bits and mask.inv()) shl 1) or (bits and mask)
            bits = newBits
            if (value) {
                setBit(bitIndex = bitIndex)
            } else {
                clearBit(bitIndex = bitIndex)
            }
            // The chain stops growing only when nothing was carried out and there is no child. An
            // existing child is always shifted, even by a false carry.
            if (!wasCarryMSB && next == null) {
                return
            }
            ensureChild()
            (next as NestedLongBitSet).insertBit(0, wasCarryMSB)
        }
    }

    public fun removeBit(bitIndex: Int): Boolean {
        if (bitIndex >= 64) {
            ensureChild()
            return (next as NestedLongBitSet).removeBit(bitIndex - 64)
        } else {
            val mask = 1L shl bitIndex
            val value = (bits and mask) != 0L
            // Clearing the bit first means the rotation below brings a zero into bit 63, not the
            // removed bit.
            bits = bits and mask.inv()
            val m = mask - 1
            // Bits below the index stay, and the bits above it move down one.
            bits = (bits and m) or java.lang.Long.rotateRight(bits and m.inv(), 1)
            val n = next as NestedLongBitSet?
            if (n != null) {
                // The child's bit 0 fills bit 63 here, and the child then shifts down. An emptied
                // child stays in the chain.
                if (n.getBit(0)) {
                    setBit(63)
                }
                (next as NestedLongBitSet).removeBit(0)
            }
            return value
        }
    }

    /**
     * Zeroes every level but keeps the children.
     */
    public fun clearAll() {
        bits = 0L
        (next as NestedLongBitSet?)?.clearAll()
    }

    public override fun toString(): String {
        return when (marker) {
            0 -> {
                val n = next as NestedLongBitSet?
                if (n == null) {
                    java.lang.Long.toBinaryString(bits)
                } else {
                    // Higher indexes print to the left, with each level separated by "xx".
                    // toBinaryString drops leading zeros, so the levels are not a fixed width.
                    n.toString() + "xx" + java.lang.Long.toBinaryString(bits)
                }
            }
            else -> super.toString()
        }
    }

    // Accumulates the pointer movement; once it reaches f, returns the movement beyond f, else the unspecified value.
    fun offsetBy(h: ListItem, f: Float): Long {
        // The running total in bits gains this move's change in position.
        val delta = FloatPacking.subtract(h.position, h.previousPosition)
        bits = FloatPacking.add(bits, delta)
        // With no orientation, the threshold is tested against the total's distance value. With an
        // orientation, it is tested only against the axis float chosen by toFloat.
        val p = next as Orientation?
        if ((if (p == null) {
            FloatPacking.distance(bits)
        } else { abs(toFloat(bits)) }) >= f) {
            if (p == null) {
                // Both halves are divided by that distance, packed again with x high and y low,
                // scaled by f, and subtracted from the total.
                val details = FloatPacking.distance(bits)
                val newX = Float.fromBits((bits shr 32).toInt()) / details
                val newY = Float.fromBits((bits and 0xFFFFFFFFL).toInt()) / details
                val k: Long = newX.toRawBits().toLong()
                val g: Long = FloatPacking.scale(f, (newY.toRawBits().toLong() and 0xFFFFFFFFL) or
                        (k shl 32))

                return FloatPacking.subtract(bits, g)
            }
            // Only the axis value shrinks, toward zero by f. With f 20, a total of 25 gives 5 and
            // -25 gives -5; the other half is copied unchanged.
            val newX = toFloat(bits) - (sign(toFloat(bits))) * f
            val origX = Float.fromBits((if (p === Orientation.Horizontal) bits and 0xFFFFFFFFL else bits shr 32).toInt())
            return if (p === Orientation.Horizontal) {
                ((newX.toRawBits().toLong() and 0xFFFFFFFFL) shl 32) or
                        (origX.toRawBits().toLong() and 0xFFFFFFFFL)
            } else {
                ((origX.toRawBits().toLong() and 0xFFFFFFFFL) shl 32) or
                        (newX.toRawBits().toLong() and 0xFFFFFFFFL)
            }
        }
        // Below the threshold this constant is returned, and the total keeps accumulating for the
        // next call.
        return 9205357640488583168L
    }

    fun toFloat(j: Long): Float {
        // Horizontal reads the high half; any other next, including null, reads the low half.
        return Float.fromBits(if (next as Orientation? !== Orientation.Horizontal) (j and 0xFFFFFFFFL).toInt() else (j shr 32).toInt())
    }

    public override fun onError(error: Exception) {
        // Publishes the current bits through the holder's shared AtomicLong.
        val holder = next as IncludedLayouts
        (holder.sharedValue as AtomicLong).set(bits)
    }

    public override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        return when (marker) {
            2 -> {
                val activity = next as UserSettingsActivity?
                if (menuItem.itemId == R.id.revoke_access) {
                    BaseActivity.trackEvent(activity, "revoke_access", null, "DEPENDENT SETTINGS", 2)
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    DialogUtils.showAlertDialog(
                        dialogUtils,
                        "Revoke Access",
                        "Please confirm, this action will revoke your access to view this user\u2019s profile and remove them from the list",
                        "Confirm",
                        RevokeAccessListener(activity, bits, 0),
                        "Cancel",
                        DependentSettingsCancelListener(activity, 1),
                        null,
                        448
                    )
                    true
                } else {
                    false
                }
            }
            else -> {
                val activity = next as ViewMoreActivity?
                if (menuItem.itemId == R.id.revoke_access) {
                    BaseActivity.trackEvent(activity, "revoke_access", null, null, 6)
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    DialogUtils.showAlertDialog(
                        dialogUtils,
                        "Revoke Access",
                        "Please confirm, this action will revoke your access to view this user\u2019s profile and remove them from the list",
                        "Confirm",
                        RevokeAccessListener(activity, bits, 1),
                        "Cancel",
                        ViewMoreCancelListener(activity, 1),
                        null,
                        384
                    )
                    true
                } else {
                    false
                }
            }
        }
    }
}
