/*
 * View model that holds two mutable result holders, for font and typeface state; the constructor
 * sets neither, so both start null.
 */
package garteto;

import android.app.Application;
import kotlin.jvm.internal.Intrinsics;

public final class FontViewModel extends ViewModelBase {
    public SubmitOrderResultHolder fontState;
    public SubmitOrderResultHolder typefaceState;

    public FontViewModel(Application application) {
        super(application);
        // The check runs after super, so a null application reaches the base constructor first.
        Intrinsics.checkNotNullParameter(application, "application");
    }
}
