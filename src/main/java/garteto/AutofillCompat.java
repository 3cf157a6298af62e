/*
 * Thin static wrappers over platform autofill, bitmap and configuration calls, each applying one
 * fixed setting to the object passed in.
 */
package garteto;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.view.View;
import android.view.ViewStructure;

public abstract class AutofillCompat
{
    public static void setDataIsSensitive(final ViewStructure viewStructure) {
        viewStructure.setDataIsSensitive(true);
    }
    
    /**
     * Passes no display metrics and requests an alpha channel; n is the width and n2 the height,
     * in the platform call's argument order.
     */
    public static Bitmap createBitmap(final int n, final int n2, final Bitmap.Config config, final ColorSpace colorSpace) {
        return Bitmap.createBitmap(null, n, n2, config, true, colorSpace);
    }
    
    public static void setColorMode(final Configuration configuration, final int colorMode) {
        configuration.colorMode = colorMode;
    }
    
    // 129 = text variation password
    public static void setPasswordInputType(final ViewStructure viewStructure) {
        viewStructure.setInputType(129);
    }
    
    public static void setImportantForAutofill(final ComposeOwner view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }
}
