/*
 * Static wrappers around newer Android APIs: registering a back callback, LineBreakConfig
 * builders, BoringLayout measuring and creation, and an EditorBoundsInfo builder. Each method
 * makes one direct platform call or cast.
 */
package garteto;

import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class TextLayoutCompat {
    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, BackCallback backCallback) {
        // Priority 1000000 is above the default of 0, so this callback runs before
        // default-priority callbacks.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, backCallback);
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static BoringLayout.Metrics measureBoring(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        // The final true enables fallback line spacing, and the null lets the platform allocate
        // the Metrics. The result is null when the text cannot use a boring layout.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int i, Layout.Alignment alignment, BoringLayout.Metrics metrics, boolean z, TextUtils.TruncateAt truncateAt, int i2) {
        // A spacing multiplier of 1.0 and an addition of 0.0 mean no extra line spacing. The last
        // true enables fallback line spacing to match measureBoring.
        return new BoringLayout(charSequence, textPaint, i, alignment, 1.0f, 0.0f, metrics, z, truncateAt, i2, true);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback toBackCallback(Object obj) {
        // Throws ClassCastException when the object is not an OnBackInvokedCallback.
        return (OnBackInvokedCallback) obj;
    }
}
