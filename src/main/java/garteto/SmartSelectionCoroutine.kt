/*
 * Asks the platform TextClassifier for a suggested selection around the given range and returns
 * the suggested range. From API 31 on, the request asks for a classification too. When one comes
 * back, it is stored with the range as a qk6 in g. Otherwise the range is passed to a.
 */
package garteto

import android.os.Build
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import androidx.compose.ui.text.TextRange
import kotlinx.coroutines.sync.withLock

internal suspend fun o45.runSmartSelection(
    sequence: CharSequence,
    packedRange: TextRange,
    classifier: TextClassifier
): TextRange {
    val start: Int = packedRange.start
    val end: Int = packedRange.end
    var builder: TextSelection.Request.Builder = TextSelection.Request.Builder(sequence, start, end)
    builder = builder.setDefaultLocales(b())
    if (Build.VERSION.SDK_INT >= 31) {
        builder.setIncludeTextClassification(true)
    }
    val selection: TextSelection = classifier.suggestSelection(builder.build())
    val packed: TextRange = TextRange(selection.selectionStartIndex, selection.selectionEndIndex)
    // Without a classification attached to the selection, classify the new range separately
    if (Build.VERSION.SDK_INT < 31 || selection.textClassification == null) {
        a(sequence, packed, classifier)
        return packed
    }
    // g is written only while mutex e is held, so callers that also lock e see either the old qk6
    // or the new one.
    e.withLock {
        val textClassification: TextClassification = selection.textClassification!!
        val qk = qk6(sequence, packed, textClassification)
        g.value = qk
    }
    return packed
}
