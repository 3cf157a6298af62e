/*
 * Default text style values plus helpers that merge and interpolate text styles. A packed text
 * unit carries its unit type in bits 32–39 (mask 0xff00000000), and a type of 0 is treated as
 * unset; a color of 16L is treated as unset too. mergeTextStyle uses these rules to decide which
 * arguments override the current SpanStyle. lerpTextUnit blends two packed units of the same type,
 * or else steps between them with lerpObject.
 */
package garteto;

public abstract class TextStyleDefaults {

    /**
     * 14 sp, packed by toSp.
     */
    public static final long DefaultFontSize = CartSessionManager.toSp(14);
    public static final long DefaultLetterSpacing = CartSessionManager.toSp(0);
    public static final long DefaultColor = ColorTint.Unspecified;
    public static final ForegroundStyle DefaultTextStyle;

    static {
        long defaultTextColor = ColorTint.DefaultTextColor;
        // When the default text color is 16L, no color foreground is created and the empty
        // foreground is used instead.
        DefaultTextStyle = defaultTextColor != 16L ? new ColorForeground(defaultTextColor) : ForegroundNone.INSTANCE;
    }

    /**
     * Returns current unchanged when none of the given values would alter it,
     * otherwise a new style where each unset value is taken from current.
     */
    public static final SpanStyle mergeTextStyle(
            SpanStyle current, long color, Brush brush, float alpha,
            long fontSize, FontWeight fontWeight, FontStyle fontStyle,
            FontSynthesis fontSynthesis, FontFamilyKey fontFamily,
            String fontFeatures, long letterSpacing,
            BaselineShift baselineShift, TextGeometricTransform textGeometricTransform,
            LocaleList localeList, long background, TextDecoration textDecoration,
            Shadow shadow, DrawStyle drawStyle, AbstractEmpty mArrangementSpacing) {
        long fontSizeType = fontSize & 0xff00000000L;
        // Each clause passes when the argument is unset or already equal to current's value; color
        // is checked only without a brush, alpha only with one, and fontFamily by identity. The
        // brush is always compared with current's brush through Ignore1.areEqual, whether or not
        // one is given.
        if ((fontSizeType == 0L || TextUnit.equalsRaw(fontSize, current.fontSize))
                && (brush != null || color == 16L || ColorTint.areColorsEqual(color, current.foreground.getColor()))
                && (fontStyle == null || fontStyle.equals(current.fontStyle))
                && (fontWeight == null || fontWeight.equals(current.fontWeight))
                && (fontFamily == null || fontFamily == current.fontFamily)
                && ((letterSpacing & 0xff00000000L) == 0L || TextUnit.equalsRaw(letterSpacing, current.letterSpacing))
                && (textDecoration == null || textDecoration.equals(current.textDecoration))
                && Ignore1.areEqual(brush, current.foreground.getBrush())
                && (brush == null || alpha == current.foreground.alpha())
                && (fontSynthesis == null || fontSynthesis.equals(current.fontSynthesis))
                && (fontFeatures == null || fontFeatures.equals(current.fontFeatures))
                && (baselineShift == null || baselineShift.equals(current.baselineShift))
                && (textGeometricTransform == null || textGeometricTransform.equals(current.geometricTransform))
                && (localeList == null || localeList.equals(current.localeList))
                && (background == 16L || ColorTint.areColorsEqual(background, current.background))
                && (shadow == null || shadow.equals(current.shadow))
                && (drawStyle == null || drawStyle.equals(current.drawStyle))
                && (mArrangementSpacing == null || mArrangementSpacing.equals(current.textIndent))) {
            return current;
        }
        ForegroundStyle foreground = ForegroundNone.INSTANCE;
        // A solid brush becomes a plain color with alpha folded in, dropped if that result is 16L;
        // a shader brush keeps its alpha separately; any other Brush subtype throws. The color
        // argument is used only when no brush is given.
        if (brush != null) {
            if (brush instanceof SolidColorBrush) {
                long now = CoroutineLauncher.applyAlpha(alpha, ((SolidColorBrush) brush).color);
                if (now != 16L) {
                    foreground = new ColorForeground(now);
                }
            } else if (brush instanceof ShaderBrush) {
                foreground = new BrushStyle((ShaderBrush) brush, alpha);
            } else {
                throw new IllegalStateCrashException(false);
            }
        } else if (color != 16L) {
            foreground = new ColorForeground(color);
        }
        // Even with neither brush nor color given, the result passes through
        // current.foreground.merge with the empty foreground.
        ForegroundStyle style = current.foreground.merge(foreground);
        if (fontFamily == null) {
            fontFamily = current.fontFamily;
        }
        // A font size with type 0 falls back to current's value, while 14 sp from DefaultFontSize
        // has a nonzero type and overrides; letter spacing follows the same rule below.
        if (fontSizeType == 0L) {
            fontSize = current.fontSize;
        }
        if (fontWeight == null) {
            fontWeight = current.fontWeight;
        }
        if (fontStyle == null) {
            fontStyle = current.fontStyle;
        }
        if (fontSynthesis == null) {
            fontSynthesis = current.fontSynthesis;
        }
        if (fontFeatures == null) {
            fontFeatures = current.fontFeatures;
        }
        if ((0xff00000000L & letterSpacing) == 0L) {
            letterSpacing = current.letterSpacing;
        }
        if (baselineShift == null) {
            baselineShift = current.baselineShift;
        }
        if (textGeometricTransform == null) {
            textGeometricTransform = current.geometricTransform;
        }
        if (localeList == null) {
            localeList = current.localeList;
        }
        // A background of 16L means none was given, so current's background is kept.
        if (background == 16L) {
            background = current.background;
        }
        if (textDecoration == null) {
            textDecoration = current.textDecoration;
        }
        if (shadow == null) {
            shadow = current.shadow;
        }
        // the current style's value is used only when none was given
        if (drawStyle == null) {
            drawStyle = current.drawStyle;
        }
        if (mArrangementSpacing == null) {
            mArrangementSpacing = current.textIndent;
        }
        return new SpanStyle(
                style,
                fontSize, fontWeight,
                fontStyle, fontSynthesis,
                fontFamily, fontFeatures,
                letterSpacing, baselineShift, textGeometricTransform, localeList,
                background, textDecoration, shadow, drawStyle, mArrangementSpacing
        );
    }

    /**
     * Steps rather than blends: fraction 0.49 returns start and 0.5 returns finish.
     */
    public static final Object lerpObject(
            float fraction, Object start, Object finish) {
        Object result;
        if (fraction < 0.5f) {
            result = start;
        } else {
            result = finish;
        }
        return result;
    }

    public static final long lerpTextUnit(long lhs, long rhs, float t) {
        long lhsType = lhs & 0xff00000000L;
        // Values are blended only when both units carry a type; if either is unset, lerpObject
        // switches from lhs to rhs at t = 0.5.
        if (lhsType != 0L) {
            long rhsType = 0xff00000000L & rhs;
            if (rhsType != 0L) {
                if (lhsType == 0L || rhsType == 0L) {
                    Preconditions.fail("Cannot perform operation for Unspecified type.");
                }
                // Differing unit types fail here through Preconditions.fail before any value is
                // blended.
                if (!TextUnit2.areEqual(TextUnit.getTypeOf(lhs),
                        TextUnit.getTypeOf(rhs))) {
                    Preconditions.fail("Cannot perform operation for " + TextUnit2
                            .describeUnit(TextUnit.getTypeOf(lhs)) + " and " + TextUnit2
                            .describeUnit(TextUnit.getTypeOf(rhs)));
                }
                // The blended value is repacked with lhs's type, which equals rhs's after the
                // check.
                return CartSessionManager.packTextUnit(
                        BindingAdapters.lerp(TextUnit.getValueOf(lhs), TextUnit
                                .getValueOf(rhs), t), lhsType);
            }
        }
        // Wrapping in TextUnit makes lerpObject return one whole packed value, type bits included.
        return ((TextUnit) TextStyleDefaults.lerpObject(t, new TextUnit(lhs), new TextUnit(rhs)))
                .packedValue;
    }
}
