/*
 * A foreground style backed by a shader and an alpha. Its colour is always the unspecified tint
 * and its brush is the shader itself. merge hands both styles to ConcatenationKt, and takeOrElse
 * falls back to the factory only when this equals ForegroundStyles.UNSPECIFIED.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class BrushStyle implements ForegroundStyle {
    public final ShaderSpec shader;
    public final float alpha;

    public BrushStyle(ShaderSpec shaderSpec, float f) {
        this.shader = shaderSpec;
        this.alpha = f;
    }

    @Override // garteto.ForegroundStyle
    public final float getAlpha() {
        return this.alpha;
    }

    @Override // garteto.ForegroundStyle
    public final long getColor() {
        long j;
        int i = ColorTint.initMarker;
        j = ColorTint.unspecified;
        return j;
    }

    @Override // garteto.ForegroundStyle
    public final ForegroundStyle merge(ForegroundStyle foregroundStyle) {
        return ConcatenationKt.merge(this, foregroundStyle);
    }

    @Override // garteto.ForegroundStyle
    public final ForegroundStyle takeOrElse(ValueFactory valueFactory) {
        if (!equals(ForegroundStyles.UNSPECIFIED)) {
            return this;
        }
        return (ForegroundStyle) valueFactory.invoke();
    }

    @Override // garteto.ForegroundStyle
    public final BrushSpec getBrush() {
        return this.shader;
    }

    /**
     * Shader is compared with areEqual and alpha with Float.compare, so two NaN alphas count as
     * equal while 0.0 and -0.0 do not.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrushStyle)) {
            return false;
        }
        BrushStyle brushStyle = (BrushStyle) obj;
        if (!Intrinsics.areEqual(this.shader, brushStyle.shader)) {
            return false;
        }
        if (Float.compare(this.alpha, brushStyle.alpha) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses floatToIntBits to stay consistent with the Float.compare test in equals; the shader
        // must not be null here or hashCode throws.
        return Float.floatToIntBits(this.alpha) + (this.shader.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Produces text such as BrushStyle(value=<shader>, alpha=0.5).
        StringBuilder sb = new StringBuilder("BrushStyle(value=");
        sb.append(this.shader);
        sb.append(", alpha=");
        sb.append(this.alpha);
        sb.append(')');
        return sb.toString();
    }
}
