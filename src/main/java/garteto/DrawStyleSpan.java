/*
 * Text span that applies a fill or stroke drawing style to the TextPaint whenever Android
 * refreshes the span's appearance. FillStyle switches the paint to filled glyphs. A StrokeStyle
 * copies its width, miter limit, join code and cap code onto the paint, so the text is drawn as
 * outlines.
 */
package garteto;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import kotlin.jvm.internal.Intrinsics;

public final class DrawStyleSpan extends CharacterStyle implements UpdateAppearance {
    public final AbstractEmpty style;

    public DrawStyleSpan(AbstractEmpty abstractEmpty) {
        this.style = abstractEmpty;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        Paint.Join join;
        Paint.Cap cap;
        // A null paint is ignored instead of raising an error.
        if (paint == null) {
            return;
        }
        if (Intrinsics.areEqual(this.style, FillStyle.INSTANCE)) {
            paint.setStyle(Paint.Style.FILL);
        } else if (this.style instanceof StrokeStyle) {
            paint.setStyle(Paint.Style.STROKE);
            StrokeStyle strokeStyle = (StrokeStyle) this.style;
            paint.setStrokeWidth(strokeStyle.strokeWidth);
            paint.setStrokeMiter(strokeStyle.strokeMiter);
            // Join codes 0, 1 and 2 map to MITER, ROUND and BEVEL; any other code, for example 7,
            // falls back to MITER.
            switch (strokeStyle.join) {
                case 0:
                    join = Paint.Join.MITER;
                    break;
                case 1:
                    join = Paint.Join.ROUND;
                    break;
                case 2:
                    join = Paint.Join.BEVEL;
                    break;
                default:
                    join = Paint.Join.MITER;
                    break;
            }
            paint.setStrokeJoin(join);
            // Cap codes 0, 1 and 2 map to BUTT, ROUND and SQUARE, and any other code falls back to
            // BUTT.
            switch (strokeStyle.cap) {
                case 0:
                    cap = Paint.Cap.BUTT;
                    break;
                case 1:
                    cap = Paint.Cap.ROUND;
                    break;
                case 2:
                    cap = Paint.Cap.SQUARE;
                    break;
                default:
                    cap = Paint.Cap.BUTT;
                    break;
            }
            paint.setStrokeCap(cap);
            // Clears any path effect left on the shared paint, so an earlier effect cannot alter
            // the outline.
            paint.setPathEffect(null);
        } else {
            // Any style that is neither FillStyle nor a StrokeStyle ends in an exception.
            throw new IllegalStateCrashException(false);
        }
    }
}
