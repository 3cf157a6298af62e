/*
 * Takes an asynchronously loaded font and applies it to a weakly held text view, but only while
 * the text appearance helper still expects an async font. On API 28 and above, a style other than
 * -1, together with flag bit 2, is passed to WeightedTypefaces.create to derive the final
 * typeface.
 */
package garteto;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class TypefaceCallback extends TypefaceConsumer {
    public final TextAppearanceHelper state;
    public final int style;
    public final int flags;
    public final WeakReference viewRef;

    public TypefaceCallback(TextAppearanceHelper helper, int i, int i2, WeakReference weakReference) {
        this.state = helper;
        this.style = i;
        this.flags = i2;
        this.viewRef = weakReference;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        if (Build.VERSION.SDK_INT >= 28) {
            int i = this.style;
            if (i != -1) {
                typeface = WeightedTypefaces.create(typeface, i, (this.flags & 2) != 0);
            }
        }
        TextAppearanceHelper helper = this.state;
        // When asyncFontPending is false, the font is ignored and not even stored.
        if (helper.asyncFontPending) {
            helper.fontTypeface = typeface;
            TextView textView = (TextView) this.viewRef.get();
            // If the view has been collected, the typeface is still stored on the helper.
            if (textView != null) {
                // An attached view is updated through post so the change runs from its message
                // queue, while a detached view is set directly.
                if (textView.isAttachedToWindow()) {
                    textView.post(new TypefaceApplier(textView, typeface, helper.style));
                } else {
                    textView.setTypeface(typeface, helper.style);
                }
            }
        }
    }

    @Override
    public final void onFontRequestFailed(int i) {
    }
}
