/*
 * Brush for one packed color. applyTo writes that color, scaled by an alpha factor, into a paint
 * holder and removes any shader. Equality, hash and string form all go through the color value.
 */
package garteto;

import android.graphics.Paint;
import android.graphics.Shader;

public final class SolidColorBrush extends PaintBrush {
    public final long color;

    public SolidColorBrush(long c) {
        color = c;
    }

    @Override
    public final void applyTo(final float alpha, final long size, final SavedStateBundle brushPaint) {
        // Paint alpha is reset to 1 because the opacity is folded into the color itself. For
        // example, color alpha 0.8 with alpha 0.5 gives 0.4.
        brushPaint.setAlpha(1.0f);
        long colorValue = color;
        brushPaint.setColor(alpha != 1.0f ? ColorTint.withAlpha(ColorTint.getAlpha(colorValue) * alpha, colorValue) : colorValue);
        final Shader shader = (Shader) brushPaint.shader;
        // The shader is cleared in both the holder and the underlying Paint, so a shader left by
        // an earlier brush does not draw over the color.
        if (shader != null) {
            brushPaint.shader = null;
            ((Paint) brushPaint.paint).setShader(null);
        }
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SolidColorBrush)) {
            return false;
        }
        final SolidColorBrush solidColorBrush = (SolidColorBrush)other;
        return ColorTint.isEqual(color, solidColorBrush.color);
    }

    @Override
    public final int hashCode() {
        final int seed = ColorTint.HASH_SEED;
        return HashUtils.hashLong(color);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("SolidColor(value=");
        sb.append((Object)ColorTint.colorToString(color));
        sb.append(')');
        return sb.toString();
    }
}
