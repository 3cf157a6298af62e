/*
 * Supplies color palettes through two composer-scoped providers and the color lookups that use
 * them. resolveColor maps a color to its paired color in the palette read from the composer,
 * substitutes the current tint for the unspecified value, and brackets its reads in a composer
 * group. colorFor picks one palette slot per Severity ordinal, currentColor applies it to the
 * palette from the composer, and defaultPalette builds a palette from FlagConstants.
 */
package garteto;

public abstract class ThemeColors {

    /**
     * This is the provider that resolveColor and currentColor consume. DarkLocalColors is created
     * alongside it, but no method in this class consumes it.
     */
    public static final LocalProvider LightLocalColors;
    public static final LocalProvider DarkLocalColors;

    static {
        // Both providers are built once during class initialization, each around its own
        // ColorFactory, and the factories differ only in their constructor argument.
        ColorFactory lightFactory = new ColorFactory(2);
        LightLocalColors = new LocalProvider(lightFactory);
        ColorFactory darkFactory = new ColorFactory(3);
        DarkLocalColors = new LocalProvider(darkFactory);
    }

    /**
     * Tests the input against palette slots with ColorTint.matches in a fixed order, and the first
     * match wins, so if two slots hold equal colors the earlier test decides. The pairs match
     * those colorFor lists: colorN maps to colorO, just as Severity ordinals 0 and 6 return colorN
     * and colorO.
     */
    public static final long resolveColor(long unresolved, final ComposeContext composer) {
        // Every path runs from this startGroup to the endGroup below with no early return; a
        // return added between them would leave the composer group open.
        composer.startGroup(89374938);
        final ContentColorSpec lightLocalColors = (ContentColorSpec) composer.consume(ThemeColors.LightLocalColors);
        final long colorA = lightLocalColors.colorA;
        final long colorU = lightLocalColors.colorU;
        final long colorUpperQ = lightLocalColors.colorUpperQ;
        final long colorUpperM = lightLocalColors.colorUpperM;
        final long colorQ = lightLocalColors.colorQ;
        // colorUpperU is the starting value and is kept only when the input matches colorUpperS or
        // colorUpperT.
        long resolved = lightLocalColors.colorUpperU;
        // Ten one-to-one pairs are tried first: A to B, F to G, J to K, N to O, W to X, C to D, H
        // to I, L to M, Y to Z, then U to V.
        if (ColorTint.matches(unresolved, colorA)) {
            resolved = lightLocalColors.colorB;
        } else if (ColorTint.matches(unresolved, lightLocalColors.colorF)) {
            resolved = lightLocalColors.colorG;
        } else if (ColorTint.matches(unresolved, lightLocalColors.colorJ)) {
            resolved = lightLocalColors.colorK;
        } else if (ColorTint.matches(unresolved, lightLocalColors.colorN)) {
            resolved = lightLocalColors.colorO;
        } else if (ColorTint.matches(unresolved, lightLocalColors.colorW)) {
            resolved = lightLocalColors.colorX;
        } else if (ColorTint.matches(unresolved, lightLocalColors.colorC)) {
            resolved = lightLocalColors.colorD;
        } else if (ColorTint.matches(unresolved, lightLocalColors.colorH)) {
            resolved = lightLocalColors.colorI;
        } else if (ColorTint.matches(unresolved, lightLocalColors.colorL)) {
            resolved = lightLocalColors.colorM;
        } else if (ColorTint.matches(unresolved, lightLocalColors.colorY)) {
            resolved = lightLocalColors.colorZ;
        } else if (ColorTint.matches(unresolved, colorU)) {
            resolved = lightLocalColors.colorV;
        } else if (!ColorTint.matches(unresolved, lightLocalColors.colorP)) {
            if (ColorTint.matches(unresolved, lightLocalColors.colorR)) {
                resolved = lightLocalColors.colorS;
            } else if (!ColorTint.matches(unresolved, lightLocalColors.colorUpperD) && !ColorTint.matches(unresolved, lightLocalColors.colorUpperF) && !ColorTint.matches(unresolved, lightLocalColors.colorUpperG) && !ColorTint.matches(unresolved, lightLocalColors.colorUpperH) && !ColorTint.matches(unresolved, lightLocalColors.colorUpperI) && !ColorTint.matches(unresolved, lightLocalColors.colorUpperJ) && !ColorTint.matches(unresolved, lightLocalColors.colorUpperE)) {
                // Two-to-one pairs: colorUpperK or colorUpperL give colorUpperM, and colorUpperO
                // or colorUpperP give colorUpperQ.
                if (ColorTint.matches(unresolved, lightLocalColors.colorUpperK) || ColorTint.matches(unresolved, lightLocalColors.colorUpperL)) {
                    resolved = colorUpperM;
                } else if (ColorTint.matches(unresolved, lightLocalColors.colorUpperO) || ColorTint.matches(unresolved, lightLocalColors.colorUpperP)) {
                    resolved = colorUpperQ;
                } else if (!ColorTint.matches(unresolved, lightLocalColors.colorUpperS) && !ColorTint.matches(unresolved, lightLocalColors.colorUpperT)) {
                    resolved = ColorTint.fallback;
                }
            } else {
                resolved = colorQ;
            }
        } else {
            resolved = colorQ;
        }
        final long resolvedColor;
        // 16L marks an unspecified color; fall back to the current tint.
        if (resolved == 16L) {
            resolvedColor = ((ColorTint) composer.consume(LocalColorTint.value)).value;
        }
        else {
            resolvedColor = resolved;
        }
        composer.endGroup(false);
        return resolvedColor;
    }

    /**
     * Returns the palette slot for a Severity by its ordinal, so inserting or reordering Severity
     * constants changes which color each one gets, and no compile error shows it.
     */
    public static final long colorFor(final ContentColorSpec contentColorSpec, final Severity typeThemeColor) {
        switch (typeThemeColor.ordinal()) {
            default: {
                // The cases cover ordinals 0 to 47; any other ordinal throws
                // IllegalStateCrashException.
                throw new IllegalStateCrashException(false);
            }
            case 0: {
                return contentColorSpec.colorN;
            }
            case 1: {
                return contentColorSpec.colorW;
            }
            case 2: {
                return contentColorSpec.colorY;
            }
            case 3: {
                return contentColorSpec.colorV;
            }
            case 4: {
                return contentColorSpec.colorE;
            }
            case 5: {
                return contentColorSpec.colorU;
            }
            case 6: {
                return contentColorSpec.colorO;
            }
            case 7: {
                return contentColorSpec.colorX;
            }
            case 8: {
                return contentColorSpec.colorZ;
            }
            case 9: {
                return contentColorSpec.colorB;
            }
            case 10: {
                return contentColorSpec.colorD;
            }
            case 11: {
                return contentColorSpec.colorUpperM;
            }
            case 12: {
                return contentColorSpec.colorUpperN;
            }
            case 13: {
                return contentColorSpec.colorG;
            }
            case 14: {
                return contentColorSpec.colorI;
            }
            case 15: {
                return contentColorSpec.colorUpperQ;
            }
            case 16: {
                return contentColorSpec.colorUpperR;
            }
            case 17: {
                return contentColorSpec.colorQ;
            }
            case 18: {
                return contentColorSpec.colorS;
            }
            case 19: {
                return contentColorSpec.colorK;
            }
            case 20: {
                return contentColorSpec.colorM;
            }
            case 21: {
                return contentColorSpec.colorUpperU;
            }
            case 22: {
                return contentColorSpec.colorUpperV;
            }
            case 23: {
                return contentColorSpec.colorUpperA;
            }
            case 24: {
                return contentColorSpec.colorUpperB;
            }
            case 25: {
                return contentColorSpec.colorA;
            }
            case 26: {
                return contentColorSpec.colorC;
            }
            case 27: {
                return contentColorSpec.colorUpperK;
            }
            case 28: {
                return contentColorSpec.colorUpperL;
            }
            case 29: {
                return contentColorSpec.colorUpperC;
            }
            case 30: {
                return contentColorSpec.colorF;
            }
            case 31: {
                return contentColorSpec.colorH;
            }
            case 32: {
                return contentColorSpec.colorUpperO;
            }
            case 33: {
                return contentColorSpec.colorUpperP;
            }
            case 34: {
                return contentColorSpec.colorP;
            }
            case 35: {
                return contentColorSpec.colorUpperD;
            }
            case 36: {
                return contentColorSpec.colorUpperF;
            }
            case 37: {
                return contentColorSpec.colorUpperG;
            }
            case 38: {
                return contentColorSpec.colorUpperH;
            }
            case 39: {
                return contentColorSpec.colorUpperI;
            }
            case 40: {
                return contentColorSpec.colorUpperJ;
            }
            case 41: {
                return contentColorSpec.colorUpperE;
            }
            case 42: {
                return contentColorSpec.colorT;
            }
            case 43: {
                return contentColorSpec.colorR;
            }
            case 44: {
                return contentColorSpec.colorJ;
            }
            case 45: {
                return contentColorSpec.colorL;
            }
            case 46: {
                return contentColorSpec.colorUpperS;
            }
            case 47: {
                return contentColorSpec.colorUpperT;
            }
        }
    }

    /**
     * Reads the palette from LightLocalColors in the given composer and delegates to colorFor.
     * Unlike resolveColor, it opens no composer group and never substitutes the tint for the value
     * 16L.
     */
    public static final long currentColor(final Severity severity, final ComposeContext composer) {
        return colorFor((ContentColorSpec)composer.consume(ThemeColors.LightLocalColors), severity);
    }

    /**
     * Passes 48 FlagConstants values by position, so this list must follow the ContentColorSpec
     * constructor's parameter order exactly. Nothing here ties a flag's letter to the color slot
     * of the same letter.
     */
    public static ContentColorSpec defaultPalette() {
        return new ContentColorSpec(FlagConstants.flagZ, FlagConstants.flagJ, FlagConstants.flagUpperA, FlagConstants.flagK, FlagConstants.flagE, FlagConstants.flagUpperE, FlagConstants.flagN, FlagConstants.flagUpperF, FlagConstants.flagO, FlagConstants.flagUpperR, FlagConstants.flagT, FlagConstants.flagUpperS, FlagConstants.flagU, FlagConstants.flagA, FlagConstants.flagG, FlagConstants.flagUpperI, FlagConstants.flagR, FlagConstants.flagUpperQ, FlagConstants.flagS, FlagConstants.flagZ, FlagConstants.flagF, FlagConstants.flagD, FlagConstants.flagB, FlagConstants.flagH, FlagConstants.flagC, FlagConstants.flagI, FlagConstants.flagX, FlagConstants.flagY, FlagConstants.flagUpperD, FlagConstants.flagUpperJ, FlagConstants.flagUpperP, FlagConstants.flagUpperK, FlagConstants.flagUpperL, FlagConstants.flagUpperM, FlagConstants.flagUpperN, FlagConstants.flagUpperO, FlagConstants.flagUpperB, FlagConstants.flagUpperC, FlagConstants.flagL, FlagConstants.flagM, FlagConstants.flagUpperG, FlagConstants.flagUpperH, FlagConstants.flagP, FlagConstants.flagQ, FlagConstants.flagUpperT, FlagConstants.flagUpperU, FlagConstants.flagV, FlagConstants.flagW);
    }
}
