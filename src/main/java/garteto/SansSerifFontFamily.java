package garteto;

/**
 * The Sans Serif font family.
 */
public final class SansSerifFontFamily extends FontFamily {
    @Override
    public final String toString() {
        // The text is constant because this family carries no state.
        return "FontFamily.SansSerif";
    }
}
