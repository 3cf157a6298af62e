/*
 * Builds a Compose modifier that bounds a layout's height to the space taken by lines fromLine
 * through toLine of text in textStyle. It measures one and two lines of default text to get a
 * first-line height and a per-line step, then turns each line bound into a pixel height. Each
 * derived value is cached through the composer. It is recomputed only when its compared inputs
 * report a change or the slot still holds the ComposerEmpty marker.
 */
package garteto;

public final class LineRangeLambda implements LambdaFunction3 {
    public final int fromLine;
    public final int toLine;
    public final TextStyleSpec textStyle;

    public LineRangeLambda(int i, int i2, TextStyleSpec textStyleSpec) {
        this.fromLine = i;
        this.toLine = i2;
        this.textStyle = textStyleSpec;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int fl;
        int tl;

        ComposeModifier2 composeModifier2 = (ComposeModifier2) obj;
        ComposerImpl composerImpl = (ComposerImpl) obj2;
        ((Number) obj3).intValue();
        composerImpl.V(408240218);
        fl = this.fromLine;
        tl = this.toLine;
        DiffCallback.checkLineRange(fl, tl);
        IdentityModifier modifier = IdentityModifier.INSTANCE;
        // A range of 1 to Integer.MAX_VALUE bounds neither side, so the IdentityModifier is
        // returned unchanged without any measuring.
        if (fl == 1 && tl == Integer.MAX_VALUE) {
            composerImpl.p(false);
            return modifier;
        }
        Density density = (Density) composerImpl.j(CompositionLocals.density);
        FontFamilyResolver fontFamilyResolver = (FontFamilyResolver) composerImpl.j(CompositionLocals.fontResolver);
        LayoutDirection layoutDirection = (LayoutDirection) composerImpl.j(CompositionLocals.layoutDirection);
        TextStyleSpec textStyleSpec = this.textStyle;
        boolean zf = composerImpl.f(textStyleSpec) | composerImpl.d(layoutDirection.ordinal());
        Object K = composerImpl.K();
        UninitializedMarker uninitializedMarker = ComposerEmpty.EMPTY;
        // The resolved style is keyed on the style and layout direction only, so changing density
        // alone keeps the cached style.
        if (zf || K == uninitializedMarker) {
            K = DrugPriceUtils.resolveStyle(textStyleSpec, layoutDirection);
            composerImpl.g0(K);
        }
        TextStyleSpec textStyleSpec2 = (TextStyleSpec) K;
        boolean zF = composerImpl.f(fontFamilyResolver) | composerImpl.f(textStyleSpec2);
        Object K1 = composerImpl.K();
        if (zF || K1 == uninitializedMarker) {
            FontSpec fontSpec = textStyleSpec2.fontSpec;
            FontFamilyKey fontFamilyKey = fontSpec.family;
            FontWeight fontWeight = fontSpec.weight;
            // Font parts left null fall back to FontWeight.v, style 0 and synthesis 65535 before
            // the family is resolved.
            if (fontWeight == null) {
                fontWeight = FontWeight.v;
            }
            FontStyleHolder fontStyleHolder = fontSpec.style;
            int i = fontStyleHolder != null ? fontStyleHolder.value : 0;
            FontSynthesisHolder fontSynthesisHolder = fontSpec.synthesis;
            K1 = ((FontResolverImpl) fontFamilyResolver).resolve(fontFamilyKey, fontWeight, i, fontSynthesisHolder != null ? fontSynthesisHolder.value : 65535);
            composerImpl.g0(K1);
        }
        LazyValue lazyValue = (LazyValue) K1;
        // Reading the lazy font value makes it an input to both height caches, so a newly loaded
        // font forces both heights to be measured again.
        Object value = lazyValue.getValue();
        boolean z3 = composerImpl.f(density) | composerImpl.f(fontFamilyResolver) | composerImpl.f(textStyleSpec) | composerImpl.d(layoutDirection.ordinal()) | composerImpl.f(value);
        Object K2 = composerImpl.K();
        if (z3 || K2 == uninitializedMarker) {
            // height of a single line of the default text
            int intValue2 = (int) (TextMeasurer.measureSize(textStyleSpec2, density, fontFamilyResolver, TextMeasurer.DEFAULT_TEXT, 1) & 4294967295L);
            K2 = Integer.valueOf(intValue2);
            composerImpl.g0(K2);
        }
        int intValue3 = ((Number) K2).intValue();
        Object value2 = lazyValue.getValue();
        boolean z4 = composerImpl.f(density) | composerImpl.f(fontFamilyResolver) | composerImpl.f(textStyleSpec) | composerImpl.d(layoutDirection.ordinal()) | composerImpl.f(value2);
        Object K3 = composerImpl.K();
        if (z4 || K3 == uninitializedMarker) {
            // height of two lines of the default text
            int intValue4 = (int) (TextMeasurer.measureSize(textStyleSpec2, density, fontFamilyResolver, TextMeasurer.DEFAULT_TEXT + "\n" + TextMeasurer.DEFAULT_TEXT, 2) & 4294967295L);
            K3 = Integer.valueOf(intValue4);
            composerImpl.g0(K3);
        }
        // The per-line step is the two-line height minus the one-line height. For example, heights
        // of 44 and 20 give a step of 24, because the first line may carry extra padding that
        // later lines do not.
        int intValue5 = ((Number) K3).intValue() - intValue3;
        // The lower bound covers fromLine lines: with a first line of 20 and a step of 24,
        // fromLine 3 gives 2*24+20 = 68. fromLine 1 sets no lower bound.
        Integer num = fl == 1 ? null : Integer.valueOf((fl - 1) * intValue5 + intValue3);
        Integer num2 = null;
        if (tl != Integer.MAX_VALUE) {
            // toLine 5 gives 4*24+20 = 116 with the same numbers.
            num2 = Integer.valueOf((tl - 1) * intValue5 + intValue3);
        }
        // A missing bound becomes Float.NaN, so only the sides that were requested are
        // constrained.
        float hh0 = num != null ? density.h0(num.intValue()) : Float.NaN;
        float hh02 = num2 != null ? density.h0(num2.intValue()) : Float.NaN;
        ComposeModifier2 composeModifier2D = androidx.compose.foundation.layout.c.d(modifier, hh0, hh02);
        composerImpl.p(false);
        return composeModifier2D;
    }
}
