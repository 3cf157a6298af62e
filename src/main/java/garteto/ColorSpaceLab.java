/*
 * Converts colour components for one of two models chosen by kind: kind 0 uses the CIE L*a*b*
 * formulas against the three reference values in ViewModelScope.G, and every other kind passes
 * components through clamped to [-2, 2]. The methods a and b report each component's upper and
 * lower bound. The methods d and e turn a component triple into its first two outputs packed in
 * one long and its third as a float, and f goes the other way before handing the result, with
 * alpha and a target Codec, to de3.g. Every conversion clamps its inputs or results to the bounds
 * that a and b report.
 */
package garteto;

public final class ColorSpaceLab extends Codec
{
    public final int kind;
    
    public ColorSpaceLab(final int id, final int kind, final long model, final String name) {
        super(id, name, model);
        this.kind = kind;
    }
    
    /**
     * Upper bound of a component: for kind 0 it is 100 for component 0 (L) and 128 for a and b,
     * and for any other kind it is 2 for every component.
     */
    @Override
    public final float a(final int component) {
        switch (this.kind) {
            default: {
                return 2.0f;
            }
            case 0: {
                if (component == 0) {
                    return 100.0f;
                }
                return 128.0f;
            }
        }
    }
    
    /**
     * Lower bound, mirroring a: kind 0 gives 0 for L and -128 for a and b, and other kinds give
     * -2.
     */
    @Override
    public final float b(final int component) {
        switch (this.kind) {
            default: {
                return -2.0f;
            }
            case 0: {
                if (component == 0) {
                    return 0.0f;
                }
                return -128.0f;
            }
        }
    }
    
    /**
     * Returns the first two outputs as float bit patterns in one long, the first in the high 32
     * bits and the second in the low 32; v2 affects neither.
     */
    @Override
    public final long d(float v0, float v1, final float v2) {
        switch (this.kind) {
            default: {
                // Components are clamped to [-2, 2]
                if (v0 < -2.0f) {
                    v0 = -2.0f;
                }
                if (v0 > 2.0f) {
                    v0 = 2.0f;
                }
                if (v1 < -2.0f) {
                    v1 = -2.0f;
                }
                final float y = v1 > 2.0f ? 2.0f : v1;
                // The low half is masked with 0xFFFFFFFFL so that a negative float's sign-extended
                // int cannot overwrite the high half.
                return (long)Float.floatToRawIntBits(v0) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
            }
            case 0: {
                // L is clamped to [0, 100], a to [-128, 128]
                if (v0 < 0.0f) {
                    v0 = 0.0f;
                }
                if (v0 > 100.0f) {
                    v0 = 100.0f;
                }
                if (v1 < -128.0f) {
                    v1 = -128.0f;
                }
                // Inverse Lab: fy comes from L alone, and fx adds a/500 (the 0.002 factor); for
                // example L = 100 and a = 0 give fy = fx = 1, so X and Y equal the first two
                // reference values.
                final float fy = (v0 + 16.0f) / 116.0f;
                final float fx = (v1 > 128.0f ? 128.0f : v1) * 0.002f + fy;
                // Above 6/29 (0.20689656) f is cubed, and below it the linear segment
                // 3*(6/29)^2*(f - 4/29) is used, so L = 0 gives fy = 4/29 and Y = 0.
                final float xr = fx > 0.20689656f ? fx * fx * fx : (fx - 0.13793103f) * 0.12841855f;
                final float yr = fy > 0.20689656f ? fy * fy * fy : (fy - 0.13793103f) * 0.12841855f;
                final float[] whitePoint = ViewModelScope.G;
                final float x = xr * whitePoint[0];
                final float y = yr * whitePoint[1];
                return Float.floatToRawIntBits(y) & 0xFFFFFFFFL | (long)Float.floatToRawIntBits(x) << 32;
            }
        }
    }
    
    @Override
    public final float e(float v0, final float v1, float v2) {
        switch (this.kind) {
            default: {
                if (v2 < -2.0f) {
                    v2 = -2.0f;
                }
                return v2 > 2.0f ? 2.0f : v2;
            }
            case 0: {
                if (v0 < 0.0f) {
                    v0 = 0.0f;
                }
                if (v0 > 100.0f) {
                    v0 = 100.0f;
                }
                if (v2 < -128.0f) {
                    v2 = -128.0f;
                }
                // Z depends only on L and b: fz = (L + 16)/116 - b/200, then the same
                // cube-or-linear step as in d, scaled by the third reference value.
                final float fz = (v0 + 16.0f) / 116.0f - (v2 > 128.0f ? 128.0f : v2) * 0.005f;
                return (fz > 0.20689656f ? fz * fz * fz : 0.12841855f * (fz - 0.13793103f)) * ViewModelScope.G[2];
            }
        }
    }
    
    @Override
    public final long f(float x, float y, float z, final float alpha, final Codec colorSpace) {
        switch (this.kind) {
            default: {
                if (x < -2.0f) {
                    x = -2.0f;
                }
                if (x > 2.0f) {
                    x = 2.0f;
                }
                if (y < -2.0f) {
                    y = -2.0f;
                }
                if (y > 2.0f) {
                    y = 2.0f;
                }
                if (z < -2.0f) {
                    z = -2.0f;
                }
                // Other kinds only clamp X, Y and Z to [-2, 2] before passing them on.
                return de3.g(x, y, z > 2.0f ? 2.0f : z, alpha, colorSpace);
            }
            case 0: {
                final float[] whitePoint = ViewModelScope.G;
                final float xr = x / whitePoint[0];
                final float yr = y / whitePoint[1];
                final float zr = z / whitePoint[2];
                // Ratios above (6/29)^3 (0.008856452) take a cube root, and others use the line
                // r*7.787037 + 4/29, which meets the cube root at that threshold; a colour equal
                // to the reference values gives fx = fy = fz = 1, so L = 100, a = 0 and b = 0.
                final float fx = xr > 0.008856452f ? (float)Math.cbrt(xr) : xr * 7.787037f + 0.13793103f;
                float fy;
                if (yr > 0.008856452f) {
                    fy = (float)Math.cbrt(yr);
                }
                else {
                    fy = yr * 7.787037f + 0.13793103f;
                }
                final float fz = zr > 0.008856452f ? (float)Math.cbrt(zr) : zr * 7.787037f + 0.13793103f;
                float l = 116.0f * fy - 16.0f;
                float a = (fx - fy) * 500.0f;
                final float b = (fy - fz) * 200.0f;
                // Clamping happens after conversion, so colours outside the Lab ranges are pinned
                // to the limits that a and b report.
                if (l < 0.0f) {
                    l = 0.0f;
                }
                if (l > 100.0f) {
                    l = 100.0f;
                }
                if (a < -128.0f) {
                    a = -128.0f;
                }
                if (a > 128.0f) {
                    a = 128.0f;
                }
                final float clampedB = b < -128.0f ? -128.0f : b;
                return de3.g(l, a, clampedB > 128.0f ? 128.0f : clampedB, alpha, colorSpace);
            }
        }
    }
}
