/*
 * Contract for finding a Typeface by weight and an int, optionally within a sans-serif family.
 */
package garteto;

import android.graphics.Typeface;

public interface TypefaceResolver {
    Typeface findTypeface(FontWeight fontWeight, int i);

    Typeface resolveTypeface(SansSerifFontFamily sansSerifFontFamily, FontWeight fontWeight, int i);
}
