/*
 * Wraps a view's autofill id where the platform has one.
 */
package garteto;

import android.os.Build;
import android.view.View;

public abstract class AutofillHelper2
{
    public abstract void release();
    
    public static AutofillIdWrapper fromView(final View view) {
        // Autofill ids exist from API 26; on earlier releases fromView returns null.
        if (Build.VERSION.SDK_INT >= 26) {
            return new AutofillIdWrapper(AutofillApi.getAutofillId(view));
        }
        return null;
    }
}
