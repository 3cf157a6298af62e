/*
 * A text span that draws nothing and only reserves space. getSize caches the paint's font metrics
 * and copies them into the line's metrics, raising the ascent to fit the reserved height s. It
 * then returns the reserved width r. Flag t records that getSize has run, and each read through
 * b() checks it first.
 */
package garteto;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderSpan extends ReplacementSpan {
    public Paint.FontMetricsInt fontMetrics;
    public int r;
    public int s;
    public boolean t;

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
    }

    /**
     * Returns the metrics cached by getSize; before the first getSize call it throws an
     * uninitialized-property exception.
     */
    public final Paint.FontMetricsInt a() {
        Paint.FontMetricsInt fontMetricsInt = this.fontMetrics;
        if (fontMetricsInt != null) {
            return fontMetricsInt;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fontMetrics");
        throw null;
    }

    public final int b() {
        if (!this.t) {
            hb3.b("PlaceholderSpan is not laid out yet.");
        }
        return this.s;
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        // t is set first so the b() calls below pass the laid-out check.
        this.t = true;
        paint.getTextSize();
        this.fontMetrics = paint.getFontMetricsInt();
        if (a().descent <= a().ascent) {
            hb3.a("Invalid fontMetrics: line height can not be negative.");
        }
        this.r = (int) ((float) Math.ceil(0.0f));
        this.s = (int) ((float) Math.ceil(0.0f));
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = a().ascent;
            fontMetricsInt.descent = a().descent;
            fontMetricsInt.leading = a().leading;
            // Ascent is negative above the baseline, so a reserved height larger than the text's
            // ascent pushes it up: ascent -20 with s of 30 becomes -30.
            if (fontMetricsInt.ascent > (-b())) {
                fontMetricsInt.ascent = -b();
            }
            fontMetricsInt.top = Math.min(a().top, fontMetricsInt.ascent);
            fontMetricsInt.bottom = Math.max(a().bottom, fontMetricsInt.descent);
        }
        if (!this.t) {
            hb3.b("PlaceholderSpan is not laid out yet.");
        }
        return this.r;
    }
}
