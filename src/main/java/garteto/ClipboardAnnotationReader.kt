/*
 * Edits a text field through its owner's clipboard. One method writes the selected text to the
 * clipboard and removes it from the field. The other reads the primary clip, rebuilds styles from
 * Annotation spans whose value is a Base64 parcel, and inserts the result at the selection. Both
 * read the field value from the CacheOwner and build the new text with TextBuilder. Both then send
 * it through valueListener, record the new selection, clear the handle state and set
 * forceSnapshot, in that order. The clipboard is reached only by casting it to
 * AndroidClipboardWriter.
 */
package garteto

import android.os.Parcel
import android.text.Annotation
import android.text.Spanned
import android.util.Base64

/**
 * Holds no state of its own; every read and write goes through viewModel.
 */
internal class ClipboardAnnotationReader(private val viewModel: CacheOwner) {

    /** Cuts the selection to the clipboard and leaves the cursor at the selection start. */
    suspend fun applyPending() {
        // A collapsed selection has nothing to cut, so the method returns before it touches the
        // clipboard or the field.
        if (TextRange.isCollapsed(viewModel.fieldValue().selection)) return
        val h = viewModel.clipboard
        // With no clipboard the selection is still removed from the field; only the clip write is
        // skipped.
        if (h != null) {
            // Write only the selected text, not the whole field
            val selectedText = DrugPriceUtils.toClipContent(TextValues.selectedText(viewModel.fieldValue()))
            (h as AndroidClipboardWriter).setClip(selectedText)
        }
        val currentText = TextValues.textBeforeSelection(viewModel.fieldValue(), viewModel.fieldValue().styledText.text.length)
        val currentSelection = TextValues.textAfterSelection(viewModel.fieldValue(), viewModel.fieldValue().styledText.text.length)
        // The new text is the part before the selection followed by the part after it, so the
        // selected characters are dropped; for "abcdef" with selection 2 to 4 this gives "abef".
        val hu = TextBuilder(currentText)
        hu.append(currentSelection)
        val currentValue = hu.build()
        // The cursor collapses at the lower end of the selection, which min picks even for a
        // backwards selection; in the example it lands at 2.
        val currentStart = TextRange.min(viewModel.fieldValue().selection)
        val newValue = CacheOwner.createValue(currentValue, ViewModelScope.range(currentStart, currentStart))
        viewModel.valueListener.onChange(newValue)
        // previousSelection is copied from the value just sent, so it matches the new collapsed
        // cursor.
        viewModel.previousSelection = TextRange(newValue.selection)

        viewModel.setHandleState(CacheState.None)

        viewModel.undoState.forceSnapshot = true
    }

    /** Pastes the clipboard text, keeping span styles stored in its annotations. */
    suspend fun readAnnotated() {
        // Without a clipboard, or on the next line without a primary clip, the method returns and
        // the field stays unchanged.
        val h = viewModel.clipboard ?: return
        val annotated: ClipContent = (h as AndroidClipboardWriter).platformClipboard.manager.primaryClip?.let { ClipContent(it) } ?: return
        // Only the first clip item is read; any further items are ignored.
        val item = annotated.clipData.getItemAt(0)
        val text = item?.text
        // A null text yields null, which ends the paste below; text without spans is pasted as
        // plain StyledText.
        val annotatedString: StyledText? = when (text) {
            null -> null
            !is Spanned -> StyledText(text.toString())
            else -> {
                // Only Annotation spans are examined, and mapNotNull drops each one whose key is
                // not the SpanStyle key, so other annotations and all non-Annotation styling are
                // lost.
                val spans = text.getSpans(0, text.length, Annotation::class.java).mapNotNull {
                    // Span bounds come from the clip text itself, so they index into the pasted
                    // string, not into the field.
                    val start = text.getSpanStart(it)
                    val end = text.getSpanEnd(it)
                    val spanStyle = when (it.key) {
                        "androidx.compose.text.SpanStyle" -> {
                            // The annotation value is a Base64 parcel of tagged style fields
                            val decoder = SpanDecoder()
                            // The decoder and the tag loop share this parcel, so every decode call
                            // advances the same read position.
                            val parcel = Parcel.obtain()
                            decoder.parcel = parcel
                            val bytes = Base64.decode(it.value, 0)
                            parcel.unmarshall(bytes, 0, bytes.size)
                            // unmarshall leaves the data position at the end of the copied bytes,
                            // so rewinding to 0 lets the tag loop read from the start.
                            parcel.setDataPosition(0)
                            // Each field keeps this default unless its tag appears in the parcel;
                            // a repeated tag overwrites the earlier value.
                            var color = ColorValue.unspecified
                            var fontSize = TextUnitValue.unspecified
                            var background = ColorValue.unspecified
                            var letterSpacing = TextUnitValue.unspecified
                            var fontWeight: FontWeightValue? = null
                            var fontStyle: FontStyleValue? = null
                            var fontSynthesis: FontSynthesisValue? = null
                            var fontFeatureSettings: String? = null
                            var baselineShift: BaselineShiftValue? = null
                            var geometricTransform: GeometricTransform? = null
                            var textDecoration: TextDecorationValue? = null
                            var shadow: ShadowValue? = null
                            // Each record is one tag byte followed by its payload. The loop stops
                            // once one byte or less remains. Each branch breaks out of the whole
                            // loop when its payload would not fit, keeping the fields decoded so
                            // far.
                            while (parcel.dataAvail() > 1) {
                                // A tag outside 1 to 12 matches no branch, so only its tag byte is
                                // consumed and the next byte is read as a tag.
                                when (parcel.readByte().toInt()) {
                                    // The byte counts checked in these branches give each payload
                                    // size: 8 for a color, 5 for a text unit, 4 for an int or
                                    // float.
                                    1 -> if (parcel.dataAvail() >= 8) {
                                        color = decoder.decodeColor()
                                    } else {
                                        break
                                    }
                                    2 -> if (parcel.dataAvail() >= 5) {
                                        fontSize = decoder.decodeTextUnit()
                                    } else {
                                        break
                                    }
                                    3 -> if (parcel.dataAvail() >= 4) {
                                        fontWeight = FontWeightValue(parcel.readInt())
                                    } else {
                                        break
                                    }
                                    4 -> if (parcel.dataAvail() >= 1) {
                                        val styleByte = parcel.readByte().toInt()
                                        // Any style byte other than 1 maps to 0.
                                        fontStyle = FontStyleValue(if (styleByte == 1) 1 else 0)
                                    } else {
                                        break
                                    }
                                    5 -> if (parcel.dataAvail() >= 1) {
                                        val synthesisByte = parcel.readByte().toInt()
                                        // Stored bytes are remapped to other values, for example 2
                                        // becomes 1 and 3 becomes 2; unknown bytes fall back to 0.
                                        val synthesis = when (synthesisByte) {
                                            0 -> 0
                                            1 -> 65535
                                            3 -> 2
                                            2 -> 1
                                            else -> 0
                                        }
                                        fontSynthesis = FontSynthesisValue(synthesis)
                                    } else {
                                        break
                                    }
                                    6 -> fontFeatureSettings = parcel.readString()
                                    7 -> if (parcel.dataAvail() >= 5) {
                                        letterSpacing = decoder.decodeTextUnit()
                                    } else {
                                        break
                                    }
                                    8 -> if (parcel.dataAvail() >= 4) {
                                        baselineShift = BaselineShiftValue(parcel.readFloat())
                                    } else {
                                        break
                                    }
                                    9 -> if (parcel.dataAvail() >= 8) {
                                        // Two floats are read in order into the transform, 8 bytes
                                        // in all.
                                        geometricTransform = GeometricTransform(parcel.readFloat(), parcel.readFloat())
                                    } else {
                                        break
                                    }
                                    10 -> if (parcel.dataAvail() >= 8) {
                                        background = decoder.decodeColor()
                                    } else {
                                        break
                                    }
                                    11 -> {
                                        if (parcel.dataAvail() < 4) break
                                        // The bit of value 1 means underline and the bit of value
                                        // 2 means line-through. A mask of 3 gives both, combined
                                        // by OR-ing their masks, and a mask with neither bit gives
                                        // none.
                                        val mask = parcel.readInt()
                                        val hasLineThrough = (mask and 2) != 0
                                        val hasUnderline = (mask and 1) != 0
                                        val lineThrough = TextDecorationValue.lineThrough
                                        val underline = TextDecorationValue.underline
                                        textDecoration = if (hasLineThrough && hasUnderline) {
                                            TextDecorationValue(
                                                listOf(lineThrough, underline).fold(0) { acc, decoration -> decoration.mask or acc }
                                            )
                                        } else if (hasLineThrough) {
                                            lineThrough
                                        } else if (hasUnderline) {
                                            underline
                                        } else {
                                            TextDecorationValue.none
                                        }
                                    }
                                    // 20 bytes cover an 8-byte color plus three 4-byte floats: the
                                    // x offset, the y offset, then the value passed last to
                                    // ShadowValue.
                                    12 -> if (parcel.dataAvail() >= 20) {
                                        val shadowColor = decoder.decodeColor()
                                        val offsetX = parcel.readFloat()
                                        val offsetY = parcel.readFloat()
                                        // Both offsets are packed into one Long, with x's bits in
                                        // the high 32 and y's in the low 32. Masking y with
                                        // 0xffffffff stops sign extension of negative float bits
                                        // from overwriting x. For x 1.0f and y 0f the result is
                                        // 0x3F80000000000000.
                                        val offset = (offsetX.toRawBits().toLong() shl 32) or
                                            (offsetY.toRawBits().toLong() and 0xffffffffL)
                                        shadow = ShadowValue(shadowColor, offset, parcel.readFloat())
                                    } else {
                                        break
                                    }
                                }
                            }
                            // The two null arguments are slots that no tag fills.
                            SpanStyleValue(
                                color, fontSize, fontWeight, fontStyle, fontSynthesis, null, fontFeatureSettings,
                                letterSpacing, baselineShift, geometricTransform, null, background, textDecoration, shadow,
                            )
                        }
                        else -> null
                    }
                    if (spanStyle != null) StyleRange(start, end, spanStyle) else null
                }
                // An empty span list is stored as null rather than as an empty list.
                StyledText(spans.takeIf { it.isNotEmpty() }, text.toString())
            }
        }

        // Reached when the clip text was null; the field is left as it was.
        if (annotatedString == null) return
        val currentText = TextValues.textBeforeSelection(viewModel.fieldValue(), viewModel.fieldValue().styledText.text.length)
        val hu = TextBuilder(currentText)
        // The pasted text goes between the part before the selection and the part after it, so a
        // non-collapsed selection is replaced.
        hu.append(annotatedString)
        val currentValue = hu.build()
        val currentSelection = TextValues.textAfterSelection(viewModel.fieldValue(), viewModel.fieldValue().styledText.text.length)
        val hu2 = TextBuilder(currentValue)
        hu2.append(currentSelection)
        val currentValue2 = hu2.build()
        val currentStart = TextRange.min(viewModel.fieldValue().selection)
        // The cursor ends right after the pasted text: pasting "XY" into "abef" with the cursor at
        // 2 gives "abXYef" with the cursor at 4.
        val newStart = currentStart + annotatedString.text.length
        val newValue = CacheOwner.createValue(currentValue2, ViewModelScope.range(newStart, newStart))
        viewModel.valueListener.onChange(newValue)
        viewModel.previousSelection = TextRange(newValue.selection)

        viewModel.setHandleState(CacheState.None)

        // These closing steps match applyPending: selection recorded, handle state cleared,
        // forceSnapshot set.
        viewModel.undoState.forceSnapshot = true
    }
}
