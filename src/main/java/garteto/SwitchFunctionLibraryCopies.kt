/*
 * Maps a case number chosen at construction to one single-argument function. invoke casts the
 * argument to the type that case expects and returns its result, or Unit for cases run only for
 * their side effects. The text-editing cases 8 to 13 all read the cursor from the low 32 bits of
 * the argument's f field. They return a kr1 of two distances around that cursor, one of them zero,
 * or null when the boundary lookup finds nothing. A caseId with no branch throws
 * IllegalArgumentException.
 */
package garteto

import android.content.res.Resources
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugRequestModel

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * cases of SwitchFunction that no app class creates: Compose's packed offsets, semantics, text
 * editing commands, saved orientation, link styles and node sizing (0, 5, 8-14, 16, 17, 19),
 * serializer lookup (2, 3) and a key=value formatter (21). The app uses the real libraries. Bodies
 * are unchanged, under their old case numbers.
 */
class SwitchFunctionLibraryCopies(val caseId: Int) : (Any?) -> Any? {
    override fun invoke(serial: Any?): Any? {
        return when(caseId){
            0-> {
                val vector = serial as zn
                // The raw bits of a fill the high 32 bits and those of b the low 32, so a = 1.0f
                // and b = 0f give 0x3F80000000000000. The mask on b is required because toLong
                // sign-extends: a negative raw value, such as that of -1.0f, would otherwise set
                // every high bit and overwrite a.
                val packed = (vector.a.toRawBits().toLong() shl 32) or (vector.b.toRawBits().toLong() and 0xffffffffL)
                zo4(packed)
            }
            2-> {
                val markerclass = serial as ri3
                // A non-null result from n01.B0 wins. Otherwise t55 is built when vg.V holds for
                // the argument, and null is returned when it does not.
                val serializer = n01.B0(markerclass)
                if (serializer != null) serializer
                else if (vg.V(markerclass)) t55(markerclass) else null
            }
            3-> {
                val markerclass = serial as ri3
                val serializer = n01.B0(markerclass)
                    ?: if (vg.V(markerclass)) t55(markerclass) else null
                // This is the same lookup as case 2, but a found value is passed through kt7.u,
                // while null stays null.
                serializer?.let { kt7.u(serializer) }
            }
            5-> {
                h16.l.a(serial as y06, true)
                Unit
            }
            8-> processEdit(serial as lm6)
            9-> processDelete(serial as lm6)
            10-> previousBoundary(serial as lm6)
            11-> nextBoundary(serial as lm6)
            12-> previousChar(serial as lm6)
            13-> nextChar(serial as lm6)
            14-> updateComponents(serial as List<*>)
            16-> touches(serial as jo)
            17-> {
                (serial as y06).e(h16.z, Unit)
                Unit
            }
            19-> {
                val node = serial as dz5
                val previous = node.v
                ((cu6.b as Lazy<*>).value as t96).d(node, cu6.a, node.w)
                val current = node.v
                if (previous != current) {
                    val state = node.D
                    if (state != null) {
                        // The state is touched only when the d call changed v. A stored a larger
                        // than the new v calls a0. Otherwise the new v is recorded in g, and when
                        // b is null, h gets P of (1 - e.a(0)) times v. For example, e.a(0) = 0.25
                        // and v = 200 pass 150.0.
                        if (state.a > current) {
                            node.a0()
                        } else {
                            state.g = current
                            if (state.b == null) {
                                state.h = p24.P((1.0 - state.e.a(0)) * node.v)
                            }
                        }
                    } else if (current != 0L) {
                        node.d0()
                    }
                }
                Unit
            }
            21-> {
                val pair = serial as uv4
                val key = pair.q as String?
                val value = pair.r
                // A null value yields the key alone, so ("size", 3) gives "size=3" and ("flag",
                // null) gives "flag". A null key with a value prints as "null=3" through the
                // string template.
                if (value != null) "$key=$value" else key
            }
            else -> throw IllegalArgumentException("No SwitchFunction case $caseId")
        }
    }
    companion object{
        /**
         * When vg.K gives nothing, the start is one code point back. Take "a" followed by a
         * surrogate-pair emoji, with the cursor at 3: the start is 1 and the result is kr1(2, 0),
         * covering both UTF-16 units. Otherwise compat.b is asked for the start from cursor - 1,
         * and the code-point step is the fallback when it answers negative. A cursor of 0 leaves
         * prevChar at -1 and returns null.
         */
        fun processEdit(d: lm6): Any? {
            val text = d.g.r
            val cursor: Int = (d.f and 0xffffffffL).toInt()
            var prevChar = -1
            if (cursor > 0) {
                val compat: bb2? = vg.K()
                if (compat == null) {
                    if (cursor > 0) {
                        prevChar = Character.offsetByCodePoints(
                            text,
                            cursor,
                            -1
                        )
                    }
                } else {
                    prevChar = cursor - 1
                    var previousEmojiStart: Int = compat.b(text, prevChar)
                    if (previousEmojiStart < 0) {
                        previousEmojiStart =
                            if (cursor > 0) {
                                Character.offsetByCodePoints(
                                    text,
                                    cursor,
                                    -1
                                )
                            } else {
                                -1
                            }
                    }
                    prevChar = previousEmojiStart
                }
            }
            return if (prevChar == -1) null else kr1(
                (d.f and 0xffffffffL).toInt() - prevChar, 0
            )
        }

        /**
         * vg.G gives an absolute offset from the cursor and the text. -1 means there is none; any
         * other offset becomes the forward distance in the second element.
         */
        private fun processDelete(d: lm6): Any? {
            val wordBoundary: Int =
                vg.G(
                    (d.f and 0xffffffffL).toInt(),
                    d.g.r
                )
            return if (wordBoundary == -1) null else kr1(
                0,
                wordBoundary - (d.f and 0xffffffffL).toInt()
            )
        }

        /**
         * The backward distance goes in the first element, so cursor 10 and boundary 6 give kr1(4,
         * 0). nextBoundary and nextChar put the forward distance second instead, so cursor 10 and
         * boundary 14 give kr1(0, 4).
         */
        private fun previousBoundary(d: lm6): Any? {
            val previousWordBoundary: Int? = d.e()
            return if (previousWordBoundary == null) null else kr1(
                (d.f and 0xffffffffL).toInt() - previousWordBoundary,
                0
            )
        }

        private fun nextBoundary(d: lm6): Any? {
            val nextWordBoundary: Int? = d.d()
            return if (nextWordBoundary == null) null else kr1(
                0, nextWordBoundary - (d.f and 0xffffffffL).toInt()
            )
        }

        private fun previousChar(d: lm6): Any? {
            val previousCharBoundary: Int? = d.c()
            return if (previousCharBoundary == null) null else kr1(
                (d.f and 0xffffffffL).toInt() - previousCharBoundary,
                0
            )
        }

        private fun nextChar(d: lm6): Any? {
            val nextCharBoundary: Int? = d.b()
            return if (nextCharBoundary == null) null else kr1(
                0, nextCharBoundary - (d.f and 0xffffffffL).toInt()
            )
        }

        /**
         * This expects the Float at index 0 and the Boolean at index 1, and true selects Vertical.
         * A list in the other order fails with ClassCastException.
         */
        private fun updateComponents(saved: List<*>): Any {
            val b = saved[1] as Boolean
            val type1 = if (b) jt4.Vertical else jt4.Horizontal
            val datum1 = saved[0] as Float
            return rm6(type1, datum1)
        }

        private fun touches(region: jo): Any {
            val item = region.a
            if (item is LinkAnnotation) {
                val styles = item.b()
                // A second jo is added only when at least one of the four styles is set. styles.a
                // may still be null then, so pa6() supplies a default, and the added jo keeps
                // region's b and c.
                if (styles != null && (styles.a != null || styles.b != null || styles.c != null || styles.d != null)) {
                    val item2 = region.a as LinkAnnotation
                    val styleObj = item2.b()
                    val style1 =
                        styleObj?.a ?: pa6()
                    return tc3.j(
                        arrayOf(
                            region,
                            jo(
                                region.b,
                                region.c,
                                style1
                            )
                        )
                    )
                }
            }
            return tc3.j(
                arrayOf(
                    region
                )
            )
        }
        /**
         * The DialogUtils singleton is created on demand, and its theme is set before the progress
         * keyed "coroutine" is hidden.
         */
        private fun onError(event: Throwable): Any {
            if (DialogUtils.instance == null) DialogUtils.instance = DialogUtils()
            DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
            val dialogUtils = DialogUtils.instance as DialogUtils
            dialogUtils.hideProgress("coroutine")
            return Unit
        }

        private fun onRequestResult(result: String): Any {
            // The comparison is exact and case-sensitive, so any other text shows nothing.
            if (result == "SUCCESS") {
                CommonUtils.showToast(0, "Request created successfully")
            }
            return Unit
        }
        private fun loadDrugImage(evt: y06): Any {
            j16.b(evt, "Loading Drug Image")
            j16.c(evt, 5)
            return Unit
        }
    }
}
