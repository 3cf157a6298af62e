/*
 * Span that applies a fixed letter spacing to both measuring and drawing.
 * TextPaint.setLetterSpacing takes ems, so the stored value is divided by the effective text size
 * (size times horizontal scale). For example, 2 with size 20 and scale 1 gives 0.1 em.
 */
package garteto;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {
    public final float letterSpacing;

    public LetterSpacingSpan(float f) {
        this.letterSpacing = f;
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        float textSize = textPaint.getTextSize();
        float textSizeForLetterSpace = textPaint.getTextScaleX() * textSize;
        // A zero effective size would divide by zero, so the paint is left unchanged.
        if (textSizeForLetterSpace == 0.0d) {
            return;
        }
        textPaint.setLetterSpacing(this.letterSpacing / textSizeForLetterSpace);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        float textSize = textPaint.getTextSize();
        float textSizeForLetterSpace = textPaint.getTextScaleX() * textSize;
        // Same conversion and zero guard as updateMeasureState, so drawn and measured text agree.
        if (textSizeForLetterSpace == 0.0d) {
            return;
        }
        textPaint.setLetterSpacing(this.letterSpacing / textSizeForLetterSpace);
    }
}
