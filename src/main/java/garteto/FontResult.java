/*
 * Holds either a Typeface with resId 0, or a resource id with a null typeface, depending on the
 * constructor used.
 */
package garteto;

import android.graphics.Typeface;

public final class FontResult
{
    public final Typeface typeface;
    public final int resId;
    
    public FontResult(final int resId) {
        this.typeface = null;
        this.resId = resId;
    }
    
    public FontResult(final Typeface typeface) {
        this.typeface = typeface;
        this.resId = 0;
    }
}
