/*
 * Maps one nullable argument to a result by branching on a variant number that is fixed at
 * construction, so a single class can serve as many different one-argument callbacks. Nearly every
 * branch casts arg first, so an argument of the wrong type throws ClassCastException. The
 * conversion branches come in pairs that pack two 32-bit values into one Long and unpack them
 * again, with the first value in the high 32 bits and the second in the low 32 bits.
 */
package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R

/**
 * Single-argument function whose behaviour is selected by [variant]: error dialog handlers,
 * animation vector conversions, result callbacks and Json builder setup.
 */
class SharedLambdas(private val variant: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (variant) {
            // The dialog helper is created lazily on first use, and the theme is set before the
            // error dialog is shown.
            0, 1 -> {
                arg as Throwable
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showErrorDialog("coroutine")
                Unit
            }
            5 -> yn(arg as Float)
            6 -> yn((arg as Int).toFloat())
            7 -> (arg as yn).a.toInt()
            8 -> yn((arg as zw1).q)
            9 -> zw1((arg as yn).a)
            10 -> {
                // Unpacks the two 32-bit floats stored in the packed value
                val packed = (arg as bx1).a
                // Shifting right by 32 gives the first float's raw bits. Masking with 0xffffffffL
                // gives the second float's raw bits.
                zn(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
            }
            11 -> {
                val vector = arg as zn
                // The mask keeps the second value's sign bits from spilling into the high half.
                bx1((vector.a.toRawBits().toLong() shl 32) or (vector.b.toRawBits().toLong() and 0xffffffffL))
            }
            12 -> {
                val packed = (arg as w76).a
                zn(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
            }
            13 -> {
                val vector = arg as zn
                w76((vector.a.toRawBits().toLong() shl 32) or (vector.b.toRawBits().toLong() and 0xffffffffL))
            }
            14 -> {
                val packed = (arg as zo4).a
                zn(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
            }
            15 -> {
                val vector = arg as zn
                zo4((vector.a.toRawBits().toLong() shl 32) or (vector.b.toRawBits().toLong() and 0xffffffffL))
            }
            16 -> {
                // Unpacks the two 32-bit ints stored in the packed value
                val packed = (arg as fd3).a
                // A worked pair with 17: (3.4, -2.6) rounds to 3 and -3. These pack to
                // 0x00000003FFFFFFFD, and unpacking gives back (3.0, -3.0).
                zn((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
            }
            17 -> {
                val vector = arg as zn
                fd3((Math.round(vector.a).toLong() shl 32) or (Math.round(vector.b).toLong() and 0xffffffffL))
            }
            18 -> {
                val packed = (arg as nd3).a
                zn((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
            }
            19 -> {
                // Negative components are clamped to zero
                val vector = arg as zn
                val roundedFirst = Math.round(vector.a)
                // A worked case: (-1.2, 5.6) rounds to -1 and 6, which clamps to 0 and 6, giving a
                // packed value of 6.
                val first = if (roundedFirst < 0) 0 else roundedFirst
                val roundedSecond = Math.round(vector.b)
                val second = if (roundedSecond >= 0) roundedSecond else 0
                nd3((first.toLong() shl 32) or (second.toLong() and 0xffffffffL))
            }
            20 -> {
                val rect = arg as qi5
                bo(rect.a, rect.b, rect.c, rect.d)
            }
            21 -> {
                val vector = arg as bo
                qi5(vector.a, vector.b, vector.c, vector.d)
            }
            22 -> (arg as yn).a
            23 -> {
                // Only the cast runs, so any Int returns Unit and any other argument throws.
                arg as Int
                Unit
            }
            24 -> {
                arg as gi0
                Unit
            }
            25 -> {
                arg as ResponseStatusKtor
                Unit
            }
            26 -> {
                // A null argument fails the cast, so it shows no toast.
                if (arg as String == "SUCCESS") {
                    ToastUtils.showToast(0, "Declined successfully")
                } else {
                    ToastUtils.showToast(0, "Decline failed")
                }
                Unit
            }
            else -> {
                // Json builder setup, also used by variants 2 to 4
                val builder = arg as tg3
                // Every variant without its own branch lands here, including negatives and numbers
                // above 26, and sets both builder flags to true.
                builder.c = true
                builder.d = true
                Unit
            }
        }
    }
}
