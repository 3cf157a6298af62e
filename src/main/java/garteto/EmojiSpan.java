/*
 * Draws one emoji as a replacement span in two steps. First getSize measures the surrounding font,
 * scales the emoji's stored metadata to that height and caches the resulting width. Then draw uses
 * that cached width for any background and renders two chars from the rasterizer's shared glyph
 * array in the rasterizer's typeface. The font metrics object and an optional scratch TextPaint
 * are reused across calls. draw depends on getSize having run first, since width stays -1 until
 * then.
 */
package garteto;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class EmojiSpan extends ReplacementSpan {
    public final Paint.FontMetricsInt fontMetrics;
    public TextPaint paint;
    public final EmojiRasterizer rasterizer;
    /**
     * Ratio of the text's font height to the emoji's stored height, recomputed on each getSize
     * call.
     */
    public float scale = 1.0f;
    /**
     * Pixel width from the last getSize call; -1 until measured.
     */
    public short width = -1;

    public EmojiSpan(EmojiRasterizer emojiRasterizer) {
        Paint.FontMetricsInt fontMetricsInt = new Paint.FontMetricsInt();
        this.fontMetrics = fontMetricsInt;
        CoroutineLauncher.requireNonNull("rasterizer cannot be null", emojiRasterizer);
        this.rasterizer = emojiRasterizer;
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        TextPaint paint2;
        boolean z = charSequence instanceof Spanned;
        TextPaint textPaint = null;
        if (z) {
            CharacterStyle[] characterStyleArr = (CharacterStyle[]) ((Spanned) charSequence).getSpans(i, i2, CharacterStyle.class);
            // With no other character styles on the range, the caller's paint is used as is, or no
            // paint if it isn't a TextPaint.
            if (characterStyleArr.length == 0 || (characterStyleArr.length == 1 && characterStyleArr[0] == this)) {
                if (paint instanceof TextPaint) {
                    textPaint = (TextPaint) paint;
                }
                paint2 = textPaint;
            } else {
                // Other styles are present, so the paint is copied into a cached TextPaint and the
                // styles are applied there, leaving the caller's paint untouched.
                TextPaint textPaint2 = this.paint;
                if (textPaint2 == null) {
                    textPaint2 = new TextPaint();
                    this.paint = textPaint2;
                }
                textPaint2.set(paint);
                for (int i6 = 0; i6 < characterStyleArr.length; i6++) {
                    // Only draw-state styles are applied; metric-affecting ones are skipped
                    // because the width was already fixed in getSize.
                    if (!(characterStyleArr[i6] instanceof MetricAffectingSpan)) {
                        characterStyleArr[i6].updateDrawState(textPaint2);
                    }
                }
                paint2 = textPaint2;
            }
        } else if (paint instanceof TextPaint) {
            paint2 = (TextPaint) paint;
        } else {
            paint2 = null;
        }
        // A nonzero background colour is filled across the cached width from top to bottom, and
        // the paint's colour and style are restored afterwards.
        if (paint2 != null && paint2.bgColor != 0) {
            float f2 = this.width + f;
            int color = paint2.getColor();
            Paint.Style style = paint2.getStyle();
            paint2.setColor(paint2.bgColor);
            paint2.setStyle(Paint.Style.FILL);
            canvas.drawRect(f, i3, f2, i5, paint2);
            paint2.setStyle(style);
            paint2.setColor(color);
        }
        EmojiManager.get().getClass();
        Paint drawPaint = paint2;
        if (drawPaint == null) {
            drawPaint = paint;
        }
        EmojiRasterizer emojiRasterizer = this.rasterizer;
        ExtraFields extraFields = emojiRasterizer.fields;
        Typeface typeface = (Typeface) extraFields.typeface;
        Typeface typeface2 = drawPaint.getTypeface();
        // The emoji typeface is swapped in for this one drawText only, and the paint's own
        // typeface is restored so later text is unaffected.
        drawPaint.setTypeface(typeface);
        // Each emoji occupies two chars in the shared glyph array
        canvas.drawText((char[]) extraFields.chars, emojiRasterizer.index * 2, 2, f, i4, drawPaint);
        drawPaint.setTypeface(typeface2);
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        Paint.FontMetricsInt fontMetricsInt2 = this.fontMetrics;
        paint.getFontMetricsInt(fontMetricsInt2);
        float fontHeight = Math.abs(fontMetricsInt2.descent - fontMetricsInt2.ascent) * 1.0f;
        EmojiRasterizer emojiRasterizer = this.rasterizer;
        MetadataTable heightTable = emojiRasterizer.getMetadata();
        int heightOffset = heightTable.fieldOffset(14);
        // Field 14 of the metadata table holds the emoji's stored height. Example: ascent -30 and
        // descent 8 give a font height of 38, and a stored height of 76 gives a scale of 38 / 76 =
        // 0.5.
        this.scale = fontHeight / (heightOffset != 0 ? ((ByteBuffer) heightTable.buffer).getShort(heightOffset + heightTable.position) : (short) 0);
        MetadataTable heightTable2 = emojiRasterizer.getMetadata();
        int heightOffset2 = heightTable2.fieldOffset(14);
        if (heightOffset2 != 0) {
            ((ByteBuffer) heightTable2.buffer).getShort(heightOffset2 + heightTable2.position);
        }
        MetadataTable widthTable = emojiRasterizer.getMetadata();
        int widthOffset = widthTable.fieldOffset(12);
        // Field 12 holds the stored width, which is scaled and truncated to a short: a stored
        // width of 80 at scale 0.5 gives 40.
        this.width = (short) (int) ((widthOffset != 0 ? ((ByteBuffer) widthTable.buffer).getShort(widthOffset + widthTable.position) : (short) 0) * this.scale);
        // The text's own metrics are copied out so the line keeps the same ascent, descent, top
        // and bottom as the surrounding font.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = fontMetricsInt2.ascent;
            fontMetricsInt.descent = fontMetricsInt2.descent;
            fontMetricsInt.top = fontMetricsInt2.top;
            fontMetricsInt.bottom = fontMetricsInt2.bottom;
        }
        return this.width;
    }
}
