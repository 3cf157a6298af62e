/*
 * Classifies a text range on the classifier's context and maps the result's start and end through
 * the target font. It sends an updated cursor only when the mapped range differs and the text and
 * font are unchanged.
 */
package garteto

import kotlinx.coroutines.withContext

internal class TextOffsetUpdater(
    private val classifier: TextClassifierHelper,
    private val text: String,
    private val textRange: Long,
    private val currentOffset: mo6?,
    private val launch: bn6,
    private val targetFont: bp4
) {
    suspend operator fun invoke() {
        val offset: mo6? = if (text.isNotEmpty() && !mo6.c(textRange)) {
            withContext(classifier.context) { classifier.classify(textRange, text) }
        } else null
        if (offset != null) {
            // The range is packed as start in the high 32 bits and end in the low 32 bits.
            val packed = offset.a
            // For a packed value of 0x0000000500000009, the start is mapped from 5 and the end
            // from 9.
            val start = targetFont.mapOffset((packed shr 32).toInt())
            val end = targetFont.mapOffset((packed and 0xffffffffL).toInt())
            val mappedRange = fm1.f(start, end)
            if (!mo6.a(mappedRange, currentOffset)) {
                // The update is skipped if the query text or the font changed while classification
                // ran.
                if (launch.transformToPriority().currentCursor.query == text && targetFont === launch.font) {
                    val updated = bn6.omitCursor(launch.transformToPriority().currentCursor, mappedRange)
                    launch.callback.launchWhenValid(updated)
                    launch.onDeclare = mo6(mappedRange)
                }
            }
        }
    }
}
