/*
 * Composable body that builds a modifier chain for banner content and hands it, with a nested
 * content lambda, to a box layout. Each run sizes the node from the banner state's width, adds a
 * layout step from the width, height and text style, and remembers a thunk over the banner state
 * that is rebuilt only when that state changes. It then finds which selection offset changed since
 * the last pass, stores the new selection on the scroll state, and picks a vertical or horizontal
 * scroll modifier from the scroll state's orientation before chaining the caller's extra
 * modifiers.
 */
package garteto;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


import kotlin.Unit;
public final class PromoBannerContent implements Function2 {

    public final PromoBannerState mState;
    public final TextStyleSpec mTheme;
    public final int mWidth;
    public final int mHeight;
    public final ScrollerPosition mScrollState;
    public final TextRangeHolder mTextRange;
    public final ContentFactory mFontFamily;
    public final ComposeModifier2 mStartModifier;
    public final ComposeModifier2 mEndModifier;
    public final ComposeModifier2 mTopModifier;
    public final ComposeModifier2 mBottomModifier;
    public final CallbackDispatcher mAlignment;
    public final CacheOwner mShape;
    public final boolean mClipped;
    public final Function1 mColors;
    public final Typography mTypography;
    public final Density mPadding;

    /**
     * All seventeen values are stored as given and read on each invoke; none is checked here.
     */
    public PromoBannerContent(
            PromoBannerState promoBannerState, TextStyleSpec textStyleSpec, int i, int i2,
            ScrollerPosition scrollState, TextRangeHolder textRange, ContentFactory contentFactory,
            ComposeModifier2 start, ComposeModifier2 end, ComposeModifier2 top,
            ComposeModifier2 composeModifier23, CallbackDispatcher callbackDispatcher,
            CacheOwner cacheOwner, boolean z, Function1 function1, Typography
            typography, Density density) {
        this.mState = promoBannerState;
        this.mTheme = textStyleSpec;
        this.mWidth = i;
        this.mHeight = i2;
        this.mScrollState = scrollState;
        this.mTextRange = textRange;
        this.mFontFamily = contentFactory;
        this.mStartModifier = start;
        this.mEndModifier = end;
        this.mTopModifier = top;
        this.mBottomModifier = composeModifier23;
        this.mAlignment = callbackDispatcher;
        this.mShape = cacheOwner;
        this.mClipped = z;
        this.mColors = function1;
        this.mTypography = typography;
        this.mPadding = density;
    }

    /**
     * object is the composer and object2 the changed-flags int; shouldExecute gets bit 0 and
     * whether the low two bits differ from 2, and when it declines the group is skipped without
     * rebuilding anything.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        ComposerImpl composer = (ComposerImpl) object;
        int changed = ((Number) object2).intValue();
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            PromoBannerState promoBannerState = this.mState;
            float width = ((BannerSize) promoBannerState.sizeState.getValue()).width;
            ComposeModifier2 composeModifier2 = androidx.compose.foundation.layout.c.d(IdentityModifier.INSTANCE, width, Float.NaN);
            final int width2 = this.mWidth;
            final int height = this.mHeight;
            final TextStyleSpec mTheme = this.mTheme;
            composeModifier2 =
                    ModifierUtils.modifyLayout(composeModifier2, new LineRangeLambda(width2, height, mTheme));
            // The thunk is recreated when promoBannerState differs from the last composition or
            // nothing was remembered yet; otherwise the scroll modifiers get the same Function0
            // each time.
            boolean id = composer.changed(promoBannerState);
            Object result = composer.rememberedValue();
            if (id || result == ComposerEmpty.Empty) {
                result = new IndexedThunk(12, promoBannerState);
                composer.updateRememberedValue(result);
            }
            final Function0 function0 = (Function0) result;
            final ScrollerPosition mScrollState = this.mScrollState;
            Orientation orientation = (Orientation) mScrollState.orientationState.getValue();
            final TextRangeHolder textRange = this.mTextRange;
            long packed = textRange.packed;
            // offset of the selection end that moved since the last pass
            int openingBracketIndex = (int) (packed >> 32);
            long lastSelection = mScrollState.lastSelection;
            // Example: last selection packed as (3, 7) and current (3, 9): the high halves match
            // and the low ones differ, so the offset is 9; if both halves match,
            // TextRange.defaultOffset decides.
            if (openingBracketIndex == (int) (lastSelection >> 32)) {
                openingBracketIndex = (int) (packed & 0xffffffffL);
                if (openingBracketIndex == (int) (0xffffffffL & lastSelection)) {
                    openingBracketIndex = TextRange.defaultOffset(packed);
                }
            }
            // Stored only after the comparison, so the next pass compares against this selection.
            mScrollState.lastSelection = textRange.packed;

            ContentKey key = textRange.key;
            TransformedText transformed = TextTransforms.apply(this.mFontFamily, key);

            ComposeModifier2 start;
            // Ordinal 0 gives the vertical modifier and 1 the horizontal one; any other
            // orientation throws.
            switch (orientation.ordinal()) {
                case 0:
                    start = new VerticalScrollLayoutModifier(mScrollState, openingBracketIndex, transformed, function0);
                    break;
                case 1:
                    start = new HorizontalScrollLayoutModifier(mScrollState, openingBracketIndex, transformed, function0);
                    break;
                default:
                    throw new IllegalStateCrashException(false);
            }
            // Order matters: the scroll modifier follows the sizing and layout steps, then come
            // the start and end modifiers, a text-style layout step, the top and bottom modifiers,
            // and finally the wrapper with mAlignment.
            ComposeModifier2 modifier = androidx.compose.foundation.relocation.a.a(
                    ModifierUtils.modifyLayout(
                            ViewModelScope.applyBase(composeModifier2).then(start).then(this.mStartModifier).then(this.mEndModifier),
                            new ModifierLambda(4, mTheme))
                            .then(this.mTopModifier)
                            .then(this.mBottomModifier),
                    this.mAlignment);

            CartSessionManager.boxLayout(modifier,
                    CoroutineLauncher.composableLambda(1412697320,
                            new PromoBannerLambda(this.mShape, promoBannerState, this.mClipped, this.mColors, this.mTextRange, this.mTypography, this.mPadding, this.mHeight),
                            composer),
                    composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        // Both branches return Unit, as a Function2 for composable content must.
        return Unit.INSTANCE;
    }
}
