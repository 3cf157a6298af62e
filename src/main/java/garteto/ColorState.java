package garteto;

/**
 * How a state-based icon is tinted: with the settings' primary color (themeColor, attribute value
 * 1) or with its own colors (defaultColor, any other value).
 */
public enum ColorState {
    themeColor,
    defaultColor
}
