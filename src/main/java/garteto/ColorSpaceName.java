/*
 * Enum listing two color space names, SRGB and DISPLAY_P3.
 */
package garteto;

public enum ColorSpaceName {
    SRGB,

    DISPLAY_P3
}
