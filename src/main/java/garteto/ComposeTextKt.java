/*
 * Composable text helpers that resolve a text color, merge it into a style and hand the result to
 * a renderer. LabelContent resolves an override against the style read from DefaultTextStyle and
 * provides the result. StyledText and OutlinedIconButton fill in defaults and take the color from
 * the explicit argument, then from the style, then from the content color local, before calling
 * the shared renderers. Each function opens a restart group and builds a changed-bit mask to
 * decide whether to run or skip. On exit it stores a restarter holding its arguments so the call
 * can be repeated.
 */
package garteto;

import kotlin.jvm.functions.Function1;

import java.util.Map;

public abstract class ComposeTextKt {
    /**
     * Composition local for the default text style; LabelContent reads it with consume and
     * provides a new value through select.
     */
    public static final KindSwitchedBuilder DefaultTextStyle;

    static {
        DefaultTextStyle = new KindSwitchedBuilder(new FlagInitializer(1));
    }

    public static final void LabelContent(TextStyleSpec styleOverride, AnimationSpec textColorSpec, ComposerImpl composer, int i) {
        composer.startRestartGroup(15327438);
        // Each argument adds a pair of bits to the mask: the higher bit when the composer reports
        // a change, the lower one otherwise. For example, a changed styleOverride adds 4 and an
        // unchanged one adds 2, OR-ed onto the caller's mask i.
        int i2 = (composer.changed(styleOverride) ? 4 : 2) | i;
        // If the caller's mask already carries bits for textColorSpec, they are kept and the
        // composer is not asked.
        if ((i & 48) == 0) {
            i2 |= composer.changedInstance(textColorSpec) ? 32 : 16;
        }
        // shouldExecute decides from the masked change bits whether to run the body or skip to the
        // end of the group.
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            KindSwitchedBuilder defaultTextStyle = DefaultTextStyle;
            // The override is resolved against the style currently consumed from DefaultTextStyle,
            // and the resolved style goes to Provide together with textColorSpec.
            ComposeText2.Provide(defaultTextStyle.select(((TextStyleSpec) composer.consume(defaultTextStyle)).resolve(styleOverride)), textColorSpec, composer, (i2 & 112) | 8);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        // When a scope is returned, its block becomes a restarter that captures the same arguments
        // and mask, so the function can be invoked again on its own.
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposableRestarter(styleOverride, textColorSpec, i, 9);
        }
    }

    /**
     * i5 records which arguments the caller omitted: bit 2 for modifier, 4 for color, 1024 for
     * textAlign, 4096 for overflow and 16384 for maxLines. Omitted arguments get their defaults
     * inside the defaults block.
     */
    public static final void StyledText(String text, ComposeModifier2 modifier, long color, long fontSize, long letterSpacing, TextOverflowSpec textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyleSpec styleOverride, ComposerImpl composer, int i3, int i4, int i5) {
        composer.startRestartGroup(1809465675);
        int i6;
        if ((i3 & 6) == 0) {
            i6 = (composer.changed(text) ? 4 : 2) | i3;
        } else {
            i6 = i3;
        }
        int modifierDefault = i5 & 2;
        ComposeModifier2 modifier1;
        if (modifierDefault != 0) {
            i6 |= 48;
            modifier1 = modifier;
        } else if ((i3 & 48) == 0) {
            modifier1 = modifier;
            i6 |= composer.changed(modifier) ? 32 : 16;
        } else {
            modifier1 = modifier;
        }
        int colorDefault = i5 & 4;
        if (colorDefault != 0) {
            i6 |= 384;
        } else if ((i3 & 384) == 0) {
            i6 |= composer.changedLong(color) ? 256 : 128;
        }
        int i10 = i6 | 920349696;
        int alignDefault = i5 & 1024;
        int i12;
        TextOverflowSpec textAlign1;
        if (alignDefault != 0) {
            i12 = i4 | 6;
            textAlign1 = textAlign;
        } else {
            textAlign1 = textAlign;
            i12 = i4 | (composer.changed(textAlign) ? 4 : 2);
        }
        int i13 = i12 | 48;
        int overflowDefault = i5 & 4096;
        if (overflowDefault != 0) {
            i13 = i12 | 432;
        } else if ((i4 & 384) == 0) {
            i13 |= composer.changedInt(overflow) ? 256 : 128;
        }
        int i15 = i13 | 3072;
        int maxLinesDefault = i5 & 16384;
        if (maxLinesDefault != 0) {
            i15 = i13 | 27648;
        } else if ((i4 & 24576) == 0) {
            i15 |= composer.changedInt(maxLines) ? 16384 : 8192;
        }
        int i17 = i15 | 1769472;
        if ((i4 & 12582912) == 0) {
            i17 |= composer.changed(styleOverride) ? 8388608 : 4194304;
        }
        boolean softWrap1 = true;
        // Both masks feed shouldExecute; if it declines, the group is skipped and the incoming
        // softWrap is kept for the restarter.
        if (composer.shouldExecute(i10 & 1, (i10 & 306783379) != 306783378 || (i17 & 4793491) != 4793490)) {
            composer.startDefaults();
            // If the low bit of i3 is set and the composer is not skipping, the default
            // assignments are bypassed and the incoming arguments are kept.
            if ((i3 & 1) != 0 && !composer.getSkipping()) {
                composer.skipToGroupEnd();
                softWrap1 = softWrap;
            } else {
                if (modifierDefault != 0) {
                    modifier1 = IdentityModifier.INSTANCE;
                }
                if (colorDefault != 0) {
                    color = ColorTint.UNSPECIFIED;
                }
                // On this path fontSize, lineHeight and letterSpacing all become
                // TextAutoSize.None, and minLines becomes 1.
                fontSize = TextAutoSize.None;
                if (alignDefault != 0) {
                    textAlign1 = null;
                }
                lineHeight = fontSize;
                // An omitted maxLines becomes Integer.MAX_VALUE, so the line count is effectively
                // unbounded; an omitted overflow becomes 1.
                maxLines = maxLinesDefault != 0 ? Integer.MAX_VALUE : maxLines;
                minLines = 1;
                overflow = overflowDefault != 0 ? 1 : overflow;
                letterSpacing = lineHeight;
            }
            composer.endDefaults();
            composer.startReplaceableGroup(-565217106);
            long resolvedColor;
            if (color != 16L) {
                resolvedColor = color;
            } else {
                // Fall back to the style's color, then to the current content color
                composer.startReplaceableGroup(-565216333);
                resolvedColor = styleOverride.getColor();
                if (resolvedColor == 16L) {
                    resolvedColor = ((ColorTint) composer.consume(ContentColorLocal.LOCAL)).value;
                }
                composer.endReplaceableGroup(false);
            }
            composer.endReplaceableGroup(false);
            // A null textAlign is passed as Integer.MIN_VALUE, so merge receives a primitive in
            // place of null.
            TextStyleSpec merge = TextStyleSpec.merge(styleOverride, resolvedColor, fontSize, letterSpacing, textAlign1 != null ? textAlign1.value : Integer.MIN_VALUE, lineHeight, 16609104);
            int i18 = i17 << 6;
            ResponseStatusHelper.RenderText(text, modifier1, merge, null, overflow, softWrap1, maxLines, minLines, null, composer,
                    (i10 & 126) | 3072 | (i18 & 57344) | 196608 | (i18 & 3670016) | 818937856, 256);
        } else {
            composer.skipToGroupEnd();
            softWrap1 = softWrap;
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        // The restarter gets the modifier, textAlign and softWrap as resolved here, together with
        // the original masks.
        if (endRestartGroup != null) {
            endRestartGroup.block = new StyledTextRestarter(text, modifier1, color, fontSize, letterSpacing, textAlign1, lineHeight, overflow, softWrap1, maxLines, minLines, styleOverride, i3, i4, i5);
        }
    }

    /**
     * There is no omitted-argument mask here: only creator and styleOverride are checked with the
     * composer, and all other change bits are fixed constants.
     */
    public static final void OutlinedIconButton(OutlinedButtonScope creator, ComposeModifier2 composeModifier2, long color, long fontSize, long letterSpacing, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Map map, Function1 function1, TextStyleSpec styleOverride, ComposerImpl composer, int i4) {
        composer.startRestartGroup(292247417);
        int i5 = i4 | (composer.changed(creator) ? 4 : 2) | 920350128;
        int i6 = (composer.changed(styleOverride) ? 67108864 : 33554432) | 14380470;
        Function1 content;
        ComposeModifier2 modifier;
        Map map2;
        if (composer.shouldExecute(i5 & 1, (306783379 & i5) != 306783378 || (i6 & 38347923) != 38347922)) {
            composer.startDefaults();
            if ((i4 & 1) != 0 && !composer.getSkipping()) {
                composer.skipToGroupEnd();
                modifier = composeModifier2;
                map2 = map;
                content = function1;
            } else {
                // On this path every optional argument is replaced by its default, including the
                // modifier, map and content that were passed in.
                color = ColorTint.UNSPECIFIED;
                fontSize = TextAutoSize.None;
                // The default content lambda is created once and kept across recompositions in the
                // composer's remembered slot.
                Object rememberedValue = composer.rememberedValue();
                if (rememberedValue == ComposerEmpty.EMPTY) {
                    rememberedValue = new SwitchFunction(15);
                    composer.updateRememberedValue(rememberedValue);
                }
                content = (Function1) rememberedValue;
                modifier = IdentityModifier.INSTANCE;
                lineHeight = fontSize;
                maxLines = Integer.MAX_VALUE;
                map2 = NoEntriesMap.INSTANCE;
                overflow = 1;
                softWrap = true;
                minLines = 1;
                letterSpacing = lineHeight;
            }
            composer.endDefaults();
            composer.startReplaceableGroup(1676919644);
            long resolvedColor;
            if (color != 16L) {
                resolvedColor = color;
            } else {
                composer.startReplaceableGroup(1676920417);
                resolvedColor = styleOverride.getColor();
                if (resolvedColor == 16L) {
                    resolvedColor = ((ColorTint) composer.consume(ContentColorLocal.LOCAL)).value;
                }
                composer.endReplaceableGroup(false);
            }
            composer.endReplaceableGroup(false);
            // The link style is rebuilt only when the selection color from
            // ThemeColors.LightLocalColors changes or nothing is remembered yet. It underlines
            // spans in that color.
            long selectionColor = ((ContentColorSpec) composer.consume(ThemeColors.LightLocalColors)).color;
            boolean changed = composer.changedLong(selectionColor);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed || rememberedValue2 == ComposerEmpty.EMPTY) {
                rememberedValue2 = new StyleHolder(new SpanStyleSpec(selectionColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, TextDecorations.UNDERLINE, null, 61438),
                        null, null, null);
                composer.updateRememberedValue(rememberedValue2);
            }
            StyleHolder styleHolder = (StyleHolder) rememberedValue2;
            // Tests creator's change bits together with whether the style holder changed, so the
            // button scope is recreated when either one differs.
            boolean changed2 = (i5 & 14) == 4 | composer.changed(styleHolder);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed2 || rememberedValue3 == ComposerEmpty.EMPTY) {
                // createButton receives a continuation that wraps the style holder, and the result
                // is cached so the same button scope is reused across recompositions.
                rememberedValue3 = creator.createButton(new SwitchContinuation(22, styleHolder));
                composer.updateRememberedValue(rememberedValue3);
            }
            ResponseStatusHelper.RenderOutlinedButton((OutlinedButtonScope) rememberedValue3, modifier, TextStyleSpec.merge(styleOverride, resolvedColor, fontSize, letterSpacing, Integer.MIN_VALUE, lineHeight, 16609104), content, overflow, softWrap, maxLines, minLines, map2, composer,
                    115043376, 6, 512);
        } else {
            composer.skipToGroupEnd();
            modifier = composeModifier2;
            map2 = map;
            content = function1;
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new OutlinedIconButtonRestarter(creator, modifier, color, fontSize, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, map2, content, styleOverride, i4);
        }
    }
}
