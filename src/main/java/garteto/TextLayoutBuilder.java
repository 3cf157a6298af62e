/*
 * Collects settings for one StaticLayout, with defaults of normal alignment, unlimited lines, no
 * extra spacing, hyphenation frequency 1 and padding included; build turns them into a layout.
 * build ellipsizes single-line text itself and clamps end to the possibly shortened text. When a
 * layoutHost is set, build copies the break strategy from a TextInputLayout reached through it.
 */
package garteto;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

public final class TextLayoutBuilder {
    public TextUtils.TruncateAt ellipsize;
    public boolean isRtl;
    public int maxLines;
    public final int width;
    public final TextPaint paint;
    public float spacingAdd;
    public float spacingMult;
    public int hyphenationFrequency;
    public LayoutHost layoutHost;
    public int end;
    public Layout.Alignment alignment;
    public CharSequence text;
    public boolean includePad;

    public TextLayoutBuilder(CharSequence text, TextPaint paint, int width) {
        this.text = text;
        this.paint = paint;
        this.width = width;
        // text must be non-null here, because its length is read at once to set end to the full
        // text.
        this.end = text.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.spacingAdd = 0.0f;
        this.spacingMult = 1.0f;
        this.hyphenationFrequency = 1;
        this.includePad = true;
        this.ellipsize = null;
    }

    public final StaticLayout build() {
        if (text == null) {
            text = "";
        }
        // A negative width is treated as 0.
        int availableWidth = Math.max(0, width);

        CharSequence text = this.text;
        if (maxLines == 1) {
            // Single-line text is cut to the width before layout, so end is re-clamped below. For
            // example, 40 characters shortened to 12 set end to 12, and the field keeps that value
            // for later builds.
            text = TextUtils.ellipsize(text, paint, availableWidth, ellipsize);
        }
        end = Math.min(text.length(), end);

        // Single-line right-to-left text switches to ALIGN_OPPOSITE, and the field itself is
        // changed.
        if (isRtl && maxLines == 1) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }

        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, end, paint, availableWidth);
        builder.setAlignment(alignment);
        builder.setIncludePad(includePad);
        builder.setTextDirection(isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
        if (ellipsize != null) {
            builder.setEllipsize(ellipsize);
        }
        builder.setMaxLines(maxLines);
        // Line spacing is set only when it differs from the defaults of 0 added and a 1.0
        // multiplier.
        if (spacingAdd != 0.0f || spacingMult != 1.0f) {
            builder.setLineSpacing(spacingAdd, spacingMult);
        }
        // Hyphenation frequency is applied only to multi-line layouts.
        if (maxLines > 1) {
            builder.setHyphenationFrequency(hyphenationFrequency);
        }

        LayoutHost layoutHost = this.layoutHost;
        if (layoutHost != null) {
            // The casts require layoutHost to be a RefreshListener and its r to be a
            // TextInputLayout; otherwise ClassCastException is thrown. The break strategy is read
            // from that layout's K.
            TextInputLayout textInputLayout = (TextInputLayout) ((RefreshListener) layoutHost).r;
            int breakStrategy = textInputLayout.K.getBreakStrategy();
            builder.setBreakStrategy(breakStrategy);
        }
        return builder.build();
    }
}
