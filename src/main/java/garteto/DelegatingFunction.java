/*
 * Packs several unrelated one-argument callbacks into one class: the variant number chosen at
 * construction decides how invoke casts its argument and the captured object. Variant 8 clamps
 * colour components and builds a ColorTint. Variant 15 pushes a child into a VGroup and notifies
 * its listener, and variant 24 appends a supplied float to a list. Every other value cancels a
 * pending continuation with the given Throwable.
 */
package garteto;



import java.util.List;

/** Single-argument function whose behaviour is selected by {@link #variant}. */
public final class DelegatingFunction extends LambdaBase implements UnaryFunction {
    public final Object captured;
    public final int variant;

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 8:
                ColorComponents colorComponents = (ColorComponents) obj;
                float f = colorComponents.lightness;
                float f2 = 0.0f;
                // Lightness is limited to 0..1, so 1.3 becomes 1.0 and -0.2 becomes 0.0.
                if (f < 0.0f) {
                    f = 0.0f;
                }
                if (f > 1.0f) {
                    f = 1.0f;
                }
                float f4 = colorComponents.greenRed;
                // Both opponent axes are limited to -0.5..0.5, so -0.7 becomes -0.5 and 0.9
                // becomes 0.5.
                if (f4 < -0.5f) {
                    f4 = -0.5f;
                }
                if (f4 > 0.5f) {
                    f4 = 0.5f;
                }
                float f7 = colorComponents.blueYellow;
                if (f7 < -0.5f) {
                    f7 = -0.5f;
                }
                if (f7 > 0.5f) {
                    f7 = 0.5f;
                }
                float f8 = colorComponents.alpha;
                if (!(f8 < 0.0f)) {
                    f2 = f8;
                }
                if (f2 > 1.0f) {
                    f2 = 1.0f;
                }
                // The clamped components are packed as an SRGB colour first, then converted with
                // the captured Codec.
                long c = ColorTint.convert(ResultUtils.toColorValue(f, f4, f7, f2, ColorSpaceHolder.SRGB), (Codec) this.captured);
                return new ColorTint(c);
            case 15:
                VObject vObject = (VObject) obj;
                VGroup vGroup = (VGroup) this.captured;
                vGroup.updateFromChild(vObject);
                UnaryFunction function1 = vGroup.listener;
                if (function1 != null) {
                    function1.invoke(vObject);
                }
                return VoidResult.INSTANCE;
            case 24:
                ((List) obj).add((Float) ((FloatSupplier) this.captured).invoke());
                return true;
            default:
                // The default branch serves every variant other than 8, 15 and 24.
                Throwable th2 = (Throwable) obj;
                PendingScope measureScopeImpl = (PendingScope) this.captured;
                CancellableResume cancellableResume = measureScopeImpl.pendingContinuation;
                if (cancellableResume != null) {
                    cancellableResume.cancel(th2);
                }
                // Cleared whether or not a continuation existed, so a second call finds nothing to
                // cancel.
                measureScopeImpl.pendingContinuation = null;
                return VoidResult.INSTANCE;
        }
    }

    public DelegatingFunction(int i, Object obj) {
        super(1);
        this.variant = i;
        this.captured = obj;
    }
}
