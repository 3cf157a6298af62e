/*
 * Font-load callback wrapper: on success it applies the retrieved typeface to the stored paint
 * through the loader, then forwards to the wrapped callback. A not-found code is forwarded
 * unchanged.
 */
package garteto;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class FontCallbackWrapper extends DrawableUtils {
    public final Context context;
    public final DrawableUtils delegate;
    public final TypefaceLoader loader;
    public final TextPaint paint;

    public FontCallbackWrapper(final TypefaceLoader loader, final Context context, final TextPaint textPaint, final DrawableUtils delegate) {
        this.loader = loader;
        this.context = context;
        this.paint = textPaint;
        this.delegate = delegate;
    }

    @Override
    public final void onFontNotFound(final int n) {
        this.delegate.onFontNotFound(n);
    }

    @Override
    public final void onFontRetrieved(final Typeface typeface, final boolean b) {
        // The paint is updated before delegating, so the delegate already sees the new typeface.
        this.loader.apply(this.context, this.paint, typeface);
        this.delegate.onFontRetrieved(typeface, b);
    }
}
